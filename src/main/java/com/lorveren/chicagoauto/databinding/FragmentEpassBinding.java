/*
 * Gives typed access to the three views of the fragment_epass layout under a RelativeLayout root:
 * one text view and two image views. inflate builds the tree and bind checks each id before the
 * private constructor stores the views, so a returned binding never holds null.
 */
package com.lorveren.chicagoauto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveren.chicagoauto.R;

public final class FragmentEpassBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView epassFragmentEpassCode;

  public final ImageView epassFragmentEpassLogo;

  public final ImageView epassFragmentQrCode;

  private FragmentEpassBinding(RelativeLayout rootView, TextView epassFragmentEpassCode,
      ImageView epassFragmentEpassLogo, ImageView epassFragmentQrCode) {
    this.rootView = rootView;
    this.epassFragmentEpassCode = epassFragmentEpassCode;
    this.epassFragmentEpassLogo = epassFragmentEpassLogo;
    this.epassFragmentQrCode = epassFragmentQrCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, comes back for bind; the add
    // happens next if requested.
    View root = inflater.inflate(R.layout.fragment_epass, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpassBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: if only epass_fragment_qr_code were absent, the first two lookups succeed, id
      // ends as R.id.epass_fragment_qr_code, and the exception names it.
      id = R.id.epass_fragment_epass_code;
      TextView epassFragmentEpassCode = ViewBindings.findChildViewById(rootView, id);
      if (epassFragmentEpassCode == null) {
        break missingId;
      }

      id = R.id.epass_fragment_epass_logo;
      ImageView epassFragmentEpassLogo = ViewBindings.findChildViewById(rootView, id);
      if (epassFragmentEpassLogo == null) {
        break missingId;
      }

      id = R.id.epass_fragment_qr_code;
      ImageView epassFragmentQrCode = ViewBindings.findChildViewById(rootView, id);
      if (epassFragmentQrCode == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a RelativeLayout.
      return new FragmentEpassBinding((RelativeLayout) rootView, epassFragmentEpassCode,
          epassFragmentEpassLogo, epassFragmentQrCode);
    }
    // An id unknown to these resources makes getResourceName throw Resources.NotFoundException
    // instead of the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
