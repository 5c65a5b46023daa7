/*
 * Gives typed access to a list row with a LinearLayout root holding a date TextView, an ImageView
 * and a title TextView. The inflate overloads create the tree and pass it to bind, which resolves
 * the three children in the order date, image, title and stops at the first that is missing. An
 * instance therefore exists only when all three views were found.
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

public final class ListrowTitleDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView listrowTitleDetailDate;

  @NonNull
  public final ImageView listrowTitleDetailImage;

  @NonNull
  public final TextView listrowTitleDetailTitle;

  /**
   * Private; bind is the only caller and passes views it has checked.
   */
  private ListrowTitleDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView listrowTitleDetailDate, @NonNull ImageView listrowTitleDetailImage,
      @NonNull TextView listrowTitleDetailTitle) {
    this.rootView = rootView;
    this.listrowTitleDetailDate = listrowTitleDetailDate;
    this.listrowTitleDetailImage = listrowTitleDetailImage;
    this.listrowTitleDetailTitle = listrowTitleDetailTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListrowTitleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListrowTitleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView runs only for attachToParent, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.listrow_title_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListrowTitleDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.listrow_title_detail_date;
      TextView listrowTitleDetailDate = ViewBindings.findChildViewById(rootView, id);
      if (listrowTitleDetailDate == null) {
        break missingId;
      }

      // Reached only after the date view was found, so a missing image reports
      // R.id.listrow_title_detail_image.
      id = R.id.listrow_title_detail_image;
      ImageView listrowTitleDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (listrowTitleDetailImage == null) {
        break missingId;
      }

      // Example: the date and image are present and the title is absent, so id ends as
      // R.id.listrow_title_detail_title and that name goes into the exception.
      id = R.id.listrow_title_detail_title;
      TextView listrowTitleDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (listrowTitleDetailTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes the cast throw ClassCastException.
      return new ListrowTitleDetailBinding((LinearLayout) rootView, listrowTitleDetailDate,
          listrowTitleDetailImage, listrowTitleDetailTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
