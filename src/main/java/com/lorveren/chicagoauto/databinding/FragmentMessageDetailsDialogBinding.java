package com.lorveren.chicagoauto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveren.chicagoauto.R;

/**
 * The type Fragment message details dialog binding.
 */
public final class FragmentMessageDetailsDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button fragmentMessageDetailsDeleteMessage;

  @NonNull
  public final Button fragmentMessageDetailsOpenUrl;

  private FragmentMessageDetailsDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button fragmentMessageDetailsDeleteMessage,
      @NonNull Button fragmentMessageDetailsOpenUrl) {
    this.rootView = rootView;
    this.fragmentMessageDetailsDeleteMessage = fragmentMessageDetailsDeleteMessage;
    this.fragmentMessageDetailsOpenUrl = fragmentMessageDetailsOpenUrl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate fragment message details dialog binding.
   *
   * @param inflater the inflater
   * @return the fragment message details dialog binding
   */
  @NonNull
  public static FragmentMessageDetailsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragment message details dialog binding.
   *
   * @param inflater     the inflater
   * @param parent       the parent
   * @param attachToRoot the attach to root
   * @return the fragment message details dialog binding
   */
  @NonNull
  public static FragmentMessageDetailsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflates detached. With attachToRoot true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_message_details_dialog, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind fragment message details dialog binding.
   *
   * @param rootView the root view
   * @return the fragment message details dialog binding
   */
  @NonNull
  public static FragmentMessageDetailsDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_message_details_delete_message;
      Button fragmentMessageDetailsDeleteMessage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMessageDetailsDeleteMessage == null) {
        break missingId;
      }

      id = R.id.fragment_message_details_open_url;
      Button fragmentMessageDetailsOpenUrl = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMessageDetailsOpenUrl == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentMessageDetailsDialogBinding((RelativeLayout) rootView,
          fragmentMessageDetailsDeleteMessage, fragmentMessageDetailsOpenUrl);
    }
    // id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
