/*
 * Binds the base_activity layout, which is a LinearLayout root holding a FrameLayout body. inflate
 * hands the root to bind, which requires the body frame and throws if it is absent, so a returned
 * binding always has both views.
 */
package com.lorveren.chicagoauto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveren.chicagoauto.R;

public final class BaseActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is found beneath rootView by the id body_frame, and the binding holds only a reference to
   * it.
   */
  @NonNull
  public final FrameLayout bodyFrame;

  private BaseActivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bodyFrame) {
    this.rootView = rootView;
    this.bodyFrame = bodyFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_activity, parent, false);
    // A non-null parent is needed when attachToParent is true. The inflater was told not to
    // attach, so this is the single add.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseActivityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id.
    int id;
    missingId: {
      id = R.id.body_frame;
      FrameLayout bodyFrame = ViewBindings.findChildViewById(rootView, id);
      if (bodyFrame == null) {
        break missingId;
      }

      return new BaseActivityBinding((LinearLayout) rootView, bodyFrame);
    }
    // The only way here is a null body_frame lookup, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
