/*
 * Exposes the ticket screen's thirteen views (buttons, text fields, images, a WebView and a
 * ScrollView) as typed final fields. Creation runs from inflate to bind to the private
 * constructor. bind checks each id in turn and throws on the first one it cannot find, so callers
 * never see a partly filled binding. Nothing here sets content; the fields are only references
 * into the inflated tree.
 */
package com.lorveren.chicagoauto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveren.chicagoauto.R;

public final class ActivityTicketBinding implements ViewBinding {
  /**
   * getRoot returns the root as a RelativeLayout, a type that the final cast in bind ensures.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton activityTicketButtonLeft;

  @NonNull
  public final ImageButton activityTicketButtonRight;

  @NonNull
  public final TextView activityTicketCode;

  @NonNull
  public final TextView activityTicketDate;

  @NonNull
  public final TextView activityTicketEnhance1;

  @NonNull
  public final TextView activityTicketEnhance2;

  @NonNull
  public final ImageView activityTicketFeatured;

  @NonNull
  public final TextView activityTicketLocation;

  @NonNull
  public final ImageView activityTicketLogo;

  @NonNull
  public final ImageView activityTicketQrCode;

  @NonNull
  public final TextView activityTicketType;

  /**
   * bind only checks that this view exists, so any WebView settings are left to the caller.
   */
  @NonNull
  public final WebView activityTicketWebView;

  /**
   * This ScrollView is found as a child of the root, so getRoot returns the RelativeLayout, not
   * the ScrollView.
   */
  @NonNull
  public final ScrollView scrollViewLyt;

  private ActivityTicketBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton activityTicketButtonLeft,
      @NonNull ImageButton activityTicketButtonRight, @NonNull TextView activityTicketCode,
      @NonNull TextView activityTicketDate, @NonNull TextView activityTicketEnhance1,
      @NonNull TextView activityTicketEnhance2, @NonNull ImageView activityTicketFeatured,
      @NonNull TextView activityTicketLocation, @NonNull ImageView activityTicketLogo,
      @NonNull ImageView activityTicketQrCode, @NonNull TextView activityTicketType,
      @NonNull WebView activityTicketWebView, @NonNull ScrollView scrollViewLyt) {
    this.rootView = rootView;
    this.activityTicketButtonLeft = activityTicketButtonLeft;
    this.activityTicketButtonRight = activityTicketButtonRight;
    this.activityTicketCode = activityTicketCode;
    this.activityTicketDate = activityTicketDate;
    this.activityTicketEnhance1 = activityTicketEnhance1;
    this.activityTicketEnhance2 = activityTicketEnhance2;
    this.activityTicketFeatured = activityTicketFeatured;
    this.activityTicketLocation = activityTicketLocation;
    this.activityTicketLogo = activityTicketLogo;
    this.activityTicketQrCode = activityTicketQrCode;
    this.activityTicketType = activityTicketType;
    this.activityTicketWebView = activityTicketWebView;
    this.scrollViewLyt = scrollViewLyt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root's layout_ attributes have no parent to
    // resolve against until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the parent, if any, is used only to build layout
    // params.
    View root = inflater.inflate(R.layout.activity_ticket, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id.
    int id;
    // The first failed lookup breaks out of this labeled block. That skips the constructor and
    // falls through to the throw with id unchanged.
    missingId: {
      // The order of these lookups decides which id is named when several views are missing. With
      // both buttons absent, only activity_ticket_button_left is reported.
      id = R.id.activity_ticket_button_left;
      ImageButton activityTicketButtonLeft = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketButtonLeft == null) {
        break missingId;
      }

      id = R.id.activity_ticket_button_right;
      ImageButton activityTicketButtonRight = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketButtonRight == null) {
        break missingId;
      }

      id = R.id.activity_ticket_code;
      TextView activityTicketCode = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketCode == null) {
        break missingId;
      }

      id = R.id.activity_ticket_date;
      TextView activityTicketDate = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketDate == null) {
        break missingId;
      }

      id = R.id.activity_ticket_enhance1;
      TextView activityTicketEnhance1 = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketEnhance1 == null) {
        break missingId;
      }

      id = R.id.activity_ticket_enhance2;
      TextView activityTicketEnhance2 = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketEnhance2 == null) {
        break missingId;
      }

      id = R.id.activity_ticket_featured;
      ImageView activityTicketFeatured = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketFeatured == null) {
        break missingId;
      }

      id = R.id.activity_ticket_location;
      TextView activityTicketLocation = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketLocation == null) {
        break missingId;
      }

      id = R.id.activity_ticket_logo;
      ImageView activityTicketLogo = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketLogo == null) {
        break missingId;
      }

      id = R.id.activity_ticket_qr_code;
      ImageView activityTicketQrCode = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketQrCode == null) {
        break missingId;
      }

      id = R.id.activity_ticket_type;
      TextView activityTicketType = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketType == null) {
        break missingId;
      }

      id = R.id.activity_ticket_web_view;
      WebView activityTicketWebView = ViewBindings.findChildViewById(rootView, id);
      if (activityTicketWebView == null) {
        break missingId;
      }

      id = R.id.scrollViewLyt;
      ScrollView scrollViewLyt = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewLyt == null) {
        break missingId;
      }

      // The RelativeLayout cast is the last check, so a root of another type throws
      // ClassCastException only after all thirteen lookups.
      return new ActivityTicketBinding((RelativeLayout) rootView, activityTicketButtonLeft,
          activityTicketButtonRight, activityTicketCode, activityTicketDate,
          activityTicketEnhance1, activityTicketEnhance2, activityTicketFeatured,
          activityTicketLocation, activityTicketLogo, activityTicketQrCode, activityTicketType,
          activityTicketWebView, scrollViewLyt);
    }
    // getResourceName gives the full name, so the message names the view rather than showing a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
