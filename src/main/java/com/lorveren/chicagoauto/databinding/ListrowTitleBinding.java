/*
 * Gives typed access to a list row whose LinearLayout root holds a single title TextView.
 * Inflation always ends in bind, which resolves that TextView by id and throws if it is absent.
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

public final class ListrowTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always non-null, since bind returns only after finding it.
   */
  @NonNull
  public final TextView listrowTitleTitle;

  private ListrowTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView listrowTitleTitle) {
    this.rootView = rootView;
    this.listrowTitleTitle = listrowTitleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListrowTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListrowTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lends its layout params; attaching happens only through the explicit
    // addView.
    View root = inflater.inflate(R.layout.listrow_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListrowTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.listrow_title_title;
      TextView listrowTitleTitle = ViewBindings.findChildViewById(rootView, id);
      if (listrowTitleTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ListrowTitleBinding((LinearLayout) rootView, listrowTitleTitle);
    }
    // The message reads Missing required view with ID: followed by the full resource name of
    // R.id.listrow_title_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
