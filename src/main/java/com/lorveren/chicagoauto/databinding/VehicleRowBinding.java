/*
 * Wraps the vehicle_row layout, a LinearLayout whose single required child is the model TextView.
 * inflate creates the tree and passes its root to bind, which throws rather than return a binding
 * without that child.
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

public final class VehicleRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vehicleRowModel;

  private VehicleRowBinding(@NonNull LinearLayout rootView, @NonNull TextView vehicleRowModel) {
    this.rootView = rootView;
    this.vehicleRowModel = vehicleRowModel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only when asked; a true flag with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.vehicle_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleRowBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.vehicle_row_model;
      TextView vehicleRowModel = ViewBindings.findChildViewById(rootView, id);
      if (vehicleRowModel == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new VehicleRowBinding((LinearLayout) rootView, vehicleRowModel);
    }
    // With only one lookup, id can only be R.id.vehicle_row_model when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
