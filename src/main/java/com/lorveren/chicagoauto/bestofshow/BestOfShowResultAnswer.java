/*
 * Holds one answer of a summary question, read from ChoiceName and Percentage. Missing keys give
 * an empty name and 0; a null object leaves the name null and the percentage 0.
 */
package com.lorveren.chicagoauto.bestofshow;

import org.json.JSONObject;

public class BestOfShowResultAnswer
{
    private String choiceName;
    private int percentage;

    public BestOfShowResultAnswer(JSONObject bestOfShowResultAnswer)
    {
        if(bestOfShowResultAnswer == null)
        {
            return;
        }
        choiceName = bestOfShowResultAnswer.optString("ChoiceName");
        percentage = bestOfShowResultAnswer.optInt("Percentage");
    }

    public int getPercentage()
    {
        return percentage;
    }

    public String getChoiceName()
    {
        return choiceName;
    }
}
