/*
 * Wraps the buy-ticket item layout: it inflates the layout or takes an already inflated root,
 * looks up seven child views by id and keeps them in public final fields, so callers get typed
 * references without searching again. Both inflate overloads end in bind, which is the one place
 * where the views are looked up and checked. A binding object exists only when every lookup
 * succeeds. The root has to be a LinearLayout, because bind casts it to one.
 */
package com.lorveren.chicagoauto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveren.chicagoauto.R;

public final class BuyTicketItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buyTicketItemAge;

  @NonNull
  public final TextView buyTicketItemPrice;

  @NonNull
  public final TextView buyTicketItemQuantity;

  /**
   * The minus and plus controls are held as LinearLayout containers, and the symbol TextViews
   * inside them are held as separate fields.
   */
  @NonNull
  public final LinearLayout buyTicketMinus;

  @NonNull
  public final TextView buyTicketMinusSymbol;

  @NonNull
  public final LinearLayout buyTicketPlus;

  @NonNull
  public final TextView buyTicketPlusSymbol;

  private BuyTicketItemBinding(@NonNull LinearLayout rootView, @NonNull TextView buyTicketItemAge,
      @NonNull TextView buyTicketItemPrice, @NonNull TextView buyTicketItemQuantity,
      @NonNull LinearLayout buyTicketMinus, @NonNull TextView buyTicketMinusSymbol,
      @NonNull LinearLayout buyTicketPlus, @NonNull TextView buyTicketPlusSymbol) {
    this.rootView = rootView;
    this.buyTicketItemAge = buyTicketItemAge;
    this.buyTicketItemPrice = buyTicketItemPrice;
    this.buyTicketItemQuantity = buyTicketItemQuantity;
    this.buyTicketMinus = buyTicketMinus;
    this.buyTicketMinusSymbol = buyTicketMinusSymbol;
    this.buyTicketPlus = buyTicketPlus;
    this.buyTicketPlusSymbol = buyTicketPlusSymbol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyTicketItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyTicketItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attachment stays false, so the root's layout attributes are
    // resolved against the parent's LayoutParams. Adding the view by hand below keeps the return
    // value the inflated item rather than the parent.
    View root = inflater.inflate(R.layout.buy_ticket_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyTicketItemBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block with id still set to the view that was
    // missing. Lookups run in the order written, so only the first missing view is reported.
    missingId: {
      id = R.id.buy_ticket_item_age;
      TextView buyTicketItemAge = ViewBindings.findChildViewById(rootView, id);
      if (buyTicketItemAge == null) {
        break missingId;
      }

      id = R.id.buy_ticket_item_price;
      TextView buyTicketItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (buyTicketItemPrice == null) {
        break missingId;
      }

      id = R.id.buy_ticket_item_quantity;
      TextView buyTicketItemQuantity = ViewBindings.findChildViewById(rootView, id);
      if (buyTicketItemQuantity == null) {
        break missingId;
      }

      id = R.id.buy_ticket_minus;
      LinearLayout buyTicketMinus = ViewBindings.findChildViewById(rootView, id);
      if (buyTicketMinus == null) {
        break missingId;
      }

      id = R.id.buy_ticket_minus_symbol;
      TextView buyTicketMinusSymbol = ViewBindings.findChildViewById(rootView, id);
      if (buyTicketMinusSymbol == null) {
        break missingId;
      }

      id = R.id.buy_ticket_plus;
      LinearLayout buyTicketPlus = ViewBindings.findChildViewById(rootView, id);
      if (buyTicketPlus == null) {
        break missingId;
      }

      id = R.id.buy_ticket_plus_symbol;
      TextView buyTicketPlusSymbol = ViewBindings.findChildViewById(rootView, id);
      if (buyTicketPlusSymbol == null) {
        break missingId;
      }

      return new BuyTicketItemBinding((LinearLayout) rootView, buyTicketItemAge, buyTicketItemPrice,
          buyTicketItemQuantity, buyTicketMinus, buyTicketMinusSymbol, buyTicketPlus,
          buyTicketPlusSymbol);
    }
    // This point is reached only through a break. The resource name of the missing id goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
