/*
 * Shows a sweepstakes entry form, loads its intro text from the website and posts completed
 * entries to the contest-entries API. onCreateView inflates the binding, marks the required labels
 * with a red asterisk, sets fonts, starts the intro request and fills the spinners. It then
 * creates the shared loader dialog, wires the submit and reset buttons and hides the host
 * activity's bottom buttons. On submit the form is validated and its fields are built into a JSON
 * object and posted. On success the bottom buttons come back, the back stack pops to the earlier
 * screen and a thank-you toast appears; on failure, an error body that is JSON has its "Message"
 * shown in an alert.
 */
package com.lorveren.chicagoauto.contest_entry;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.lorveren.chicagoauto.ApiLoader;
import com.lorveren.chicagoauto.AppSettings;
import com.lorveren.chicagoauto.BaseFragment;
import com.lorveren.chicagoauto.BaseFragmentActivity;
import com.lorveren.chicagoauto.Internet;
import com.lorveren.chicagoauto.R;
import com.lorveren.chicagoauto.app;
import com.lorveren.chicagoauto.databinding.FragmentContestEntrySweepstakesBinding;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ContestEntryFragment extends BaseFragment {
    /**
     * Binding to the form layout; it is created in onCreateView and used by every other method, so
     * none of them can run before that.
     */
    private FragmentContestEntrySweepstakesBinding mBinding;
    /**
     * Rebuilt from scratch on every submit, so no keys linger from an earlier attempt.
     */
    private JSONObject contestEntryObject;
    /**
     * One loader dialog shared by both requests: each request shows it in onStart and dismisses it
     * in onFinish.
     */
    ApiLoader mDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        mBinding = FragmentContestEntrySweepstakesBinding.inflate(inflater);

        setAsteriskForFields();
        setFontsForWidgets();
        getIntroText();
        initSpinners();

        mDialog = new ApiLoader();
        initButtons();
        ((BaseFragmentActivity) getActivity()).toggleBottomButtons(View.GONE);
        return mBinding.getRoot();
    }


    /**
     * Fetches the intro text shown above the form; the response body must be JSON with an "HTML"
     * string field.
     */
    private void getIntroText() {

        Internet.getAsyncDataFromURL(Internet.relativeUrlFromWebsiteLocation("/api/module//ContestEntryInitialText/"), null, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                mDialog.show(getActivity().getFragmentManager(), "api_loader");
                super.onStart();
            }

            @Override
            public void onFinish() {

                mDialog.dismiss();
                super.onFinish();

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {

                // Responses outside the 2xx range are ignored, which leaves the intro text as the
                // layout defines it.
                if (statusCode >= 200 && statusCode < 300) {
                    try {
                        String jsonString = new String(response, "UTF-8");
                        JSONObject jObject = new JSONObject(jsonString);
                        String html = (String) jObject.get("HTML");

                        // LinkMovementMethod makes links in the rendered HTML respond to taps;
                        // without it they would show but do nothing.
                        mBinding.contestEntryIntroText.setMovementMethod(LinkMovementMethod.getInstance());
                        // FROM_HTML_MODE_COMPACT exists only from API 24 (N), so older devices
                        // fall back to the one-argument fromHtml.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            mBinding.contestEntryIntroText.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
                        } else {
                            mBinding.contestEntryIntroText.setText(Html.fromHtml(html));
                        }

                    } catch (UnsupportedEncodingException | JSONException e) {
                        e.printStackTrace();

                    }
                }

            }

            // Failures leave the intro text unchanged; onFinish still dismisses the loader.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {

            }
        });
    }

    /**
     * Position 0 of the age list is the "-- Select --" placeholder, and verifyFieldsAreNotEmpty
     * treats position 0 of either spinner as no choice.
     */
    private void initSpinners() {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(), R.array.list_of_next_vehicle_purchase_options, R.layout.custom_spinner);
        adapter.setDropDownViewResource(R.layout.custom_spinner);

        mBinding.contestEntryPurchaseNextVehicle.setAdapter(adapter);

        List<String> ageOptions = new ArrayList<>();
        ageOptions.add("-- Select --");
        ageOptions.add("Less than 18");

        // Adds ages 18 through 65, which is 48 entries, so the list holds 51 items: the
        // placeholder at 0, "Less than 18" at 1, age 18 at 2, age 65 at 49 and "Greater than 65"
        // at 50.
        for (int age = 18; age < 66; age++) {
            ageOptions.add(String.valueOf(age));
        }

        ageOptions.add("Greater than 65");

        ArrayAdapter<String> ageAdapter = new ArrayAdapter<>(getContext(), R.layout.custom_spinner, ageOptions);
        ageAdapter.setDropDownViewResource(R.layout.custom_spinner);

        mBinding.contestEntryAge.setAdapter(ageAdapter);

    }

    private void initButtons() {

        mBinding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitEntry();
            }
        });

        mBinding.resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearAllFields();
            }
        });

    }

    public void setFontsForWidgets() {
        mBinding.contestEntryFirstNameLabel.setTypeface(app.regularFont);
        mBinding.contestEntryFirstName.setTypeface(app.regularFont);
        mBinding.contestEntryLastNameLabel.setTypeface(app.regularFont);
        mBinding.contestEntryLastName.setTypeface(app.regularFont);
        mBinding.contestEntryEmail.setTypeface(app.regularFont);
        mBinding.contestEntryEmailLabel.setTypeface(app.regularFont);
        mBinding.contestEntryZipCodeLabel.setTypeface(app.regularFont);
        mBinding.submitButton.setTypeface(app.regularFont);
        mBinding.resetButton.setTypeface(app.regularFont);
    }

    private void setAsteriskForFields() {

        markRequiredFieldsTextView(mBinding.contestEntryFirstNameLabel);
        markRequiredFieldsTextView(mBinding.contestEntryLastNameLabel);
        markRequiredFieldsTextView(mBinding.contestEntryEmailLabel);
        markRequiredFieldsTextView(mBinding.contestEntryZipCodeLabel);
        markRequiredFieldsTextView(mBinding.contestEntryAgeLabel);
        markRequiredFieldsTextView(mBinding.contestEntryPurchaseNextVehicleLabel);
    }

    /**
     * Prepends "* " and colors only the first character red, the span from 0 to 1.
     * EXCLUSIVE_EXCLUSIVE keeps text later added at either edge from taking the color. Each call
     * adds another prefix, so call it only once per label.
     */
    public void markRequiredFieldsTextView(TextView tv) {
        SpannableStringBuilder b = new SpannableStringBuilder();
        b.append("* ");
        b.append(tv.getText());
        b.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(b);
    }

    /**
     * Checks run in form order and stop at the first failure, which gets a single toast; the email
     * is tested for emptiness before its format. Text fields reject only the exact empty string,
     * so a value made of spaces passes.
     */
    public boolean verifyFieldsAreNotEmpty() {

        if (mBinding.contestEntryFirstName.getText().toString().equals("")) {
            Toast.makeText(app.getContext(), "Please enter your first name", Toast.LENGTH_SHORT).show();
            return false;
        } else if (mBinding.contestEntryLastName.getText().toString().equals("")) {
            Toast.makeText(app.getContext(), "Please enter your last name", Toast.LENGTH_SHORT).show();
            return false;
        } else if (mBinding.contestEntryEmail.getText().toString().equals("")) {
            Toast.makeText(app.getContext(), "Please enter your email", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!app.isEmailValid(mBinding.contestEntryEmail.getText().toString())) {
            Toast.makeText(app.getContext(), "Please enter a valid email", Toast.LENGTH_SHORT).show();
            return false;
        } else if (mBinding.contestEntryZipCode.getText().toString().equals("")) {
            Toast.makeText(app.getContext(), "Please enter your zip code", Toast.LENGTH_SHORT).show();
            return false;
        } else if (mBinding.contestEntryAge.getSelectedItemPosition() == 0) {
            Toast.makeText(app.getContext(), "Please select your age",  Toast.LENGTH_SHORT).show();
            return false;
        } else if (mBinding.contestEntryPurchaseNextVehicle.getSelectedItemPosition() == 0) {
            Toast.makeText(app.getContext(), "Please select when you intend on purchasing your next vehicle",  Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;

    }

    /**
     * Reads "epass" from a JSON response and stores it only when no pass is saved yet, so an
     * earlier pass is never overwritten, then shows an EpassFragment. A missing "epass" key throws
     * JSONException, which is logged, and the screen stays as it is.
     */
    public void initEpass(String response) {

        try {
            JSONObject jObject = new JSONObject(response);
            String ePass = jObject.getString("epass");
            String epassNumber = (String) AppSettings.readObjectFromFile(app.getContext(), "epass");

            if (epassNumber == null) {
                AppSettings.writeObjectToFile(app.getContext(), ePass, "epass");
            }

            EpassFragment epassFragment = new EpassFragment();
            epassFragment.setTitle("Epass");

            // Pops the "contest_entry" entry itself as well (inclusive)
            this.getActivity().getSupportFragmentManager().popBackStack("contest_entry", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            // Replaces the content frame with the pass screen under the back-stack name "epass";
            // because the "contest_entry" entry was popped first, Back does not return to the
            // form.
            this.getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, epassFragment).addToBackStack("epass").commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts the entry JSON. Success returns to the previous screen with a toast, and failure shows
     * the server's message when the error body carries one.
     */
    public void sendInfoToAPI(JSONObject content) {

        Internet.postAsyncDataFromURL(
                Internet.relativeUrlFromWebsiteLocation("/api/contest-entries/"),
                content, new AsyncHttpResponseHandler() {

                    @Override
                    public void onStart() {
                        mDialog.show(getActivity().getFragmentManager(), "api_loader");
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                        ((BaseFragmentActivity) getActivity()).toggleBottomButtons(View.VISIBLE);
                        // Returns to the screen the contest entry was opened from.
                        getActivity().getSupportFragmentManager().popBackStack();
                        Toast.makeText(app.getContext(), "Thank you for registering! Your information has been submitted", Toast.LENGTH_LONG).show();

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                        // With no error body, only the loader is dismissed and nothing is shown to
                        // the user.
                        if (errorResponse != null) {
                            try {
                                String jsonString = new String(errorResponse, "UTF-8");
                                JSONObject jObject = new JSONObject(jsonString);
                                final AlertDialog errorAlert = new AlertDialog.Builder(getActivity()).create();
                                // The error body must be JSON with a "Message" string; otherwise
                                // the exception is logged and no alert appears.
                                showErrorAlert(
                                        errorAlert, "Error", jObject.getString("Message"), new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                errorAlert.dismiss();

                                            }
                                        });
                            } catch (JSONException | UnsupportedEncodingException e1) {
                                e1.printStackTrace();
                            }

                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mDialog.dismiss();
                    }

                });
    }

    public void submitEntry() {

        // Sends only after validation passes. Spinner values are sent as their display text, so
        // age is "Less than 18", "18" through "65" or "Greater than 65", not a number.
        if (verifyFieldsAreNotEmpty()) {

            try {
                contestEntryObject = new JSONObject();
                contestEntryObject.put("first_name", mBinding.contestEntryFirstName.getText().toString());
                contestEntryObject.put("last_name", mBinding.contestEntryLastName.getText().toString());
                contestEntryObject.put("email", mBinding.contestEntryEmail.getText().toString());
                contestEntryObject.put("postal_code", mBinding.contestEntryZipCode.getText().toString());
                contestEntryObject.put("age", mBinding.contestEntryAge.getSelectedItem().toString());
                contestEntryObject.put("purchase_next_vehicle_timeline", mBinding.contestEntryPurchaseNextVehicle.getSelectedItem().toString());

                sendInfoToAPI(contestEntryObject);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Resets the text fields to empty and both spinners to position 0, the same state that
     * verifyFieldsAreNotEmpty rejects.
     */
    public void clearAllFields() {
        mBinding.contestEntryFirstName.setText("");
        mBinding.contestEntryLastName.setText("");
        mBinding.contestEntryEmail.setText("");
        mBinding.contestEntryZipCode.setText("");
        mBinding.contestEntryAge.setSelection(0);
        mBinding.contestEntryPurchaseNextVehicle.setSelection(0);

    }

}
