/*
 * Binds the vehicle_activity layout, whose root must be a LinearLayout, to eleven typed children:
 * two Buttons, a ScrollView, a WebView, a TextView and six ImageViews. inflate creates the tree
 * and passes its root to bind, and bind can also be given a tree inflated elsewhere. bind looks
 * the children up in the fixed order of its steps and throws a NullPointerException naming the
 * first one it cannot find. Because the only constructor is private and reached from bind alone, a
 * built instance never has a missing view.
 */
package com.lorveren.chicagoauto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveren.chicagoauto.R;

public final class VehicleActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addRemoveVehicleButton;

  @NonNull
  public final Button eshotsVehicleMoreInfoButton;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final WebView vehicleActivityDescription;

  @NonNull
  public final TextView vehicleActivityHeading;

  /**
   * The six image views are bound one by one under the ids image1 to image6, and bind requires
   * every one of them.
   */
  @NonNull
  public final ImageView vehicleActivityImage1;

  @NonNull
  public final ImageView vehicleActivityImage2;

  @NonNull
  public final ImageView vehicleActivityImage3;

  @NonNull
  public final ImageView vehicleActivityImage4;

  @NonNull
  public final ImageView vehicleActivityImage5;

  @NonNull
  public final ImageView vehicleActivityImage6;

  /**
   * The constructor is private, so instances come only from bind after every view has been found.
   * The parameter order matches the field order.
   */
  private VehicleActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button addRemoveVehicleButton, @NonNull Button eshotsVehicleMoreInfoButton,
      @NonNull ScrollView scroll, @NonNull WebView vehicleActivityDescription,
      @NonNull TextView vehicleActivityHeading, @NonNull ImageView vehicleActivityImage1,
      @NonNull ImageView vehicleActivityImage2, @NonNull ImageView vehicleActivityImage3,
      @NonNull ImageView vehicleActivityImage4, @NonNull ImageView vehicleActivityImage5,
      @NonNull ImageView vehicleActivityImage6) {
    this.rootView = rootView;
    this.addRemoveVehicleButton = addRemoveVehicleButton;
    this.eshotsVehicleMoreInfoButton = eshotsVehicleMoreInfoButton;
    this.scroll = scroll;
    this.vehicleActivityDescription = vehicleActivityDescription;
    this.vehicleActivityHeading = vehicleActivityHeading;
    this.vehicleActivityImage1 = vehicleActivityImage1;
    this.vehicleActivityImage2 = vehicleActivityImage2;
    this.vehicleActivityImage3 = vehicleActivityImage3;
    this.vehicleActivityImage4 = vehicleActivityImage4;
    this.vehicleActivityImage5 = vehicleActivityImage5;
    this.vehicleActivityImage6 = vehicleActivityImage6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root the parent's layout
    // parameters while leaving it detached.
    View root = inflater.inflate(R.layout.vehicle_activity, parent, false);
    // When true, parent must be non-null; addView is the only place the tree gets attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // For example, with image3 and image5 both missing, the steps through image2 succeed, the
    // image3 step breaks out, image5 is never checked, and the message names
    // vehicle_activity_image3.
    missingId: {
      id = R.id.add_remove_vehicle_button;
      Button addRemoveVehicleButton = ViewBindings.findChildViewById(rootView, id);
      if (addRemoveVehicleButton == null) {
        break missingId;
      }

      id = R.id.eshots_vehicle_more_info_button;
      Button eshotsVehicleMoreInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (eshotsVehicleMoreInfoButton == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.vehicle_activity_description;
      WebView vehicleActivityDescription = ViewBindings.findChildViewById(rootView, id);
      if (vehicleActivityDescription == null) {
        break missingId;
      }

      id = R.id.vehicle_activity_heading;
      TextView vehicleActivityHeading = ViewBindings.findChildViewById(rootView, id);
      if (vehicleActivityHeading == null) {
        break missingId;
      }

      // The image lookups run in number order, which decides which one is reported when several
      // are absent.
      id = R.id.vehicle_activity_image1;
      ImageView vehicleActivityImage1 = ViewBindings.findChildViewById(rootView, id);
      if (vehicleActivityImage1 == null) {
        break missingId;
      }

      id = R.id.vehicle_activity_image2;
      ImageView vehicleActivityImage2 = ViewBindings.findChildViewById(rootView, id);
      if (vehicleActivityImage2 == null) {
        break missingId;
      }

      id = R.id.vehicle_activity_image3;
      ImageView vehicleActivityImage3 = ViewBindings.findChildViewById(rootView, id);
      if (vehicleActivityImage3 == null) {
        break missingId;
      }

      id = R.id.vehicle_activity_image4;
      ImageView vehicleActivityImage4 = ViewBindings.findChildViewById(rootView, id);
      if (vehicleActivityImage4 == null) {
        break missingId;
      }

      id = R.id.vehicle_activity_image5;
      ImageView vehicleActivityImage5 = ViewBindings.findChildViewById(rootView, id);
      if (vehicleActivityImage5 == null) {
        break missingId;
      }

      id = R.id.vehicle_activity_image6;
      ImageView vehicleActivityImage6 = ViewBindings.findChildViewById(rootView, id);
      if (vehicleActivityImage6 == null) {
        break missingId;
      }

      // This is reached only after all eleven lookups succeed. The cast to LinearLayout is checked
      // last, so a wrong root type shows up as ClassCastException.
      return new VehicleActivityBinding((LinearLayout) rootView, addRemoveVehicleButton,
          eshotsVehicleMoreInfoButton, scroll, vehicleActivityDescription, vehicleActivityHeading,
          vehicleActivityImage1, vehicleActivityImage2, vehicleActivityImage3,
          vehicleActivityImage4, vehicleActivityImage5, vehicleActivityImage6);
    }
    // id holds the id from the step that failed, which getResourceName renders as
    // package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
