/*
 * Holds a card type's code and display name read from a JSON object, each empty when its key is
 * missing; it is Serializable.
 */
package com.lorveren.chicagoauto.tickets;

import java.io.Serializable;

import org.json.JSONObject;

public class CreditCardType implements Serializable {
    private String code;
    private String name;

    public CreditCardType(JSONObject object) {
        code = object.optString("Code");
        name = object.optString("Name");
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
