/*
 * Binds the vehicle_group_activity layout, whose root must be a LinearLayout, to six typed
 * children: a WebView, two RadioButtons, a SegmentedRadioGroup from the controls package, an
 * ImageView and a ListView. inflate builds the tree and passes its root to bind, and bind may also
 * wrap a tree inflated elsewhere. bind finds each child by id in a fixed order and throws a
 * NullPointerException naming the first missing one, so a built instance has every field set. The
 * fields are final and are assigned once in the private constructor.
 */
package com.lorveren.chicagoauto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveren.chicagoauto.R;

import controls.SegmentedRadioGroup;

public final class VehicleGroupActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView vehicleGroupActivityDescription;

  /**
   * bind finds each of the two RadioButtons by its own id and does not tie them to the selector
   * field in any way.
   */
  @NonNull
  public final RadioButton vehicleGroupActivityDescriptionButton;

  @NonNull
  public final SegmentedRadioGroup vehicleGroupActivityDetailSelector;

  @NonNull
  public final ImageView vehicleGroupActivityImage;

  @NonNull
  public final ListView vehicleGroupActivityVehicleListview;

  @NonNull
  public final RadioButton vehicleGroupActivityVehiclesButton;

  private VehicleGroupActivityBinding(@NonNull LinearLayout rootView,
      @NonNull WebView vehicleGroupActivityDescription,
      @NonNull RadioButton vehicleGroupActivityDescriptionButton,
      @NonNull SegmentedRadioGroup vehicleGroupActivityDetailSelector,
      @NonNull ImageView vehicleGroupActivityImage,
      @NonNull ListView vehicleGroupActivityVehicleListview,
      @NonNull RadioButton vehicleGroupActivityVehiclesButton) {
    this.rootView = rootView;
    this.vehicleGroupActivityDescription = vehicleGroupActivityDescription;
    this.vehicleGroupActivityDescriptionButton = vehicleGroupActivityDescriptionButton;
    this.vehicleGroupActivityDetailSelector = vehicleGroupActivityDetailSelector;
    this.vehicleGroupActivityImage = vehicleGroupActivityImage;
    this.vehicleGroupActivityVehicleListview = vehicleGroupActivityVehicleListview;
    this.vehicleGroupActivityVehiclesButton = vehicleGroupActivityVehiclesButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleGroupActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleGroupActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false with a parent gives the root layout parameters without attaching it; the
    // flag below decides attachment.
    View root = inflater.inflate(R.layout.vehicle_group_activity, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleGroupActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The steps run in this order: description, description button, detail selector, image, list
    // view, vehicles button. If the list view and the vehicles button are both missing, only the
    // list view is reported.
    missingId: {
      id = R.id.vehicle_group_activity_description;
      WebView vehicleGroupActivityDescription = ViewBindings.findChildViewById(rootView, id);
      if (vehicleGroupActivityDescription == null) {
        break missingId;
      }

      id = R.id.vehicle_group_activity_description_button;
      RadioButton vehicleGroupActivityDescriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (vehicleGroupActivityDescriptionButton == null) {
        break missingId;
      }

      // If the view at this id has a different type, the generic assignment throws
      // ClassCastException before the null check. Only a view that is wholly absent gives the
      // missing-view message.
      id = R.id.vehicle_group_activity_detail_selector;
      SegmentedRadioGroup vehicleGroupActivityDetailSelector = ViewBindings.findChildViewById(rootView, id);
      if (vehicleGroupActivityDetailSelector == null) {
        break missingId;
      }

      id = R.id.vehicle_group_activity_image;
      ImageView vehicleGroupActivityImage = ViewBindings.findChildViewById(rootView, id);
      if (vehicleGroupActivityImage == null) {
        break missingId;
      }

      id = R.id.vehicle_group_activity_vehicle_listview;
      ListView vehicleGroupActivityVehicleListview = ViewBindings.findChildViewById(rootView, id);
      if (vehicleGroupActivityVehicleListview == null) {
        break missingId;
      }

      id = R.id.vehicle_group_activity_vehicles_button;
      RadioButton vehicleGroupActivityVehiclesButton = ViewBindings.findChildViewById(rootView, id);
      if (vehicleGroupActivityVehiclesButton == null) {
        break missingId;
      }

      // This is reached only when all six children are found; the root cast to LinearLayout comes
      // last.
      return new VehicleGroupActivityBinding((LinearLayout) rootView,
          vehicleGroupActivityDescription, vehicleGroupActivityDescriptionButton,
          vehicleGroupActivityDetailSelector, vehicleGroupActivityImage,
          vehicleGroupActivityVehicleListview, vehicleGroupActivityVehiclesButton);
    }
    // id is the value from the step that broke out, and getResourceName gives its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
