/*
 * Holds one summary question's name and its answers, read from a JSON object, with each element of
 * ListOfChoices turned into a BestOfShowResultAnswer in order; BestOfShowResultAdapter renders it
 * as one row.
 */
package com.lorveren.chicagoauto.bestofshow;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BestOfShowResult
{
    private String questionName;

    private List<BestOfShowResultAnswer> bestOfShowResultAnswerList;

    public BestOfShowResult(JSONObject bestOfShowResult)
    {
        // With null input both fields stay null, the answer list included.
        if(bestOfShowResult != null)
        {
            questionName = bestOfShowResult.optString("Question");
            bestOfShowResultAnswerList = new ArrayList<>();
            try
            {
                // A missing ListOfChoices leaves the list empty; an element that is not an object
                // stops the loop but keeps the answers parsed before it.
                JSONArray bestOfShowResultAnswerArray = bestOfShowResult.getJSONArray("ListOfChoices");
                for(int i = 0 ; i < bestOfShowResultAnswerArray.length(); i++)
                {
                    BestOfShowResultAnswer result = new BestOfShowResultAnswer(bestOfShowResultAnswerArray.getJSONObject(i));
                    bestOfShowResultAnswerList.add(result);
                }
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

    public List<BestOfShowResultAnswer> getBestOfShowResultAnswerList()
    {
        return bestOfShowResultAnswerList;
    }

    public String getQuestionName()
    {
        return questionName;
    }
}
