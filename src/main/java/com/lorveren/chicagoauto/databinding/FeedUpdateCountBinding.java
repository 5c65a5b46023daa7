/*
 * Binds a layout whose root is a Button, and exposes that same Button through getRoot and through
 * notifCount. bind has no child lookups. It rejects a null root and casts it, so any non-Button
 * root fails.
 */
package com.lorveren.chicagoauto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorveren.chicagoauto.R;

public final class FeedUpdateCountBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  /**
   * This field refers to the same Button object as rootView, because bind passes the one cast view
   * for both.
   */
  @NonNull
  public final Button notifCount;

  private FeedUpdateCountBinding(@NonNull Button rootView, @NonNull Button notifCount) {
    this.rootView = rootView;
    this.notifCount = notifCount;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedUpdateCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedUpdateCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params, and attaching is done by hand only on request.
    View root = inflater.inflate(R.layout.feed_update_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedUpdateCountBinding bind(@NonNull View rootView) {
    // Because there are no child lookups, a null root is the only case rejected before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is used as notifCount, and no child search takes place.
    Button notifCount = (Button) rootView;

    return new FeedUpdateCountBinding((Button) rootView, notifCount);
  }
}
