/*
 * Holds the seven child views of the slideshow_slide layout under a RelativeLayout root: a plain
 * View with id off_black_view, headline and description TextViews, an ImageView and three Buttons.
 * The inflate overloads create the tree and pass it to bind, which checks each id in field order
 * and builds the binding only when all seven are found. The first missing view ends the search and
 * is named in the exception, so the fields are never null on any returned binding.
 */
package com.lorveren.chicagoauto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveren.chicagoauto.R;

public final class SlideshowSlideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so bind accepts any view class at off_black_view.
   */
  @NonNull
  public final View offBlackView;

  /** Description. */
  @NonNull
  public final TextView slideshowSlideDescription;

  /** Headline. */
  @NonNull
  public final TextView slideshowSlideHeadline;

  /** Image. */
  @NonNull
  public final ImageView slideshowSlideImage;

  /**
   * The three link buttons are separate fields with ids slideshow_slide_link1 to link3. Each one
   * is required, so a layout with fewer buttons fails in bind.
   */
  @NonNull
  public final Button slideshowSlideLink1;

  @NonNull
  public final Button slideshowSlideLink2;

  @NonNull
  public final Button slideshowSlideLink3;

  private SlideshowSlideBinding(@NonNull RelativeLayout rootView, @NonNull View offBlackView,
      @NonNull TextView slideshowSlideDescription, @NonNull TextView slideshowSlideHeadline,
      @NonNull ImageView slideshowSlideImage, @NonNull Button slideshowSlideLink1,
      @NonNull Button slideshowSlideLink2, @NonNull Button slideshowSlideLink3) {
    this.rootView = rootView;
    this.offBlackView = offBlackView;
    this.slideshowSlideDescription = slideshowSlideDescription;
    this.slideshowSlideHeadline = slideshowSlideHeadline;
    this.slideshowSlideImage = slideshowSlideImage;
    this.slideshowSlideLink1 = slideshowSlideLink1;
    this.slideshowSlideLink2 = slideshowSlideLink2;
    this.slideshowSlideLink3 = slideshowSlideLink3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideshowSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideshowSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind receives the layout root; attachToParent true
    // requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.slideshow_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideshowSlideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Ids are tried in the same order as the fields. With the image and link2 both missing, the
      // error names slideshow_slide_image and the link lookups never run.
      id = R.id.off_black_view;
      View offBlackView = ViewBindings.findChildViewById(rootView, id);
      if (offBlackView == null) {
        break missingId;
      }

      id = R.id.slideshow_slide_description;
      TextView slideshowSlideDescription = ViewBindings.findChildViewById(rootView, id);
      if (slideshowSlideDescription == null) {
        break missingId;
      }

      id = R.id.slideshow_slide_headline;
      TextView slideshowSlideHeadline = ViewBindings.findChildViewById(rootView, id);
      if (slideshowSlideHeadline == null) {
        break missingId;
      }

      id = R.id.slideshow_slide_image;
      ImageView slideshowSlideImage = ViewBindings.findChildViewById(rootView, id);
      if (slideshowSlideImage == null) {
        break missingId;
      }

      id = R.id.slideshow_slide_link1;
      Button slideshowSlideLink1 = ViewBindings.findChildViewById(rootView, id);
      if (slideshowSlideLink1 == null) {
        break missingId;
      }

      id = R.id.slideshow_slide_link2;
      Button slideshowSlideLink2 = ViewBindings.findChildViewById(rootView, id);
      if (slideshowSlideLink2 == null) {
        break missingId;
      }

      id = R.id.slideshow_slide_link3;
      Button slideshowSlideLink3 = ViewBindings.findChildViewById(rootView, id);
      if (slideshowSlideLink3 == null) {
        break missingId;
      }

      // All seven views were found; the cast needs the root to be a RelativeLayout.
      return new SlideshowSlideBinding((RelativeLayout) rootView, offBlackView,
          slideshowSlideDescription, slideshowSlideHeadline, slideshowSlideImage,
          slideshowSlideLink1, slideshowSlideLink2, slideshowSlideLink3);
    }
    // getResourceName converts the failed numeric id into its readable package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
