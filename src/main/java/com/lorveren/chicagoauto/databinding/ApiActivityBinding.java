/*
 * Binds the api_activity layout, whose only required child is a ListView, to typed fields. inflate
 * passes the inflated root to bind, which finds that list or throws, and only then builds the
 * binding.
 */
package com.lorveren.chicagoauto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveren.chicagoauto.R;

public final class ApiActivityBinding implements ViewBinding {
  /**
   * This is the LinearLayout at the top of the layout, and the list is found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView apiActivityListview;

  private ApiActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ListView apiActivityListview) {
    this.rootView = rootView;
    this.apiActivityListview = apiActivityListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApiActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApiActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.api_activity, parent, false);
    // The parent must be non-null here, since calling addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApiActivityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id.
    int id;
    missingId: {
      id = R.id.api_activity_listview;
      ListView apiActivityListview = ViewBindings.findChildViewById(rootView, id);
      if (apiActivityListview == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ApiActivityBinding((LinearLayout) rootView, apiActivityListview);
    }
    // This is reached only when the list lookup returned null, so id is always
    // R.id.api_activity_listview here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
