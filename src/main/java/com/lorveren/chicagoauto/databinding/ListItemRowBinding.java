/*
 * Wraps a layout whose root view is itself a TextView, exposing it both as the root and as the
 * title field. No child lookup is done, so bind never reports a missing id; it only checks for
 * null and casts.
 */
package com.lorveren.chicagoauto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorveren.chicagoauto.R;

public final class ListItemRowBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final TextView listItemRowTitle;

  private ListItemRowBinding(@NonNull TextView rootView, @NonNull TextView listItemRowTitle) {
    this.rootView = rootView;
    this.listItemRowTitle = listItemRowTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the inflated TextView even when parent is given.
    View root = inflater.inflate(R.layout.list_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if rootView is not a TextView.
    TextView listItemRowTitle = (TextView) rootView;

    return new ListItemRowBinding((TextView) rootView, listItemRowTitle);
  }
}
