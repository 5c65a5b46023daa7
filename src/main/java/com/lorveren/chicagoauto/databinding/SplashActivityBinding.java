/*
 * Holds the views of the splash_activity layout in typed final fields so callers avoid repeated id
 * lookups. inflate builds the view tree and passes its root to bind, and bind can also wrap a tree
 * inflated elsewhere. bind looks up each required child in a fixed order and throws on the first
 * one it cannot find, so any built instance has every field set. The root must be a
 * RelativeLayout, and it serves both as getRoot and as splashActivityLayout.
 */
package com.lorveren.chicagoauto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveren.chicagoauto.R;

public final class SplashActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout anchor;

  @NonNull
  public final TextView splashActivityContinue;

  @NonNull
  public final LinearLayout splashActivityContinueLayout;

  /**
   * This is the same object as rootView: bind assigns the cast root to it and does not look it up
   * by id.
   */
  @NonNull
  public final RelativeLayout splashActivityLayout;

  @NonNull
  public final ImageView splashActivityPoweredBy;

  private SplashActivityBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout anchor,
      @NonNull TextView splashActivityContinue,
      @NonNull LinearLayout splashActivityContinueLayout,
      @NonNull RelativeLayout splashActivityLayout, @NonNull ImageView splashActivityPoweredBy) {
    this.rootView = rootView;
    this.anchor = anchor;
    this.splashActivityContinue = splashActivityContinue;
    this.splashActivityContinueLayout = splashActivityContinueLayout;
    this.splashActivityLayout = splashActivityLayout;
    this.splashActivityPoweredBy = splashActivityPoweredBy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout parameters without
    // attaching it; attaching is left to the next step.
    View root = inflater.inflate(R.layout.splash_activity, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.anchor;
      LinearLayout anchor = ViewBindings.findChildViewById(rootView, id);
      if (anchor == null) {
        break missingId;
      }

      id = R.id.splash_activity_continue;
      TextView splashActivityContinue = ViewBindings.findChildViewById(rootView, id);
      if (splashActivityContinue == null) {
        break missingId;
      }

      id = R.id.splash_activity_continue_layout;
      LinearLayout splashActivityContinueLayout = ViewBindings.findChildViewById(rootView, id);
      if (splashActivityContinueLayout == null) {
        break missingId;
      }

      // The root itself is this view, so no lookup is made. A root that is not a RelativeLayout
      // throws ClassCastException here, but only after the three children above have been found.
      RelativeLayout splashActivityLayout = (RelativeLayout) rootView;

      id = R.id.splash_activity_powered_by;
      ImageView splashActivityPoweredBy = ViewBindings.findChildViewById(rootView, id);
      if (splashActivityPoweredBy == null) {
        break missingId;
      }

      return new SplashActivityBinding((RelativeLayout) rootView, anchor, splashActivityContinue,
          splashActivityContinueLayout, splashActivityLayout, splashActivityPoweredBy);
    }
    // id still holds the id of the lookup that failed, and getResourceName turns it into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
