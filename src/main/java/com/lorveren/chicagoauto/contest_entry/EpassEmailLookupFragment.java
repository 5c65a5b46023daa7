/*
 * Lets a user recover an existing ePass by email, or go on to register a new one. The lookup
 * button checks only that the email field is not blank, then posts the email to the retrieve
 * endpoint. On success the returned ePass string is saved to the "epass" settings file, and the
 * screen is swapped for EpassFragment, which reads that same file to display it. The new-account
 * text swaps in EpassRegistrationFragment instead. In both paths the "epass_lookup" back-stack
 * entry is popped before the new fragment is pushed, so Back does not return to this lookup
 * screen.
 */
package com.lorveren.chicagoauto.contest_entry;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.lorveren.chicagoauto.AppSettings;
import com.lorveren.chicagoauto.BaseFragment;
import com.lorveren.chicagoauto.BaseFragmentActivity;
import com.lorveren.chicagoauto.Internet;
import com.lorveren.chicagoauto.R;
import com.lorveren.chicagoauto.app;
import com.lorveren.chicagoauto.databinding.FragmentEpassLookupBinding;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class EpassEmailLookupFragment extends BaseFragment {

    /**
     * View binding set in onCreateView; every other method reads widgets through it, so none of
     * them may run before the view exists.
     */
    private FragmentEpassLookupBinding mBinding;


    private void setFontsForWidgets()
    {
        mBinding.epassLookupButton.setTypeface(app.regularFont);
        mBinding.epassNewAccountButtonText.setTypeface(app.regularFont, Typeface.BOLD);
        mBinding.epassLookupEmail.setTypeface(app.regularFont);
        mBinding.orText.setTypeface(app.regularFont);
        mBinding.epassLookupFragmentTextInfo.setTypeface(app.regularFont, Typeface.BOLD);
    }

    public void retrieveEpassFromEmail(String email)
    {

        RequestParams params = new RequestParams();
        params.put("email", email);
        // The request is asynchronous, so the callbacks fire later, possibly after this fragment
        // has been detached from its activity.
        Internet.postAsyncDataFromURL(Internet.relativeUrlFromWebsiteLocation("/api/epass/retrieve/"), params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {

                String response = new String(bytes);
                try
                {
                    JSONObject responseJson = new JSONObject(response);
                    // Throws JSONException if the body has no "epass" string; that is caught
                    // below, and nothing is saved or shown.
                    String epass = responseJson.getString("epass");
                    // EpassFragment reads this "epass" file when it builds its view, so the write
                    // must come before that fragment is pushed.
                    AppSettings.writeObjectToFile(app.getContext(), epass, "epass");

                    // The user has left this screen: the saved ePass is shown the next time.
                    if (getActivity() == null)
                        return;

                    EpassFragment fragment = new EpassFragment();
                    fragment.setTitle("Epass");

                    // The inclusive pop removes the "epass_lookup" entry and anything above it
                    // before the replace, so the new "epass" entry takes the lookup screen's
                    // place.
                    getActivity().getSupportFragmentManager().popBackStack("epass_lookup", FragmentManager.POP_BACK_STACK_INCLUSIVE);

                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).addToBackStack("epass").commit();



                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

                // Every failure, whether a network error or an HTTP error status, gets this same
                // message.
                Toast toast = Toast.makeText(app.getContext(), "Sorry, that email does not exist. Try again or create a new epass acoount", Toast.LENGTH_LONG);
                toast.show();

            }
        });
    }


    private boolean checkIfEmailValid()
    {

        // Only an empty field is rejected here; no format check is made on the address.
        if (mBinding.epassLookupEmail.getText().toString().equals(""))
        {
            Toast toast = Toast.makeText(app.getContext(), "Please enter your email in the field above", Toast.LENGTH_SHORT);
            toast.show();
            return false;
        }
        return true;
    }

    private void initButtonListeners()
    {
        mBinding.epassLookupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkIfEmailValid())
                {
                   retrieveEpassFromEmail(mBinding.epassLookupEmail.getText().toString());
                }
            }
        });

        mBinding.epassNewAccountButtonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EpassRegistrationFragment fragment = new EpassRegistrationFragment();
                fragment.setTitle("Epass Registration");
                // The same inclusive pop as after a successful lookup, so Back from registration
                // skips this screen.
                getActivity().getSupportFragmentManager().popBackStack("epass_lookup", FragmentManager.POP_BACK_STACK_INCLUSIVE);

                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).addToBackStack("epass_registration").commit();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated without the container; the binding's root becomes the fragment's view.
        mBinding = FragmentEpassLookupBinding.inflate(inflater);
        LinearLayout view  = mBinding.getRoot();
        setFontsForWidgets();
        initButtonListeners();

        ((BaseFragmentActivity)getActivity()).hideMainLeftLogo();
        // The host was cast to BaseFragmentActivity above to hide its logo, so this fragment can
        // only be hosted by that activity type.
        return view;

    }
}
