/*
 * Wraps a layout that is a single TextView, used here as both the root and the section text field.
 * bind does no id search; it rejects a null view and casts the rest to TextView.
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

public final class ListItemSectionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same instance as rootView, so changes through either reference affect one view.
   */
  @NonNull
  public final TextView listItemSectionText;

  private ListItemSectionBinding(@NonNull TextView rootView,
      @NonNull TextView listItemSectionText) {
    this.rootView = rootView;
    this.listItemSectionText = listItemSectionText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSectionBinding bind(@NonNull View rootView) {
    // The check is explicit despite @NonNull, since the annotation does not stop a null reaching
    // this method.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView ends here with ClassCastException.
    TextView listItemSectionText = (TextView) rootView;

    return new ListItemSectionBinding((TextView) rootView, listItemSectionText);
  }
}
