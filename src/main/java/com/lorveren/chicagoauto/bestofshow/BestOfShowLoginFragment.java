/*
 * Collects a contestant's first name, last name, email and age bracket, checks them, and posts
 * them as JSON to the save-contestant endpoint. onCreateView inflates the binding, sets up fonts,
 * required-field asterisks, the submit listener and the age spinner, and creates the loader dialog
 * that the request callbacks show and dismiss. A click runs verifyFieldsAreNotEmpty, and if that
 * passes, createJSONContestantObject feeds getContestantId. A readable answer carries the new
 * contestant id, which goes in a Bundle to BestOfShowFragment as that fragment replaces this
 * screen on the back stack. A failure re-enables the button and may show the server's message.
 */
package com.lorveren.chicagoauto.bestofshow;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorveren.chicagoauto.ApiLoader;
import com.lorveren.chicagoauto.AppActivity;
import com.lorveren.chicagoauto.BaseFragment;
import com.lorveren.chicagoauto.BaseFragmentActivity;
import com.lorveren.chicagoauto.Internet;
import com.lorveren.chicagoauto.R;
import com.lorveren.chicagoauto.app;
import com.lorveren.chicagoauto.databinding.FragmentBestOfShowLoginBinding;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class BestOfShowLoginFragment extends BaseFragment
{
    /**
     * Set anew on each onCreateView; every helper below reads widgets through it, so none of them
     * may run before inflate.
     */
    private FragmentBestOfShowLoginBinding mBinding;
    /**
     * Loader shown in the request's onStart and dismissed in both onSuccess and onFailure; it is
     * created in onCreateView, before any click can start a request.
     */
    ApiLoader mDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater,container,savedInstanceState);
        setTitle("Best Of Show");
        mBinding = FragmentBestOfShowLoginBinding.inflate(inflater);
        // The font and asterisk steps change the labels, so they must follow inflate; each
        // setAsteriskForFields call prepends another asterisk, and the labels carry only one
        // because the binding is new each time.
        setFontsForWidgets();
        setAsteriskForFields();
        initSubmitButton();
        initSpinner();
        mDialog = new ApiLoader();
        ((BaseFragmentActivity)getActivity()).toggleBottomButtons(View.GONE);
        ((BaseFragmentActivity)getActivity()).hideMainLeftLogo();
        return mBinding.getRoot();
    }

    //Submit button on click
    private void initSubmitButton()
    {
        // Nothing is sent unless every required field passes validation, and the error toast names
        // the first field that fails. The button stays disabled while the request runs, until it
        // fails or its answer cannot be read.
        mBinding.fragmentBestOfShowLoginSubmitButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Validation shows its own toast when it fails, so a false result just means
                // nothing is sent.
                if(verifyFieldsAreNotEmpty())
                {
                    // Disabling before the call keeps a second tap from posting the same
                    // contestant twice.
                    v.setEnabled(false);
                    getContestantId(createJSONContestantObject());
                }
            }
        });
    }

    /**
     * Builds the request body from the three text fields exactly as typed, without trimming, plus
     * the age spinner position.
     */
    private JSONObject createJSONContestantObject()
    {
        JSONObject contestant = new JSONObject();
        try {
            contestant.put("first_name",mBinding.fragmentBestOfShowLoginFirstName.getText().toString());
            contestant.put("last_name",mBinding.fragmentBestOfShowLoginLastName.getText().toString());
            contestant.put("email",mBinding.fragmentBestOfShowLoginEmail.getText().toString());
            // Only spinner position 1 sends IsOver21 true; position 0 never gets here because
            // validation rejects it, so every position from 2 up sends false.
            if(mBinding.fragmentBestOfShowLoginAge.getSelectedItemPosition() == 1)
            {
                contestant.put("IsOver21",true);
            }
            else
            {
                contestant.put("IsOver21",false);
            }
        } catch (JSONException e)
        {
            // On error the partly filled object is still returned and sent.
            e.printStackTrace();
        }
        return contestant;
    }

    private void getContestantId(JSONObject contestant)
    {

        // The path is resolved against the website location by Internet; the handler's callbacks
        // below drive the loader and the button state.
        Internet.postAsyncDataFromURL(Internet.relativeUrlFromWebsiteLocation("/api/save-contestant/"), contestant,
                new AsyncHttpResponseHandler()
                {
                    @Override
                    public void onStart()
                    {
                        // Shown through the activity's framework fragment manager under the tag
                        // api_loader.
                        mDialog.show(getActivity().getFragmentManager(), "api_loader");
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
                    {
                        // Dismissed first so the loader comes down whether or not the body parses.
                        mDialog.dismiss();
                        try {
                            String response = new String(responseBody, "UTF-8");
                            JSONObject contestant = new JSONObject(response);
                            // The body must be a JSON object whose "response" holds the id as a
                            // numeric string, e.g. {"response":"42"} gives 42; malformed JSON or a
                            // missing key goes to the catch below.
                            int contestantId = Integer.valueOf(contestant.getString("response"));

                            BestOfShowFragment bestOfShowFragment = new BestOfShowFragment();
                            Bundle bundle = new Bundle();
                            // BestOfShowFragment reads the id from this "contestantId" key, so the
                            // key and the type must stay in step on both sides.
                            bundle.putInt("contestantId",contestantId);
                            // The arguments are set before the transaction commits; because the
                            // replace is added to the back stack, going back runs this fragment's
                            // onCreateView again, with a fresh binding and an enabled button.
                            bestOfShowFragment.setArguments(bundle);
                            ((AppActivity)getActivity()).getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, bestOfShowFragment).addToBackStack("best_of_show").commit();
                        }
                        catch (UnsupportedEncodingException | JSONException e)
                        {
                            e.printStackTrace();
                            // Only parse failures re-enable the button here; after a successful
                            // replace this screen is no longer shown.
                            mBinding.fragmentBestOfShowLoginSubmitButton.setEnabled(true);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable)
                    {
                        mDialog.dismiss();
                        // Re-enabled even when no message can be shown, so the user can retry.
                        mBinding.fragmentBestOfShowLoginSubmitButton.setEnabled(true);
                        // A failure with no body shows nothing beyond dismissing the loader.
                        if (responseBody != null)
                        {
                            try
                            {
                                String result = new String(responseBody, "UTF-8");
                                JSONObject invalidLoginMessage = new JSONObject(result);
                                final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                                // The server's "Message" text is shown as it is; the dialog's
                                // button only dismisses it.
                                showErrorAlert(alertDialog, "Error", invalidLoginMessage.getString("Message"), new DialogInterface.OnClickListener()
                                {
                                    @Override public void onClick(DialogInterface dialog, int which)
                                    {
                                        alertDialog.dismiss();
                                    }
                                });
                            }
                            catch (JSONException | UnsupportedEncodingException e)
                            {
                                // A body that is not JSON or has no "Message" is only logged.
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private void initSpinner()
    {
        // The closed spinner and its drop-down rows both use the custom_spinner layout; validation
        // treats position 0 of best_of_show_age_list as no choice.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(), R.array.best_of_show_age_list, R.layout.custom_spinner);
        adapter.setDropDownViewResource(R.layout.custom_spinner);
        mBinding.fragmentBestOfShowLoginAge.setAdapter(adapter);
    }

    public void setFontsForWidgets()
    {
        mBinding.fragmentBestOfShowLoginFirstNameLabel.setTypeface(app.regularFont);
        mBinding.fragmentBestOfShowLoginFirstName.setTypeface(app.regularFont);
        mBinding.fragmentBestOfShowLoginLastNameLabel.setTypeface(app.regularFont);
        mBinding.fragmentBestOfShowLoginLastName.setTypeface(app.regularFont);
        mBinding.fragmentBestOfShowLoginEmail.setTypeface(app.regularFont);
        mBinding.fragmentBestOfShowLoginEmailLabel.setTypeface(app.regularFont);
        mBinding.fragmentBestOfShowLoginSubmitButton.setTypeface(app.regularFont);
    }

    private void setAsteriskForFields()
    {
        markRequiredFieldsTextView(mBinding.fragmentBestOfShowLoginFirstNameLabel);
        markRequiredFieldsTextView(mBinding.fragmentBestOfShowLoginLastNameLabel);
        markRequiredFieldsTextView(mBinding.fragmentBestOfShowLoginEmailLabel);
        markRequiredFieldsTextView(mBinding.fragmentBestOfShowLoginAgeLabel);
    }

    public void markRequiredFieldsTextView(TextView textView)
    {
        // Builds "* " followed by the label text and colours only index 0, the asterisk, red; e.g.
        // "Email" becomes "* Email". EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from
        // taking the colour.
        SpannableStringBuilder str = new SpannableStringBuilder();
        str.append("* ");
        str.append(textView.getText());
        str.setSpan(new ForegroundColorSpan(Color.RED), 0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(str);
    }

    public boolean verifyFieldsAreNotEmpty()
    {
        // The checks run in order and stop at the first failure. The test is for an exactly empty
        // string, so a name made only of spaces passes.
        if(mBinding.fragmentBestOfShowLoginFirstName.getText().toString().equals(""))
        {
            Toast.makeText(app.getContext(), "Please enter your first name",Toast.LENGTH_SHORT).show();
            return false;
        }
        else if(mBinding.fragmentBestOfShowLoginLastName.getText().toString().equals(""))
        {
            Toast.makeText(app.getContext(), "Please enter your last name",Toast.LENGTH_SHORT).show();
            return false;
        }
        else if(mBinding.fragmentBestOfShowLoginEmail.getText().toString().equals(""))
        {
            Toast.makeText(app.getContext(), "Please enter your email",Toast.LENGTH_SHORT).show();
            return false;
        }
        else if(!app.isEmailValid(mBinding.fragmentBestOfShowLoginEmail.getText().toString()))
        {
            Toast.makeText(app.getContext(), "Please enter a valid email",Toast.LENGTH_SHORT).show();
            return false;
        }
        else if(mBinding.fragmentBestOfShowLoginAge.getSelectedItemPosition() == 0)
        {
            Toast.makeText(app.getContext(), "Please select your age",Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
