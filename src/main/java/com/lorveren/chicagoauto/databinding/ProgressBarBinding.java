/*
 * Binds the progress_bar layout, a RelativeLayout around a single ProgressBar, to typed fields.
 * Both inflate overloads finish in bind, which is the one place the progress bar is found and
 * checked.
 */
package com.lorveren.chicagoauto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveren.chicagoauto.R;

/** Progress bar. */
public final class ProgressBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Taken from the view with id api_loader_view_progress_bar; bind never stores null here.
   */
  @NonNull
  public final ProgressBar apiLoaderViewProgressBar;

  private ProgressBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar apiLoaderViewProgressBar) {
    this.rootView = rootView;
    this.apiLoaderViewProgressBar = apiLoaderViewProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.api_loader_view_progress_bar;
      ProgressBar apiLoaderViewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (apiLoaderViewProgressBar == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout fails this cast.
      return new ProgressBarBinding((RelativeLayout) rootView, apiLoaderViewProgressBar);
    }
    // The failed id is turned into its resource name so the message names the view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
