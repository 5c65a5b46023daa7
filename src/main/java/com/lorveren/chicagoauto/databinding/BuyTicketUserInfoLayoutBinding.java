/*
 * Binds the buyer-details form layout: inflate, or bind on an existing root, finds thirteen
 * children and exposes them as typed fields. The inputs are EditTexts, and the state, label,
 * message and explanation views are TextViews or a RelativeLayout. Creation goes through bind,
 * which checks that every view is present before the constructor runs, so no binding ever has a
 * null field. bind casts the root to LinearLayout.
 */
package com.lorveren.chicagoauto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveren.chicagoauto.R;

public final class BuyTicketUserInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText buyTicketAddress;

  @NonNull
  public final EditText buyTicketCity;

  @NonNull
  public final EditText buyTicketEmail;

  @NonNull
  public final TextView buyTicketEmailMsg;

  @NonNull
  public final EditText buyTicketFirstName;

  @NonNull
  public final EditText buyTicketSecondAddress;

  /**
   * The state is shown in a TextView, not an EditText, so the EditText API is not available on
   * this field.
   */
  @NonNull
  public final TextView buyTicketState;

  @NonNull
  public final TextView buyTicketStateLabel;

  /**
   * Holds the RelativeLayout container for the state views. Callers that want the whole state row
   * use this field instead of the individual TextViews.
   */
  @NonNull
  public final RelativeLayout buyTicketStateLayout;

  @NonNull
  public final EditText buyTicketZip;

  @NonNull
  public final TextView buyTicketZipMsg;

  @NonNull
  public final TextView emailWhyTxt;

  @NonNull
  public final TextView zipWhyTxt;

  /**
   * This constructor is private and is reached only from bind, after all thirteen lookups have
   * returned non-null.
   */
  private BuyTicketUserInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText buyTicketAddress, @NonNull EditText buyTicketCity,
      @NonNull EditText buyTicketEmail, @NonNull TextView buyTicketEmailMsg,
      @NonNull EditText buyTicketFirstName, @NonNull EditText buyTicketSecondAddress,
      @NonNull TextView buyTicketState, @NonNull TextView buyTicketStateLabel,
      @NonNull RelativeLayout buyTicketStateLayout, @NonNull EditText buyTicketZip,
      @NonNull TextView buyTicketZipMsg, @NonNull TextView emailWhyTxt,
      @NonNull TextView zipWhyTxt) {
    this.rootView = rootView;
    this.buyTicketAddress = buyTicketAddress;
    this.buyTicketCity = buyTicketCity;
    this.buyTicketEmail = buyTicketEmail;
    this.buyTicketEmailMsg = buyTicketEmailMsg;
    this.buyTicketFirstName = buyTicketFirstName;
    this.buyTicketSecondAddress = buyTicketSecondAddress;
    this.buyTicketState = buyTicketState;
    this.buyTicketStateLabel = buyTicketStateLabel;
    this.buyTicketStateLayout = buyTicketStateLayout;
    this.buyTicketZip = buyTicketZip;
    this.buyTicketZipMsg = buyTicketZipMsg;
    this.emailWhyTxt = emailWhyTxt;
    this.zipWhyTxt = zipWhyTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyTicketUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyTicketUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attachment to the next lines lets the root's layout_*
    // attributes take the parent's params, and keeps the return value the inflated form.
    View root = inflater.inflate(R.layout.buy_ticket_user_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyTicketUserInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id it is about to look up before searching. Example: address and city
    // are found but buy_ticket_email is absent. The break leaves id equal to
    // R.id.buy_ticket_email, and the ten lookups after it never run.
    missingId: {
      id = R.id.buy_ticket_address;
      EditText buyTicketAddress = ViewBindings.findChildViewById(rootView, id);
      if (buyTicketAddress == null) {
        break missingId;
      }

      id = R.id.buy_ticket_city;
      EditText buyTicketCity = ViewBindings.findChildViewById(rootView, id);
      if (buyTicketCity == null) {
        break missingId;
      }

      id = R.id.buy_ticket_email;
      EditText buyTicketEmail = ViewBindings.findChildViewById(rootView, id);
      if (buyTicketEmail == null) {
        break missingId;
      }

      id = R.id.buy_ticket_email_msg;
      TextView buyTicketEmailMsg = ViewBindings.findChildViewById(rootView, id);
      if (buyTicketEmailMsg == null) {
        break missingId;
      }

      id = R.id.buy_ticket_first_name;
      EditText buyTicketFirstName = ViewBindings.findChildViewById(rootView, id);
      if (buyTicketFirstName == null) {
        break missingId;
      }

      id = R.id.buy_ticket_second_address;
      EditText buyTicketSecondAddress = ViewBindings.findChildViewById(rootView, id);
      if (buyTicketSecondAddress == null) {
        break missingId;
      }

      id = R.id.buy_ticket_state;
      TextView buyTicketState = ViewBindings.findChildViewById(rootView, id);
      if (buyTicketState == null) {
        break missingId;
      }

      id = R.id.buy_ticket_state_label;
      TextView buyTicketStateLabel = ViewBindings.findChildViewById(rootView, id);
      if (buyTicketStateLabel == null) {
        break missingId;
      }

      id = R.id.buy_ticket_state_layout;
      RelativeLayout buyTicketStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyTicketStateLayout == null) {
        break missingId;
      }

      id = R.id.buy_ticket_zip;
      EditText buyTicketZip = ViewBindings.findChildViewById(rootView, id);
      if (buyTicketZip == null) {
        break missingId;
      }

      id = R.id.buy_ticket_zip_msg;
      TextView buyTicketZipMsg = ViewBindings.findChildViewById(rootView, id);
      if (buyTicketZipMsg == null) {
        break missingId;
      }

      id = R.id.emailWhyTxt;
      TextView emailWhyTxt = ViewBindings.findChildViewById(rootView, id);
      if (emailWhyTxt == null) {
        break missingId;
      }

      id = R.id.zipWhyTxt;
      TextView zipWhyTxt = ViewBindings.findChildViewById(rootView, id);
      if (zipWhyTxt == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if a root of another view type is passed
      // to bind.
      return new BuyTicketUserInfoLayoutBinding((LinearLayout) rootView, buyTicketAddress,
          buyTicketCity, buyTicketEmail, buyTicketEmailMsg, buyTicketFirstName,
          buyTicketSecondAddress, buyTicketState, buyTicketStateLabel, buyTicketStateLayout,
          buyTicketZip, buyTicketZipMsg, emailWhyTxt, zipWhyTxt);
    }
    // Builds the message from the resource name of the first id that failed, and raises
    // NullPointerException instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
