/*
 * Gives typed access to a drawer item layout: a RelativeLayout root with an ImageView and a
 * TextView. Both inflate overloads build the tree and call bind, which checks the icon and then
 * the label by id, so a binding exists only when both are present.
 */
package com.lorveren.chicagoauto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveren.chicagoauto.R;

public final class NavdrawerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView navmenuitemIconImage;

  @NonNull
  public final TextView navmenuitemLabel;

  /**
   * Only bind constructs instances, passing views it has confirmed.
   */
  private NavdrawerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView navmenuitemIconImage, @NonNull TextView navmenuitemLabel) {
    this.rootView = rootView;
    this.navmenuitemIconImage = navmenuitemIconImage;
    this.navmenuitemLabel = navmenuitemLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavdrawerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavdrawerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params; attaching needs attachToParent and a
    // non-null parent.
    View root = inflater.inflate(R.layout.navdrawer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavdrawerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.navmenuitem_icon_image;
      ImageView navmenuitemIconImage = ViewBindings.findChildViewById(rootView, id);
      if (navmenuitemIconImage == null) {
        break missingId;
      }

      id = R.id.navmenuitem_label;
      TextView navmenuitemLabel = ViewBindings.findChildViewById(rootView, id);
      if (navmenuitemLabel == null) {
        break missingId;
      }

      // This cast expects a RelativeLayout root and throws ClassCastException otherwise.
      return new NavdrawerItemBinding((RelativeLayout) rootView, navmenuitemIconImage,
          navmenuitemLabel);
    }
    // id holds whichever of the two ids failed first; getResourceName turns it into a readable
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
