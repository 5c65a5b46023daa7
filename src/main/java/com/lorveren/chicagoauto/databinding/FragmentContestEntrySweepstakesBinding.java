/*
 * Holds typed references to the views of the sweepstakes entry form. The form sits under a
 * ScrollView root and has name, email and zip inputs, two spinners for age and
 * purchase-next-vehicle, several labels and an intro text, and reset and submit buttons. The
 * inflate methods build the tree from fragment_contest_entry_sweepstakes and hand it to bind. bind
 * checks each required id in turn, throws on the first one absent and otherwise builds the
 * instance through the private constructor. Every field of a returned binding is therefore
 * non-null and fixed for its lifetime.
 */
package com.lorveren.chicagoauto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveren.chicagoauto.R;

public final class FragmentContestEntrySweepstakesBinding implements ViewBinding {
  /**
   * The root is held as ScrollView. bind casts the passed view to that class, so a root of another
   * class fails with ClassCastException.
   */
  private final ScrollView rootView;

  public final TextView contestEntryAffiliationLabel;

  /**
   * Typed as Spinner, so a view with this id but of another class makes bind fail when it assigns
   * the lookup result.
   */
  public final Spinner contestEntryAge;

  public final TextView contestEntryAgeLabel;

  public final EditText contestEntryEmail;

  public final TextView contestEntryEmailLabel;

  public final EditText contestEntryFirstName;

  public final TextView contestEntryFirstNameLabel;

  public final TextView contestEntryIntroText;

  public final EditText contestEntryLastName;

  public final TextView contestEntryLastNameLabel;

  public final Spinner contestEntryPurchaseNextVehicle;

  public final TextView contestEntryPurchaseNextVehicleLabel;

  public final EditText contestEntryZipCode;

  public final TextView contestEntryZipCodeLabel;

  public final Button resetButton;

  public final Button submitButton;

  /**
   * Private, so instances come only from bind, after all sixteen views have been found; arguments
   * map onto the fields in declaration order.
   */
  private FragmentContestEntrySweepstakesBinding(ScrollView rootView,
      TextView contestEntryAffiliationLabel, Spinner contestEntryAge,
      TextView contestEntryAgeLabel, EditText contestEntryEmail, TextView contestEntryEmailLabel,
      EditText contestEntryFirstName, TextView contestEntryFirstNameLabel,
      TextView contestEntryIntroText, EditText contestEntryLastName,
      TextView contestEntryLastNameLabel, Spinner contestEntryPurchaseNextVehicle,
      TextView contestEntryPurchaseNextVehicleLabel, EditText contestEntryZipCode,
      TextView contestEntryZipCodeLabel, Button resetButton, Button submitButton) {
    this.rootView = rootView;
    this.contestEntryAffiliationLabel = contestEntryAffiliationLabel;
    this.contestEntryAge = contestEntryAge;
    this.contestEntryAgeLabel = contestEntryAgeLabel;
    this.contestEntryEmail = contestEntryEmail;
    this.contestEntryEmailLabel = contestEntryEmailLabel;
    this.contestEntryFirstName = contestEntryFirstName;
    this.contestEntryFirstNameLabel = contestEntryFirstNameLabel;
    this.contestEntryIntroText = contestEntryIntroText;
    this.contestEntryLastName = contestEntryLastName;
    this.contestEntryLastNameLabel = contestEntryLastNameLabel;
    this.contestEntryPurchaseNextVehicle = contestEntryPurchaseNextVehicle;
    this.contestEntryPurchaseNextVehicleLabel = contestEntryPurchaseNextVehicleLabel;
    this.contestEntryZipCode = contestEntryZipCode;
    this.contestEntryZipCodeLabel = contestEntryZipCodeLabel;
    this.resetButton = resetButton;
    this.submitButton = submitButton;
  }

  /**
   * Returns the root as ScrollView rather than the View that ViewBinding declares, so scroll
   * methods need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, nothing is attached and the root's layout parameters are not matched to any
   * container.
   */
  @NonNull
  public static FragmentContestEntrySweepstakesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContestEntrySweepstakesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root itself, which bind needs. The
    // parent only supplies layout params and is added to below if requested.
    View root = inflater.inflate(R.layout.fragment_contest_entry_sweepstakes, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException on this line.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root whose children carry the listed ids. Checks run in a fixed order and stop at
   * the first gap.
   */
  @NonNull
  public static FragmentContestEntrySweepstakesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: a tree lacking contest_entry_age passes this first check, then sets id to
      // R.id.contest_entry_age and breaks. The exception names that id, and the fourteen later ids
      // are never looked up.
      id = R.id.contest_entry_affiliation_label;
      TextView contestEntryAffiliationLabel = ViewBindings.findChildViewById(rootView, id);
      if (contestEntryAffiliationLabel == null) {
        break missingId;
      }

      id = R.id.contest_entry_age;
      Spinner contestEntryAge = ViewBindings.findChildViewById(rootView, id);
      if (contestEntryAge == null) {
        break missingId;
      }

      id = R.id.contest_entry_age_label;
      TextView contestEntryAgeLabel = ViewBindings.findChildViewById(rootView, id);
      if (contestEntryAgeLabel == null) {
        break missingId;
      }

      id = R.id.contest_entry_email;
      EditText contestEntryEmail = ViewBindings.findChildViewById(rootView, id);
      if (contestEntryEmail == null) {
        break missingId;
      }

      id = R.id.contest_entry_email_label;
      TextView contestEntryEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (contestEntryEmailLabel == null) {
        break missingId;
      }

      id = R.id.contest_entry_first_name;
      EditText contestEntryFirstName = ViewBindings.findChildViewById(rootView, id);
      if (contestEntryFirstName == null) {
        break missingId;
      }

      id = R.id.contest_entry_first_name_label;
      TextView contestEntryFirstNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (contestEntryFirstNameLabel == null) {
        break missingId;
      }

      id = R.id.contest_entry_intro_text;
      TextView contestEntryIntroText = ViewBindings.findChildViewById(rootView, id);
      if (contestEntryIntroText == null) {
        break missingId;
      }

      id = R.id.contest_entry_last_name;
      EditText contestEntryLastName = ViewBindings.findChildViewById(rootView, id);
      if (contestEntryLastName == null) {
        break missingId;
      }

      id = R.id.contest_entry_last_name_label;
      TextView contestEntryLastNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (contestEntryLastNameLabel == null) {
        break missingId;
      }

      id = R.id.contest_entry_purchase_next_vehicle;
      Spinner contestEntryPurchaseNextVehicle = ViewBindings.findChildViewById(rootView, id);
      if (contestEntryPurchaseNextVehicle == null) {
        break missingId;
      }

      id = R.id.contest_entry_purchase_next_vehicle_label;
      TextView contestEntryPurchaseNextVehicleLabel = ViewBindings.findChildViewById(rootView, id);
      if (contestEntryPurchaseNextVehicleLabel == null) {
        break missingId;
      }

      id = R.id.contest_entry_zip_code;
      EditText contestEntryZipCode = ViewBindings.findChildViewById(rootView, id);
      if (contestEntryZipCode == null) {
        break missingId;
      }

      id = R.id.contest_entry_zip_code_label;
      TextView contestEntryZipCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (contestEntryZipCodeLabel == null) {
        break missingId;
      }

      // reset_button and submit_button are also the ids of the buttons in the contest entry form.
      // Each binding searches only its own root, so it picks up the buttons of its own tree.
      id = R.id.reset_button;
      Button resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Reached only when all sixteen views were found, so every constructor argument is non-null.
      return new FragmentContestEntrySweepstakesBinding((ScrollView) rootView,
          contestEntryAffiliationLabel, contestEntryAge, contestEntryAgeLabel, contestEntryEmail,
          contestEntryEmailLabel, contestEntryFirstName, contestEntryFirstNameLabel,
          contestEntryIntroText, contestEntryLastName, contestEntryLastNameLabel,
          contestEntryPurchaseNextVehicle, contestEntryPurchaseNextVehicleLabel,
          contestEntryZipCode, contestEntryZipCodeLabel, resetButton, submitButton);
    }
    // Converts the last id tried, the first one missing, into its resource name so the message
    // names the view. An id unknown to these resources throws Resources.NotFoundException here
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
