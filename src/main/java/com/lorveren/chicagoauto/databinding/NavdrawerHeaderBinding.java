/*
 * Gives typed access to a drawer header layout: a LinearLayout root holding two TextViews.
 * Inflation passes the tree to bind, which looks up the header and then the subheader by id and
 * throws a NullPointerException naming the first one not found.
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

public final class NavdrawerHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView navdrawerHeaderTitle;

  @NonNull
  public final TextView navdrawerSubheaderTitle;

  /**
   * Private, so both fields are set only from views bind has already found.
   */
  private NavdrawerHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView navdrawerHeaderTitle, @NonNull TextView navdrawerSubheaderTitle) {
    this.rootView = rootView;
    this.navdrawerHeaderTitle = navdrawerHeaderTitle;
    this.navdrawerSubheaderTitle = navdrawerSubheaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavdrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavdrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself; attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.navdrawer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavdrawerHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.navdrawer_header_title;
      TextView navdrawerHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (navdrawerHeaderTitle == null) {
        break missingId;
      }

      // Example: the header is present and the subheader is absent, so id now holds
      // R.id.navdrawer_subheader_title and the exception names it.
      id = R.id.navdrawer_subheader_title;
      TextView navdrawerSubheaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (navdrawerSubheaderTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new NavdrawerHeaderBinding((LinearLayout) rootView, navdrawerHeaderTitle,
          navdrawerSubheaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
