/*
 * Gives typed access to the schedule_activity layout: a LinearLayout root holding a nested
 * LinearLayout for the date selector, a ListView of events and a TextView describing the day. The
 * inflate overloads create the tree and pass it to bind, which finds the three views in order and
 * throws on the first one not found. A binding object is therefore created only for a complete
 * layout.
 */
package com.lorveren.chicagoauto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveren.chicagoauto.R;

public final class ScheduleActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /** Date selector. */
  @NonNull
  public final LinearLayout scheduleActivityDateSelector;

  /** List View. */
  @NonNull
  public final ListView scheduleActivityEventList;

  /** Description of day. */
  @NonNull
  public final TextView scheduleDayDescription;

  private ScheduleActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout scheduleActivityDateSelector,
      @NonNull ListView scheduleActivityEventList, @NonNull TextView scheduleDayDescription) {
    this.rootView = rootView;
    this.scheduleActivityDateSelector = scheduleActivityDateSelector;
    this.scheduleActivityEventList = scheduleActivityEventList;
    this.scheduleDayDescription = scheduleDayDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but false, so layout params come from parent while the returned
    // view is the layout root that bind expects. attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.schedule_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.schedule_activity_date_selector;
      LinearLayout scheduleActivityDateSelector = ViewBindings.findChildViewById(rootView, id);
      if (scheduleActivityDateSelector == null) {
        break missingId;
      }

      id = R.id.schedule_activity_event_list;
      ListView scheduleActivityEventList = ViewBindings.findChildViewById(rootView, id);
      if (scheduleActivityEventList == null) {
        break missingId;
      }

      // Checked last: if both the list and this view are missing, the message names
      // schedule_activity_event_list.
      id = R.id.schedule_day_description;
      TextView scheduleDayDescription = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDayDescription == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ScheduleActivityBinding((LinearLayout) rootView, scheduleActivityDateSelector,
          scheduleActivityEventList, scheduleDayDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
