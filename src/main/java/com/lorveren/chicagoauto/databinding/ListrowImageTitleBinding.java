/*
 * Gives typed access to a list row with a LinearLayout root, an ImageView and a TextView. The
 * inflate overloads create the tree and call bind, which looks up the image and then the title by
 * id, building the binding only when both exist and otherwise throwing a NullPointerException that
 * names the first one missing.
 */
package com.lorveren.chicagoauto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveren.chicagoauto.R;

public final class ListrowImageTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView listrowImage;

  @NonNull
  public final TextView listrowTitle;

  /**
   * Reached only through bind, so both children are non-null.
   */
  private ListrowImageTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView listrowImage,
      @NonNull TextView listrowTitle) {
    this.rootView = rootView;
    this.listrowImage = listrowImage;
    this.listrowTitle = listrowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListrowImageTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListrowImageTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached; the optional addView below is the only attach step, so
    // attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.listrow_image_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListrowImageTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.listrow_image;
      ImageView listrowImage = ViewBindings.findChildViewById(rootView, id);
      if (listrowImage == null) {
        break missingId;
      }

      id = R.id.listrow_title;
      // If both children were absent, the earlier break leaves id at R.id.listrow_image, so only
      // the image is reported.
      TextView listrowTitle = ViewBindings.findChildViewById(rootView, id);
      if (listrowTitle == null) {
        break missingId;
      }

      return new ListrowImageTitleBinding((LinearLayout) rootView, listrowImage, listrowTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
