/*
 * Holds one ticket type a buyer can pick: its name, file value, price, chosen quantity and maximum
 * quantity. The chosen quantity starts at 0 in both constructors and is changed only through
 * setTicketQuantity.
 */
package com.lorveren.chicagoauto.tickets;

import org.json.JSONObject;

public class TicketType {
    private String ticketName;
    private String ticketFileValue;
    private int ticketQuantity;
    private double ticketPrice;
    private int ticketMaxQuantity;

    /**
     * Reads TicketTypeName, TicketFileValue and Price, with a missing price giving 0; the maximum
     * quantity is not read and stays 0.
     */
    TicketType(JSONObject jsonTicketType) {
        ticketName = jsonTicketType.optString("TicketTypeName");
        ticketFileValue = jsonTicketType.optString("TicketFileValue");
        ticketPrice = jsonTicketType.optDouble("Price", 0);
        ticketQuantity = 0;
    }

    public TicketType( String name, String fileValue, double price, int maxQuantity ) {
        ticketName = name;
        ticketFileValue = fileValue;
        ticketPrice = price;
        ticketMaxQuantity = maxQuantity;
        ticketQuantity = 0;
    }

    public String getTicketName() {
        return ticketName;
    }

    public String getTicketFileValue() { return ticketFileValue; }

    public int getTicketQuantity() {
        return ticketQuantity;
    }

    public double getTicketPrice() {
        return ticketPrice;
    }

    public void setTicketQuantity(int quantity) {
        // Stores the value as given, with no comparison against the maximum here.
        ticketQuantity = quantity;
    }

    public int getTicketMaxQuantity() {
        return ticketMaxQuantity;
    }
}
