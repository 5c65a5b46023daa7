/*
 * Binds the fragment_buy_ticket_confirmation layout, a LinearLayout root with a text view,
 * purchase and cancel Buttons, and a nested LinearLayout, each held in a final field. inflate
 * builds the view tree and hands it to bind, which resolves the four ids in a fixed order and
 * returns a binding only when all are found. The root passed to bind must itself be a
 * LinearLayout, since it is cast to that type and returned unchanged by getRoot.
 */
package com.lorveren.chicagoauto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveren.chicagoauto.R;

public final class FragmentBuyTicketConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button fragmentConfirmationCancel;

  @NonNull
  public final Button fragmentConfirmationPurchase;

  @NonNull
  public final TextView fragmentConfirmationText;

  /**
   * A nested LinearLayout looked up by its own id, distinct from rootView even though both share
   * the LinearLayout type.
   */
  @NonNull
  public final LinearLayout fragmentDisclaimerButtonLayout;

  private FragmentBuyTicketConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull Button fragmentConfirmationCancel, @NonNull Button fragmentConfirmationPurchase,
      @NonNull TextView fragmentConfirmationText,
      @NonNull LinearLayout fragmentDisclaimerButtonLayout) {
    this.rootView = rootView;
    this.fragmentConfirmationCancel = fragmentConfirmationCancel;
    this.fragmentConfirmationPurchase = fragmentConfirmationPurchase;
    this.fragmentConfirmationText = fragmentConfirmationText;
    this.fragmentDisclaimerButtonLayout = fragmentDisclaimerButtonLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyTicketConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyTicketConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_buy_ticket_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyTicketConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cancel, purchase, text, then layout. If the text view is missing, id still holds
    // fragment_confirmation_text when the block is left, and the later lookup is never tried.
    missingId: {
      id = R.id.fragment_confirmation_cancel;
      Button fragmentConfirmationCancel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentConfirmationCancel == null) {
        break missingId;
      }

      id = R.id.fragment_confirmation_purchase;
      Button fragmentConfirmationPurchase = ViewBindings.findChildViewById(rootView, id);
      if (fragmentConfirmationPurchase == null) {
        break missingId;
      }

      id = R.id.fragment_confirmation_text;
      TextView fragmentConfirmationText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentConfirmationText == null) {
        break missingId;
      }

      id = R.id.fragment_disclaimer_button_layout;
      LinearLayout fragmentDisclaimerButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDisclaimerButtonLayout == null) {
        break missingId;
      }

      return new FragmentBuyTicketConfirmationBinding((LinearLayout) rootView,
          fragmentConfirmationCancel, fragmentConfirmationPurchase, fragmentConfirmationText,
          fragmentDisclaimerButtonLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name so the exception message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
