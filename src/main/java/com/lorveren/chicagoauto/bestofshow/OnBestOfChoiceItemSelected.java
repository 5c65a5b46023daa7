package com.lorveren.chicagoauto.bestofshow;

/**
 * Callback for choice selection on the question screens, with ids identifying the question
 * and the choice.
 */
public interface OnBestOfChoiceItemSelected
{
    void itemSelected(int questionId, int choiceId);
    int getSelectedChoiceId(int questionId);
}
