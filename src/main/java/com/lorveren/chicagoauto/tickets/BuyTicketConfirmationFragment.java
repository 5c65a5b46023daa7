/*
 * Asks the user to confirm a ticket purchase or redemption, then posts the prepared purchase JSON
 * to the buy-tickets endpoint. onCreateView reads the confirmation text, discount flags and
 * purchase JSON from the fragment arguments, and the confirm button calls submitPayment. An
 * ApiLoader dialog is shown while the request runs. On success the dialog closes, the purchase is
 * logged, the discount flag file may be written, TicketActivity opens for the returned order and a
 * thank-you alert appears. On failure the server's Message or a general error is shown.
 */
package com.lorveren.chicagoauto.tickets;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.lorveren.chicagoauto.ApiLoader;
import com.lorveren.chicagoauto.AppSettings;
import com.lorveren.chicagoauto.Internet;
import com.lorveren.chicagoauto.app;
import com.lorveren.chicagoauto.databinding.FragmentBuyTicketConfirmationBinding;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.Currency;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class BuyTicketConfirmationFragment extends DialogFragment {

    /**
     * Stays null when the purchaseTicketObject argument isn't valid JSON; onCreateView then
     * dismisses the dialog.
     */
    JSONObject ticketPurchaseObject;
    private FragmentBuyTicketConfirmationBinding mBinding;
    ApiLoader mDialog;

    /**
     * These four come from the arguments and decide only whether a successful purchase writes true
     * to appDiscountFile. enableAppDiscount counts as on only when it is 1.
     */
    private int enableAppDiscount;
    private boolean firstPurchaseMade;
    private String appDiscountFile;
    private boolean eligibleForDiscount;

    /**
     * Shows both successes and errors: it sets the title, message and a single OK button, then
     * shows the alert.
     */
    protected void showErrorAlert(AlertDialog alert, String title, String message, DialogInterface.OnClickListener alertListener) {
        alert.setTitle(title);
        alert.setMessage(message);
        alert.setButton(AlertDialog.BUTTON_POSITIVE, "OK", alertListener);
        alert.show();
    }

    /**
     * The no-title feature is requested here because a window accepts features only before its
     * content is set.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if(dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    /**
     * Requires arguments holding at least confirmationText and purchaseTicketObject, since
     * getArguments() and the confirmation text are used without null checks.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        mBinding = FragmentBuyTicketConfirmationBinding.inflate(inflater);
        LinearLayout view = mBinding.getRoot();

        mDialog = new ApiLoader();

        Bundle data = getArguments();
        String confirmationText = data.getString("confirmationText");
        enableAppDiscount = data.getInt("enableAppDiscount");
        firstPurchaseMade = data.getBoolean("firstPurchaseMade");
        appDiscountFile = data.getString("appDiscountFile");
        eligibleForDiscount = data.getBoolean("eligibleForDiscount");

        initButtons();

        // A confirmation text containing "redeem" in any case, e.g. "Redeem 2 tickets", also
        // renames the purchase button to Redeem.
        mBinding.fragmentConfirmationText.setText("Are you sure you want to " + confirmationText + " ?");
        if(confirmationText.toLowerCase().contains("redeem")) {
            mBinding.fragmentConfirmationPurchase.setText("Redeem");
        }

        try {
            ticketPurchaseObject = new JSONObject(data.getString("purchaseTicketObject"));
        } catch (JSONException e) {
            Toast.makeText(app.getContext(), "An unexpected error occurred try again later", Toast.LENGTH_SHORT).show();
            this.dismiss();
            e.printStackTrace();
        }
        return view;
    }

    private void initButtons() {
        mBinding.fragmentConfirmationCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mBinding.fragmentConfirmationPurchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One request per confirmation: the dialog closes when it answers.
                view.setEnabled(false);
                submitPayment(ticketPurchaseObject);
            }
        });
    }


    /**
     * Posts the purchase JSON as the request body through Internet.postAsyncDataFromURL. The
     * handler's callbacks drive the loader, the result alerts and navigation.
     */
    private void submitPayment(final JSONObject ticketInformation) {
        Internet.postAsyncDataFromURL(Internet.relativeUrlFromWebsiteLocation("/api/buy-tickets/"), ticketInformation, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // The loader uses the activity's framework fragment manager, so the fragment must
                // still be attached when the request starts.
                mDialog.show(getActivity().getFragmentManager(), "api_loader");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {

                mDialog.dismiss();

                BuyTicketConfirmationFragment.this.dismiss();

                try {
                    // Only a nonzero total is logged as a USD purchase. A missing total just
                    // prints a stack trace, and the rest of the success path continues.
                    double amt = ticketInformation.getDouble("total");
                    if (amt != 0) {
                        if (app.getFacebookEventLogger() != null) {
                            app.getFacebookEventLogger().logPurchase(
                                    BigDecimal.valueOf(amt),
                                    Currency.getInstance("USD"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Pops the activity's top back stack entry before opening the ticket screen.
                getActivity().getSupportFragmentManager().popBackStack();
                final AlertDialog alert = new AlertDialog.Builder(getActivity()).create();
                try {

                    // The discount flag is written before the response is parsed, so it is
                    // recorded even when the OrderId can't be read.
                    if(!firstPurchaseMade && enableAppDiscount == 1 && eligibleForDiscount) {
                        AppSettings.writeObjectToFile(app.getContext(), true, appDiscountFile);
                    }

                    // The body must be UTF-8 JSON with an OrderId. If it isn't, the catch below
                    // still thanks the user, since the request itself succeeded.
                    String JSONResponse = new String(bytes, "UTF-8");
                    JSONObject responseObject = new JSONObject(JSONResponse);
                    String orderId = responseObject.getString("OrderId");
                    Intent intent = TicketActivity.newInstance(getActivity(), orderId);
                    startActivity(intent);
                    showErrorAlert(alert, "Success", "Thank you for your purchase! Your tickets have been saved in the app", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            alert.dismiss();
                        }
                    });
                } catch (UnsupportedEncodingException | JSONException e) {
                    showErrorAlert(alert, "Error", "Thank you for your purchase! An error occurred downloading your ticket to the app, try downloading it later", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            alert.dismiss();
                        }
                    });
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {

                // Both outcomes dismiss the loader and the confirmation dialog first, so the user
                // is left with only the alert.
                mDialog.dismiss();

                BuyTicketConfirmationFragment.this.dismiss();
                // With a null body, such as a timeout or no connection, the general error is shown.
                if (bytes != null) {
                    try {
                        String JSONResponse = new String(bytes, "UTF-8");
                        // A body without a Message string, or one that isn't JSON, falls back to
                        // the general payment error.
                        JSONObject responseObject = new JSONObject(JSONResponse);
                        final AlertDialog alert = new AlertDialog.Builder(getActivity()).create();
                        showErrorAlert(alert, "Error", responseObject.getString("Message"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                alert.dismiss();
                            }
                        });
                    } catch (JSONException | UnsupportedEncodingException e) {
                        showPaymentError();
                        e.printStackTrace();
                    }
                } else {
                    showPaymentError();
                }
            }
        });
    }

    /** The general payment error, for a failure whose answer is missing or can't be read. */
    private void showPaymentError() {
        final AlertDialog alert = new AlertDialog.Builder(getActivity()).create();
        showErrorAlert(alert, "Error", "There was an error processing your payment,  please try again later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                alert.dismiss();
            }
        });
    }
}
