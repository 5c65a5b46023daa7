/*
 * Callback with no arguments, signalling that a ticket amount has changed.
 */
package com.lorveren.chicagoauto.tickets;

public interface TicketAmountChangeListener {
  void ticketAmountChanged();
}
