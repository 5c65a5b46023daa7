/*
 * Runs a three-step ticket purchase screen: choose ticket quantities, enter billing details, then
 * enter card details and accept a disclaimer before a confirmation dialog receives the order as
 * JSON. onCreateView reads promo arguments, seeds the ticket list from cached files and requests
 * purchase details from the server, which replace the cached ones on success. The ticket adapter
 * calls ticketAmountChanged, which recomputes total and calls validateFirstStepFields. Text
 * watchers and the disclaimer checkbox call checkUserInfoMissingFields and then
 * checkPaymentInfoMissingFields; these set the step flags and call the validate methods, which
 * show or hide later sections and enable or disable the continue and purchase buttons. The shared
 * fields total, stateValue, purchaseDetails, redeemFreeTicket and the step flags tie these paths
 * together, so a change to one check usually affects the others.
 */
package com.lorveren.chicagoauto.tickets;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import by.dzmitry_lakisau.month_year_picker_dialog.MonthYearPickerDialog;

import com.lorveren.chicagoauto.ApiLoader;
import com.lorveren.chicagoauto.AppSettings;
import com.lorveren.chicagoauto.BaseFragment;
import com.lorveren.chicagoauto.Internet;
import com.lorveren.chicagoauto.R;
import com.lorveren.chicagoauto.app;
import com.lorveren.chicagoauto.databinding.FragmentBuyTicketsBinding;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own listener for ticket quantity changes, for every watched text field, for
 * the step headers and buttons routed through onClick, and for the disclaimer checkbox.
 */
public class BuyTicketFragment extends BaseFragment implements TicketAmountChangeListener,
        TextWatcher,View.OnClickListener,CompoundButton.OnCheckedChangeListener {


    /**
     * View binding inflated in onCreateView; every view in this class is reached through it.
     */
    private FragmentBuyTicketsBinding mBinding;
    /**
     * Loading dialog shown by the network handlers while a request is running.
     */
    ApiLoader mDialog;
    public static String TICKET_URL = "fragment_ticket_url";
    /**
     * Disclaimer from the cached "ticketDisclaimer" file, turned from HTML into one line of plain
     * text by initApiObjects.
     */
    private String disclaimerText = "";
    /**
     * Per-ticket fee, set only when the purchase-details request succeeds, so it stays 0.0 on the
     * cache-only path; ticketAmountChanged multiplies it by the ticket count.
     */
    private double convenienceFee;
    /**
     * Static, so all instances share it; onCreateView reloads it from the appDiscount file on
     * every creation and reads a missing value as false.
     */
    private static Boolean firstPurchaseMade;
    /**
     * File key for the first-purchase flag; it is also passed to the confirmation dialog so that
     * dialog can use the same file.
     */
    private static String appDiscount = "app_discount";
    /**
     * Set true by ticketAmountChanged when an ADULT ticket is chosen while the discount still
     * applies, and reset only when the ADULT quantity returns to 0; it is sent as
     * apply_mobile_discount.
     */
    private boolean eligibleForDiscount = false;
    /**
     * Grand total after discount and fee, rebuilt from 0.0 on each quantity change; a value of
     * zero selects the redeem path in the checks, labels and JSON.
     */
    private double total = 0.0;
    /**
     * One line per ticket type with a non-zero quantity, shown as the step one summary when that
     * step is collapsed.
     */
    String totalTickets;
    /**
     * True when a billing field is empty, the name lacks a space, or the email is invalid; set by
     * checkUserInfoMissingFields and read by validateSecondStepFields.
     */
    private boolean secondStepFieldsEmpty = false;
    /**
     * True when card fields, the expiration month or the disclaimer are missing; set by
     * checkPaymentInfoMissingFields and read by validateThirdStepFields.
     */
    private boolean thirdStepFieldsEmpty = false;
    /**
     * Starts true and becomes false only when the picker returns a month that is not in the past.
     */
    private boolean expirationDateNotSelected = true;
    /**
     * Set when any promo code's ticket file value equals "comp" in any letter case; it hides step
     * three, locks the step one and step three headers and enables the free-redeem shortcuts in
     * the checks.
     */
    private boolean redeemFreeTicket = false;
    /**
     * Set true once every billing check passes, false on any failure; with redeemFreeTicket it
     * lets the checks skip card validation.
     */
    private boolean redeemFreeTicketBillingInfoNotEmpty = false;
    /**
     * This flag and the three below are derived in ticketAmountChanged from the current quantities
     * and read by validateFirstStepFields.
     */
    private boolean totalTicketsCountNotempty = false;
    private boolean adultTicketsCountNotEmpty = false;
    private boolean childTicketsCountNotEmpty = false;
    private boolean childTicketsExceedAdultAndSeniorTickets = false;
    /**
     * Promo codes from the fragment arguments; null or empty means an ordinary purchase with the
     * server's own ticket types.
     */
    private ArrayList<PromoCode> promoCodeList;
    /**
     * -1 when no promo id was passed; any other value adds the promotion fields to the order JSON.
     */
    private int promoCodeId;
    private String promoCode;
    /**
     * Last month picked for card expiration, reused as the picker's initial selection.
     */
    Calendar selectedExpDate;
    /**
     * Billing state abbreviation, taken from stateChoiceItemsAbbreviation and sent in the order
     * and saved settings.
     */
    String stateValue;
    /**
     * Full state names shown in the picker dialog; they must stay index-aligned with the
     * abbreviation array, because a dialog position is used as an index into both.
     */
    String[] stateChoiceItems;
    String[] stateChoiceItemsAbbreviation;
    AlertDialog billingStateDialog;

    /**
     * Ticket types, fee and discount settings; first built from the cached file, then replaced by
     * the server response.
     */
    private PurchaseDetails purchaseDetails;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The base result is discarded; this fragment returns the root of its own binding.
        super.onCreateView(inflater,container,savedInstanceState);
        mBinding = FragmentBuyTicketsBinding.inflate(inflater);
        View view = mBinding.getRoot();
        mDialog = new ApiLoader();

        // Promo arguments must be read before getTicketTypes, because its success handler iterates
        // promoCodeList when isPromo is true.
        Bundle bundle = getArguments();
        if (bundle != null) {
            promoCodeList = bundle.getParcelableArrayList("promoArray");
            promoCodeId = bundle.getInt("PromoCodeId", -1);
            promoCode = bundle.getString("PromoCode","");
        }

        // Promo mode shows the first promo code's text and asks the request handler to swap the
        // server's ticket types for one type per promo code.
        if(promoCodeList != null && !promoCodeList.isEmpty()){
            mBinding.promoTextTv.setVisibility(View.VISIBLE);
            mBinding.promoTextTv.setText(promoCodeList.get(0).getPromoCodeText());
            getTicketTypes(true);
        } else {
            getTicketTypes(false);
        }

        // Cached data fills the list and state arrays at once; the network response rebuilds them
        // when it succeeds.
        initApiObjects();
        addRequiredFieldAsterisk();
        initRememberMeSection();
        initPurchaseButton();
        initCheckboxLayouts();
        initStepLayoutClick();
        // The stored flag turns the first-purchase app discount off once a purchase has been
        // written to this file.
        firstPurchaseMade = (Boolean) AppSettings.readObjectFromFile(app.getContext(),appDiscount);
        if (firstPurchaseMade == null){
            firstPurchaseMade = false;
        }

        // Text watchers are registered here, before checkIfUserInfoSaved sets the saved values, so
        // each of those setText calls runs the billing and payment checks.
        initViews();
        // With total still 0 and no redeem flag, this collapses steps two and three and disables
        // the continue and purchase buttons until tickets are chosen.
        validateFirstStepFields();
        checkIfUserInfoSaved();
        setTitle("BUY TICKETS");

        return view;
    }

    /**
     * Refills the billing fields from saved settings and, when they pass validation, collapses
     * step two to a summary. Because the watchers already run the checks on each setText,
     * secondStepFieldsEmpty is current when it is tested below. The saved state is applied by
     * initSpinners, not here.
     */
    private void checkIfUserInfoSaved(){

        // A missing setting counts as not saved, so a first visit leaves the form empty.
        Boolean isUserInfoSaved = (Boolean) AppSettings.getSetting("isUserInfoStored");

        if (isUserInfoSaved != null && isUserInfoSaved){

            mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketFirstName.setText((String) AppSettings.getSetting("checkoutFirstName"));
            mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketAddress.setText((String) AppSettings.getSetting("checkoutBillingAddress"));
            mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketSecondAddress.setText((String) AppSettings.getSetting("checkoutSecondAddress"));
            mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketCity.setText((String) AppSettings.getSetting("checkoutBillingCity"));
            mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketZip.setText((String) AppSettings.getSetting("checkoutBillingZip"));
            mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketEmail.setText((String) AppSettings.getSetting("checkoutBillingEmail"));

            // Step two starts collapsed whenever saved data exists, even if that data fails
            // validation.
            mBinding.buyTicketsStepTwoLayout.setVisibility(View.GONE);

            if (!secondStepFieldsEmpty){
                changeHeaderUI(mBinding.buyTicketsStepTwoLabel,false);
                mBinding.buyTicketsStepTwoLabelValue.setVisibility(View.VISIBLE);
                // Summary layout: name, then address and second address joined by a period, then
                // "city, STATE zip", then email on its own line.
                mBinding.buyTicketsStepTwoLabelValue.setText(String.format("%s\n%s.%s\n%s, %s %s\n%s", mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketFirstName.getText().toString(),
                        mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketAddress.getText().toString(), mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketSecondAddress.getText().toString(),
                        mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketCity.getText().toString(), stateValue,
                        mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketZip.getText().toString(), mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketEmail.getText().toString()));
            }

            // Step three and the checkbox rows are hidden and locked here regardless of
            // validation; stepOneCompleted or later checks open them again.
            mBinding.buyTicketsStepThreeLayout.setVisibility(View.GONE);
            mBinding.buyTicketsStepThreeLabel.setClickable(false);
            changeViewStatus(mBinding.stepTwoContinueTxt,false);
            mBinding.fragmentBuyTicketsRememberMeCheckboxLayout.setVisibility(View.GONE);
            mBinding.fragmentBuyTicketsDisclaimerCheckboxLayout.setVisibility(View.GONE);
            mBinding.fragmentBuyTicketsDisclaimerText.setVisibility(View.GONE);
            mBinding.buyTicketsRememberMeLabel.setClickable(false);
            mBinding.fragmentBuyTicketsDisclaimerLabel.setClickable(false);
        }
    }

    /**
     * Arrays.binarySearch gives a meaningful index only when arr is sorted in ascending String
     * order; any negative result (not found) is reduced to -1.
     */
    private int findIndex(String[] arr, String targetValue) {
        int index = Arrays.binarySearch(arr, targetValue);
        return index<0 ? -1 : index;
    }

    /**
     * Hides the e-pass option when the app flag is off, and wires the fragment as listener for the
     * form fields and step buttons.
     */
    private void initViews() {
        if ( !app.useEpass ){
            mBinding.fragmentBuyTicketsRememberMeCheckboxLayout.setVisibility(View.GONE);
            mBinding.fragmentBuyTicketsRememberMeCheckboxLayout.setVisibility(View.GONE);
            mBinding.fragmentBuyTicketsEpassCheckbox.setVisibility(View.GONE);
            mBinding.fragmentBuyTicketsEpassText.setVisibility(View.GONE);
        }

        // Promo orders relabel step three and the purchase button from string resources.
        if(promoCodeList != null && !promoCodeList.isEmpty()) {
            mBinding.buyTicketsStepThreeLabel.setText(getResources().getString(R.string.step_3_payment));
            mBinding.fragmentBuyTicketsPurchaseButton.setText(getResources().getString(R.string.purchase_ticket));
        }

        // The second address line is not watched, so it is optional and editing it does not rerun
        // the checks.
        mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketFirstName.addTextChangedListener(this);
        mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketZip.addTextChangedListener(this);
        mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketEmail.addTextChangedListener(this);
        mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketCity.addTextChangedListener(this);
        mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketAddress.addTextChangedListener(this);
        // These clicks all go to the onClick switch, which dispatches by view id.
        mBinding.stepOneContinueTxt.setOnClickListener(this);
        mBinding.stepTwoContinueTxt.setOnClickListener(this);
        mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketStateLayout.setOnClickListener(this);
        mBinding.buyTicketsStepThreeLayout.setOnClickListener(this);
        mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketState.setOnClickListener(this);
        mBinding.fragmentBuyTicketsCreditCardInfoLayout.creditCardName.addTextChangedListener(this);
        mBinding.fragmentBuyTicketsCreditCardInfoLayout.creditCardNumber.addTextChangedListener(this);
        mBinding.fragmentBuyTicketsCreditCardInfoLayout.creditCardSecurityCode.addTextChangedListener(this);
        mBinding.fragmentBuyTicketsDisclaimerCheckbox.setOnCheckedChangeListener(this);
        mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketEmail.addTextChangedListener(this);
        mBinding.fragmentBuyTicketsUserInfoLayout.zipWhyTxt.setOnClickListener(this);
        mBinding.fragmentBuyTicketsUserInfoLayout.emailWhyTxt.setOnClickListener(this);
        mBinding.fragmentBuyTicketsCreditCardInfoLayout.creditCardExpirationDate.setOnClickListener(this);
    }

    /**
     * Seeds the disclaimer and the ticket list from cached files, so the screen has content before
     * the network response. A missing or malformed file leaves the disclaimer empty and the list
     * to that response.
     */
    private void initApiObjects(){

        try {
            // The disclaimer is parsed first, so a missing or broken disclaimer file also skips
            // loading the cached ticket list and state arrays.
            String content = (String) AppSettings.readObjectFromFile(getContext(),"ticketDisclaimer");
            JSONObject disclaimer = new JSONObject(content);
            disclaimerText = (String) disclaimer.get("HTML");
            String ticketPurchaseContents = (String) AppSettings.readObjectFromFile(getContext(),"paymentInfoDetails");
            JSONObject json = new JSONObject(ticketPurchaseContents);
            purchaseDetails = new PurchaseDetails(json);
            initRecyclerView();
            initSpinners();
        }catch (Exception e){
            e.printStackTrace();
        }

        // Html.fromHtml strips the markup; the compact mode flag exists only from API 24, so older
        // devices use the deprecated one-argument form.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            disclaimerText = Html.fromHtml(disclaimerText,Html.FROM_HTML_MODE_COMPACT).toString();
        } else {
            disclaimerText = Html.fromHtml(disclaimerText).toString();
        }

        // Tabs and line breaks are removed without a replacement, so the disclaimer shows as a
        // single paragraph.
        disclaimerText = disclaimerText.replace("\t", "");
        disclaimerText = disclaimerText.replace("\n", "");
        disclaimerText = disclaimerText.replace("\r", "");
        mBinding.fragmentBuyTicketsDisclaimerText.setText(disclaimerText);

    }

    /**
     * Tapping anywhere on a checkbox row toggles its checkbox; for the disclaimer, setChecked
     * fires onCheckedChanged, which reruns both checks.
     */
    private void initCheckboxLayouts(){
        mBinding.fragmentBuyTicketsDisclaimerCheckboxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBinding.fragmentBuyTicketsDisclaimerCheckbox.isChecked()){
                    mBinding.fragmentBuyTicketsDisclaimerCheckbox.setChecked(false);
                }else {
                    mBinding.fragmentBuyTicketsDisclaimerCheckbox.setChecked(true);
                }
            }
        });

        mBinding.fragmentBuyTicketsRememberMeCheckboxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBinding.fragmentBuyTicketsEpassCheckbox.isChecked()) {
                    mBinding.fragmentBuyTicketsEpassCheckbox.setChecked(false);
                } else {
                    mBinding.fragmentBuyTicketsEpassCheckbox.setChecked(true);
                }
            }
        });
    }

    /**
     * The step headers open and close their sections through onClick.
     */
    private void initStepLayoutClick(){
        mBinding.buyTicketsStepOneLabel.setOnClickListener(this);
        mBinding.buyTicketsStepTwoLabel.setOnClickListener(this);
        mBinding.buyTicketsStepThreeLabel.setOnClickListener(this);
    }

    /**
     * Builds a new adapter for the current ticket types each time it runs; the adapter reports
     * quantity changes through ticketAmountChanged.
     */
    private void initRecyclerView(){
        BuyTicketAdapter adapter = new BuyTicketAdapter(purchaseDetails.getTicketTypes());
        adapter.setTicketAmountChangeListener(this);
        mBinding.fragmentBuyTicketsTicketTypes.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        DividerItemDecoration itemDecor = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecor.setDrawable(getResources().getDrawable(R.drawable.divider));
        mBinding.fragmentBuyTicketsTicketTypes.addItemDecoration(itemDecor);
        mBinding.fragmentBuyTicketsTicketTypes.setAdapter(adapter);
    }
    /**
     * Prefixes each required field's label or hint with a red asterisk.
     */
    private void addRequiredFieldAsterisk(){
        markRequiredFieldsTextView(mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketFirstName);
        markRequiredFieldsTextView(mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketZip);
        markRequiredFieldsTextView(mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketEmail);
        markRequiredFieldsTextView(mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketAddress);
        markRequiredFieldsTextView(mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketCity);
        markRequiredFieldsTextView(mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketStateLabel);
        markRequiredFieldsTextView(mBinding.fragmentBuyTicketsCreditCardInfoLayout.creditCardExpirationDate);
        markRequiredFieldsTextView(mBinding.fragmentBuyTicketsCreditCardInfoLayout.creditCardName);
        markRequiredFieldsTextView(mBinding.fragmentBuyTicketsCreditCardInfoLayout.creditCardNumber);
        markRequiredFieldsTextView(mBinding.fragmentBuyTicketsCreditCardInfoLayout.creditCardSecurityCode);
    }

    /**
     * Prepends "* " and colours only its first character red, so "City" becomes "* City" with a
     * red star and unchanged text.
     */
    public void markRequiredFieldsTextView(TextView textView) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("* ");
        CharSequence string = textView.getText();
        builder.append(string);
        builder.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

    /**
     * Same marking for an EditText, applied to its hint rather than its text.
     */
    public void markRequiredFieldsTextView(EditText editText) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("* ");
        CharSequence string = editText.getHint();
        builder.append(string);
        builder.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(builder);
    }


    /**
     * Needs purchaseDetails and the resources; called on the cached path and again after a
     * successful network load.
     */
    private void initSpinners(){

        List<String> creditCardTypes = new ArrayList<>();
        for (CreditCardType cardType : purchaseDetails.getCreditCardTypes()){
            creditCardTypes.add(cardType.getName());
        }

        List<String> expirationYear = new ArrayList<>();
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int year = thisYear; year < thisYear + 12; year++){
            expirationYear.add(String.valueOf(year));
        }
        // State names and abbreviations come from two resource arrays that are read at the same
        // index.
        stateChoiceItems = getResources().getStringArray(R.array.states);
        stateChoiceItemsAbbreviation = getResources().getStringArray(R.array.states_abbreviation);
        // A saved abbreviation is selected only if findIndex locates it; otherwise stateValue
        // keeps whatever value it already had.
        String userInfoState = (String) AppSettings.getSetting("checkoutBillingState");
        if (!TextUtils.isEmpty(userInfoState)){
            int index = findIndex(stateChoiceItemsAbbreviation, userInfoState);
            if (index > -1) {
                stateValue = stateChoiceItemsAbbreviation[index];
                mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketState.setText(stateValue);
            }
        } else {
            // With no saved state, the first abbreviation in the array becomes the default.
            stateValue = stateChoiceItemsAbbreviation[0];
            mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketState.setText(stateValue);
        }

    }

    /**
     * The e-pass text comes from an HTML string resource, rendered with the same API-level split
     * as the disclaimer.
     */
    private void initRememberMeSection(){
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            mBinding.fragmentBuyTicketsEpassText.setText(Html.fromHtml(getString(R.string.remember_me_contest_entry), Html.FROM_HTML_MODE_COMPACT));
        } else {
            mBinding.fragmentBuyTicketsEpassText.setText(Html.fromHtml(getString(R.string.remember_me_contest_entry)));
        }
    }

    /**
     * The purchase button passes the order to a confirmation dialog instead of posting it
     * directly.
     */
    private void initPurchaseButton(){
        mBinding.fragmentBuyTicketsPurchaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkMissingFields is the last gate; when it fails nothing happens apart from
                // the toasts it may show.
                if(checkMissingFields()){
                    DialogFragment f = new BuyTicketConfirmationFragment();
                    // The target fragment is told RESULT_OK before the confirmation dialog opens.
                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
                    Bundle extras = new Bundle();
                    // The confirmation dialog receives the button label (for example "purchase 2
                    // tickets for $43.00"), the order JSON as text and the discount settings.
                    extras.putString("confirmationText", mBinding.fragmentBuyTicketsPurchaseButton.getText().toString());
                    extras.putString("purchaseTicketObject", createTicketJSONObject().toString());
                    extras.putInt("enableAppDiscount",purchaseDetails.getEnableAppDiscount());
                    extras.putString("appDiscountFile",appDiscount);
                    extras.putBoolean("firstPurchaseMade",firstPurchaseMade);
                    extras.putBoolean("eligibleForDiscount",eligibleForDiscount);
                    f.setArguments(extras);
                    if (getFragmentManager() != null) {
                        f.show(getFragmentManager(), "Confirmation Fragment");
                    }
                }
            }
        });
    }


    /**
     * Requests purchase details; on success it replaces purchaseDetails, optionally swaps in promo
     * ticket types, sets the convenience fee and rebuilds the list and state arrays.
     */
    private void getTicketTypes(final boolean isPromo){

        Internet.getAsyncDataFromURL(Internet.relativeUrlFromWebsiteLocation("/api/purchase-details/"), null, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                // The loader stays up from the start of the request until onFinish dismisses it.
                mDialog.show(getActivity().getFragmentManager(), "api_loader");
                super.onStart();
            }

            @Override
            public void onFinish() {
                mDialog.dismiss();
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Only 2xx responses are parsed; a parse error is logged and leaves the cached
                // data on screen.
                if (statusCode >= 200 && statusCode < 300){
                    try {
                        String content = new String(responseBody,"UTF-8");
                        JSONObject json = new JSONObject(content);
                        purchaseDetails = new PurchaseDetails(json);
                        if (isPromo){
                            List<TicketType> promotionTicketTypes = new ArrayList<>();

                            // The loop variable shadows the promoCode field, so inside the loop
                            // promoCode is the list element, not the code string from the
                            // arguments.
                            for (PromoCode promoCode : promoCodeList){
                                // Each promo code becomes one ticket type with its name, file
                                // value, price and maximum ticket count.
                                promotionTicketTypes.add(new TicketType(promoCode.getPromoCodeName(),promoCode.getTicketFileValue(), promoCode.getPrice(),promoCode.getPromoCodeMaxTicket()));
                                if (promoCode.getTicketFileValue().toLowerCase().equals("comp")){
                                    redeemFreeTicket = true;
                                }
                            }

                            purchaseDetails.setTicketTypes(promotionTicketTypes);
                        }
                        // The fee is read after any promo swap, so promo and ordinary orders use
                        // the same fee.
                        convenienceFee = purchaseDetails.getConvenienceFee();
                        initRecyclerView();
                        initSpinners();
                    } catch (UnsupportedEncodingException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // On failure the server's "Message" field is shown; a missing body or one that is
                // not JSON shows nothing and only logs the error.
                mDialog.dismiss();
                if (responseBody != null){
                    try {
                        String content = new String(responseBody,"UTF-8");
                        JSONObject json = new JSONObject(content);
                        final AlertDialog ad = new AlertDialog.Builder(getActivity()).create();
                        showErrorAlert(ad, "Error", json.getString("Message"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ad.dismiss();
                            }
                        });
                    } catch (JSONException | UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Posts the order to the buy-tickets endpoint; on success it leaves this screen and opens the
     * ticket for the returned order id.
     */
    private void submitPayment(JSONObject ticketObject){
        Internet.postAsyncDataFromURL(Internet.relativeUrlFromWebsiteLocation("/api/buy-tickets/"), ticketObject, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                // Unlike getTicketTypes, this handler dismisses the loader in onSuccess and
                // onFailure rather than in onFinish.
                super.onStart();
                mDialog.show(getActivity().getFragmentManager(), "api_loader");
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                mDialog.dismiss();
                // The back stack is popped before the response is parsed, so the purchase screen
                // closes even when the order id cannot be read.
                getActivity().getSupportFragmentManager().popBackStack();
                try {
                    // The first purchase is recorded only when the discount feature is enabled;
                    // the static flag is not changed here and is reread from the file on the next
                    // onCreateView.
                    if (!firstPurchaseMade && purchaseDetails.getEnableAppDiscount() == 1){
                        AppSettings.writeObjectToFile(app.getContext(),true,appDiscount);
                    }
                    String content = new String(responseBody,"UTF-8");
                    JSONObject json = new JSONObject(content);
                    // The response must contain "OrderId"; without it the JSONException branch
                    // shows the ticket download error.
                    String orderId = json.getString("OrderId");
                    Intent intent = TicketActivity.newInstance(getActivity(), orderId);
                    startActivity(intent);
                } catch (UnsupportedEncodingException | JSONException e) {
                    final AlertDialog ad = new AlertDialog.Builder(getActivity()).create();
                    showErrorAlert(ad, "Error", "There was an error downloading your ticket, try downloading it later", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ad.dismiss();
                        }
                    });
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                mDialog.dismiss();
                // A JSON body supplies the server's "Message"; a body that cannot be parsed falls
                // back to a generic payment error, and a missing body shows nothing.
                if (responseBody != null){
                    try {
                        String content = new String(responseBody,"UTF-8");
                        JSONObject json = new JSONObject(content);
                        final AlertDialog ad = new AlertDialog.Builder(getActivity()).create();
                        showErrorAlert(ad, "Error", json.getString("Message"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ad.dismiss();
                            }
                        });
                    } catch (JSONException | UnsupportedEncodingException e) {
                        final AlertDialog ad = new AlertDialog.Builder(getActivity()).create();
                        showErrorAlert(ad, "Error", "There was an error processing your payment,  please try again later", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ad.dismiss();
                            }
                        });
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Builds the order body from promo data, ticket quantities, billing fields, the discount flag,
     * the total and, for paid orders, the card fields. A JSONException is logged and the object
     * built so far is returned.
     */
    private JSONObject createTicketJSONObject(){
        JSONObject ticketJSON = new JSONObject();
        try {
            // Promotion fields use the first promo code's type id and price together with the code
            // and id from the arguments.
            if( promoCodeId != -1 ){
                ticketJSON.put("promoCode", (promoCode));
                ticketJSON.put("PromotionId", (promoCodeId));
                ticketJSON.put("TicketTypeId", (promoCodeList.get(0).getTicketTypeId()));
                ticketJSON.put("PromoPrice", (promoCodeList.get(0).getPrice()));
            }
            // Each ticket type adds its quantity under its file value, for example {"ADULT": 2,
            // "CHILD": 1}.
            for (TicketType tickets : purchaseDetails.getTicketTypes()){
                if( promoCodeId != -1 ){
                    // PromoTicketQty is overwritten on each pass, so it ends up holding the
                    // quantity of the last ticket type in the list; with one promo code that is
                    // its only type.
                    ticketJSON.put("PromoTicketQty", (tickets.getTicketQuantity()));
                }
                ticketJSON.put(tickets.getTicketFileValue(),(tickets.getTicketQuantity()));
            }
            ticketJSON.put("full_name",mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketFirstName.getText().toString());
            ticketJSON.put("address", mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketAddress.getText().toString());
            ticketJSON.put("address_two", mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketSecondAddress.getText().toString());
            ticketJSON.put("city", mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketCity.getText().toString());
            ticketJSON.put("state", stateValue);
            ticketJSON.put("zip", mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketZip.getText().toString());
            ticketJSON.put("email",mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketEmail.getText().toString());
            ticketJSON.put("apply_mobile_discount", eligibleForDiscount);
            ticketJSON.put("total", total);
            // Card fields are sent only when total is above zero, so a redeemed free ticket
            // carries no card data.
            if (total > 0.0){
                ticketJSON.put("cardholder_name", mBinding.fragmentBuyTicketsCreditCardInfoLayout.creditCardName.getText().toString());
                ticketJSON.put("card_number", mBinding.fragmentBuyTicketsCreditCardInfoLayout.creditCardNumber.getText().toString());
                String expirationDate = mBinding.fragmentBuyTicketsCreditCardInfoLayout.creditCardExpirationDate.getText().toString();
                // The picker writes "MM/yy", so "07/27" becomes month 7 and year 27; an expired
                // entry such as "03/21 Date is expired" gives a year part that cannot be parsed,
                // so both fields are sent as empty strings.
                String expirationMonth = StringUtils.substringBefore(expirationDate,"/");
                String expirationYear = StringUtils.substringAfter(expirationDate,"/");
                if (NumberUtils.isParsable(expirationMonth) && NumberUtils.isParsable(expirationYear)){
                    ticketJSON.put("expiration_month", Integer.valueOf(expirationMonth));
                    ticketJSON.put("expiration_year", Integer.valueOf(expirationYear));
                } else {
                    ticketJSON.put("expiration_month", "");
                    ticketJSON.put("expiration_year", "");
                }
                ticketJSON.put("security_code", mBinding.fragmentBuyTicketsCreditCardInfoLayout.creditCardSecurityCode.getText().toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ticketJSON;
    }




    /**
     * Final check run by the purchase button. It repeats the billing rules of
     * checkUserInfoMissingFields and then applies a paid or zero-total rule set. Only the
     * zero-total branch shows toasts; other failures return false silently.
     */
    private boolean checkMissingFields(){

        // A free redeem with complete billing and an accepted disclaimer passes at once, without
        // checking card fields or total.
        if (redeemFreeTicketBillingInfoNotEmpty && redeemFreeTicket && mBinding.fragmentBuyTicketsDisclaimerCheckbox.isChecked()){
            return true;
        }

        // The name must contain whitespace, so a single word such as "First" fails and "First
        // Last" passes.
        if (TextUtils.isEmpty(mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketFirstName.getText().toString()) ||
                !StringUtils.containsWhitespace(mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketFirstName.getText().toString())){
            return false;
        }

        if (TextUtils.isEmpty(mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketAddress.getText().toString())){
            return false;
        }

        if (TextUtils.isEmpty(mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketCity.getText().toString())){
            return false;
        }

        if (TextUtils.isEmpty(mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketZip.getText().toString())){
            return false;
        }

        if (TextUtils.isEmpty(mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketEmail.getText().toString())){
            return false;
        }



        if (!app.isEmailValid(mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketEmail.getText().toString())){
            return false;
        }

        // For a non-zero total only the cardholder name, card number and security code are
        // required in this method.
        if (total != 0) {

            if (TextUtils.isEmpty(mBinding.fragmentBuyTicketsCreditCardInfoLayout.creditCardName.getText().toString())){
                return false;
            }

            if (TextUtils.isEmpty(mBinding.fragmentBuyTicketsCreditCardInfoLayout.creditCardNumber.getText().toString())){
                return false;
            }

            if (TextUtils.isEmpty(mBinding.fragmentBuyTicketsCreditCardInfoLayout.creditCardSecurityCode.getText().toString())){
                return false;
            }
        } else {
           // For a zero total the disclaimer must be accepted, a promo list must be present and a
           // non-expired expiration month must have been picked.
           if (!mBinding.fragmentBuyTicketsDisclaimerCheckbox.isChecked()){
               Toast.makeText(app.getContext(),"Please accept the terms and condition",Toast.LENGTH_SHORT).show();
                return false;
            }
            if(total == 0 && (promoCodeList == null || promoCodeList.isEmpty())){
                Toast.makeText(app.getContext(),"Total must be greater than 0",Toast.LENGTH_SHORT).show();
                return false;
            }
            if (expirationDateNotSelected){
                return false;
            }
        }
        return true;
    }

    /**
     * Recomputes subtotal, discount, fee and total from every ticket type, updates the price
     * labels and the purchase button text, and sets the ticket-mix flags for
     * validateFirstStepFields. Example: 2 ADULT at 20.00 with a 5.00 discount and a 1.50 fee gives
     * subtotal 40.00, then 35.00, then 35.00 + 3.00 = 38.00.
     */
    @Override
    public void ticketAmountChanged() {
        int totalTicketQuantity = 0;
        double subtotal = 0;
        int adultAndSeniorCount = 0;
        int childUnder12Count = 0;
        int childUnder7Count = 0;
        StringBuilder numberOfTickets = new StringBuilder();
        // total is reset here, so each call starts from the current quantities, not from the
        // previous sum.
        total = 0.0;
        // Formats 5 as "$5.00" and 0.5 as "$0.50".
        DecimalFormat currencyFormat = new DecimalFormat("$#0.00");
        for (TicketType ticket : purchaseDetails.getTicketTypes()){
            // total and subtotal accumulate the same products. From here on they diverge, because
            // only total receives the discount and the fee.
            total += ticket.getTicketPrice() * ticket.getTicketQuantity();
            subtotal += ticket.getTicketPrice() * ticket.getTicketQuantity();
            totalTicketQuantity += ticket.getTicketQuantity();
            if (ticket.getTicketQuantity() > 0) {
                // Builds summary lines such as "2 Adult\n" from each ticket's name.
                numberOfTickets.append(ticket.getTicketQuantity() + " " + ticket.getTicketName() + "\n");
            }
            if (ticket.getTicketFileValue().equals("ADULT") && ticket.getTicketQuantity() > 0) {
                adultAndSeniorCount += ticket.getTicketQuantity();
                // The app discount applies only until the first purchase has been made
                if (!firstPurchaseMade && purchaseDetails.getEnableAppDiscount() == 1){
                    eligibleForDiscount = true;
                    total -= purchaseDetails.getAppDiscountAmount();
                    mBinding.fragmentBuyTicketsDiscountAmount.setText("DISCOUNT: -" + currencyFormat.format(purchaseDetails.getAppDiscountAmount()));
                    mBinding.fragmentBuyTicketsDiscountAmount.setVisibility(View.VISIBLE);
                }else {
                    mBinding.fragmentBuyTicketsDiscountAmount.setVisibility(View.GONE);
                }
            } else if (ticket.getTicketFileValue().equals("ADULT") && ticket.getTicketQuantity() == 0){
                mBinding.fragmentBuyTicketsDiscountAmount.setVisibility(View.GONE);
                eligibleForDiscount = false;
            }

            // Senior tickets count toward the adult quota that child tickets are checked against.
            if (ticket.getTicketFileValue().equals("SENIOR") && ticket.getTicketQuantity() > 0) {
                adultAndSeniorCount += ticket.getTicketQuantity();
            }
            if (ticket.getTicketFileValue().equals("CHILD") && ticket.getTicketQuantity() > 0) {
                // Child counts are assigned, not added, so if two types shared a file value the
                // later one would win.
                childUnder12Count = ticket.getTicketQuantity();
            }
            if (ticket.getTicketFileValue().equals("CHILDUNDER7") && ticket.getTicketQuantity() > 0){
                childUnder7Count = ticket.getTicketQuantity();
            }
        }
        this.totalTicketsCountNotempty = totalTicketQuantity > 0;
        this.adultTicketsCountNotEmpty = adultAndSeniorCount > 0;
        this.childTicketsCountNotEmpty = (childUnder12Count + childUnder7Count) > 0;
        // Only under-7 tickets are limited by the adult and senior count: 2 adults with 3 under-7
        // sets the flag, 2 adults with 3 under-12 does not.
        this.childTicketsExceedAdultAndSeniorTickets = childUnder7Count  > adultAndSeniorCount;

        mBinding.fragmentBuyTicketsSubtotalAmount.setVisibility(View.VISIBLE);
        mBinding.fragmentBuyTicketsConvenienceFeeAmount.setVisibility(View.VISIBLE);
        mBinding.fragmentBuyTicketsTotalAmount.setVisibility(View.VISIBLE);

        String totalText;
        // The fee is added only when total is non-zero after the discount; a zero total becomes a
        // redeem with a $0.00 fee and the "Redeem Ticket" label.
        if (total != 0){
            total += convenienceFee * totalTicketQuantity;
            mBinding.fragmentBuyTicketsConvenienceFeeAmount.setText("CONVENIENCE FEE: " + currencyFormat.format(convenienceFee * totalTicketQuantity));
            if (totalTicketQuantity > 1){
                totalText = "purchase " + totalTicketQuantity + " tickets for " + currencyFormat.format(total);
            } else {
                totalText = "purchase " + totalTicketQuantity + " ticket for " + currencyFormat.format(total);
            }
        }else {
            totalText = "Redeem Ticket";
            mBinding.fragmentBuyTicketsConvenienceFeeAmount.setText("CONVENIENCE FEE: " + currencyFormat.format(0));
        }


        mBinding.fragmentBuyTicketsSubtotalAmount.setText("SUBTOTAL: " + currencyFormat.format(subtotal));
        mBinding.fragmentBuyTicketsTotalAmount.setText("TOTAL: " + currencyFormat.format(total));
        mBinding.fragmentBuyTicketsPurchaseButton.setText(totalText);
        // Revalidation comes after total and the flags are set, because validateFirstStepFields
        // reads both.
        validateFirstStepFields();
        // Stored so the step one header can show the summary when it collapses.
        totalTickets = numberOfTickets.toString();
    }

    /**
     * Enabled means the header colour and clickable; disabled means grey and not clickable. The
     * text stays white in both states.
     */
    private void changeViewStatus(TextView view,Boolean enabled){
        if (enabled){
            view.setBackgroundColor(getResources().getColor(R.color.header_background_color));
            view.setTextColor(getResources().getColor(R.color.white_color));
            view.setClickable(true);
        }  else {
            view.setBackgroundColor(getResources().getColor(R.color.grey_color));
            view.setTextColor(getResources().getColor(R.color.white_color));
            view.setClickable(false);
        }
    }

    /**
     * Same styling for a Button, used for the purchase button.
     */
    private void changeViewStatus(Button view, Boolean enabled){
        if (enabled){
            view.setBackgroundColor(getResources().getColor(R.color.header_background_color));
            view.setTextColor(getResources().getColor(R.color.white_color));
            view.setClickable(true);
        }  else {
            view.setBackgroundColor(getResources().getColor(R.color.grey_color));
            view.setTextColor(getResources().getColor(R.color.white_color));
            view.setClickable(false);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Any watched field change reruns both checks; the billing check goes first because it sets
     * redeemFreeTicketBillingInfoNotEmpty, which the payment check reads.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        checkUserInfoMissingFields();
        checkPaymentInfoMissingFields();
    }

    /**
     * Only the disclaimer checkbox registers this listener; toggling it reruns the same two
     * checks.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        checkUserInfoMissingFields();
        checkPaymentInfoMissingFields();
    }

    /**
     * Dispatches every registered click by view id.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.stepOneContinueTxt:
                stepOneCompleted();
                break;
            case R.id.stepTwoContinueTxt:
                stepTwoCompleted();
                break;
            // In redeem mode the step one and step three headers ignore taps.
            case R.id.buy_tickets_step_one_label:
                if (redeemFreeTicket){
                    break;
                }
                if (mBinding.buyTicketsStepOneLayout.getVisibility() == View.VISIBLE) {
                    mBinding.buyTicketsStepOneLayout.setVisibility(View.GONE);
                    // Collapsing shows the ticket summary, and the header turns into a grey
                    // checkmark only when total is non-zero.
                    mBinding.buyTicketsStepOneLabelValue.setText(totalTickets);

                    if (total != 0){
                        changeHeaderUI(mBinding.buyTicketsStepOneLabel, false);
                        mBinding.buyTicketsStepOneLabelValue.setVisibility(View.VISIBLE);
                    }
                } else {
                    mBinding.buyTicketsStepOneLayout.setVisibility(View.VISIBLE);
                    if (total != 0) {
                        changeHeaderUI(mBinding.buyTicketsStepOneLabel, true);
                        mBinding.buyTicketsStepOneLabelValue.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.buy_tickets_step_two_label:
                // The billing check runs first, so the header's completed style reflects the
                // current field values.
                checkUserInfoMissingFields();
                if (mBinding.buyTicketsStepTwoLayout.getVisibility() == View.VISIBLE) {
                    mBinding.buyTicketsStepTwoLayout.setVisibility(View.GONE);
                    if (!secondStepFieldsEmpty) {
                        changeHeaderUI(mBinding.buyTicketsStepTwoLabel, false);
                        mBinding.buyTicketsStepTwoLabelValue.setVisibility(View.VISIBLE);
                    }
                } else {
                    mBinding.buyTicketsStepTwoLayout.setVisibility(View.VISIBLE);
                    if (!secondStepFieldsEmpty) {
                        changeHeaderUI(mBinding.buyTicketsStepTwoLabel, true);
                        mBinding.buyTicketsStepTwoLabelValue.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.buy_tickets_step_three_label:
                if (redeemFreeTicket){
                    break;
                }
                // The payment check runs before the toggle so the purchase button state is current
                // when the section opens.
                checkPaymentInfoMissingFields();
                if (mBinding.buyTicketsStepThreeLayout.getVisibility() == View.VISIBLE){
                    mBinding.buyTicketsStepThreeLayout.setVisibility(View.GONE);
                } else {
                    mBinding.buyTicketsStepThreeLayout.setVisibility(View.VISIBLE);
                }
                break;
            // The "why" links toggle short explanations under the zip and email fields.
            case R.id.zipWhyTxt:
                if (mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketZipMsg.getVisibility() == View.GONE){
                    mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketZipMsg.setVisibility(View.VISIBLE);
                } else {
                    mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketZipMsg.setVisibility(View.GONE);
                }
                break;
            case R.id.emailWhyTxt:
                if (mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketEmailMsg.getVisibility() == View.GONE){
                    mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketEmailMsg.setVisibility(View.VISIBLE);
                } else {
                    mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketEmailMsg.setVisibility(View.GONE);
                }
                break;
            case R.id.credit_card_expiration_date:
                showDatePicker();
                break;
            // Opens a single-choice state dialog, preselecting the current abbreviation's index in
            // the names list; this relies on both arrays having the same order.
            case R.id.buy_ticket_state:
            case R.id.buy_ticket_state_layout:
                int checkedItem = 0;
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setTitle("Select your state");

                String[] choice = stateChoiceItems;
                if (!TextUtils.isEmpty(stateValue)) {
                    int index = findIndex(stateChoiceItemsAbbreviation, stateValue);
                    if (index > -1) {
                        checkedItem = index;
                    }
                }

                builder.setSingleChoiceItems(choice, checkedItem, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // A choice takes effect at once, so Ok and Cancel both only close the
                        // dialog and neither restores the previous state.
                        stateValue =  stateChoiceItemsAbbreviation[which];
                        mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketState.setText(stateValue);
                    }
                }).setPositiveButton("Ok", null).setNegativeButton("Cancel", null);

                billingStateDialog = builder.show();

                break;

        }
    }

    /**
     * Opens step two (and step three unless redeeming), then runs the checks, which can hide step
     * three again if billing is incomplete. Step one then collapses to its summary.
     */
    private void stepOneCompleted(){

        if (redeemFreeTicket){
            mBinding.buyTicketsStepThreeLayout.setVisibility(View.GONE);
        } else {
            mBinding.buyTicketsStepThreeLayout.setVisibility(View.VISIBLE);
        }
        mBinding.buyTicketsStepTwoLayout.setVisibility(View.VISIBLE);
        checkUserInfoMissingFields();
        checkPaymentInfoMissingFields();
        mBinding.buyTicketsStepOneLayout.setVisibility(View.GONE);
        changeHeaderUI(mBinding.buyTicketsStepOneLabel,false);
        mBinding.buyTicketsStepOneLabelValue.setVisibility(View.VISIBLE);
        mBinding.buyTicketsStepOneLabelValue.setText(totalTickets);
    }


    /**
     * Collapses step two and, only when billing passes, shows the summary and saves the details
     * for the next visit.
     */
    private void stepTwoCompleted(){
        checkUserInfoMissingFields();
        checkPaymentInfoMissingFields();
        mBinding.buyTicketsStepTwoLayout.setVisibility(View.GONE);
        if (!secondStepFieldsEmpty){
            changeHeaderUI(mBinding.buyTicketsStepTwoLabel,false);
            mBinding.buyTicketsStepTwoLabelValue.setVisibility(View.VISIBLE);
            mBinding.buyTicketsStepTwoLabelValue.setText(String.format("%s\n%s.%s\n%s, %s %s\n%s", mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketFirstName.getText().toString(),
                    mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketAddress.getText().toString(), mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketSecondAddress.getText().toString(),
                    mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketCity.getText().toString(), stateValue,
                    mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketZip.getText().toString(), mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketEmail.getText().toString()));

            saveUserInfoForNextTime();
        }
    }

    /**
     * These keys are read back by checkIfUserInfoSaved and, for the state, by initSpinners.
     */
    private void saveUserInfoForNextTime(){

        AppSettings.setSetting("isUserInfoStored",true);
        AppSettings.setSetting("checkoutFirstName", mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketFirstName.getText().toString());
        AppSettings.setSetting("checkoutBillingAddress", mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketAddress.getText().toString());
        AppSettings.setSetting("checkoutSecondAddress", mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketSecondAddress.getText().toString());
        AppSettings.setSetting("checkoutBillingCity", mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketCity.getText().toString());
        AppSettings.setSetting("checkoutBillingState", stateValue);
        AppSettings.setSetting("checkoutBillingZip", mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketZip.getText().toString());
        AppSettings.setSetting("checkoutBillingEmail", mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketEmail.getText().toString());
    }



    /**
     * Enables step one's continue button when a paid order has adult or senior tickets and no more
     * under-7 tickets than those, when a paid order uses a promo code, or when a redeem has at
     * least one ticket. Otherwise it collapses and locks every later step. It never reopens those
     * steps itself; stepOneCompleted does that.
     */
    private void validateFirstStepFields(){

        if ((total != 0 && adultTicketsCountNotEmpty && !childTicketsExceedAdultAndSeniorTickets) ||
                ((total != 0) && !TextUtils.isEmpty(promoCode)) ||
                (redeemFreeTicket && totalTicketsCountNotempty)){
            changeViewStatus(mBinding.stepOneContinueTxt, true);
            mBinding.buyTicketsStepTwoLabel.setClickable(true);
        } else {
            mBinding.buyTicketsStepTwoLayout.setVisibility(View.GONE);
            mBinding.buyTicketsStepThreeLayout.setVisibility(View.GONE);
            mBinding.fragmentBuyTicketsRememberMeCheckboxLayout.setVisibility(View.GONE);
            mBinding.fragmentBuyTicketsDisclaimerCheckboxLayout.setVisibility(View.GONE);
            mBinding.fragmentBuyTicketsDisclaimerText.setVisibility(View.GONE);
            mBinding.buyTicketsStepTwoLabel.setClickable(false);
            mBinding.buyTicketsStepThreeLabel.setClickable(false);
            mBinding.buyTicketsRememberMeLabel.setClickable(false);
            mBinding.fragmentBuyTicketsDisclaimerLabel.setClickable(false);
            changeViewStatus(mBinding.stepOneContinueTxt, false);
            changeViewStatus(mBinding.stepTwoContinueTxt, false);
            changeViewStatus(mBinding.fragmentBuyTicketsPurchaseButton, false);
        }


        // The toasts appear on each quantity change while the ticket mix breaks a rule.
        if(this.childTicketsCountNotEmpty && !this.adultTicketsCountNotEmpty){
            Toast.makeText(getActivity(),getString(R.string.child_tickets_must_be_purchase_with_adult_or_senior_tickets), Toast.LENGTH_SHORT).show();
        }else if (this.childTicketsExceedAdultAndSeniorTickets) {
            Toast.makeText(getActivity(), getString(R.string.child_under_cannot_exceed_the_amount_of_adult_senior_tickets_being_purchased), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Applies secondStepFieldsEmpty: incomplete billing hides and locks step three and the
     * checkbox rows; complete billing unlocks them and shows the disclaimer.
     */
    private void validateSecondStepFields(){
        if (secondStepFieldsEmpty){
            mBinding.buyTicketsStepThreeLayout.setVisibility(View.GONE);
            mBinding.buyTicketsStepThreeLabel.setClickable(false);
            changeViewStatus(mBinding.stepTwoContinueTxt,false);
            mBinding.fragmentBuyTicketsRememberMeCheckboxLayout.setVisibility(View.GONE);
            mBinding.fragmentBuyTicketsDisclaimerCheckboxLayout.setVisibility(View.GONE);
            mBinding.fragmentBuyTicketsDisclaimerText.setVisibility(View.GONE);
            mBinding.buyTicketsRememberMeLabel.setClickable(false);
            mBinding.fragmentBuyTicketsDisclaimerLabel.setClickable(false);
        } else {
            mBinding.buyTicketsStepThreeLabel.setClickable(true);
            changeViewStatus(mBinding.stepTwoContinueTxt,true);
            // A redeem never shows the card section, even with complete billing.
            if (!redeemFreeTicket) {
                mBinding.buyTicketsStepThreeLayout.setVisibility(View.VISIBLE);
            }
            // The e-pass checkbox is made visible while its row layout stays hidden.
            mBinding.fragmentBuyTicketsRememberMeCheckboxLayout.setVisibility(View.GONE);
            mBinding.fragmentBuyTicketsEpassCheckbox.setVisibility(View.VISIBLE);
            mBinding.fragmentBuyTicketsDisclaimerCheckboxLayout.setVisibility(View.VISIBLE);
            mBinding.fragmentBuyTicketsDisclaimerText.setVisibility(View.VISIBLE);
            mBinding.fragmentBuyTicketsDisclaimerText.setVisibility(View.VISIBLE);
            mBinding.buyTicketsRememberMeLabel.setClickable(true);
            mBinding.fragmentBuyTicketsDisclaimerLabel.setClickable(true);
        }
    }

    /**
     * Enables the purchase button for a complete free redeem with the disclaimer accepted;
     * otherwise it follows thirdStepFieldsEmpty.
     */
    private void validateThirdStepFields(){

        if (redeemFreeTicketBillingInfoNotEmpty && redeemFreeTicket && mBinding.fragmentBuyTicketsDisclaimerCheckbox.isChecked()){
            changeViewStatus(mBinding.fragmentBuyTicketsPurchaseButton,true);
            return;
        }

        if (thirdStepFieldsEmpty){
            changeViewStatus(mBinding.fragmentBuyTicketsPurchaseButton,false);
        } else {
            changeViewStatus(mBinding.fragmentBuyTicketsPurchaseButton,true);
        }
    }
    /**
     * Checks billing fields in order and stops at the first failure, setting the flags and
     * updating step two through validateSecondStepFields. In redeem mode, once billing has passed,
     * it returns true without rereading the fields, so later edits do not clear
     * redeemFreeTicketBillingInfoNotEmpty.
     */
    private boolean checkUserInfoMissingFields(){

        if(redeemFreeTicket && redeemFreeTicketBillingInfoNotEmpty){
            return true;
        }

        if (TextUtils.isEmpty(mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketFirstName.getText().toString()) ||
                !StringUtils.containsWhitespace(mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketFirstName.getText().toString())){
            secondStepFieldsEmpty = true;
            redeemFreeTicketBillingInfoNotEmpty = false;
            validateSecondStepFields();
            return false;
        }

        if (TextUtils.isEmpty(mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketAddress.getText().toString())){
            secondStepFieldsEmpty = true;
            redeemFreeTicketBillingInfoNotEmpty = false;
            validateSecondStepFields();
            return false;
        }

        if (TextUtils.isEmpty(mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketCity.getText().toString())){
            secondStepFieldsEmpty = true;
            redeemFreeTicketBillingInfoNotEmpty = false;
            validateSecondStepFields();
            return false;
        }

        if (TextUtils.isEmpty(mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketZip.getText().toString())){
            secondStepFieldsEmpty = true;
            redeemFreeTicketBillingInfoNotEmpty = false;
            validateSecondStepFields();
            return false;
        }

        if (TextUtils.isEmpty(mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketEmail.getText().toString())){
            secondStepFieldsEmpty = true;
            redeemFreeTicketBillingInfoNotEmpty = false;
            validateSecondStepFields();
            return false;
        }

        // Format validation is done by app.isEmailValid after the empty check.
        if (!app.isEmailValid(mBinding.fragmentBuyTicketsUserInfoLayout.buyTicketEmail.getText().toString())){
            secondStepFieldsEmpty = true;
            redeemFreeTicketBillingInfoNotEmpty = false;
            validateSecondStepFields();
            return false;
        }



        // Every check passed: both flags are set before validateSecondStepFields reads them.
        secondStepFieldsEmpty = false;
        redeemFreeTicketBillingInfoNotEmpty = true;
        validateSecondStepFields();

        return true;
    }

    /**
     * Checks payment requirements and updates the purchase button through validateThirdStepFields.
     * A complete free redeem returns at once; a paid order needs the card fields and a non-expired
     * month; every remaining path needs the disclaimer.
     */
    private boolean checkPaymentInfoMissingFields(){

        if (redeemFreeTicket && redeemFreeTicketBillingInfoNotEmpty ){
            validateThirdStepFields();
            return true;
        }
        if (total != 0) {

            if (TextUtils.isEmpty(mBinding.fragmentBuyTicketsCreditCardInfoLayout.creditCardName.getText().toString())){
                thirdStepFieldsEmpty = true;
                validateThirdStepFields();
                return false;
            }

            if (TextUtils.isEmpty(mBinding.fragmentBuyTicketsCreditCardInfoLayout.creditCardNumber.getText().toString())){
                thirdStepFieldsEmpty = true;
                validateThirdStepFields();
                return false;
            }

            if (TextUtils.isEmpty(mBinding.fragmentBuyTicketsCreditCardInfoLayout.creditCardSecurityCode.getText().toString())){
                thirdStepFieldsEmpty = true;
                validateThirdStepFields();
                return false;
            }

            if (expirationDateNotSelected){
                thirdStepFieldsEmpty = true;
                validateThirdStepFields();
            return false;
            }
        }
        // The disclaimer is required for both paid and zero-total orders.
        if (!mBinding.fragmentBuyTicketsDisclaimerCheckbox.isChecked()){
            thirdStepFieldsEmpty = true;
            validateThirdStepFields();
            return false;
        }
        // A zero total with a promo list is blocked with a toast here, while checkMissingFields
        // shows the same toast only when no promo list is present.
        if(total == 0 && (promoCodeList != null && !promoCodeList.isEmpty())){
            Toast.makeText(app.getContext(),"Total must be greater than 0",Toast.LENGTH_SHORT).show();
            thirdStepFieldsEmpty = true;
            validateThirdStepFields();
            return false;
        }
        thirdStepFieldsEmpty = false;
        validateThirdStepFields();
        validateThirdStepFields();
        return true;
    }

    /**
     * Returns the full state names from resources, the same array that initSpinners loads.
     */
    private String[] getStatesList(){
        Resources res = getResources();
        String[] states = res.getStringArray(R.array.states);
        return states;
    }

    /**
     * Shows a month-year picker limited to the current month onward; the chosen month is written
     * as "MM/yy", marked if expired, and followed by a payment recheck.
     */
    private void showDatePicker() {

        Calendar thisDate = Calendar.getInstance();
        // The first open starts at the current month; later opens start at the last picked month.
        if (selectedExpDate == null) {
            selectedExpDate = Calendar.getInstance();
        }

        int curYear = thisDate.get(Calendar.YEAR);
        int curMonth = thisDate.get(Calendar.MONTH);

        MonthYearPickerDialog pickerDialog = new MonthYearPickerDialog.Builder(getActivity(), R.style.AppMonthYearPickerStyle,(selectedYear, selectedMonth) -> {

            Log.d("Motor Expo", "selectedMonth : " + selectedMonth + " selectedYear : " + selectedYear);

            selectedExpDate = Calendar.getInstance();
            // Day 1 is fixed because only month and year are shown and sent.
            selectedExpDate.set(selectedYear, selectedMonth, 1);

            CharSequence s  = DateFormat.format("MM/yy", selectedExpDate);

            mBinding.fragmentBuyTicketsCreditCardInfoLayout.creditCardExpirationDate.setText(s);

            // A month before the current one counts as expired
            if (selectedYear <= curYear && (selectedMonth < curMonth || selectedYear < curYear)){
                expirationDateNotSelected = true;
                // The marker is appended after "MM/yy", which also makes the year unparsable in
                // createTicketJSONObject.
                mBinding.fragmentBuyTicketsCreditCardInfoLayout.creditCardExpirationDate.append(" Date is expired");
                Toast.makeText(getActivity(), "The selected date is expired please select a valid date.", Toast.LENGTH_SHORT).show();
            }else {
                expirationDateNotSelected = false;
            }

            // Rechecking here updates the purchase button, since picking a month does not fire the
            // text watchers.
            checkPaymentInfoMissingFields();
        },selectedExpDate.get(Calendar.YEAR), selectedExpDate.get(Calendar.MONTH)).setMinMonth(curMonth).setMinYear(curYear).setMaxYear(2099).build();

        // Wrap-content sizing lets the dialog fit the picker instead of the window's default
        // layout.
        int width = LinearLayout.LayoutParams.WRAP_CONTENT;
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        pickerDialog.getWindow().setLayout(width, height);
        pickerDialog.show();
    }

    /**
     * Selected means an open section: black header without an icon. Otherwise the header is grey
     * with a green checkmark, marking a completed, collapsed step.
     */
    private void changeHeaderUI(TextView header,boolean isSelected){

        if (isSelected){
            header.setBackgroundColor(getResources().getColor(R.color.black_color));
            header.setTextColor(getResources().getColor(R.color.white_color));
            header.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);

        } else {
            header.setBackgroundColor(getResources().getColor(R.color.grey_color));
            header.setTextColor(getResources().getColor(R.color.black_color));
            header.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,getResources().getDrawable(R.drawable.checkmark),null);
            setTextViewDrawableColor(header,R.color.green);
        }
    }

    /**
     * Tints every compound drawable on the view with SRC_IN, which keeps each icon's shape and
     * replaces its colour with the given resource colour.
     */
    private void setTextViewDrawableColor(TextView textView, int color) {
        for (Drawable drawable : textView.getCompoundDrawablesRelative()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(getResources().getColor(color), PorterDuff.Mode.SRC_IN));
            }
        }
    }
}
