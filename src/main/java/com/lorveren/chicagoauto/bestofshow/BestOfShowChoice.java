/*
 * Holds one answer choice read from a JSON object; a null object leaves every field null. A
 * missing "ChoiceId" becomes 0 and missing strings become "", and the choice adapter hides the
 * image when the path is "".
 */
package com.lorveren.chicagoauto.bestofshow;

import java.io.Serializable;

import org.json.JSONObject;

public class BestOfShowChoice implements Serializable {

    private Integer choiceId;
    private String choiceName, imageURL;
    public BestOfShowChoice(JSONObject jsonObject) {

        if (jsonObject == null)
            return;

        this.choiceId = jsonObject.optInt("ChoiceId");
        this.choiceName = jsonObject.optString("Choice");
        this.imageURL = jsonObject.optString("ImageURL");
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getChoiceName() {
        return choiceName;
    }

    public Integer getChoiceId() {
        return choiceId;
    }
}
