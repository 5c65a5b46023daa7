/*
 * Binds the tickets_activity_list_footer layout, whose root must be a LinearLayout, to its two
 * Buttons. inflate creates the tree and hands the root to bind, and bind may also wrap a tree
 * inflated elsewhere. bind finds the add button and then the buy button and throws on the first
 * one that is absent, so a constructed instance always holds both.
 */
package com.lorveren.chicagoauto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveren.chicagoauto.R;

public final class TicketsActivityListFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button ticketsActivityListFooterAddTickets;

  @NonNull
  public final Button ticketsActivityListFooterBuyTickets;

  private TicketsActivityListFooterBinding(@NonNull LinearLayout rootView,
      @NonNull Button ticketsActivityListFooterAddTickets,
      @NonNull Button ticketsActivityListFooterBuyTickets) {
    this.rootView = rootView;
    this.ticketsActivityListFooterAddTickets = ticketsActivityListFooterAddTickets;
    this.ticketsActivityListFooterBuyTickets = ticketsActivityListFooterBuyTickets;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsActivityListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsActivityListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout parameters, while false keeps the new tree unattached until the
    // check below.
    View root = inflater.inflate(R.layout.tickets_activity_list_footer, parent, false);
    // A true value requires a non-null parent. The one-argument inflate passes null with false, so
    // it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsActivityListFooterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.tickets_activity_list_footer_add_tickets;
      Button ticketsActivityListFooterAddTickets = ViewBindings.findChildViewById(rootView, id);
      if (ticketsActivityListFooterAddTickets == null) {
        break missingId;
      }

      id = R.id.tickets_activity_list_footer_buy_tickets;
      Button ticketsActivityListFooterBuyTickets = ViewBindings.findChildViewById(rootView, id);
      if (ticketsActivityListFooterBuyTickets == null) {
        break missingId;
      }

      // This line is reached only when both lookups succeed. The root cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new TicketsActivityListFooterBinding((LinearLayout) rootView,
          ticketsActivityListFooterAddTickets, ticketsActivityListFooterBuyTickets);
    }
    // If the add button is missing, the buy button is never looked up, so id names the add button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
