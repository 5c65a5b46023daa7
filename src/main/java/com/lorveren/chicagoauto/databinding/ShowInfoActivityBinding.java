/*
 * Binds the show_info_activity layout, a LinearLayout root with one WebView for details. inflate
 * creates the tree, and bind looks up the WebView by id and throws if it is absent, so the field
 * is never null on a returned binding.
 */
package com.lorveren.chicagoauto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveren.chicagoauto.R;

public final class ShowInfoActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView showInfoActivityDetails;

  private ShowInfoActivityBinding(@NonNull LinearLayout rootView,
      @NonNull WebView showInfoActivityDetails) {
    this.rootView = rootView;
    this.showInfoActivityDetails = showInfoActivityDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the returned view as the layout root; the optional addView afterwards
    // attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.show_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowInfoActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.show_info_activity_details;
      WebView showInfoActivityDetails = ViewBindings.findChildViewById(rootView, id);
      if (showInfoActivityDetails == null) {
        break missingId;
      }

      // Any root type other than LinearLayout fails this cast with ClassCastException.
      return new ShowInfoActivityBinding((LinearLayout) rootView, showInfoActivityDetails);
    }
    // Reached by the break with id still set to show_info_activity_details.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
