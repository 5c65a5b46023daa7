/*
 * Binds the views of the buy-tickets screen, whose layout root is a NestedScrollView, to typed
 * final fields so callers can reach them without searching by id. Either inflate overload builds
 * the view tree from R.layout.fragment_buy_tickets and hands its root to bind. bind looks up every
 * required child id in a fixed order, wraps two included sub-layouts in their own binding objects,
 * and passes everything to the private constructor. If any id is absent, bind throws a
 * NullPointerException that names the missing resource, so an instance never exists with an unset
 * field. Callers use getRoot to get the top view for display.
 */
package com.lorveren.chicagoauto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveren.chicagoauto.R;

/**
 * Immutable holder: every field is final and is set once in the private constructor. The only way
 * to obtain an instance is through bind, which both inflate overloads call.
 */
public final class FragmentBuyTicketsBinding implements ViewBinding {
  /**
   * Top of the layout. bind casts the view it is given to NestedScrollView, so a layout whose root
   * is another type fails with a ClassCastException instead of the missing-id error.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView buyTicketsRememberMeLabel;

  @NonNull
  public final TextView buyTicketsRequiredLabel;

  @NonNull
  public final TextView buyTicketsStepOneLabel;

  @NonNull
  public final TextView buyTicketsStepOneLabelValue;

  @NonNull
  public final LinearLayout buyTicketsStepOneLayout;

  @NonNull
  public final TextView buyTicketsStepThreeLabel;

  @NonNull
  public final LinearLayout buyTicketsStepThreeLayout;

  @NonNull
  public final TextView buyTicketsStepTwoLabel;

  @NonNull
  public final TextView buyTicketsStepTwoLabelValue;

  @NonNull
  public final LinearLayout buyTicketsStepTwoLayout;

  @NonNull
  public final TextView buyTicketsTicketInformationLabel;

  @NonNull
  public final RelativeLayout buyTicketsTicketInformationLayout;

  @NonNull
  public final WebView fragmentBuyTicketInitialInformation;

  @NonNull
  public final TextView fragmentBuyTicketsConvenienceFeeAmount;

  /**
   * Holds a nested binding object, not a View. The included layout's own views are reached through
   * its fields, and its top view through its getRoot.
   */
  @NonNull
  public final CreditCardInfoLayoutBinding fragmentBuyTicketsCreditCardInfoLayout;

  @NonNull
  public final CheckBox fragmentBuyTicketsDisclaimerCheckbox;

  @NonNull
  public final LinearLayout fragmentBuyTicketsDisclaimerCheckboxLayout;

  @NonNull
  public final TextView fragmentBuyTicketsDisclaimerCheckboxText;

  @NonNull
  public final TextView fragmentBuyTicketsDisclaimerLabel;

  @NonNull
  public final TextView fragmentBuyTicketsDisclaimerText;

  @NonNull
  public final TextView fragmentBuyTicketsDiscountAmount;

  @NonNull
  public final CheckBox fragmentBuyTicketsEpassCheckbox;

  @NonNull
  public final TextView fragmentBuyTicketsEpassText;

  @NonNull
  public final Button fragmentBuyTicketsPurchaseButton;

  @NonNull
  public final LinearLayout fragmentBuyTicketsRememberMeCheckboxLayout;

  @NonNull
  public final TextView fragmentBuyTicketsSubtotalAmount;

  /**
   * The list arrives here with no adapter or layout manager set; nothing in this class configures
   * it.
   */
  @NonNull
  public final RecyclerView fragmentBuyTicketsTicketTypes;

  @NonNull
  public final TextView fragmentBuyTicketsTotalAmount;

  /**
   * Also a nested binding wrapping an included layout, built the same way as the credit-card one.
   */
  @NonNull
  public final BuyTicketUserInfoLayoutBinding fragmentBuyTicketsUserInfoLayout;

  @NonNull
  public final TextView promoTextTv;

  @NonNull
  public final TextView stepOneContinueTxt;

  @NonNull
  public final TextView stepTwoContinueTxt;

  /**
   * Private, so instances come only from bind. Many parameters share the type TextView or
   * LinearLayout. If their order here and in the call inside bind ever drift apart, the code still
   * compiles but silently binds the wrong views to fields.
   */
  private FragmentBuyTicketsBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView buyTicketsRememberMeLabel, @NonNull TextView buyTicketsRequiredLabel,
      @NonNull TextView buyTicketsStepOneLabel, @NonNull TextView buyTicketsStepOneLabelValue,
      @NonNull LinearLayout buyTicketsStepOneLayout, @NonNull TextView buyTicketsStepThreeLabel,
      @NonNull LinearLayout buyTicketsStepThreeLayout, @NonNull TextView buyTicketsStepTwoLabel,
      @NonNull TextView buyTicketsStepTwoLabelValue, @NonNull LinearLayout buyTicketsStepTwoLayout,
      @NonNull TextView buyTicketsTicketInformationLabel,
      @NonNull RelativeLayout buyTicketsTicketInformationLayout,
      @NonNull WebView fragmentBuyTicketInitialInformation,
      @NonNull TextView fragmentBuyTicketsConvenienceFeeAmount,
      @NonNull CreditCardInfoLayoutBinding fragmentBuyTicketsCreditCardInfoLayout,
      @NonNull CheckBox fragmentBuyTicketsDisclaimerCheckbox,
      @NonNull LinearLayout fragmentBuyTicketsDisclaimerCheckboxLayout,
      @NonNull TextView fragmentBuyTicketsDisclaimerCheckboxText,
      @NonNull TextView fragmentBuyTicketsDisclaimerLabel,
      @NonNull TextView fragmentBuyTicketsDisclaimerText,
      @NonNull TextView fragmentBuyTicketsDiscountAmount,
      @NonNull CheckBox fragmentBuyTicketsEpassCheckbox,
      @NonNull TextView fragmentBuyTicketsEpassText,
      @NonNull Button fragmentBuyTicketsPurchaseButton,
      @NonNull LinearLayout fragmentBuyTicketsRememberMeCheckboxLayout,
      @NonNull TextView fragmentBuyTicketsSubtotalAmount,
      @NonNull RecyclerView fragmentBuyTicketsTicketTypes,
      @NonNull TextView fragmentBuyTicketsTotalAmount,
      @NonNull BuyTicketUserInfoLayoutBinding fragmentBuyTicketsUserInfoLayout,
      @NonNull TextView promoTextTv, @NonNull TextView stepOneContinueTxt,
      @NonNull TextView stepTwoContinueTxt) {
    this.rootView = rootView;
    this.buyTicketsRememberMeLabel = buyTicketsRememberMeLabel;
    this.buyTicketsRequiredLabel = buyTicketsRequiredLabel;
    this.buyTicketsStepOneLabel = buyTicketsStepOneLabel;
    this.buyTicketsStepOneLabelValue = buyTicketsStepOneLabelValue;
    this.buyTicketsStepOneLayout = buyTicketsStepOneLayout;
    this.buyTicketsStepThreeLabel = buyTicketsStepThreeLabel;
    this.buyTicketsStepThreeLayout = buyTicketsStepThreeLayout;
    this.buyTicketsStepTwoLabel = buyTicketsStepTwoLabel;
    this.buyTicketsStepTwoLabelValue = buyTicketsStepTwoLabelValue;
    this.buyTicketsStepTwoLayout = buyTicketsStepTwoLayout;
    this.buyTicketsTicketInformationLabel = buyTicketsTicketInformationLabel;
    this.buyTicketsTicketInformationLayout = buyTicketsTicketInformationLayout;
    this.fragmentBuyTicketInitialInformation = fragmentBuyTicketInitialInformation;
    this.fragmentBuyTicketsConvenienceFeeAmount = fragmentBuyTicketsConvenienceFeeAmount;
    this.fragmentBuyTicketsCreditCardInfoLayout = fragmentBuyTicketsCreditCardInfoLayout;
    this.fragmentBuyTicketsDisclaimerCheckbox = fragmentBuyTicketsDisclaimerCheckbox;
    this.fragmentBuyTicketsDisclaimerCheckboxLayout = fragmentBuyTicketsDisclaimerCheckboxLayout;
    this.fragmentBuyTicketsDisclaimerCheckboxText = fragmentBuyTicketsDisclaimerCheckboxText;
    this.fragmentBuyTicketsDisclaimerLabel = fragmentBuyTicketsDisclaimerLabel;
    this.fragmentBuyTicketsDisclaimerText = fragmentBuyTicketsDisclaimerText;
    this.fragmentBuyTicketsDiscountAmount = fragmentBuyTicketsDiscountAmount;
    this.fragmentBuyTicketsEpassCheckbox = fragmentBuyTicketsEpassCheckbox;
    this.fragmentBuyTicketsEpassText = fragmentBuyTicketsEpassText;
    this.fragmentBuyTicketsPurchaseButton = fragmentBuyTicketsPurchaseButton;
    this.fragmentBuyTicketsRememberMeCheckboxLayout = fragmentBuyTicketsRememberMeCheckboxLayout;
    this.fragmentBuyTicketsSubtotalAmount = fragmentBuyTicketsSubtotalAmount;
    this.fragmentBuyTicketsTicketTypes = fragmentBuyTicketsTicketTypes;
    this.fragmentBuyTicketsTotalAmount = fragmentBuyTicketsTotalAmount;
    this.fragmentBuyTicketsUserInfoLayout = fragmentBuyTicketsUserInfoLayout;
    this.promoTextTv = promoTextTv;
    this.stepOneContinueTxt = stepOneContinueTxt;
    this.stepTwoContinueTxt = stepTwoContinueTxt;
  }

  /**
   * Returns the NestedScrollView type rather than plain View, which still satisfies the
   * ViewBinding interface. Callers can use scroll-view methods on the root without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent. The root is neither attached anywhere nor given
   * parent-generated layout params, so its layout_* attributes have no parent to apply them until
   * it is added somewhere.
   */
  @NonNull
  public static FragmentBuyTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because parent.addView is then called on
   * it directly. When attachToParent is false, a null parent is accepted.
   */
  @NonNull
  public static FragmentBuyTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, even when attaching is wanted. With true it would return the
    // parent instead of the layout's root, and bind needs the root. Passing parent still lets the
    // inflater build correct layout params for the root.
    View root = inflater.inflate(R.layout.fragment_buy_tickets, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation has finished. bind then runs on a root that is
      // already in the parent's hierarchy.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each required id beneath rootView one at a time and stops at the first one that is
   * missing. The lookups for later ids are then skipped, along with any nested binding still to be
   * built.
   */
  @NonNull
  public static FragmentBuyTicketsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block used as a single error exit. Every miss breaks out to the throw below. The
    // normal path returns from inside the block, so the code after it runs only when a view is
    // missing.
    missingId: {
      // The id is stored in the outer variable before each lookup. After a break, that variable
      // still names the view that failed.
      id = R.id.buy_tickets_remember_me_label;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view that exists with this id but has a different class throws ClassCastException here
      // rather than taking the missing-id path.
      TextView buyTicketsRememberMeLabel = ViewBindings.findChildViewById(rootView, id);
      if (buyTicketsRememberMeLabel == null) {
        break missingId;
      }

      id = R.id.buy_tickets_required_label;
      TextView buyTicketsRequiredLabel = ViewBindings.findChildViewById(rootView, id);
      if (buyTicketsRequiredLabel == null) {
        break missingId;
      }

      id = R.id.buy_tickets_step_one_label;
      TextView buyTicketsStepOneLabel = ViewBindings.findChildViewById(rootView, id);
      if (buyTicketsStepOneLabel == null) {
        break missingId;
      }

      id = R.id.buy_tickets_step_one_label_value;
      TextView buyTicketsStepOneLabelValue = ViewBindings.findChildViewById(rootView, id);
      if (buyTicketsStepOneLabelValue == null) {
        break missingId;
      }

      id = R.id.buy_tickets_step_one_layout;
      LinearLayout buyTicketsStepOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyTicketsStepOneLayout == null) {
        break missingId;
      }

      id = R.id.buy_tickets_step_three_label;
      TextView buyTicketsStepThreeLabel = ViewBindings.findChildViewById(rootView, id);
      if (buyTicketsStepThreeLabel == null) {
        break missingId;
      }

      id = R.id.buy_tickets_step_three_layout;
      LinearLayout buyTicketsStepThreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyTicketsStepThreeLayout == null) {
        break missingId;
      }

      id = R.id.buy_tickets_step_two_label;
      TextView buyTicketsStepTwoLabel = ViewBindings.findChildViewById(rootView, id);
      if (buyTicketsStepTwoLabel == null) {
        break missingId;
      }

      id = R.id.buy_tickets_step_two_label_value;
      TextView buyTicketsStepTwoLabelValue = ViewBindings.findChildViewById(rootView, id);
      if (buyTicketsStepTwoLabelValue == null) {
        break missingId;
      }

      id = R.id.buy_tickets_step_two_layout;
      LinearLayout buyTicketsStepTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyTicketsStepTwoLayout == null) {
        break missingId;
      }

      id = R.id.buy_tickets_ticket_information_label;
      TextView buyTicketsTicketInformationLabel = ViewBindings.findChildViewById(rootView, id);
      if (buyTicketsTicketInformationLabel == null) {
        break missingId;
      }

      id = R.id.buy_tickets_ticket_information_layout;
      RelativeLayout buyTicketsTicketInformationLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyTicketsTicketInformationLayout == null) {
        break missingId;
      }

      // The WebView is only located here. Loading content or configuring its settings is left to
      // whoever uses the binding.
      id = R.id.fragment_buy_ticket_initial_information;
      WebView fragmentBuyTicketInitialInformation = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBuyTicketInitialInformation == null) {
        break missingId;
      }

      id = R.id.fragment_buy_tickets_convenience_fee_amount;
      TextView fragmentBuyTicketsConvenienceFeeAmount = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBuyTicketsConvenienceFeeAmount == null) {
        break missingId;
      }

      // For an included layout the id names the include's top view, so it is fetched as a plain
      // View.
      id = R.id.fragment_buy_tickets_credit_card_info_layout;
      View fragmentBuyTicketsCreditCardInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBuyTicketsCreditCardInfoLayout == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before the remaining ids are
      // checked. Anything CreditCardInfoLayoutBinding.bind throws is not caught here and leaves
      // this method immediately. If a later id turns out to be missing, this nested binding is
      // simply discarded.
      CreditCardInfoLayoutBinding binding_fragmentBuyTicketsCreditCardInfoLayout = CreditCardInfoLayoutBinding.bind(fragmentBuyTicketsCreditCardInfoLayout);

      id = R.id.fragment_buy_tickets_disclaimer_checkbox;
      CheckBox fragmentBuyTicketsDisclaimerCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBuyTicketsDisclaimerCheckbox == null) {
        break missingId;
      }

      id = R.id.fragment_buy_tickets_disclaimer_checkbox_layout;
      LinearLayout fragmentBuyTicketsDisclaimerCheckboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBuyTicketsDisclaimerCheckboxLayout == null) {
        break missingId;
      }

      id = R.id.fragment_buy_tickets_disclaimer_checkbox_text;
      TextView fragmentBuyTicketsDisclaimerCheckboxText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBuyTicketsDisclaimerCheckboxText == null) {
        break missingId;
      }

      id = R.id.fragment_buy_tickets_disclaimer_label;
      TextView fragmentBuyTicketsDisclaimerLabel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBuyTicketsDisclaimerLabel == null) {
        break missingId;
      }

      id = R.id.fragment_buy_tickets_disclaimer_text;
      TextView fragmentBuyTicketsDisclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBuyTicketsDisclaimerText == null) {
        break missingId;
      }

      id = R.id.fragment_buy_tickets_discount_amount;
      TextView fragmentBuyTicketsDiscountAmount = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBuyTicketsDiscountAmount == null) {
        break missingId;
      }

      id = R.id.fragment_buy_tickets_epass_checkbox;
      CheckBox fragmentBuyTicketsEpassCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBuyTicketsEpassCheckbox == null) {
        break missingId;
      }

      id = R.id.fragment_buy_tickets_epass_text;
      TextView fragmentBuyTicketsEpassText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBuyTicketsEpassText == null) {
        break missingId;
      }

      id = R.id.fragment_buy_tickets_purchase_button;
      Button fragmentBuyTicketsPurchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBuyTicketsPurchaseButton == null) {
        break missingId;
      }

      id = R.id.fragment_buy_tickets_remember_me_checkbox_layout;
      LinearLayout fragmentBuyTicketsRememberMeCheckboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBuyTicketsRememberMeCheckboxLayout == null) {
        break missingId;
      }

      id = R.id.fragment_buy_tickets_subtotal_amount;
      TextView fragmentBuyTicketsSubtotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBuyTicketsSubtotalAmount == null) {
        break missingId;
      }

      id = R.id.fragment_buy_tickets_ticket_types;
      RecyclerView fragmentBuyTicketsTicketTypes = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBuyTicketsTicketTypes == null) {
        break missingId;
      }

      id = R.id.fragment_buy_tickets_total_amount;
      TextView fragmentBuyTicketsTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBuyTicketsTotalAmount == null) {
        break missingId;
      }

      // Same include pattern as the credit-card layout: find the include's root as a View, then
      // wrap it.
      id = R.id.fragment_buy_tickets_user_info_layout;
      View fragmentBuyTicketsUserInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBuyTicketsUserInfoLayout == null) {
        break missingId;
      }
      // As with the other include, an exception from the nested bind ends this method before
      // promo_text_tv and the two continue-text ids are looked up.
      BuyTicketUserInfoLayoutBinding binding_fragmentBuyTicketsUserInfoLayout = BuyTicketUserInfoLayoutBinding.bind(fragmentBuyTicketsUserInfoLayout);

      id = R.id.promo_text_tv;
      TextView promoTextTv = ViewBindings.findChildViewById(rootView, id);
      if (promoTextTv == null) {
        break missingId;
      }

      // This resource id is already camelCase, so the field name matches it exactly. The
      // snake_case ids above are turned into camelCase fields instead.
      id = R.id.stepOneContinueTxt;
      TextView stepOneContinueTxt = ViewBindings.findChildViewById(rootView, id);
      if (stepOneContinueTxt == null) {
        break missingId;
      }

      id = R.id.stepTwoContinueTxt;
      TextView stepTwoContinueTxt = ViewBindings.findChildViewById(rootView, id);
      if (stepTwoContinueTxt == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The argument order must match the constructor
      // parameter by parameter, with the two nested bindings passed in place of their raw views.
      return new FragmentBuyTicketsBinding((NestedScrollView) rootView, buyTicketsRememberMeLabel,
          buyTicketsRequiredLabel, buyTicketsStepOneLabel, buyTicketsStepOneLabelValue,
          buyTicketsStepOneLayout, buyTicketsStepThreeLabel, buyTicketsStepThreeLayout,
          buyTicketsStepTwoLabel, buyTicketsStepTwoLabelValue, buyTicketsStepTwoLayout,
          buyTicketsTicketInformationLabel, buyTicketsTicketInformationLayout,
          fragmentBuyTicketInitialInformation, fragmentBuyTicketsConvenienceFeeAmount,
          binding_fragmentBuyTicketsCreditCardInfoLayout, fragmentBuyTicketsDisclaimerCheckbox,
          fragmentBuyTicketsDisclaimerCheckboxLayout, fragmentBuyTicketsDisclaimerCheckboxText,
          fragmentBuyTicketsDisclaimerLabel, fragmentBuyTicketsDisclaimerText,
          fragmentBuyTicketsDiscountAmount, fragmentBuyTicketsEpassCheckbox,
          fragmentBuyTicketsEpassText, fragmentBuyTicketsPurchaseButton,
          fragmentBuyTicketsRememberMeCheckboxLayout, fragmentBuyTicketsSubtotalAmount,
          fragmentBuyTicketsTicketTypes, fragmentBuyTicketsTotalAmount,
          binding_fragmentBuyTicketsUserInfoLayout, promoTextTv, stepOneContinueTxt,
          stepTwoContinueTxt);
    }
    // Converts the failing id into its full resource name of the form package:id/entry. For
    // example, if the first lookup succeeds but buy_tickets_required_label is absent, id holds
    // R.id.buy_tickets_required_label. The message then ends in ":id/buy_tickets_required_label",
    // which shows exactly which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, upholds bind's @NonNull return and the @NonNull
    // fields. A layout missing any of these views fails loudly the moment it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
