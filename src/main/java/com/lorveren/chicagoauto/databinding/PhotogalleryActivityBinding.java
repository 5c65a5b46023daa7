/*
 * Wraps the photogallery_activity layout, whose LinearLayout root contains one ViewFlipper, in a
 * binding object. The inflate overloads create the tree and pass it to bind, which finds the
 * flipper by id and throws if the layout lacks it.
 */
package com.lorveren.chicagoauto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveren.chicagoauto.R;

public final class PhotogalleryActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /** ViewFlipper. */
  @NonNull
  public final ViewFlipper photogalleryActivityViewflipper;

  private PhotogalleryActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ViewFlipper photogalleryActivityViewflipper) {
    this.rootView = rootView;
    this.photogalleryActivityViewflipper = photogalleryActivityViewflipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotogalleryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotogalleryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params, and false keeps the return value as the
    // layout root. Attaching happens afterward when asked, which calls addView on parent.
    View root = inflater.inflate(R.layout.photogallery_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotogalleryActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.photogallery_activity_viewflipper;
      ViewFlipper photogalleryActivityViewflipper = ViewBindings.findChildViewById(rootView, id);
      if (photogalleryActivityViewflipper == null) {
        break missingId;
      }

      // Reached only after the flipper was found, so the field is never null; the cast requires a
      // LinearLayout root.
      return new PhotogalleryActivityBinding((LinearLayout) rootView,
          photogalleryActivityViewflipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
