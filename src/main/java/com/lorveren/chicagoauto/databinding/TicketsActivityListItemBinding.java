/*
 * Binds the tickets_activity_list_item layout, whose root must be a LinearLayout, to the two
 * TextViews with the saved and title ids. inflate builds the tree and passes its root to bind,
 * which finds the saved view first and the title second and throws on the first one it cannot
 * find. Instances come only from bind, so both fields are always set.
 */
package com.lorveren.chicagoauto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveren.chicagoauto.R;

public final class TicketsActivityListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ticketsActivityListItemSaved;

  @NonNull
  public final TextView ticketsActivityListItemTitle;

  private TicketsActivityListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ticketsActivityListItemSaved,
      @NonNull TextView ticketsActivityListItemTitle) {
    this.rootView = rootView;
    this.ticketsActivityListItemSaved = ticketsActivityListItemSaved;
    this.ticketsActivityListItemTitle = ticketsActivityListItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsActivityListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container; the three-argument form
    // is the one that can supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsActivityListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_activity_list_item, parent, false);
    // This is valid only with a non-null parent. The root was inflated unattached, so adding it
    // here is the only step that attaches it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsActivityListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.tickets_activity_list_item_saved;
      TextView ticketsActivityListItemSaved = ViewBindings.findChildViewById(rootView, id);
      if (ticketsActivityListItemSaved == null) {
        break missingId;
      }

      id = R.id.tickets_activity_list_item_title;
      TextView ticketsActivityListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsActivityListItemTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout is the last check. A root of another type that has both children
      // throws ClassCastException here.
      return new TicketsActivityListItemBinding((LinearLayout) rootView,
          ticketsActivityListItemSaved, ticketsActivityListItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
