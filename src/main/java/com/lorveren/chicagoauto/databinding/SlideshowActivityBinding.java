/*
 * Gives typed access to the slideshow_activity layout: a RelativeLayout root with left and right
 * Buttons and a ViewFlipper. The inflate overloads build the layout and hand it to bind, which
 * resolves the left button, right button and flipper in that order and returns a binding only when
 * all three exist. Any view that is missing stops the search, and its resource name goes into the
 * thrown exception.
 */
package com.lorveren.chicagoauto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveren.chicagoauto.R;

/** Layout for the slideshow activity. */
public final class SlideshowActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button slideshowActivityButtonLeft;

  @NonNull
  public final Button slideshowActivityButtonRight;

  @NonNull
  public final ViewFlipper slideshowActivityViewflipper;

  private SlideshowActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button slideshowActivityButtonLeft, @NonNull Button slideshowActivityButtonRight,
      @NonNull ViewFlipper slideshowActivityViewflipper) {
    this.rootView = rootView;
    this.slideshowActivityButtonLeft = slideshowActivityButtonLeft;
    this.slideshowActivityButtonRight = slideshowActivityButtonRight;
    this.slideshowActivityViewflipper = slideshowActivityViewflipper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideshowActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideshowActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so the inflater's return stays the layout root; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.slideshow_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideshowActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.slideshow_activity_button_left;
      Button slideshowActivityButtonLeft = ViewBindings.findChildViewById(rootView, id);
      if (slideshowActivityButtonLeft == null) {
        break missingId;
      }

      // A break here leaves id at slideshow_activity_button_right, so the message names the right
      // button even if the flipper is missing too.
      id = R.id.slideshow_activity_button_right;
      Button slideshowActivityButtonRight = ViewBindings.findChildViewById(rootView, id);
      if (slideshowActivityButtonRight == null) {
        break missingId;
      }

      id = R.id.slideshow_activity_viewflipper;
      ViewFlipper slideshowActivityViewflipper = ViewBindings.findChildViewById(rootView, id);
      if (slideshowActivityViewflipper == null) {
        break missingId;
      }

      return new SlideshowActivityBinding((RelativeLayout) rootView, slideshowActivityButtonLeft,
          slideshowActivityButtonRight, slideshowActivityViewflipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
