/*
 * Gives typed access to a full-screen layout whose root is a RelativeLayout holding a close Button
 * and a TouchImageView. Both inflate overloads build the view tree and hand it to bind, which
 * resolves each child by id and throws if one is absent, so an instance always holds both views.
 */
package com.lorveren.chicagoauto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveren.chicagoauto.R;

import controls.TouchImageView;

public final class FullScreenViewActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button fullScreenViewActivityCloseButton;

  @NonNull
  public final TouchImageView fullScreenViewActivityImage;

  /**
   * Private, so instances come only from bind after both lookups succeed.
   */
  private FullScreenViewActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button fullScreenViewActivityCloseButton,
      @NonNull TouchImageView fullScreenViewActivityImage) {
    this.rootView = rootView;
    this.fullScreenViewActivityCloseButton = fullScreenViewActivityCloseButton;
    this.fullScreenViewActivityImage = fullScreenViewActivityImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenViewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenViewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only supplies layout params, and addView attaches
    // the root when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.full_screen_view_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenViewActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.full_screen_view_activity_close_button;
      Button fullScreenViewActivityCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenViewActivityCloseButton == null) {
        break missingId;
      }

      id = R.id.full_screen_view_activity_image;
      TouchImageView fullScreenViewActivityImage = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenViewActivityImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new FullScreenViewActivityBinding((RelativeLayout) rootView,
          fullScreenViewActivityCloseButton, fullScreenViewActivityImage);
    }
    // Example: the button is found but the image is missing, so id holds
    // R.id.full_screen_view_activity_image and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
