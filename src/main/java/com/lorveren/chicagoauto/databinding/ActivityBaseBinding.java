/*
 * Wraps the activity_base toolbar layout so callers reach its icon and title as typed fields.
 * inflate builds the layout and hands the root to bind, which checks that both children exist
 * before it calls the private constructor, so no field is ever null.
 */
package com.lorveren.chicagoauto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveren.chicagoauto.R;

public final class ActivityBaseBinding implements ViewBinding {
  /**
   * This is the same Toolbar object as toolbarBase, because bind passes the root in for both.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar toolbarBase;

  @NonNull
  public final ImageView toolbarBaseIcon;

  @NonNull
  public final TextView toolbarBaseTitle;

  private ActivityBaseBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbarBase,
      @NonNull ImageView toolbarBaseIcon, @NonNull TextView toolbarBaseTitle) {
    this.rootView = rootView;
    this.toolbarBase = toolbarBase;
    this.toolbarBaseIcon = toolbarBaseIcon;
    this.toolbarBaseTitle = toolbarBaseTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true, or this throws
      // NullPointerException. The inflater was told not to attach, so this is the only add.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a Toolbar fails with
    // ClassCastException rather than the missing-view message.
    Toolbar toolbarBase = (Toolbar) rootView;
    // On a missing view, id holds its resource id.
    int id;
    missingId: {
      id = R.id.toolbarBaseIcon;
      ImageView toolbarBaseIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBaseIcon == null) {
        break missingId;
      }

      id = R.id.toolbarBaseTitle;
      TextView toolbarBaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBaseTitle == null) {
        break missingId;
      }

      return new ActivityBaseBinding((Toolbar) rootView, toolbarBase, toolbarBaseIcon,
          toolbarBaseTitle);
    }
    // For example, if the icon is found but the title is absent, id is R.id.toolbarBaseTitle and
    // its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
