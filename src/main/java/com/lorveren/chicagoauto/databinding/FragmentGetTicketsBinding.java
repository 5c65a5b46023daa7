/*
 * Binds the views of the fragment_get_tickets layout to typed final fields, so callers reach them
 * without repeated lookups. A caller gets an instance from either inflate method or by calling
 * bind on a view that is already inflated, and both inflate methods end in bind. bind finds each
 * required child by ID in a fixed order. It builds the object only when every child is found.
 * Otherwise it throws, naming the resource of the first ID it could not find.
 */
package com.lorveren.chicagoauto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveren.chicagoauto.R;

public final class FragmentGetTicketsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText downloadCodeEt;

  @NonNull
  public final Button downloadTicketBtn;

  @NonNull
  public final WebView fragmentGetTicketInitialInformation;

  @NonNull
  public final Button fragmentGetTicketsAddTicketsButton;

  @NonNull
  public final Button fragmentGetTicketsBuyTicketsButton;

  @NonNull
  public final TextView fragmentGetTicketsTicketInformationLabel;

  @NonNull
  public final RelativeLayout fragmentGetTicketsTicketInformationLayout;

  @NonNull
  public final NestedScrollView nestedScrollViewLyt;

  @NonNull
  public final EditText promotionCodeEt;

  /**
   * Private, so every instance comes from bind, and bind passes only views it has already checked
   * for null.
   */
  private FragmentGetTicketsBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText downloadCodeEt, @NonNull Button downloadTicketBtn,
      @NonNull WebView fragmentGetTicketInitialInformation,
      @NonNull Button fragmentGetTicketsAddTicketsButton,
      @NonNull Button fragmentGetTicketsBuyTicketsButton,
      @NonNull TextView fragmentGetTicketsTicketInformationLabel,
      @NonNull RelativeLayout fragmentGetTicketsTicketInformationLayout,
      @NonNull NestedScrollView nestedScrollViewLyt, @NonNull EditText promotionCodeEt) {
    this.rootView = rootView;
    this.downloadCodeEt = downloadCodeEt;
    this.downloadTicketBtn = downloadTicketBtn;
    this.fragmentGetTicketInitialInformation = fragmentGetTicketInitialInformation;
    this.fragmentGetTicketsAddTicketsButton = fragmentGetTicketsAddTicketsButton;
    this.fragmentGetTicketsBuyTicketsButton = fragmentGetTicketsBuyTicketsButton;
    this.fragmentGetTicketsTicketInformationLabel = fragmentGetTicketsTicketInformationLabel;
    this.fragmentGetTicketsTicketInformationLayout = fragmentGetTicketsTicketInformationLayout;
    this.nestedScrollViewLyt = nestedScrollViewLyt;
    this.promotionCodeEt = promotionCodeEt;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGetTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root comes back detached and without layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGetTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches the root itself. A given parent only
    // supplies the root's layout params, and attaching happens once, just below.
    View root = inflater.inflate(R.layout.fragment_get_tickets, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGetTicketsBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. After a break it still names the view that was not
    // found, which is what the error message reports.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw path and skips the rest, so
    // only the first missing view in lookup order is reported. For example, if both downloadCodeEt
    // and promotionCodeEt are absent, the message names only downloadCodeEt.
    missingId: {
      id = R.id.downloadCodeEt;
      EditText downloadCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (downloadCodeEt == null) {
        break missingId;
      }

      id = R.id.downloadTicketBtn;
      Button downloadTicketBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadTicketBtn == null) {
        break missingId;
      }

      id = R.id.fragment_get_ticket_initial_information;
      WebView fragmentGetTicketInitialInformation = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGetTicketInitialInformation == null) {
        break missingId;
      }

      id = R.id.fragment_get_tickets_add_tickets_button;
      Button fragmentGetTicketsAddTicketsButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGetTicketsAddTicketsButton == null) {
        break missingId;
      }

      id = R.id.fragment_get_tickets_buy_tickets_button;
      Button fragmentGetTicketsBuyTicketsButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGetTicketsBuyTicketsButton == null) {
        break missingId;
      }

      id = R.id.fragment_get_tickets_ticket_information_label;
      TextView fragmentGetTicketsTicketInformationLabel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGetTicketsTicketInformationLabel == null) {
        break missingId;
      }

      id = R.id.fragment_get_tickets_ticket_information_layout;
      RelativeLayout fragmentGetTicketsTicketInformationLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGetTicketsTicketInformationLayout == null) {
        break missingId;
      }

      // This is not an ID lookup: the root itself fills this field, so nestedScrollViewLyt and
      // getRoot return the same object. The cast throws ClassCastException if the root is not a
      // NestedScrollView, and id is left unchanged by this step.
      NestedScrollView nestedScrollViewLyt = (NestedScrollView) rootView;

      id = R.id.promotionCodeEt;
      EditText promotionCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (promotionCodeEt == null) {
        break missingId;
      }

      return new FragmentGetTicketsBinding((NestedScrollView) rootView, downloadCodeEt,
          downloadTicketBtn, fragmentGetTicketInitialInformation, fragmentGetTicketsAddTicketsButton,
          fragmentGetTicketsBuyTicketsButton, fragmentGetTicketsTicketInformationLabel,
          fragmentGetTicketsTicketInformationLayout, nestedScrollViewLyt, promotionCodeEt);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
