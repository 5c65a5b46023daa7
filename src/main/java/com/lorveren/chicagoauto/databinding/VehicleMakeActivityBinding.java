/*
 * Holds typed references to the seven children of the vehicle_make_activity layout under a
 * LinearLayout root, among them a WebView, a ListView and a SegmentedRadioGroup. Instances come
 * only from bind, reached directly or through either inflate overload. bind checks every id in a
 * fixed order and builds the object only after all seven lookups succeed. Callers can therefore
 * read the public final fields without null checks, and the binding keeps no state beyond these
 * references.
 */
package com.lorveren.chicagoauto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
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

public final class VehicleMakeActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView vehicleMakeActivityDescription;

  @NonNull
  public final RadioButton vehicleMakeActivityDescriptionButton;

  @NonNull
  public final SegmentedRadioGroup vehicleMakeActivityDetailSelector;

  @NonNull
  public final ImageView vehicleMakeActivityImage;

  @NonNull
  public final ListView vehicleMakeActivityVehicleListview;

  @NonNull
  public final RadioButton vehicleMakeActivityVehiclesButton;

  @NonNull
  public final Button vehicleMakeActivityWebsite;

  /**
   * Private, so the only way to get an instance is through bind after every lookup has passed.
   */
  private VehicleMakeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull WebView vehicleMakeActivityDescription,
      @NonNull RadioButton vehicleMakeActivityDescriptionButton,
      @NonNull SegmentedRadioGroup vehicleMakeActivityDetailSelector,
      @NonNull ImageView vehicleMakeActivityImage, @NonNull ListView vehicleMakeActivityVehicleListview,
      @NonNull RadioButton vehicleMakeActivityVehiclesButton,
      @NonNull Button vehicleMakeActivityWebsite) {
    this.rootView = rootView;
    this.vehicleMakeActivityDescription = vehicleMakeActivityDescription;
    this.vehicleMakeActivityDescriptionButton = vehicleMakeActivityDescriptionButton;
    this.vehicleMakeActivityDetailSelector = vehicleMakeActivityDetailSelector;
    this.vehicleMakeActivityImage = vehicleMakeActivityImage;
    this.vehicleMakeActivityVehicleListview = vehicleMakeActivityVehicleListview;
    this.vehicleMakeActivityVehiclesButton = vehicleMakeActivityVehiclesButton;
    this.vehicleMakeActivityWebsite = vehicleMakeActivityWebsite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind cast and stored.
    return rootView;
  }

  @NonNull
  public static VehicleMakeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root comes back detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleMakeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. Attachment happens below, and
    // only when the flag is set; there a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.vehicle_make_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleMakeActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are missing. With
      // both the image and the website absent, the break happens at the image, the fourth lookup,
      // and the website is never searched.
      id = R.id.vehicle_make_activity_description;
      WebView vehicleMakeActivityDescription = ViewBindings.findChildViewById(rootView, id);
      if (vehicleMakeActivityDescription == null) {
        break missingId;
      }

      id = R.id.vehicle_make_activity_description_button;
      RadioButton vehicleMakeActivityDescriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (vehicleMakeActivityDescriptionButton == null) {
        break missingId;
      }

      id = R.id.vehicle_make_activity_detail_selector;
      // The result is cast to the declared type on assignment, so a view with this id but of a
      // different class throws ClassCastException here rather than breaking out.
      SegmentedRadioGroup vehicleMakeActivityDetailSelector = ViewBindings.findChildViewById(rootView, id);
      if (vehicleMakeActivityDetailSelector == null) {
        break missingId;
      }

      id = R.id.vehicle_make_activity_image;
      ImageView vehicleMakeActivityImage = ViewBindings.findChildViewById(rootView, id);
      if (vehicleMakeActivityImage == null) {
        break missingId;
      }

      id = R.id.vehicle_make_activity_vehicle_listview;
      ListView vehicleMakeActivityVehicleListview = ViewBindings.findChildViewById(rootView, id);
      if (vehicleMakeActivityVehicleListview == null) {
        break missingId;
      }

      id = R.id.vehicle_make_activity_vehicles_button;
      RadioButton vehicleMakeActivityVehiclesButton = ViewBindings.findChildViewById(rootView, id);
      if (vehicleMakeActivityVehiclesButton == null) {
        break missingId;
      }

      id = R.id.vehicle_make_activity_website;
      Button vehicleMakeActivityWebsite = ViewBindings.findChildViewById(rootView, id);
      if (vehicleMakeActivityWebsite == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for any other root type.
      return new VehicleMakeActivityBinding((LinearLayout) rootView,
          vehicleMakeActivityDescription, vehicleMakeActivityDescriptionButton,
          vehicleMakeActivityDetailSelector, vehicleMakeActivityImage,
          vehicleMakeActivityVehicleListview, vehicleMakeActivityVehiclesButton,
          vehicleMakeActivityWebsite);
    }
    // Converts the numeric id held at the break into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
