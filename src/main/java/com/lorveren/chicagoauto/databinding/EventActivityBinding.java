/*
 * Binds the event-detail screen: it finds the name, date-time and location TextViews and a WebView
 * for details under a LinearLayout root. Every path to a binding goes through bind. bind looks up
 * all four views in a fixed order and throws for the first one that is absent.
 */
package com.lorveren.chicagoauto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveren.chicagoauto.R;

public final class EventActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView eventActivityDatetime;

  /**
   * The details are held in a WebView rather than a TextView, so callers load content into it with
   * the WebView API.
   */
  @NonNull
  public final WebView eventActivityDetails;

  @NonNull
  public final TextView eventActivityLocation;

  @NonNull
  public final TextView eventActivityName;

  private EventActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView eventActivityDatetime, @NonNull WebView eventActivityDetails,
      @NonNull TextView eventActivityLocation, @NonNull TextView eventActivityName) {
    this.rootView = rootView;
    this.eventActivityDatetime = eventActivityDatetime;
    this.eventActivityDetails = eventActivityDetails;
    this.eventActivityLocation = eventActivityLocation;
    this.eventActivityName = eventActivityName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, and attaching is a separate step so the returned root is
    // the screen's own view.
    View root = inflater.inflate(R.layout.event_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventActivityBinding bind(@NonNull View rootView) {
    int id;
    // The order is datetime, details, location, name. Example: if details and name are both
    // missing, the break happens at details and name is never looked up.
    missingId: {
      id = R.id.event_activity_datetime;
      TextView eventActivityDatetime = ViewBindings.findChildViewById(rootView, id);
      if (eventActivityDatetime == null) {
        break missingId;
      }

      id = R.id.event_activity_details;
      WebView eventActivityDetails = ViewBindings.findChildViewById(rootView, id);
      if (eventActivityDetails == null) {
        break missingId;
      }

      id = R.id.event_activity_location;
      TextView eventActivityLocation = ViewBindings.findChildViewById(rootView, id);
      if (eventActivityLocation == null) {
        break missingId;
      }

      id = R.id.event_activity_name;
      TextView eventActivityName = ViewBindings.findChildViewById(rootView, id);
      if (eventActivityName == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root, and another type throws ClassCastException.
      return new EventActivityBinding((LinearLayout) rootView, eventActivityDatetime,
          eventActivityDetails, eventActivityLocation, eventActivityName);
    }
    // Converts the missing id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
