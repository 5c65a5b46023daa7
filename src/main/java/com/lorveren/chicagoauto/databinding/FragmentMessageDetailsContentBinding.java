/*
 * Binds the fragment_message_details_content layout's title, date, body and more button to final
 * fields under a LinearLayout root. It looks up the same four fragment_message_details_* IDs as
 * FragmentMessageDetailsBinding, so each of those layouts must define all four for its own bind to
 * succeed. Both inflate methods end in bind. bind checks each child in a fixed order and throws,
 * naming the first missing ID.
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
 * The type Fragment message details content binding.
 */
public final class FragmentMessageDetailsContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fragmentMessageDetailsBody;

  @NonNull
  public final TextView fragmentMessageDetailsDate;

  @NonNull
  public final Button fragmentMessageDetailsMoreButton;

  @NonNull
  public final TextView fragmentMessageDetailsTitle;

  /**
   * Private, so an instance exists only after bind has found every view.
   */
  private FragmentMessageDetailsContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fragmentMessageDetailsBody, @NonNull TextView fragmentMessageDetailsDate,
      @NonNull Button fragmentMessageDetailsMoreButton,
      @NonNull TextView fragmentMessageDetailsTitle) {
    this.rootView = rootView;
    this.fragmentMessageDetailsBody = fragmentMessageDetailsBody;
    this.fragmentMessageDetailsDate = fragmentMessageDetailsDate;
    this.fragmentMessageDetailsMoreButton = fragmentMessageDetailsMoreButton;
    this.fragmentMessageDetailsTitle = fragmentMessageDetailsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate fragment message details content binding.
   *
   * @param inflater the inflater
   * @return the fragment message details content binding
   */
  @NonNull
  public static FragmentMessageDetailsContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToRoot false, which returns a detached root with no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragment message details content binding.
   *
   * @param inflater     the inflater
   * @param parent       the parent
   * @param attachToRoot the attach to root
   * @return the fragment message details content binding
   */
  @NonNull
  public static FragmentMessageDetailsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing false means the inflater never attaches the root itself. If attachToRoot is true,
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_message_details_content, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind fragment message details content binding.
   *
   * @param rootView the root view
   * @return the fragment message details content binding
   */
  @NonNull
  public static FragmentMessageDetailsContentBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress, so after a break the error can name exactly which
    // view was absent.
    int id;
    // Lookup order is body, date, more button, then title. The first null breaks out and skips the
    // rest. For example, a layout lacking only the title passes three checks and then fails with
    // fragment_message_details_title.
    missingId: {
      id = R.id.fragment_message_details_body;
      TextView fragmentMessageDetailsBody = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMessageDetailsBody == null) {
        break missingId;
      }

      id = R.id.fragment_message_details_date;
      TextView fragmentMessageDetailsDate = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMessageDetailsDate == null) {
        break missingId;
      }

      id = R.id.fragment_message_details_more_button;
      Button fragmentMessageDetailsMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMessageDetailsMoreButton == null) {
        break missingId;
      }

      id = R.id.fragment_message_details_title;
      TextView fragmentMessageDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMessageDetailsTitle == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root. Any other root type throws ClassCastException here,
      // not the missing-view exception.
      return new FragmentMessageDetailsContentBinding((LinearLayout) rootView,
          fragmentMessageDetailsBody, fragmentMessageDetailsDate, fragmentMessageDetailsMoreButton,
          fragmentMessageDetailsTitle);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
