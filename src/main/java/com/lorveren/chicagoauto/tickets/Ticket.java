/*
 * Holds the display fields of one ticket, all read as strings from a JSON object, with a getter
 * and a setter for each field. The class is Serializable and does no validation or formatting of
 * its own.
 */
package com.lorveren.chicagoauto.tickets;

import java.io.Serializable;

import org.json.JSONObject;

public class Ticket implements Serializable {
    private String ticketFileValue;
    private String ticketType;
    private String ticketLogo;
    private String location;
    private String date;
    private String featuring;
    private String enhance1;
    private String enhance2;
    private String barcodeUrl;
    private String ticketCode;
    private String orderCode;

    /**
     * Every key is optional, because optString returns an empty string for a missing key; a
     * numeric value comes back as its text. The keys are lower camel case, unlike the capitalized
     * keys read by PurchaseDetails and PromoCode's caller.
     */
    public Ticket(JSONObject json) {

        this.ticketFileValue = json.optString("ticketFileValue");
        this.ticketType = json.optString("ticketType");
        this.ticketLogo = json.optString("ticketLogo");
        this.location = json.optString("location");
        this.date = json.optString("date");
        this.featuring = json.optString("featuring");
        this.enhance1 = json.optString("enhance1");
        this.enhance2 = json.optString("enhance2");
        this.barcodeUrl = json.optString("barcodeUrl");
        this.ticketCode = json.optString("ticketCode");
        this.orderCode = json.optString("orderCode");
    }

    /**
     * The accessors are plain field reads and writes; setters accept any value, null included, and
     * nothing is re-parsed from JSON afterwards.
     */
    public String getTicketFileValue() {
        return ticketFileValue;
    }

    public void setTicketFileValue(String ticketFileValue) {
        this.ticketFileValue = ticketFileValue;
    }

    public String getTicketType() {
        return ticketType;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public String getTicketLogo() {
        return ticketLogo;
    }

    public void setTicketLogo(String ticketLogo) {
        this.ticketLogo = ticketLogo;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getFeaturing() {
        return featuring;
    }

    public void setFeaturing(String featuring) {
        this.featuring = featuring;
    }

    public String getEnhance1() {
        return enhance1;
    }

    public void setEnhance1(String enhance1) {
        this.enhance1 = enhance1;
    }

    public String getEnhance2() {
        return enhance2;
    }

    public void setEnhance2(String enhance2) {
        this.enhance2 = enhance2;
    }

    public String getBarcodeUrl() {
        return barcodeUrl;
    }

    public void setBarcodeUrl(String barcodeUrl) {
        this.barcodeUrl = barcodeUrl;
    }

    public String getTicketCode() {
        return ticketCode;
    }

    public void setTicketCode(String ticketCode) {
        this.ticketCode = ticketCode;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }
}
