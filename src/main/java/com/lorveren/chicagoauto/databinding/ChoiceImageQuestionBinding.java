/*
 * Binds one image-choice entry: it finds an ImageView, an inner LinearLayout and a TextView under
 * a LinearLayout root. The two inflate overloads and a direct bind all produce the binding through
 * bind. bind either returns a complete binding or throws for the first view it cannot find.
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

public final class ChoiceImageQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageChoiceImage;

  @NonNull
  public final LinearLayout imageChoiceLayout;

  @NonNull
  public final TextView imageChoiceText;

  /**
   * Only bind calls this constructor, and only after all three views are non-null.
   */
  private ChoiceImageQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageChoiceImage, @NonNull LinearLayout imageChoiceLayout,
      @NonNull TextView imageChoiceText) {
    this.rootView = rootView;
    this.imageChoiceImage = imageChoiceImage;
    this.imageChoiceLayout = imageChoiceLayout;
    this.imageChoiceText = imageChoiceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoiceImageQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoiceImageQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachment is done separately, so the returned root
    // is the entry itself.
    View root = inflater.inflate(R.layout.choice_image_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoiceImageQuestionBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order image, layout, text. With the image present and the layout
    // missing, id holds R.id.image_choice_layout when the break leaves the block.
    missingId: {
      id = R.id.image_choice_image;
      ImageView imageChoiceImage = ViewBindings.findChildViewById(rootView, id);
      if (imageChoiceImage == null) {
        break missingId;
      }

      id = R.id.image_choice_layout;
      LinearLayout imageChoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageChoiceLayout == null) {
        break missingId;
      }

      id = R.id.image_choice_text;
      TextView imageChoiceText = ViewBindings.findChildViewById(rootView, id);
      if (imageChoiceText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind needs a root of that type.
      return new ChoiceImageQuestionBinding((LinearLayout) rootView, imageChoiceImage,
          imageChoiceLayout, imageChoiceText);
    }
    // Reached only by a break. It turns the missing id into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
