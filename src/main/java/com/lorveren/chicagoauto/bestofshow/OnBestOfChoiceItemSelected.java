package com.lorveren.chicagoauto.bestofshow;

/**
 * Callback for choice selection on the question screens, with positions identifying the question
 * and the choice.
 */
public interface OnBestOfChoiceItemSelected
{
    void itemSelected(int questionPosition, int choicePosition);
    int checkPosition(int position);
}
