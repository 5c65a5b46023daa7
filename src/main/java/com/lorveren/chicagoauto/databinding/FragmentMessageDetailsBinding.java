/*
 * Binds the fragment_message_details layout's title, date, body and more button to final fields
 * under a LinearLayout root. A caller either uses inflate or calls bind directly on an inflated
 * view. inflate inflates the layout detached, optionally adds the root to a parent, and then calls
 * bind. bind resolves each child by ID in a fixed order and throws a NullPointerException naming
 * the first ID it cannot find.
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
 * The type Fragment message details binding.
 */
public final class FragmentMessageDetailsBinding implements ViewBinding {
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
   * Private, so every instance passes through the null checks in bind.
   */
  private FragmentMessageDetailsBinding(@NonNull LinearLayout rootView,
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
   * Inflate fragment message details binding.
   *
   * @param inflater the inflater
   * @return the fragment message details binding
   */
  @NonNull
  public static FragmentMessageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragment message details binding.
   *
   * @param inflater     the inflater
   * @param parent       the parent
   * @param attachToRoot the attach to root
   * @return the fragment message details binding
   */
  @NonNull
  public static FragmentMessageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The inflater never attaches the root, and a given parent only supplies layout params. If
    // attachToRoot is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_message_details, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind fragment message details binding.
   *
   * @param rootView the root view
   * @return the fragment message details binding
   */
  @NonNull
  public static FragmentMessageDetailsBinding bind(@NonNull View rootView) {
    // Still holds the last ID tried when the block is left by a break, which is how the message
    // below knows which view was absent.
    int id;
    // Checks body, date, more button, then title. For example, if both date and title are missing,
    // the exception names fragment_message_details_date and the title is never looked up.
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

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is a
      // different type.
      return new FragmentMessageDetailsBinding((LinearLayout) rootView,
          fragmentMessageDetailsBody, fragmentMessageDetailsDate, fragmentMessageDetailsMoreButton,
          fragmentMessageDetailsTitle);
    }
    // getResourceName converts the ID to its package:type/name form, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
