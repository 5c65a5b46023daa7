/*
 * Wraps the pushnotification_activity layout: a LinearLayout root with two TextViews found by the
 * ids notification_message_title and notification_message_webview. inflate creates the layout, and
 * bind resolves both views by id, title first, building the binding only when both are present.
 */
package com.lorveren.chicagoauto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveren.chicagoauto.R;

public final class PushnotificationActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notificationMessageTitle;

  /**
   * Holds the view with id notification_message_webview, typed as TextView. The layout must supply
   * a TextView or a subclass at that id, or the assignment in bind fails its cast.
   */
  @NonNull
  public final TextView notificationMessageWebview;

  private PushnotificationActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView notificationMessageTitle, @NonNull TextView notificationMessageWebview) {
    this.rootView = rootView;
    this.notificationMessageTitle = notificationMessageTitle;
    this.notificationMessageWebview = notificationMessageWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushnotificationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushnotificationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation rather than by the inflater, so the binding
    // gets the layout root; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.pushnotification_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushnotificationActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.notification_message_title;
      TextView notificationMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationMessageTitle == null) {
        break missingId;
      }

      // Runs only after the title was found, so when both views are missing the error reports the
      // title id.
      id = R.id.notification_message_webview;
      TextView notificationMessageWebview = ViewBindings.findChildViewById(rootView, id);
      if (notificationMessageWebview == null) {
        break missingId;
      }

      return new PushnotificationActivityBinding((LinearLayout) rootView, notificationMessageTitle,
          notificationMessageWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
