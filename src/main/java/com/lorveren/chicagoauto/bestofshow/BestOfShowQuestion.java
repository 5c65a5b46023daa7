/*
 * Holds one question read from a JSON object: its QuestionId, QuestionType and Question text, plus
 * a BestOfShowChoice for each entry of its Choices array, in array order. Serializing it also
 * serializes each choice in the list, and Java requires those to be Serializable as well.
 */
package com.lorveren.chicagoauto.bestofshow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BestOfShowQuestion implements Serializable
{

    private Integer questionId;
    private String questionType;
    private String question;
    private List<BestOfShowChoice> listOfChoices;

    public BestOfShowQuestion(JSONObject bestOfShowQuestion)
    {
        // With a null object every field stays null, the list included, so getListOfChoices then
        // returns null rather than an empty list.
        if(bestOfShowQuestion != null)
        {
            // Missing keys give 0 for the id and empty strings for the type and the text instead
            // of throwing.
            questionId = bestOfShowQuestion.optInt("QuestionId");
            questionType = bestOfShowQuestion.optString("QuestionType");
            question = bestOfShowQuestion.optString("Question");
            listOfChoices = new ArrayList<>();
            try
            {
                // A missing or non-array Choices leaves the list empty; an entry that is not an
                // object stops the loop but keeps the choices parsed before it.
                JSONArray choices = bestOfShowQuestion.getJSONArray("Choices");
                for(int i = 0 ; i < choices.length();i++)
                {
                    BestOfShowChoice choice = new BestOfShowChoice(choices.getJSONObject(i));
                    listOfChoices.add(choice);
                }
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

    public Integer getQuestionId()
    {
        return questionId;
    }

    public String getQuestionType()
    {
        return questionType;
    }

    public String getQuestion()
    {
        return question;
    }

    public List<BestOfShowChoice> getListOfChoices() {
        return listOfChoices;
    }
}
