/*
 * Binds the tickets_activity layout, whose root must be a RelativeLayout, to six typed children: a
 * WebView, a footer LinearLayout, a ListView, two Buttons and a TextView. inflate creates the tree
 * and passes the root to bind, which looks up each child by id in a fixed order and throws on the
 * first one it cannot find. The two footer button fields use the same ids that
 * TicketsActivityListFooterBinding binds, so in this layout those buttons must also be found under
 * the root. The fields are final and are set once by the private constructor, which only bind
 * reaches.
 */
package com.lorveren.chicagoauto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveren.chicagoauto.R;

public final class TicketsActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView fragmentTicketsWebView;

  @NonNull
  public final LinearLayout ticketsActivityFooter;

  @NonNull
  public final ListView ticketsActivityList;

  /**
   * This uses the same id as the add button in TicketsActivityListFooterBinding; each binding
   * looks it up under its own rootView.
   */
  @NonNull
  public final Button ticketsActivityListFooterAddTickets;

  @NonNull
  public final Button ticketsActivityListFooterBuyTickets;

  @NonNull
  public final TextView ticketsActivityNotOnSaleLabel;

  private TicketsActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView fragmentTicketsWebView, @NonNull LinearLayout ticketsActivityFooter,
      @NonNull ListView ticketsActivityList,
      @NonNull Button ticketsActivityListFooterAddTickets,
      @NonNull Button ticketsActivityListFooterBuyTickets,
      @NonNull TextView ticketsActivityNotOnSaleLabel) {
    this.rootView = rootView;
    this.fragmentTicketsWebView = fragmentTicketsWebView;
    this.ticketsActivityFooter = ticketsActivityFooter;
    this.ticketsActivityList = ticketsActivityList;
    this.ticketsActivityListFooterAddTickets = ticketsActivityListFooterAddTickets;
    this.ticketsActivityListFooterBuyTickets = ticketsActivityListFooterBuyTickets;
    this.ticketsActivityNotOnSaleLabel = ticketsActivityNotOnSaleLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout parameters; attaching is left to
    // the next step.
    View root = inflater.inflate(R.layout.tickets_activity, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run in the order written. When several views are missing, only the first in this
    // order appears in the message: a missing list and a missing label report
    // tickets_activity_list.
    missingId: {
      id = R.id.fragment_tickets_webView;
      WebView fragmentTicketsWebView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTicketsWebView == null) {
        break missingId;
      }

      id = R.id.tickets_activity_footer;
      LinearLayout ticketsActivityFooter = ViewBindings.findChildViewById(rootView, id);
      if (ticketsActivityFooter == null) {
        break missingId;
      }

      id = R.id.tickets_activity_list;
      ListView ticketsActivityList = ViewBindings.findChildViewById(rootView, id);
      if (ticketsActivityList == null) {
        break missingId;
      }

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

      id = R.id.tickets_activity_not_on_sale_label;
      TextView ticketsActivityNotOnSaleLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsActivityNotOnSaleLabel == null) {
        break missingId;
      }

      // rootView is cast only here. A root that is not a RelativeLayout but has all six children
      // fails with ClassCastException, not with the missing-view message.
      return new TicketsActivityBinding((RelativeLayout) rootView, fragmentTicketsWebView,
          ticketsActivityFooter, ticketsActivityList, ticketsActivityListFooterAddTickets,
          ticketsActivityListFooterBuyTickets, ticketsActivityNotOnSaleLabel);
    }
    // The exception is a NullPointerException whose text carries the resource name of the id, not
    // just its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
