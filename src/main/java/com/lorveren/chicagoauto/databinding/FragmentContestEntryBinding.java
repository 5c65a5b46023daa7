/*
 * Holds typed references to the views of the contest entry form: a RelativeLayout root, text
 * inputs for name, address, email and phone, a state spinner, and reset and submit buttons. Both
 * inflate methods build the tree from fragment_contest_entry and pass it to bind. bind finds each
 * required child by id and throws at the first one that is absent; otherwise it hands all of them
 * to the private constructor. Because only bind reaches the constructor, every field of a returned
 * instance is non-null and keeps pointing at the same view.
 */
package com.lorveren.chicagoauto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveren.chicagoauto.R;

public final class FragmentContestEntryBinding implements ViewBinding {
  /**
   * bind casts the passed view to RelativeLayout before it arrives here, so a layout whose root is
   * any other class fails with ClassCastException rather than producing a binding.
   */
  private final RelativeLayout rootView;

  /**
   * The field is final, so callers can read or change the input's contents but cannot point the
   * field at a different view.
   */
  public final EditText address;

  public final TextView addressLabel;

  public final TextView affiliationLabel;

  public final EditText apartment;

  public final TextView apartmentLabel;

  public final EditText city;

  public final TextView cityLabel;

  public final EditText email;

  public final TextView emailLabel;

  public final EditText firstName;

  public final TextView firstNameLabel;

  public final TextView infoLabel;

  public final EditText lastName;

  public final TextView lastNameLabel;

  public final EditText phone;

  public final TextView phoneLabel;

  public final Button resetButton;

  /**
   * The name keeps the id's own spelling, R.id.scrollView1, unlike the underscore ids of its
   * neighbours, so renaming the id in the layout changes this field's name too.
   */
  public final ScrollView scrollView1;

  public final TextView stateLabel;

  public final Spinner stateSpinner;

  public final Button submitButton;

  public final EditText zipCode;

  public final TextView zipCodeLabel;

  /**
   * Private, so the only way to get an instance is through bind, which passes views it has already
   * checked for null; the arguments map one-to-one onto the fields in declaration order.
   */
  private FragmentContestEntryBinding(RelativeLayout rootView, EditText address,
      TextView addressLabel, TextView affiliationLabel, EditText apartment, TextView apartmentLabel,
      EditText city, TextView cityLabel, EditText email, TextView emailLabel, EditText firstName,
      TextView firstNameLabel, TextView infoLabel, EditText lastName, TextView lastNameLabel,
      EditText phone, TextView phoneLabel, Button resetButton, ScrollView scrollView1,
      TextView stateLabel, Spinner stateSpinner, Button submitButton, EditText zipCode,
      TextView zipCodeLabel) {
    this.rootView = rootView;
    this.address = address;
    this.addressLabel = addressLabel;
    this.affiliationLabel = affiliationLabel;
    this.apartment = apartment;
    this.apartmentLabel = apartmentLabel;
    this.city = city;
    this.cityLabel = cityLabel;
    this.email = email;
    this.emailLabel = emailLabel;
    this.firstName = firstName;
    this.firstNameLabel = firstNameLabel;
    this.infoLabel = infoLabel;
    this.lastName = lastName;
    this.lastNameLabel = lastNameLabel;
    this.phone = phone;
    this.phoneLabel = phoneLabel;
    this.resetButton = resetButton;
    this.scrollView1 = scrollView1;
    this.stateLabel = stateLabel;
    this.stateSpinner = stateSpinner;
    this.submitButton = submitButton;
    this.zipCode = zipCode;
    this.zipCodeLabel = zipCodeLabel;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers can use layout-specific
   * methods on the root without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's XML layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static FragmentContestEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContestEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater returns the parent, not the new
    // tree, when it attaches, and bind needs the tree's own root. The parent is still passed so
    // the root receives layout params suited to it.
    View root = inflater.inflate(R.layout.fragment_contest_entry, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with null this line throws
      // NullPointerException.
      parent.addView(root);
    }
    // Binding runs after the add, so a missing child throws while the root is already inside the
    // parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree matches fragment_contest_entry. Lookups run in a fixed order and
   * only the first missing id is reported.
   */
  @NonNull
  public static FragmentContestEntryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: if the layout had no view with id city, the five lookups before it succeed and id
      // becomes R.id.city. The break then skips city_label and everything after it, and the
      // exception names city.
      id = R.id.address;
      // findChildViewById searches only beneath rootView. Its generic result takes the type of the
      // variable it is assigned to, so a view with this id but of another class fails here with
      // ClassCastException.
      EditText address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address_label;
      TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.affiliation_label;
      TextView affiliationLabel = ViewBindings.findChildViewById(rootView, id);
      if (affiliationLabel == null) {
        break missingId;
      }

      id = R.id.apartment;
      EditText apartment = ViewBindings.findChildViewById(rootView, id);
      if (apartment == null) {
        break missingId;
      }

      id = R.id.apartment_label;
      TextView apartmentLabel = ViewBindings.findChildViewById(rootView, id);
      if (apartmentLabel == null) {
        break missingId;
      }

      id = R.id.city;
      EditText city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.city_label;
      TextView cityLabel = ViewBindings.findChildViewById(rootView, id);
      if (cityLabel == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_label;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.first_name;
      EditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.first_name_label;
      TextView firstNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLabel == null) {
        break missingId;
      }

      id = R.id.info_label;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.last_name;
      EditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.last_name_label;
      TextView lastNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLabel == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_label;
      TextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = R.id.reset_button;
      Button resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.state_label;
      TextView stateLabel = ViewBindings.findChildViewById(rootView, id);
      if (stateLabel == null) {
        break missingId;
      }

      id = R.id.state_spinner;
      Spinner stateSpinner = ViewBindings.findChildViewById(rootView, id);
      if (stateSpinner == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.zip_code;
      EditText zipCode = ViewBindings.findChildViewById(rootView, id);
      if (zipCode == null) {
        break missingId;
      }

      id = R.id.zip_code_label;
      TextView zipCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (zipCodeLabel == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned a view, so the constructor never
      // receives null.
      return new FragmentContestEntryBinding((RelativeLayout) rootView, address, addressLabel,
          affiliationLabel, apartment, apartmentLabel, city, cityLabel, email, emailLabel,
          firstName, firstNameLabel, infoLabel, lastName, lastNameLabel, phone, phoneLabel,
          resetButton, scrollView1, stateLabel, stateSpinner, submitButton, zipCode, zipCodeLabel);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable. It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller never gets a partly filled binding: either every view is present or this
    // exception ends the call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
