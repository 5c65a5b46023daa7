/*
 * Gives typed access to a garage row layout: a LinearLayout root with an ImageView and a TextView.
 * Either inflate overload produces the tree and delegates to bind, which checks the logo first and
 * then the model text, so a failure always names the first child found missing.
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

public final class GarageRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView garageVehicleMakeRowLogo;

  @NonNull
  public final TextView garageVehicleModel;

  /**
   * Only bind calls this, after confirming both child views are present.
   */
  private GarageRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView garageVehicleMakeRowLogo, @NonNull TextView garageVehicleModel) {
    this.rootView = rootView;
    this.garageVehicleMakeRowLogo = garageVehicleMakeRowLogo;
    this.garageVehicleModel = garageVehicleModel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GarageRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GarageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the layout's own root rather than parent;
    // with attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.garage_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GarageRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.garage_vehicle_make_row_logo;
      ImageView garageVehicleMakeRowLogo = ViewBindings.findChildViewById(rootView, id);
      if (garageVehicleMakeRowLogo == null) {
        break missingId;
      }

      id = R.id.garage_vehicle_model;
      TextView garageVehicleModel = ViewBindings.findChildViewById(rootView, id);
      if (garageVehicleModel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new GarageRowBinding((LinearLayout) rootView, garageVehicleMakeRowLogo,
          garageVehicleModel);
    }
    // getResourceName gives the full package:type/entry name for the id left over from the failed
    // check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
