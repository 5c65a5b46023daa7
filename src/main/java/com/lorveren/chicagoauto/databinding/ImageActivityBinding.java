/*
 * Gives typed access to a layout whose LinearLayout root contains one WebView. Inflating routes
 * through bind, which fails with a NullPointerException naming the WebView id if the tree lacks
 * it.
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

public final class ImageActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child looked up; it is non-null in any instance because bind returns only after
   * finding it.
   */
  @NonNull
  public final WebView imageActivityImageView;

  private ImageActivityBinding(@NonNull LinearLayout rootView,
      @NonNull WebView imageActivityImageView) {
    this.rootView = rootView;
    this.imageActivityImageView = imageActivityImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.image_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.image_activity_image_view;
      // With one required child, id can only hold R.id.image_activity_image_view when the block is
      // left.
      WebView imageActivityImageView = ViewBindings.findChildViewById(rootView, id);
      if (imageActivityImageView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ImageActivityBinding((LinearLayout) rootView, imageActivityImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
