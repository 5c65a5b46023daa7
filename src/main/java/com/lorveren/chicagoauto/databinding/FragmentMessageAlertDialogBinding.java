/*
 * Binds the fragment_message_alert_dialog layout's title, body and two buttons to final fields
 * under a LinearLayout root. Both inflate overloads end in bind. bind finds each child by ID in a
 * fixed order and, if any is absent, throws a NullPointerException carrying the resource name of
 * the first missing ID. The fields are set once in the private constructor and do not change
 * afterward.
 */
package com.lorveren.chicagoauto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveren.chicagoauto.R;

/**
 * The type Fragment message alert dialog binding.
 */
public final class FragmentMessageAlertDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fragmentMessageAlertDialogBody;

  @NonNull
  public final Button fragmentMessageAlertDialogNegativeBtn;

  @NonNull
  public final Button fragmentMessageAlertDialogPositiveBtn;

  @NonNull
  public final TextView fragmentMessageAlertDialogTitle;

  /**
   * Reachable only from bind, which passes views it has already checked for null.
   */
  private FragmentMessageAlertDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fragmentMessageAlertDialogBody,
      @NonNull Button fragmentMessageAlertDialogNegativeBtn,
      @NonNull Button fragmentMessageAlertDialogPositiveBtn,
      @NonNull TextView fragmentMessageAlertDialogTitle) {
    this.rootView = rootView;
    this.fragmentMessageAlertDialogBody = fragmentMessageAlertDialogBody;
    this.fragmentMessageAlertDialogNegativeBtn = fragmentMessageAlertDialogNegativeBtn;
    this.fragmentMessageAlertDialogPositiveBtn = fragmentMessageAlertDialogPositiveBtn;
    this.fragmentMessageAlertDialogTitle = fragmentMessageAlertDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate fragment message alert dialog binding.
   *
   * @param inflater the inflater
   * @return the fragment message alert dialog binding
   */
  @NonNull
  public static FragmentMessageAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToRoot false, so the result is
    // detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragment message alert dialog binding.
   *
   * @param inflater     the inflater
   * @param parent       the parent
   * @param attachToRoot the attach to root
   * @return the fragment message alert dialog binding
   */
  @NonNull
  public static FragmentMessageAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing false keeps the inflater from attaching, and the parent only shapes the root's
    // layout params. If attachToRoot is true, parent must not be null, or addView fails.
    View root = inflater.inflate(R.layout.fragment_message_alert_dialog, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind fragment message alert dialog binding.
   *
   * @param rootView the root view
   * @return the fragment message alert dialog binding
   */
  @NonNull
  public static FragmentMessageAlertDialogBinding bind(@NonNull View rootView) {
    // Keeps the last ID tried, so the code after the block can name the view that was missing.
    int id;
    // Lookup order is body, negative button, positive button, then title. A break at any step
    // skips the remaining checks. For example, with both buttons missing, the error names
    // fragment_message_alert_dialog_negative_btn.
    missingId: {
      id = R.id.fragment_message_alert_dialog_body;
      TextView fragmentMessageAlertDialogBody = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMessageAlertDialogBody == null) {
        break missingId;
      }

      id = R.id.fragment_message_alert_dialog_negative_btn;
      Button fragmentMessageAlertDialogNegativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMessageAlertDialogNegativeBtn == null) {
        break missingId;
      }

      id = R.id.fragment_message_alert_dialog_positive_btn;
      Button fragmentMessageAlertDialogPositiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMessageAlertDialogPositiveBtn == null) {
        break missingId;
      }

      id = R.id.fragment_message_alert_dialog_title;
      TextView fragmentMessageAlertDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMessageAlertDialogTitle == null) {
        break missingId;
      }

      // Assumes the layout root is a LinearLayout. Any other root type throws ClassCastException
      // here instead of the missing-view error.
      return new FragmentMessageAlertDialogBinding((LinearLayout) rootView,
          fragmentMessageAlertDialogBody, fragmentMessageAlertDialogNegativeBtn,
          fragmentMessageAlertDialogPositiveBtn, fragmentMessageAlertDialogTitle);
    }
    // Reached only after a break. getResourceName maps the numeric ID to its package:type/name
    // text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
