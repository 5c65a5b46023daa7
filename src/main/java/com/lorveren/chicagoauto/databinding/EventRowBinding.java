/*
 * Binds one event row: it finds the title, time and summary TextViews under a LinearLayout root.
 * Both inflate overloads go through bind. bind returns a complete binding or throws for the first
 * view it cannot find.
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

public final class EventRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView eventRowSummary;

  @NonNull
  public final TextView eventRowTime;

  @NonNull
  public final TextView eventRowTitle;

  /**
   * Only bind calls this constructor, and only after all three lookups succeed.
   */
  private EventRowBinding(@NonNull LinearLayout rootView, @NonNull TextView eventRowSummary,
      @NonNull TextView eventRowTime, @NonNull TextView eventRowTitle) {
    this.rootView = rootView;
    this.eventRowSummary = eventRowSummary;
    this.eventRowTime = eventRowTime;
    this.eventRowTitle = eventRowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the row's layout attributes use the parent's params. Attaching is
    // done below only if attachToParent is true.
    View root = inflater.inflate(R.layout.event_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventRowBinding bind(@NonNull View rootView) {
    int id;
    // The summary is looked up first, then time, then title. A missing summary stops the block at
    // once with id set to R.id.event_row_summary.
    missingId: {
      id = R.id.event_row_summary;
      TextView eventRowSummary = ViewBindings.findChildViewById(rootView, id);
      if (eventRowSummary == null) {
        break missingId;
      }

      id = R.id.event_row_time;
      TextView eventRowTime = ViewBindings.findChildViewById(rootView, id);
      if (eventRowTime == null) {
        break missingId;
      }

      id = R.id.event_row_title;
      TextView eventRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventRowTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind requires that root type.
      return new EventRowBinding((LinearLayout) rootView, eventRowSummary, eventRowTime,
          eventRowTitle);
    }
    // Reached only through a break. It names the missing view's resource in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
