/*
 * Holds the views of the photogallery_slide layout: a RelativeLayout root with an ImageView for
 * the photo and a TextView for the caption. Each inflate call creates a new tree and binding. bind
 * looks up the image and then the title, and when either is absent it throws and names the first
 * one missing.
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

public final class PhotogallerySlideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /** Photo. */
  @NonNull
  public final ImageView photogalleryPhotoImage;

  /** Caption. */
  @NonNull
  public final TextView photogalleryPhotoTitle;

  private PhotogallerySlideBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView photogalleryPhotoImage, @NonNull TextView photogalleryPhotoTitle) {
    this.rootView = rootView;
    this.photogalleryPhotoImage = photogalleryPhotoImage;
    this.photogalleryPhotoTitle = photogalleryPhotoTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotogallerySlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotogallerySlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the slide root as the value
    // passed to bind; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.photogallery_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotogallerySlideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.photogallery_photo_image;
      ImageView photogalleryPhotoImage = ViewBindings.findChildViewById(rootView, id);
      if (photogalleryPhotoImage == null) {
        break missingId;
      }

      // Only reached if the image was found; a missing title leaves id at photogallery_photo_title
      // for the message.
      id = R.id.photogallery_photo_title;
      TextView photogalleryPhotoTitle = ViewBindings.findChildViewById(rootView, id);
      if (photogalleryPhotoTitle == null) {
        break missingId;
      }

      return new PhotogallerySlideBinding((RelativeLayout) rootView, photogalleryPhotoImage,
          photogalleryPhotoTitle);
    }
    // Turns the failed id back into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
