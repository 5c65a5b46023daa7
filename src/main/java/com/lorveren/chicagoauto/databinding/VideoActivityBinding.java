/*
 * Exposes the four children of the video_activity layout, rooted in a LinearLayout, through typed
 * fields. inflate produces the tree and passes it to bind. bind searches the four ids in order and
 * returns a binding only when every one is present; otherwise it throws, naming the first absent
 * id.
 */
package com.lorveren.chicagoauto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveren.chicagoauto.R;

public final class VideoActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView videoActivityImage;

  @NonNull
  public final Button videoActivityPlayButton;

  @NonNull
  public final TextView videoActivitySummary;

  @NonNull
  public final TextView videoActivityTitle;

  /**
   * Only bind calls this, after all four lookups have succeeded.
   */
  private VideoActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView videoActivityImage,
      @NonNull Button videoActivityPlayButton, @NonNull TextView videoActivitySummary,
      @NonNull TextView videoActivityTitle) {
    this.rootView = rootView;
    this.videoActivityImage = videoActivityImage;
    this.videoActivityPlayButton = videoActivityPlayButton;
    this.videoActivitySummary = videoActivitySummary;
    this.videoActivityTitle = videoActivityTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, since no parent is supplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, which runs only for a true flag; with a null parent
    // that call throws NullPointerException.
    View root = inflater.inflate(R.layout.video_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.video_activity_image;
      ImageView videoActivityImage = ViewBindings.findChildViewById(rootView, id);
      if (videoActivityImage == null) {
        break missingId;
      }

      id = R.id.video_activity_play_button;
      Button videoActivityPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (videoActivityPlayButton == null) {
        break missingId;
      }

      id = R.id.video_activity_summary;
      // Summary and title are both TextViews, so the type cast cannot catch their ids being
      // swapped in the layout; only the ids tell them apart.
      TextView videoActivitySummary = ViewBindings.findChildViewById(rootView, id);
      if (videoActivitySummary == null) {
        break missingId;
      }

      id = R.id.video_activity_title;
      TextView videoActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoActivityTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new VideoActivityBinding((LinearLayout) rootView, videoActivityImage,
          videoActivityPlayButton, videoActivitySummary, videoActivityTitle);
    }
    // For example, with the play button and title both absent, the break comes at the play button,
    // the second lookup, so only that name appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
