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

/**
 * The type Fragment message center item binding.
 */
public final class FragmentMessageCenterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind() passes the cast root for both.
   */
  @NonNull
  public final LinearLayout fragmentMessageCenterItemLinear;

  @NonNull
  public final TextView fragmentMessageCenterItemMessage;

  @NonNull
  public final TextView fragmentMessageCenterItemTimeStamp;

  @NonNull
  public final TextView fragmentMessageCenterItemTitle;

  private FragmentMessageCenterItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentMessageCenterItemLinear,
      @NonNull TextView fragmentMessageCenterItemMessage,
      @NonNull TextView fragmentMessageCenterItemTimeStamp,
      @NonNull TextView fragmentMessageCenterItemTitle) {
    this.rootView = rootView;
    this.fragmentMessageCenterItemLinear = fragmentMessageCenterItemLinear;
    this.fragmentMessageCenterItemMessage = fragmentMessageCenterItemMessage;
    this.fragmentMessageCenterItemTimeStamp = fragmentMessageCenterItemTimeStamp;
    this.fragmentMessageCenterItemTitle = fragmentMessageCenterItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate fragment message center item binding.
   *
   * @param inflater the inflater
   * @return the fragment message center item binding
   */
  @NonNull
  public static FragmentMessageCenterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragment message center item binding.
   *
   * @param inflater     the inflater
   * @param parent       the parent
   * @param attachToRoot the attach to root
   * @return the fragment message center item binding
   */
  @NonNull
  public static FragmentMessageCenterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflates detached. With attachToRoot true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_message_center_item, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind fragment message center item binding.
   *
   * @param rootView the root view
   * @return the fragment message center item binding
   */
  @NonNull
  public static FragmentMessageCenterItemBinding bind(@NonNull View rootView) {
    // The root layout doubles as the item's linear container.
    LinearLayout fragmentMessageCenterItemLinear = (LinearLayout) rootView;
    int id;
    // Message, timestamp and title are checked in that order. The first one that is null is the
    // one reported.
    missingId: {
      id = R.id.fragment_message_center_item_message;
      TextView fragmentMessageCenterItemMessage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMessageCenterItemMessage == null) {
        break missingId;
      }

      id = R.id.fragment_message_center_item_time_stamp;
      TextView fragmentMessageCenterItemTimeStamp = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMessageCenterItemTimeStamp == null) {
        break missingId;
      }

      id = R.id.fragment_message_center_item_title;
      TextView fragmentMessageCenterItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMessageCenterItemTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as the container field.
      return new FragmentMessageCenterItemBinding((LinearLayout) rootView,
          fragmentMessageCenterItemLinear, fragmentMessageCenterItemMessage,
          fragmentMessageCenterItemTimeStamp, fragmentMessageCenterItemTitle);
    }
    // Reports the resource name of the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
