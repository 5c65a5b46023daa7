/*
 * Binds the vehicle_make_row layout, a LinearLayout root with a logo ImageView and a make
 * TextView, and exposes both children as typed fields. inflate builds the row and hands its root
 * to bind. bind finds the logo, then the make, and builds the binding only when both exist.
 */
package com.lorveren.chicagoauto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveren.chicagoauto.R;

public final class VehicleMakeRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView vehicleMakeRowLogo;

  @NonNull
  public final TextView vehicleMakeRowMake;

  private VehicleMakeRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView vehicleMakeRowLogo, @NonNull TextView vehicleMakeRowMake) {
    this.rootView = rootView;
    this.vehicleMakeRowLogo = vehicleMakeRowLogo;
    this.vehicleMakeRowMake = vehicleMakeRowMake;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleMakeRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleMakeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView below does so only on request, and throws
    // NullPointerException if the flag is true and parent is null.
    View root = inflater.inflate(R.layout.vehicle_make_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleMakeRowBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.vehicle_make_row_logo;
      ImageView vehicleMakeRowLogo = ViewBindings.findChildViewById(rootView, id);
      if (vehicleMakeRowLogo == null) {
        break missingId;
      }

      id = R.id.vehicle_make_row_make;
      TextView vehicleMakeRowMake = ViewBindings.findChildViewById(rootView, id);
      if (vehicleMakeRowMake == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new VehicleMakeRowBinding((LinearLayout) rootView, vehicleMakeRowLogo,
          vehicleMakeRowMake);
    }
    // If both children are missing, the logo lookup breaks first, so the message names
    // vehicle_make_row_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
