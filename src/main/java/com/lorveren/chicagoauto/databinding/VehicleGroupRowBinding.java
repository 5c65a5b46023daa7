/*
 * Gives typed access to the image and text children of the vehicle_group_row layout, whose root is
 * a LinearLayout. Both inflate overloads build the view tree and pass its root to bind. bind looks
 * up each child by id and builds the binding only when all are found, so a returned instance never
 * holds a null field.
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

public final class VehicleGroupRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView vehicleGroupRowImage;

  @NonNull
  public final TextView vehicleGroupRowName;

  private VehicleGroupRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView vehicleGroupRowImage, @NonNull TextView vehicleGroupRowName) {
    this.rootView = rootView;
    this.vehicleGroupRowImage = vehicleGroupRowImage;
    this.vehicleGroupRowName = vehicleGroupRowName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleGroupRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleGroupRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, and addView below runs only when the caller's flag is
    // set; attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.vehicle_group_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleGroupRowBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.vehicle_group_row_image;
      ImageView vehicleGroupRowImage = ViewBindings.findChildViewById(rootView, id);
      if (vehicleGroupRowImage == null) {
        break missingId;
      }

      id = R.id.vehicle_group_row_name;
      TextView vehicleGroupRowName = ViewBindings.findChildViewById(rootView, id);
      if (vehicleGroupRowName == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a LinearLayout.
      return new VehicleGroupRowBinding((LinearLayout) rootView, vehicleGroupRowImage,
          vehicleGroupRowName);
    }
    // For example, with the image found but the name absent, id still holds
    // R.id.vehicle_group_row_name, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
