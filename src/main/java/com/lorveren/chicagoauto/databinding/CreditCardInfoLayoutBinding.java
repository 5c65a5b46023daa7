/*
 * Binds the card-payment form: it finds the name, number and security-code EditTexts and the
 * expiration-date TextView under a LinearLayout root. Both inflate overloads route through bind.
 * bind builds the binding only after all four lookups succeed. Otherwise it throws
 * NullPointerException naming the view that is missing.
 */
package com.lorveren.chicagoauto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveren.chicagoauto.R;

public final class CreditCardInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The expiration date is a TextView, while the other three card fields are EditTexts, so it is
   * filled through TextView methods only.
   */
  @NonNull
  public final TextView creditCardExpirationDate;

  @NonNull
  public final EditText creditCardName;

  @NonNull
  public final EditText creditCardNumber;

  @NonNull
  public final EditText creditCardSecurityCode;

  private CreditCardInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView creditCardExpirationDate, @NonNull EditText creditCardName,
      @NonNull EditText creditCardNumber, @NonNull EditText creditCardSecurityCode) {
    this.rootView = rootView;
    this.creditCardExpirationDate = creditCardExpirationDate;
    this.creditCardName = creditCardName;
    this.creditCardNumber = creditCardNumber;
    this.creditCardSecurityCode = creditCardSecurityCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCardInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so that layout params resolve, and attaching happens below only when
    // requested.
    View root = inflater.inflate(R.layout.credit_card_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits early on the first null lookup. id then still identifies that view,
    // and the later lookups are skipped.
    missingId: {
      id = R.id.credit_card_expiration_date;
      TextView creditCardExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (creditCardExpirationDate == null) {
        break missingId;
      }

      id = R.id.credit_card_name;
      EditText creditCardName = ViewBindings.findChildViewById(rootView, id);
      if (creditCardName == null) {
        break missingId;
      }

      id = R.id.credit_card_number;
      EditText creditCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (creditCardNumber == null) {
        break missingId;
      }

      id = R.id.credit_card_security_code;
      EditText creditCardSecurityCode = ViewBindings.findChildViewById(rootView, id);
      if (creditCardSecurityCode == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A root of another type fails here with
      // ClassCastException.
      return new CreditCardInfoLayoutBinding((LinearLayout) rootView, creditCardExpirationDate,
          creditCardName, creditCardNumber, creditCardSecurityCode);
    }
    // Turns the numeric id into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
