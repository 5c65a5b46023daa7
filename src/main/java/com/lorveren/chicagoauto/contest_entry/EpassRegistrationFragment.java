/*
 * Collects a new user's name, phone, email and postal address, checks them, and registers an ePass
 * with the server. onCreateView rewrites the info label text, hides the affiliation label, marks
 * required fields with a red asterisk, fills the state spinner and attaches a watcher that formats
 * the phone as (xxx) xxx-xxxx while typing. Submit runs verifyFieldsAreNotEmpty, which stops at
 * the first bad field with a toast. If every check passes, submitRegistration builds a JSON body
 * with the phone reduced to digits, and sendInfoToAPI posts it. On success the returned ePass is
 * saved and EpassFragment replaces this screen; on failure a toast shows the server's error or a
 * generic one.
 */
package com.lorveren.chicagoauto.contest_entry;

import android.graphics.Color;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.lorveren.chicagoauto.AppSettings;
import com.lorveren.chicagoauto.BaseFragment;
import com.lorveren.chicagoauto.Internet;
import com.lorveren.chicagoauto.R;
import com.lorveren.chicagoauto.app;
import com.lorveren.chicagoauto.databinding.FragmentContestEntryBinding;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;
import org.json.JSONException;
import org.json.JSONObject;

public class EpassRegistrationFragment extends BaseFragment{


    /**
     * Binding to the form layout; all field reads and writes go through it once onCreateView has
     * run.
     */
    private FragmentContestEntryBinding mBinding;
    PhoneNumberFormattingTextWatcher phoneWatcher = new PhoneNumberFormattingTextWatcher();
    /**
     * Rebuilt from the form on every submit, so it holds the last body sent.
     */
    private JSONObject contestEntryObject;

    /**
     * Only the widgets listed here get the regular font; all others keep whatever font the layout
     * sets.
     */
    public void setFontsForWidgets()
    {
        mBinding.infoLabel.setTypeface(app.regularFont);
        mBinding.affiliationLabel.setTypeface(app.regularFont);

        mBinding.firstNameLabel.setTypeface(app.regularFont);
        mBinding.firstName.setTypeface(app.regularFont);
        mBinding.lastNameLabel.setTypeface(app.regularFont);
        mBinding.lastName.setTypeface(app.regularFont);
        mBinding.email.setTypeface(app.regularFont);
        mBinding.zipCodeLabel.setTypeface(app.regularFont);
        mBinding.stateLabel.setTypeface(app.regularFont);
        mBinding.submitButton.setTypeface(app.regularFont);

        mBinding.resetButton.setTypeface(app.regularFont);

    }

    /**
     * Appends a red "*" to the given text
     *
     * @param value
     * @return SpannableStringBuilder
     */
    public SpannableStringBuilder addRedAsterisk(String value)
    {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(value);
        // idx1 and idx2 bracket just the appended "*". For "City" they are 4 and 5, so only the
        // asterisk turns red.
        int idx1 = spannableStringBuilder.length();
        spannableStringBuilder.append("*");
        int idx2 = spannableStringBuilder.length();
        // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge of the asterisk out of the
        // red span.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), idx1, idx2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    private void setAsteriskForFields()
    {
        // Each label's current text is read back and rebuilt with a "*". Calling this again on the
        // same labels would add a second asterisk; it runs once per view creation, from
        // onCreateView.
        mBinding.firstNameLabel.setText(addRedAsterisk(mBinding.firstNameLabel.getText().toString()));
        mBinding.lastNameLabel.setText(addRedAsterisk(mBinding.lastNameLabel.getText().toString()));
        mBinding.phoneLabel.setText(addRedAsterisk(mBinding.phoneLabel.getText().toString()));
        mBinding.emailLabel.setText(addRedAsterisk(mBinding.emailLabel.getText().toString()));
        mBinding.addressLabel.setText(addRedAsterisk(mBinding.addressLabel.getText().toString()));
        mBinding.cityLabel.setText(addRedAsterisk(mBinding.cityLabel.getText().toString()));
        mBinding.zipCodeLabel.setText(addRedAsterisk(mBinding.zipCodeLabel.getText().toString()));
        mBinding.stateLabel.setText(addRedAsterisk(mBinding.stateLabel.getText().toString()));
    }

    /**
     * Despite its name, this also checks the format of the names, phone and email. Checks run in
     * form order and return at the first failure, so the user sees one toast at a time. Apartment
     * is not checked.
     */
    public boolean verifyFieldsAreNotEmpty()
    {

        // First Name is empty
        if (mBinding.firstName.getText().toString().equals(""))
        {
            Toast toast = Toast.makeText(app.getContext(), "Please enter your first name", Toast.LENGTH_SHORT);
            toast.show();
            return false;
        }
        // invalid name
        else if(!validateName(mBinding.firstName.getText().toString()))
        {
            Toast toast = Toast.makeText(app.getContext(), "Please enter your first name without any special characters or numbers", Toast.LENGTH_SHORT);
            toast.show();
            return false;
        }

        // Last Name is empty
        if (mBinding.lastName.getText().toString().equals(""))
        {
            Toast toast = Toast.makeText(app.getContext(), "Please enter your last name", Toast.LENGTH_SHORT);
            toast.show();
            return false;
        }
        // invalid name
        else if(!validateName(mBinding.lastName.getText().toString()))
        {
            Toast toast = Toast.makeText(app.getContext(), "Please enter your last name without any special characters or numbers", Toast.LENGTH_SHORT);
            toast.show();
            return false;
        }

        // Phone is empty
        if (mBinding.phone.getText().toString().equals(""))
        {
            Toast toast = Toast.makeText(app.getContext(), "Please enter your phone number", Toast.LENGTH_SHORT);
            toast.show();
            return false;
        }
        // Invalid phone
        else if (!validatePhone(mBinding.phone.getText().toString()))
        {
            // validatePhone expects the watcher's formatted text, e.g. "(312) 555-1234", not bare
            // digits.
            Toast toast = Toast.makeText(app.getContext(), "Please enter a valid 10 digit US phone number with no dashes or whitespace", Toast.LENGTH_SHORT);
            toast.show();
            return false;
        }

        // Email is empty
        if (mBinding.email.getText().toString().equals(""))
        {
            Toast toast = Toast.makeText(app.getContext(), "Please enter your email", Toast.LENGTH_SHORT);
            toast.show();
            return false;
        }
        // Invalid email
        else if(!validateEmail(mBinding.email.getText().toString()))
        {
            Toast toast = Toast.makeText(app.getContext(), "Please enter a valid email address", Toast.LENGTH_SHORT);
            toast.show();
            return false;
        }

        // address is empty
        if (mBinding.address.getText().toString().equals(""))
        {
            Toast toast = Toast.makeText(app.getContext(), "Please enter your street address", Toast.LENGTH_SHORT);
            toast.show();
            return false;
        }

        // city is empty
        if (mBinding.city.getText().toString().equals(""))
        {
            Toast toast = Toast.makeText(app.getContext(), "Please enter your city", Toast.LENGTH_SHORT);
            toast.show();
            return false;
        }

        // zipCode is empty
        if (mBinding.zipCode.getText().toString().equals(""))
        {
            Toast toast = Toast.makeText(app.getContext(), "Please enter your zip code", Toast.LENGTH_SHORT);
            toast.show();
            return false;
        }

        // State is not selected
        if (mBinding.stateSpinner.getSelectedItem().toString().equals("-- select --"))
        {
            // Compares against the placeholder text itself, so it must match that entry in
            // list_of_states exactly.
            Toast toast = Toast.makeText(app.getContext(), "Please select your state", Toast.LENGTH_SHORT);
            toast.show();
            return false;
        }


        return true;
    }

    public void sendInfoToAPI(JSONObject json)
    {
        // Posts the JSON object as the request body. The callbacks run later and may arrive after
        // this fragment is detached, hence the activity check in onSuccess.
        Internet.postAsyncDataFromURL(Internet.relativeUrlFromWebsiteLocation("/api/epass/register/"), json, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {

                String response = new String(bytes);
                try
                {
                    JSONObject responseJson = new JSONObject(response);
                    // A reply without an "epass" string throws JSONException, which is caught
                    // below, so nothing is saved and the screen stays as it is.
                    String epass = responseJson.getString("epass");
                    // Written before navigating because EpassFragment reads this file when it
                    // builds its view.
                    AppSettings.writeObjectToFile(app.getContext(), epass, "epass");

                    // The user has left this screen: the saved ePass is shown the next time.
                    if (getActivity() == null)
                        return;


                    EpassFragment fragment = new EpassFragment();
                    fragment.setTitle("Epass");

                    // Inclusive, so the "epass_registration" entry is removed along with anything above it.
                    getActivity().getSupportFragmentManager().popBackStack("epass_registration", FragmentManager.POP_BACK_STACK_INCLUSIVE);

                    // The new entry is named "epass", the same name used after a successful
                    // lookup.
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).addToBackStack("epass").commit();


                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

                String error = "Sorry, an unexpected error has occurred please try again";

                // Only a 400 reply whose JSON body has an "error" field replaces the generic
                // message; any other status or any unreadable body keeps it.
                if (throwable instanceof HttpResponseException) {
                    if (((HttpResponseException) throwable).getStatusCode() == 400) {
                        try {
                            // A missing or non-JSON body throws here; the exception is caught and
                            // only logged, and the generic message stands.
                            String contents = new String(bytes);
                            JSONObject json = new JSONObject(contents);
                            if (json.has("error"))
                            {
                                error = json.getString("error");
                            }
                        }
                        catch (Exception e)
                        {
                            Log.d("kcas", "400 error");
                        }
                    }
                }
                // Uses the application context, so the toast does not depend on this fragment
                // still being attached.
                Toast toast = Toast.makeText(app.getContext(), error, Toast.LENGTH_LONG);
                toast.show();
            }
        });
    }

    /**
     * Builds and sends the registration payload, doing nothing if validation fails.
     */
    public void submitRegistration()
    {
        // First, verify all the fields are not empty
        if (!verifyFieldsAreNotEmpty()) return;

        try {

            contestEntryObject = new JSONObject();
            contestEntryObject.put("first_name", mBinding.firstName.getText().toString());
            contestEntryObject.put("last_name", mBinding.lastName.getText().toString());
            // Formatting is stripped before sending, e.g. "(312) 555-1234" becomes "3125551234".
            contestEntryObject.put("phone", mBinding.phone.getText().toString().replaceAll("[^0-9]", ""));
            contestEntryObject.put("email", mBinding.email.getText().toString());
            contestEntryObject.put("street_address", mBinding.address.getText().toString());
            // Apartment is sent even when it is empty, as an empty string.
            contestEntryObject.put("apartment", mBinding.apartment.getText().toString());
            contestEntryObject.put("city", mBinding.city.getText().toString());
            // The state is sent as the selected spinner item's text.
            contestEntryObject.put("state_province", mBinding.stateSpinner.getSelectedItem().toString());
            contestEntryObject.put("postal_code", mBinding.zipCode.getText().toString());

            sendInfoToAPI(contestEntryObject);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Clears every input, including apartment, and resets the spinner to index 0. The phone
     * watcher then sees empty text and leaves it empty.
     */
    public void clearAllFields()
    {
        mBinding.firstName.setText("");
        mBinding.lastName.setText("");
        mBinding.phone.setText("");
        mBinding.email.setText("");
        mBinding.address.setText("");
        mBinding.apartment.setText("");
        mBinding.city.setText("");
        mBinding.zipCode.setText("");
        mBinding.stateSpinner.setSelection(0);
    }

    /**
     * Phone number validation using regex. It is important that the text is formatted properly for this regex to work (mBinding.phone.setText))
     * @return whether the phone number matches the (xxx) xxx-xxxx format
     */
    private Boolean validatePhone(String phone){

        // Accepts only "(ddd) ddd-dddd" with a space after ")" and the first area-code digit 2–9.
        // "(312) 555-1234" passes, while "(123) 555-1234" and "3125551234" fail. matches() already
        // anchors the whole string.
        String phonePattern = "\\([2-9]\\d{2}\\)\\s\\d{3}-\\d{4}$";


        Pattern pattern = Pattern.compile(phonePattern);
        Matcher matcher = pattern.matcher(phone);

        if (!matcher.matches()){
            return false;
        }

        return true;
    }
    /**
     * Name validation: only ASCII letters, spaces and ' . , - are allowed
     *
     * @param name
     * @return
     */
    private Boolean validateName(String name) {
        // One or more ASCII letters, apostrophes, periods, commas, hyphens or spaces. "O'Neil" and
        // "Anne-Marie" pass; "José" and "R2" fail. A value of only spaces also passes, since the
        // empty check runs before this.
        String namePattern = "^[a-zA-Z'.,\\- ]+$";
        Pattern pattern = Pattern.compile(namePattern);
        Matcher matcher = pattern.matcher(name);

        if (!matcher.matches())
            return false;
        return true;
    }

    /**
     * checks if email is valid
     * @param email
     * @return
     */
    private Boolean validateEmail(String email){

        String emailPattern = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}";


        Pattern pattern = Pattern.compile(emailPattern);
        Matcher matcher = pattern.matcher(email);
        if (!matcher.matches()){

            return false;
        }
        return true;


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        mBinding = FragmentContestEntryBinding.inflate(inflater);
        RelativeLayout view  = mBinding.getRoot();



        // Runs once per view creation on fresh label text, so each required label gets exactly one
        // asterisk.
        setAsteriskForFields();
        setFontsForWidgets();

        // Set phone formatting
        setUsTextWatcher(mBinding.phone);

        // Set information lable text
        mBinding.infoLabel.setText("Fill out the information below and register for your epass!");

        // Hide affiliation
        mBinding.affiliationLabel.setVisibility(View.GONE);

        // populate the spinner with the states
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(app.getContext(), R.array.list_of_states, R.layout.custom_spinner);
        // clearAllFields resets the spinner to this adapter's index 0.
        mBinding.stateSpinner.setAdapter(adapter);

        // Set the buttons
        mBinding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation and sending both happen here; a failed check only shows a toast and
                // sends nothing.
                submitRegistration();
            }
        });

        mBinding.resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearAllFields();
            }
        });


        return view;
    }

    /**
     * Text watcher allows autoformatting of text while user inputs it
     * @param phone_field
     */
    private void setUsTextWatcher(final EditText phone_field)
    {
        // Auto-format the phone number as (xxx) xxx-xxxx
        phone_field.addTextChangedListener(new PhoneNumberFormattingTextWatcher()
        {
            // Records whether the last edit removed characters. Deleting never triggers
            // reformatting, so the user can erase past a ")" or "-".
            boolean backspacingFlag = false;
            // Set just before this watcher's own setText so that the nested callback skips
            // reformatting.
            boolean editedFlag = false;
            // Cursor distance from the end of the text, taken before the edit, so the cursor can
            // be put back the same distance from the end after reformatting.
            int cursorComplement;

            // All three callbacks are overridden without calling super, so the parent class's own
            // formatting does not run; the logic below is the only formatting applied.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }
            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after)
            {

                // Typing at the end of "(312) 55" with the cursor at 8 gives 8 − 8 = 0, so after
                // reformatting the cursor goes to the end.
                cursorComplement = s.length()-phone_field.getSelectionStart();
                // we've just deleted a char
                if ( count > after )
                {
                    backspacingFlag = true;
                }
                else
                {
                    backspacingFlag = false;
                }
            }
            @Override
            public void afterTextChanged( Editable s )
            {

                String string = s.toString();
                // Only digits are kept, so any earlier formatting is rebuilt from scratch on each
                // edit.
                String phone = string.replaceAll( "[^\\d]", "" );
                if (!editedFlag)
                {
                    // Six or more digits get the full pattern, e.g. "3125551" becomes "(312)
                    // 555-1". This branch must come first, because those inputs also have at least
                    // three digits.
                    if ( phone.length() >= 6 && !backspacingFlag )
                    {
                        editedFlag = true;
                        String ans = "(" + phone.substring( 0, 3 ) + ") " + phone.substring( 3, 6 ) + "-" + phone.substring( 6 );
                        // setText fires this watcher again before returning. That nested call
                        // takes the else branch and clears editedFlag, so the next real edit is
                        // formatted.
                        phone_field.setText( ans );
                        // Places the cursor relative to the end; a complement of 0 puts it after
                        // the last character.
                        phone_field.setSelection( phone_field.getText().length() - cursorComplement );
                    }
                    else if ( phone.length() >= 3 && !backspacingFlag )
                    {
                        // Three to five digits get only the area code, e.g. "3125" becomes "(312)
                        // 5".
                        editedFlag = true;
                        String ans = "(" + phone.substring( 0, 3 ) + ") " + phone.substring( 3);
                        phone_field.setText( ans );
                        phone_field.setSelection( phone_field.getText().length() - cursorComplement );
                    }
                }
                else
                {
                    editedFlag = false;
                }
            }
        });
    }

}
