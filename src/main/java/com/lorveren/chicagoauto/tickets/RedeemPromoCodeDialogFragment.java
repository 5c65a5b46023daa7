/*
 * Shows a dialog without a title bar where a promotion code is entered and checked against the
 * validate-promotion endpoint. On success it passes the price, promotion id and code to its target
 * fragment by calling that fragment's onActivityResult directly with result code 100, then closes
 * itself. Only the first element of the reply array is inspected, and a PromotionId of 0 counts as
 * an invalid code. A failure with a JSON body shows that body's Message in an error dialog.
 */
package com.lorveren.chicagoauto.tickets;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.lorveren.chicagoauto.ApiLoader;
import com.lorveren.chicagoauto.Internet;
import com.lorveren.chicagoauto.databinding.FragmentReceiveTicketBinding;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RedeemPromoCodeDialogFragment extends DialogFragment {
    /**
     * Created once per view in onCreateView and reused for every redeem tap in this dialog.
     */
    ApiLoader mApiLoader;
    private FragmentReceiveTicketBinding mBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window features must be requested before the dialog's content is set, so the title bar
        // is removed here on the freshly created dialog.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentReceiveTicketBinding.inflate(inflater);
        LinearLayout view = mBinding.getRoot();
        mApiLoader = new ApiLoader();
        // Relabels the button in the shared receive-ticket layout; that layout's order-number
        // field holds the promo code here.
        mBinding.fragmentReceiveTicketAdd.setText("Redeem");
        mBinding.fragmentReceiveTicketAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field is ignored silently and no request is sent.
                if(mBinding.fragmentReceiveTicketOrderNo.getText().toString().equals("")){
                    return;
                }
                validatePromoCode(mBinding.fragmentReceiveTicketOrderNo.getText().toString());
            }
        });
        return view;
    }

    private void validatePromoCode(final String promoCode){
        Internet.postAsyncDataFromURL(Internet.relativeUrlFromWebsiteLocation("/api/validate-promotion/?PromotionCode=" + Uri.encode(promoCode)), new JSONObject(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                // called before request is started
                super.onStart();
                // Uses the platform fragment manager from getActivity(), so the dialog must still
                // be attached when the request starts.
                mApiLoader.show(getActivity().getFragmentManager(), "api_loader");
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                mApiLoader.dismiss();
                try {
                    String result = new String(response, "UTF-8");
                    JSONArray arr = new JSONArray(result);
                    // An empty reply array throws JSONException here, which is only logged, so the
                    // loader closes without any message to the user.
                    JSONObject obj = arr.getJSONObject(0);
                    if (obj.getInt("PromotionId") != 0) {
                        // Price is read with getInt, so a fractional price is truncated; for
                        // example 12.5 becomes 12.
                        sendResult(obj.getInt("Price"), promoCode, obj.getInt("PromotionId"));
                    }
                    else {
                        showErrorDialog("Invalid promo code, try again");
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // called when the request fails or returns an error status
                mApiLoader.dismiss();
                // A failure without a body only dismisses the loader; a body that is not JSON with
                // a "Message" field gets the generic message instead.
                if (errorResponse != null) {
                    try {
                        String json = new String(errorResponse, "UTF-8");
                        JSONObject obj = new JSONObject(json);
                        String errorMessage = obj.getString("Message");
                        showErrorDialog(errorMessage);
                    } catch (JSONException | UnsupportedEncodingException e1) {
                        showErrorDialog("An error occurred processing your promo code, try again later");
                        e1.printStackTrace();
                    }
                }
            }
        });
    }

    private void showErrorDialog(String message){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        alertDialogBuilder
                .setPositiveButton("Ok",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        dialog.dismiss();
                    }
                });
        alertDialogBuilder.setTitle("Error");
        alertDialogBuilder.setMessage(message);

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

// show it
        alertDialog.show();
    }

    /**
     * Sends the extras Price (int), PromoCodeId (int) and PromoCode (String). The target fragment
     * must have been set by whoever showed this dialog, otherwise getTargetFragment() returns null
     * and this throws. dismiss() runs after the target has been called.
     */
    private void sendResult(int price, String promoCode, int promoCodeId) {
        Intent intent = new Intent();
        intent.putExtra("Price", price);
        intent.putExtra("PromoCodeId", promoCodeId);
        intent.putExtra("PromoCode", promoCode);
        getTargetFragment().onActivityResult(getTargetRequestCode(), 100, intent);
        dismiss();
    }
}
