/*
 * Builds the ticket screen, which offers three paths. A typed promotion code is posted to the
 * validate-promotion endpoint, and when the reply lists at least one promotion the list is handed
 * to a new BuyTicketFragment. The buy button opens that same fragment with only the ticket URL
 * taken from the arguments. An order number opens TicketActivity. When the view is created, saved
 * ticket information from AppSettings is rendered as HTML at the top. redeemCode creates
 * mApiLoader before the request starts, so the response callbacks dismiss the same loader that
 * onStart showed.
 */
package com.lorveren.chicagoauto.tickets;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.lorveren.chicagoauto.ApiLoader;
import com.lorveren.chicagoauto.AppSettings;
import com.lorveren.chicagoauto.BaseFragment;
import com.lorveren.chicagoauto.Internet;
import com.lorveren.chicagoauto.R;
import com.lorveren.chicagoauto.databinding.FragmentGetTicketsBinding;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetTicketFragment extends BaseFragment {
    /**
     * Progress dialog shown while the promo request runs; redeemCode replaces it with a fresh
     * instance on every tap, before the empty-field check.
     */
    ApiLoader mApiLoader;
    /**
     * Request code set on each BuyTicketFragment this screen opens, with this fragment as its
     * target.
     */
    public static final int PURCHASE_COMPLETE_REQUEST = 123;
    private FragmentGetTicketsBinding mBinding;
    private static int PROMO_CODE_REQUEST_CODE = 100;
    /**
     * Value of the "tickets" argument, forwarded unchanged when the buy button opens
     * BuyTicketFragment.
     */
    String ticketURL;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentGetTicketsBinding.inflate(inflater);
        NestedScrollView view  = mBinding.getRoot();

        mBinding.fragmentGetTicketsAddTicketsButton.setOnClickListener(view1 -> redeemCode());

        mBinding.fragmentGetTicketsBuyTicketsButton.setOnClickListener(view1 -> buyTickets());

        mBinding.downloadTicketBtn.setOnClickListener(view1 -> downloadTickets());


        // The fragment must be created with an arguments Bundle, otherwise getArguments() returns
        // null and this throws; a missing "tickets" key only leaves ticketURL null.
        ticketURL = getArguments().getString("tickets");
        initTopTicketInfo();
        setTitle("Get Tickets");

        return view;
    }


    /**
     * The loader is created first so that onStart in validatePromoCode has one to show; an empty
     * code field then returns without sending any request.
     */
    void redeemCode(){

        mApiLoader = new ApiLoader();
        if(mBinding.promotionCodeEt.getText().toString().equals("")){
            return;
        }

        validatePromoCode(mBinding.promotionCodeEt.getText().toString());
    }

    void buyTickets(){
        Bundle arguments = new Bundle();
        arguments.putString("tickets", ticketURL);
        showBuyTicketsFragment(arguments);
    }


    /**
     * An empty order-number field shows a toast and opens nothing; any other text is passed
     * untrimmed to TicketActivity as the order number.
     */
    void downloadTickets(){
        if(mBinding.downloadCodeEt.getText().toString().equals("")){
            Toast.makeText(getActivity(), R.string.order_number_is_not_valid, Toast.LENGTH_SHORT).show();
            return;
        }

        startActivity(TicketActivity.newInstance(getActivity(), mBinding.downloadCodeEt.getText().toString()));
    }


    /**
     * Adds BuyTicketFragment on top of content_frame rather than replacing it, and records the
     * transaction on the back stack as "tickets_buy_more", so Back returns to this screen with its
     * views intact. Both redeem success and the buy button arrive here, with different argument
     * bundles.
     */
    private void showBuyTicketsFragment(Bundle args){
        BuyTicketFragment buyTicketsFragment = new BuyTicketFragment();
        buyTicketsFragment.setTargetFragment(this, PURCHASE_COMPLETE_REQUEST);
        buyTicketsFragment.setArguments(args);
        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.content_frame, buyTicketsFragment).addToBackStack("tickets_buy_more").commit();
    }

    private void initTopTicketInfo(){
        // The stored object is cast to String; an empty string means there is nothing to show, so
        // the web view is left untouched.
        String savedInfo = (String) AppSettings.readObjectFromFile(getContext(), "ticketInformation");
        if(savedInfo.isEmpty()){
            return;
        }

        try {
            JSONObject json = new JSONObject(savedInfo);
            // Only the "HTML" field is used, inserted into the module_html_template format string.
            // A missing field or malformed JSON is only logged, which leaves the web view blank.
            String html = (String) json.get("HTML");
            String template = String.format(getString(R.string.module_html_template), html);
            mBinding.fragmentGetTicketInitialInformation.loadData(template,"text/html","utf-8");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the promo code field on every result, whatever the request code or result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mBinding.promotionCodeEt.setText("");
    }

    /**
     * The body is an empty JSON object, so the code travels only in the query string, URI-encoded
     * so that spaces or & in it cannot break the URL.
     */
    private void validatePromoCode(final String promoCode){
        Internet.postAsyncDataFromURL(Internet.relativeUrlFromWebsiteLocation("/api/validate-promotion/?PromotionCode=" + Uri.encode(promoCode)), new JSONObject(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                // called before request is started
                super.onStart();
                // Uses the platform fragment manager from getActivity(), so the fragment must
                // still be attached when the request starts.
                mApiLoader.show(getActivity().getFragmentManager(), "api_loader");
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            // Each element of the reply array becomes a PromoCode carrying the code the user
            // typed. Every listed key is required, so a single missing field throws JSONException,
            // which drops the whole list; the loader closes and no dialog appears.
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                mApiLoader.dismiss();
                try {
                    String result = new String(response, "UTF-8");
                    JSONArray arr = new JSONArray(result);
                    ArrayList<PromoCode> promos = new ArrayList<>();
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject obj = arr.getJSONObject(i);
                        promos.add(new PromoCode(obj.getInt("PromotionId"), obj.getString("TicketTypeName"),obj.getDouble("Price"), promoCode, obj.getInt("MaxTickets"),
                                obj.getString("PromotionalText"), obj.getString("TicketFileValue"), obj.getInt("TicketTypeId")));
                    }

                    // An empty array is the invalid-code case; a non-empty one opens the purchase
                    // screen with every returned promotion.
                    if(!promos.isEmpty()){
                        sendResult(promos);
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
                // A failure with no body, such as a network error, only dismisses the loader and
                // shows nothing. A body must be JSON with a "Message" field; any other body falls
                // back to the generic message.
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

    /**
     * Uses the platform AlertDialog with a single Ok button that only closes it, so nothing on the
     * screen changes after an error.
     */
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
     * Takes the id and code from the first promotion only and puts the full list under
     * "promoArray". Callers must pass a non-empty list, because get(0) throws otherwise. Unlike
     * buyTickets, this bundle carries no "tickets" URL.
     */
    private void sendResult(ArrayList<PromoCode> promo) {
        Bundle args = new Bundle();
        args.putInt("PromoCodeId", promo.get(0).getPromoCodeId());
        args.putString("PromoCode", promo.get(0).getPromoCode());
        args.putParcelableArrayList("promoArray", promo);
        showBuyTicketsFragment(args);
    }
}
