/*
 * Parses a purchase configuration JSON object into lists of ticket types and accepted card types,
 * plus the sale start date, convenience fee and app discount settings. The class is Serializable,
 * and it exposes getters along with a setter for the ticket type list.
 */
package com.lorveren.chicagoauto.tickets;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseDetails implements Serializable {
    private List<TicketType> ticketTypes;
    private List<CreditCardType> creditCardTypes;
    private String ticketSalesStartDate;
    private double convenienceFee;
    private int enableAppDiscount;
    private int appDiscountAmount;

    /**
     * The scalar keys are optional: missing integers become 0, a missing date becomes an empty
     * string, and a missing fee becomes 0.25.
     */
    public PurchaseDetails(JSONObject json) {
        this.enableAppDiscount = json.optInt("EnableAppDiscount");
        this.appDiscountAmount = json.optInt("AppDiscountAmount");
        this.ticketSalesStartDate = json.optString("TicketSalesStartDate");
        this.convenienceFee = json.optDouble("ConvenienceFee", 0.25);
        this.creditCardTypes = new ArrayList<>();
        this.ticketTypes = new ArrayList<>();

        // Both lists start empty, so getters return an empty list instead of null when parsing
        // fails. CreditCards is parsed first, so if that key is missing the exception also skips
        // TicketTypes, and a failure partway through keeps only the items added before it.
        try {
            JSONArray creditCardsArray = json.getJSONArray("CreditCards");
            for (int i = 0; i < creditCardsArray.length(); i++) {
                JSONObject object = creditCardsArray.getJSONObject(i);
                creditCardTypes.add(new CreditCardType(object));
            }

            JSONArray ticketTypesArray = json.getJSONArray("TicketTypes");
            for (int i = 0; i < ticketTypesArray.length(); i++) {
                JSONObject object = ticketTypesArray.getJSONObject(i);
                ticketTypes.add(new TicketType(object));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the primitive fee boxed, so the result is never null.
     */
    public Double getConvenienceFee() {
        return convenienceFee;
    }

    public String getTicketSalesStartDate() {
        return ticketSalesStartDate;
    }

    /**
     * Replaces the list wholesale without copying it; passing null makes getTicketTypes return
     * null.
     */
    public void setTicketTypes(List<TicketType> ticketTypes) {
        this.ticketTypes = ticketTypes;
    }

    public List<TicketType> getTicketTypes() {
        return ticketTypes;
    }

    public List<CreditCardType> getCreditCardTypes() {
        return creditCardTypes;
    }

    public int getEnableAppDiscount() {
        return enableAppDiscount;
    }

    public int getAppDiscountAmount() {
        return appDiscountAmount;
    }
}
