package com.lorveren.chicagoauto.tickets;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One order as returned by "/api/mobile-tickets/" and saved in the "saved_tickets" directory. It
 * is Serializable so TicketActivity can receive it as an intent extra, so every field must stay a
 * Serializable type.
 */
public class Order implements Serializable {
    private ArrayList<Ticket> tickets;
    private String ticketPrintBottom;

    /**
     * The tickets list is never null: a missing "tickets" array gives an empty list, and entries
     * that are not JSON objects are skipped. A missing "ticketPrintBottom" gives null, so
     * TicketActivity then leaves its footer web view empty.
     */
    public Order(JSONObject json) {
        this.tickets = new ArrayList<>();

        JSONArray ticketsArray = json.optJSONArray("tickets");
        if (ticketsArray != null) {
            for (int i = 0; i < ticketsArray.length(); i++) {
                JSONObject ticket = ticketsArray.optJSONObject(i);
                if (ticket != null) {
                    this.tickets.add(new Ticket(ticket));
                }
            }
        }

        // optString would turn a missing key or a JSON null into text, so both are checked here.
        this.ticketPrintBottom = json.isNull("ticketPrintBottom") ? null : json.optString("ticketPrintBottom");
    }

    public ArrayList<Ticket> getTickets() {
        return tickets;
    }

    public String getTicketPrintBottom() {
        return ticketPrintBottom;
    }
}
