/*
 * Drives the app under Robolectric through the ePass lookup and registration screens, the contest
 * entry form, and the Best of Show login, voting and results screens, and checks what each screen
 * shows, stores or toasts. Each test starts the app at a site path through AppRunner and gets the
 * fragment in the content frame with content or waitForContent. It then fills fields with type,
 * typeKeys or select, taps buttons, and idles the main looper or waits on a condition before it
 * asserts. Form checks are table driven: submitStepByStep fills one field per row and compares the
 * latest toast with that row's last entry, so the rows must follow the order in which the form
 * validates. Some tests start a local HTTP server through site to answer chosen API paths, and
 * stop it in a finally block.
 */
package com.lorveren.chicagoauto;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorveren.chicagoauto.bestofshow.BestOfShowChoiceAdapter;
import com.lorveren.chicagoauto.bestofshow.BestOfShowFragment;
import com.lorveren.chicagoauto.bestofshow.BestOfShowLoginFragment;
import com.lorveren.chicagoauto.bestofshow.BestOfShowQuestion;
import com.lorveren.chicagoauto.bestofshow.BestOfShowResultsFragment;
import com.lorveren.chicagoauto.bestofshow.OnBestOfChoiceItemSelected;
import com.lorveren.chicagoauto.contest_entry.ContestEntryFragment;
import com.lorveren.chicagoauto.contest_entry.EpassEmailLookupFragment;
import com.lorveren.chicagoauto.contest_entry.EpassFragment;
import com.lorveren.chicagoauto.contest_entry.EpassRegistrationFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

import controls.LinePagerIndicatorDecoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8: ePass lookup and registration, contest entry, Best of Show login, voting and results. */
@RunWith(AppRunner.class)
public class EpassContestBestOfShowTest {

    // ------------------------------------------------------------------ ePass lookup

    @Test
    public void lookupOfRegisteredEmailStoresAndShowsItsEpass() {
        // Here the "/epass/" route opens the email lookup screen, as content asserts. In the
        // registration test the same route opens the ePass itself once one is stored.
        AppActivity activity = AppRunner.startApp("/epass/");
        View lookup = content(activity, EpassEmailLookupFragment.class).getView();
        type(lookup, R.id.epass_lookup_email, "driver@example.com");
        lookup.findViewById(R.id.epass_lookup_button).performClick();

        // The lookup is answered asynchronously, so waitForContent polls until the content frame
        // holds the ePass screen instead of asserting at once.
        View epass = waitForContent(activity, EpassFragment.class).getView();
        assertEquals("EP4K7Q2M9X", text(epass, R.id.epass_fragment_epass_code));
        assertNotNull("QR code drawn", ((ImageView) epass.findViewById(R.id.epass_fragment_qr_code)).getDrawable());
        // The code must also be persisted under the "epass" key, not only shown. The back-press
        // tests below read the same key.
        assertEquals("EP4K7Q2M9X", AppSettings.readObjectFromFile(app.getContext(), "epass"));
    }

    @Test
    public void lookupRefusesEmptyAndUnknownEmail() {
        AppActivity activity = AppRunner.startApp("/epass/");
        View lookup = content(activity, EpassEmailLookupFragment.class).getView();
        // With the field empty the refusal toast is there right after the click with no wait, so
        // this check runs before any request is made.
        lookup.findViewById(R.id.epass_lookup_button).performClick();
        assertEquals("Please enter your email in the field above", ShadowToast.getTextOfLatestToast());

        type(lookup, R.id.epass_lookup_email, "nobody.here@example.com");
        lookup.findViewById(R.id.epass_lookup_button).performClick();
        // The latest toast is still the empty-field one until the site answers, so this polls for
        // the refusal. String.valueOf keeps a null toast text from throwing.
        AppRunner.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("does not exist"));
        // After a refusal the lookup screen must still be the content, so no navigation happened.
        content(activity, EpassEmailLookupFragment.class);
    }

    // ------------------------------------------------------------------ ePass registration

    @Test
    public void registrationStoresEpassThatTheRouteAndTheButtonOpen() {
        AppActivity activity = AppRunner.startApp("/epass/");
        // Registration opens from the lookup screen's new-account text; see openRegistration.
        View form = openRegistration(activity);
        // The phone goes in as ten bare digits typed key by key, so the field's formatting runs on
        // every key.
        fillRegistration(form, "Pat", "Rider", "3125550100", "pat.rider.issue8@example.com", "12 Lake St", "Chicago", "60601", "Illinois");
        // Per key, "3125550100" must become "(312) 555-0100" in the field itself, before submit.
        assertEquals("formatted while typing", "(312) 555-0100", text(form, R.id.phone));
        form.findViewById(R.id.submit_button).performClick();

        String code = text(waitForContent(activity, EpassFragment.class).getView(), R.id.epass_fragment_epass_code);
        // The code format checked is "EP" followed by eight uppercase letters or digits.
        assertTrue(code, code.matches("EP[A-Z0-9]{8}"));

        // A fresh start at the same route must open the stored ePass directly, skipping the
        // lookup, and show the same code.
        AppActivity later = AppRunner.startApp("/epass/");
        assertEquals(code, text(content(later, EpassFragment.class).getView(), R.id.epass_fragment_epass_code));

        // A null path starts on the home screen. Its ePass button gets a click listener only
        // later, so the test waits for one before clicking.
        AppActivity home = AppRunner.startApp(null);
        View button = home.findViewById(R.id.main_activity_epass_button);
        AppRunner.waitFor(button::hasOnClickListeners);
        button.performClick();
        settle();
        assertEquals(code, text(content(home, EpassFragment.class).getView(), R.id.epass_fragment_epass_code));
    }

    @Test
    public void registrationChecksFieldsInOrderThenShowsTheSitesRefusal() {
        AppActivity activity = AppRunner.startApp("/epass/");
        View form = openRegistration(activity);
        // Each row is {field id, value, expected toast}; the first row has only a null id and a
        // toast and submits the untouched form. Fields stay filled from row to row, so each submit
        // passes all earlier checks and stops at the next. For example, "P4t" is refused for its
        // digit, then "Pat" replaces it and the form moves on to asking for the last name.
        Object[][] steps = {
                {null, "Please enter your first name"},
                {R.id.first_name, "P4t", "Please enter your first name without any special characters or numbers"},
                {R.id.first_name, "Pat", "Please enter your last name"},
                {R.id.last_name, "R!der", "Please enter your last name without any special characters or numbers"},
                {R.id.last_name, "Rider", "Please enter your phone number"},
                {R.id.phone, "1235550100", "Please enter a valid 10 digit US phone number with no dashes or whitespace"},
                {R.id.phone, "3125550100", "Please enter your email"},
                {R.id.email, "pat@example", "Please enter a valid email address"},
                {R.id.email, "pat.checks.issue8@example.com", "Please enter your street address"},
                {R.id.address, "12 Lake St", "Please enter your city"},
                {R.id.city, "Chicago", "Please enter your zip code"},
                {R.id.zip_code, "60601", "Please select your state"},
        };
        // The phone row is typed key by key into a cleared field. The first phone value is
        // expected to be refused with the "valid 10 digit" toast, and the second to pass.
        submitStepByStep(form, R.id.submit_button, steps);

        // the app's email check lets a "+" through; the site refuses it with its reason under "error"
        select(form, R.id.state_spinner, "Illinois");
        type(form, R.id.email, "pat+checks@example.com");
        form.findViewById(R.id.submit_button).performClick();
        // The site's refusal text ends with a period, unlike the app's own "Please enter a valid
        // email address" from the table, so matching the full string shows the toast came from the
        // site.
        AppRunner.waitFor(() -> "Please enter a valid email address.".equals(ShadowToast.getTextOfLatestToast()));
        // A refused registration leaves the form on screen.
        content(activity, EpassRegistrationFragment.class);
    }

    // ------------------------------------------------------------------ contest entry

    @Test
    public void contestEntryShowsIntroAndThanksForAnEntryThenReturnsWhereItWasOpened() {
        // Starting at "/news/" and then handling the contest URL puts the news screen underneath.
        // After the entry, the test expects to land back there.
        AppActivity activity = AppRunner.startApp("/news/");
        app.handleURL(Internet.relativeUrlFromWebsiteLocation("/contest-entry/"), activity);
        settle();
        View form = content(activity, ContestEntryFragment.class).getView();
        // The intro text arrives asynchronously, so the test polls for the "$50 gift card" wording
        // before filling the form.
        AppRunner.waitFor(() -> text(form, R.id.contest_entry_intro_text).contains("$50 gift card"));

        fillContest(form, "Pat", "Entrant", "pat.entrant@example.com", "60601", "35", "Within 3 months");
        form.findViewById(R.id.submit_button).performClick();
        // Only the site's thank-you toast ends the wait. settle then lets the return transaction
        // run.
        AppRunner.waitFor(() -> "Thank you for registering! Your information has been submitted".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        // The content must be the API fragment whose feed URL is "/api/news/", the screen the
        // contest was opened from, with the tickets bar visible again.
        assertEquals("/api/news/", content(activity, ApiFragment.class).feedURL);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_tickets_layout).getVisibility());
    }

    @Test
    public void contestEntryNamesEachMissingFieldInOrder() {
        AppActivity activity = AppRunner.startApp("/contest-entry/");
        View form = content(activity, ContestEntryFragment.class).getView();
        // Age and purchase timeline are spinners, so submitStepByStep selects "35" by item text
        // instead of typing it. The timeline is never chosen here, so the last submit stops on it.
        Object[][] steps = {
                {null, "Please enter your first name"},
                {R.id.contest_entry_first_name, "Pat", "Please enter your last name"},
                {R.id.contest_entry_last_name, "Entrant", "Please enter your email"},
                {R.id.contest_entry_email, "pat@example", "Please enter a valid email"},
                {R.id.contest_entry_email, "pat@example.com", "Please enter your zip code"},
                {R.id.contest_entry_zip_code, "60601", "Please select your age"},
                {R.id.contest_entry_age, "35", "Please select when you intend on purchasing your next vehicle"},
        };
        submitStepByStep(form, R.id.submit_button, steps);
    }

    // ------------------------------------------------------------------ Best of Show

    @Test
    public void bestOfShowLoginOpensVotingWithTheContestantId() {
        AppActivity activity = AppRunner.startApp("/best-of-show/");
        BestOfShowFragment voting = logIn(activity, "pat.login.issue8@example.com");
        // The voting screen must receive a positive "contestantId" in its arguments from the login
        // answer.
        assertTrue(voting.getArguments().getInt("contestantId") > 0);
    }

    @Test
    public void bestOfShowLoginChecksFieldsInOrder() {
        AppActivity activity = AppRunner.startApp("/best-of-show/");
        View form = content(activity, BestOfShowLoginFragment.class).getView();
        Object[][] steps = {
                {null, "Please enter your first name"},
                {R.id.fragment_best_of_show_login_first_name, "Pat", "Please enter your last name"},
                {R.id.fragment_best_of_show_login_last_name, "Voter", "Please enter your email"},
                {R.id.fragment_best_of_show_login_email, "pat@", "Please enter a valid email"},
                {R.id.fragment_best_of_show_login_email, "pat@example.com", "Please select your age"},
        };
        submitStepByStep(form, R.id.fragment_best_of_show_login_submit_button, steps);
        // After the age refusal the login screen is still the content.
        content(activity, BestOfShowLoginFragment.class);
    }

    @Test
    public void bestOfShowVotingPagesThroughQuestionsAndShowsTheResults() {
        AppActivity activity = AppRunner.startApp("/best-of-show/");
        BestOfShowFragment voting = logIn(activity, "pat.voter.issue8@example.com");
        RecyclerView pager = voting.getView().findViewById(R.id.fragment_best_of_show_recycler_view);
        // The pager's adapter is set only once the questions have loaded, so the test waits for it
        // before counting.
        AppRunner.waitFor(() -> pager.getAdapter() != null);
        settle();
        // Three pages are expected. The assertion message says the information item is not paged.
        assertEquals("information item left out", 3, pager.getAdapter().getItemCount());
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) pager.getLayoutManager()).getOrientation());
        assertTrue(pager.getItemDecorationAt(0) instanceof LinePagerIndicatorDecoration);
        View submit = voting.getView().findViewById(R.id.fragment_best_of_show_submit_button);

        // a "Car Dropdown List" question lists its choices
        RecyclerView choices = page(pager, 0, "Best production vehicle");
        // GridLayoutManager extends LinearLayoutManager, so the cast on the next line alone would
        // not tell the two apart.
        assertTrue(!(choices.getLayoutManager() instanceof GridLayoutManager));
        assertEquals(LinearLayoutManager.VERTICAL, ((LinearLayoutManager) choices.getLayoutManager()).getOrientation());
        // Choosing an answer should scroll the pager on; page() then checks that page 1 is the one
        // fully on screen.
        choose(choices, "Aurora Lumen EV");

        // answering moves on; an image question is a two-column grid with images
        choices = page(pager, 1, "Best concept vehicle");
        // An image question shows its choices two to a row, each with a visible picture.
        assertEquals(2, ((GridLayoutManager) choices.getLayoutManager()).getSpanCount());
        assertEquals(View.VISIBLE, choices.getChildAt(0).findViewById(R.id.image_choice_image).getVisibility());
        choose(choices, "Aurora Summit Hybrid");
        // Submit stays hidden while the third page is still unanswered.
        assertEquals(View.GONE, submit.getVisibility());

        choose(page(pager, 2, "Best exhibit"), "Bexley");
        assertEquals("all answered", View.VISIBLE, submit.getVisibility());
        assertEquals("indicator removed", 0, pager.getItemDecorationCount());

        // Submitting opens the results screen, whose list loads asynchronously like the voting
        // pager.
        submit.performClick();
        BestOfShowResultsFragment results = waitForContent(activity, BestOfShowResultsFragment.class);
        RecyclerView list = results.getView().findViewById(R.id.fragment_best_of_show_results_recycler_view);
        AppRunner.waitFor(() -> list.getAdapter() != null);
        settle();
        assertEquals(3, list.getAdapter().getItemCount());
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Best production vehicle", text(first, R.id.best_of_show_result_question));
        // Each choice is followed by a newline, and only the choice voted for in this run carries
        // " - 100%". Choices keep their listed order, so the voted one is not moved to the top.
        assertEquals("Aurora Lumen EV - 100%\nBexley Ranger Pickup\nBexley Spark Hatch\n", text(first, R.id.best_of_show_result_answers));
        View second = list.getLayoutManager().findViewByPosition(1);
        assertEquals("Best concept vehicle", text(second, R.id.best_of_show_result_question));
        assertEquals("Corvan Vision X Concept\nAurora Summit Hybrid - 100%\n", text(second, R.id.best_of_show_result_answers));
    }

    // ------------------------------------------------------------------ helpers

    private static View openRegistration(AppActivity activity) {
        // The new-account text on the lookup screen opens the registration form. settle lets that
        // transaction run before content checks the frame.
        content(activity, EpassEmailLookupFragment.class).getView().findViewById(R.id.epass_new_account_button_text).performClick();
        settle();
        return content(activity, EpassRegistrationFragment.class).getView();
    }

    private static void settle() {
        // Runs every main looper task due within the next second of simulated time, so posted work
        // and fragment transactions complete before the next assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static <T extends Fragment> T content(AppActivity activity, Class<T> type) {
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // The failure message names both the expected type and what is actually shown. An empty
        // frame gives null, which isInstance rejects.
        assertTrue("shows " + type.getSimpleName() + ", not " + shown, type.isInstance(shown));
        return type.cast(shown);
    }

    private static <T extends Fragment> T waitForContent(AppActivity activity, Class<T> type) {
        // Polls through AppRunner.waitFor until the frame holds the wanted type, then reuses
        // content for the cast.
        AppRunner.waitFor(() -> type.isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame)));
        return content(activity, type);
    }

    private static String text(View parent, int id) {
        // The id must name a TextView, or a subclass such as EditText, under parent; otherwise the
        // cast or the null view fails.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Each step fills one field, or none for a null id, and submits the form: {id, value, the toast
     * that follows}. A spinner gets the item chosen; the phone is typed key by key into an empty field.
     */
    private static void submitStepByStep(View form, int submitButton, Object[][] steps) {
        // Steps run in order and fields are never cleared between them, except the phone. Each row
        // therefore only adds to or replaces what earlier rows typed.
        for (Object[] step : steps) {
            if (step[0] != null) {
                int id = (int) step[0];
                // The view type is checked before the phone id, so a spinner is always selected by
                // item text and never typed into.
                if (form.findViewById(id) instanceof Spinner) {
                    select(form, id, (String) step[1]);
                } else if (id == R.id.phone) {
                    ((EditText) form.findViewById(id)).setText("");
                    typeKeys(form, id, (String) step[1]);
                } else {
                    type(form, id, (String) step[1]);
                }
            }
            form.findViewById(submitButton).performClick();
            // The expected toast is always the last element, so a two-element null row and a
            // three-element field row are read the same way.
            assertEquals(step[step.length - 1], ShadowToast.getTextOfLatestToast());
        }
    }

    private static void type(View parent, int id, String value) {
        ((EditText) parent.findViewById(id)).setText(value);
    }

    /** Types key by key at the cursor, as the keyboard does, so text watchers see each key. */
    private static void typeKeys(View parent, int id, String keys) {
        EditText field = parent.findViewById(id);
        field.requestFocus();
        for (char key : keys.toCharArray()) {
            // getSelectionStart returns -1 when the field has no cursor; Math.max turns that into
            // 0. Inserting at the cursor lets a formatter that moves the cursor after a key still
            // get the next key in the right place.
            field.getText().insert(Math.max(0, field.getSelectionStart()), String.valueOf(key));
        }
    }

    private static void select(View parent, int id, String item) {
        Spinner spinner = parent.findViewById(id);
        // Items are matched by their toString text and the first match wins. An absent item throws
        // AssertionError, so a misspelled choice fails the test instead of leaving the spinner
        // unchanged.
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (item.equals(spinner.getAdapter().getItem(i).toString())) {
                spinner.setSelection(i);
                return;
            }
        }
        throw new AssertionError("no " + item);
    }

    private static void fillRegistration(View form, String first, String last, String phoneKeys, String email,
                                         String address, String city, String zip, String state) {
        type(form, R.id.first_name, first);
        type(form, R.id.last_name, last);
        // Only the phone is typed key by key, which is what lets the registration test assert the
        // formatted number.
        typeKeys(form, R.id.phone, phoneKeys);
        type(form, R.id.email, email);
        type(form, R.id.address, address);
        type(form, R.id.city, city);
        type(form, R.id.zip_code, zip);
        select(form, R.id.state_spinner, state);
    }

    private static void fillContest(View form, String first, String last, String email, String zip, String age, String timeline) {
        type(form, R.id.contest_entry_first_name, first);
        type(form, R.id.contest_entry_last_name, last);
        type(form, R.id.contest_entry_email, email);
        type(form, R.id.contest_entry_zip_code, zip);
        select(form, R.id.contest_entry_age, age);
        select(form, R.id.contest_entry_purchase_next_vehicle, timeline);
    }

    /** Fills the login form (21 or older) and taps Submit; the voting screen opens. */
    private static BestOfShowFragment logIn(AppActivity activity, String email) {
        View form = content(activity, BestOfShowLoginFragment.class).getView();
        type(form, R.id.fragment_best_of_show_login_first_name, "Pat");
        type(form, R.id.fragment_best_of_show_login_last_name, "Voter");
        type(form, R.id.fragment_best_of_show_login_email, email);
        // Every login in these tests uses "21 or older", and the voting screen is expected to
        // follow.
        select(form, R.id.fragment_best_of_show_login_age, "21 or older");
        form.findViewById(R.id.fragment_best_of_show_login_submit_button).performClick();
        return waitForContent(activity, BestOfShowFragment.class);
    }

    /** The choices of the pager's page on screen, which must be the given one. */
    private static RecyclerView page(RecyclerView pager, int position, String question) {
        settle();
        // page calls settle first so a scroll started by the previous answer has finished. The
        // page must then be the first one fully visible, not just partly on screen.
        assertEquals("page on screen", position, ((LinearLayoutManager) pager.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
        View page = pager.getLayoutManager().findViewByPosition(position);
        assertEquals(question, text(page, R.id.best_of_show_question));
        // Each pager page holds its own nested choices list, which is what choose searches.
        return page.findViewById(R.id.best_of_show_choices_recycler_view);
    }

    private static void choose(RecyclerView choices, String name) {
        // Only rows currently laid out as children are searched, so a choice scrolled off the list
        // is reported as missing.
        for (int i = 0; i < choices.getChildCount(); i++) {
            View choice = choices.getChildAt(i);
            if (name.equals(text(choice, R.id.image_choice_text))) {
                // The click goes to the row's inner layout, not the row view itself, and settle
                // lets the resulting page scroll run.
                choice.findViewById(R.id.image_choice_layout).performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no choice " + name);
    }

    // ------------------------------------------------------------------ issue 20

    @Test
    public void bestOfShowChoiceWithoutImageHidesTheRecycledRowsPicture() throws Exception {
        // One image question with two choices, the first with an image path and the second with
        // none.
        BestOfShowQuestion question = new BestOfShowQuestion(new JSONObject("{\"QuestionId\":4,\"QuestionType\":\"Image Choice\","
                + "\"Question\":\"Best exhibit\",\"Choices\":[{\"ChoiceId\":41,\"Choice\":\"Aurora\",\"ImageURL\":\"images/bos/aurora.png\"},"
                + "{\"ChoiceId\":42,\"Choice\":\"Bexley\",\"ImageURL\":\"\"}]}"));
        BestOfShowChoiceAdapter adapter = new BestOfShowChoiceAdapter(question);
        // This stub listener ignores selections and reports -1 as the chosen choice for every
        // question.
        adapter.setOnBestOfChoiceItemSelected(new OnBestOfChoiceItemSelected() {
            @Override public void itemSelected(int questionId, int choiceId) { }
            @Override public int getSelectedChoiceId(int questionId) { return -1; }
        });
        // A single holder is created with view type 0 and bound twice, once per choice, the way a
        // recycled row is reused.
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(app.getContext()), 0);
        adapter.bindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.image_choice_image).getVisibility());

        // Rebinding the same row to the second choice must hide the first choice's picture instead
        // of leaving it visible.
        adapter.bindViewHolder(row, 1);
        assertEquals("Bexley", text(row.itemView, R.id.image_choice_text));
        assertEquals("no picture of Aurora", View.GONE, row.itemView.findViewById(R.id.image_choice_image).getVisibility());
    }

    @Test
    public void bestOfShowWithOnlyAnInformationItemOpensAnEmptyVotingScreen() throws Exception {
        AppActivity activity = AppRunner.startApp("/best-of-show/");
        // Both paths answer 200: save-contestant returns a response of "7", and the questions list
        // holds only an information item. Any other path gets 404 from site.
        HttpServer site = site(200, "/api/save-contestant/", "{\"response\":\"7\"}", "/api/best-of-show-questions/",
                "[{\"QuestionId\":1,\"QuestionType\":\"Information\",\"Question\":\"Vote once in each category.\",\"Choices\":[]}]");
        try {
            BestOfShowFragment voting = logIn(activity, "pat.empty.issue20@example.com");
            settle();
            // The voting screen must still be the same instance after settling, so an empty list
            // neither replaces nor leaves it.
            assertTrue(content(activity, BestOfShowFragment.class) == voting);
            // With no questions to answer, the submit button stays hidden.
            assertEquals(View.GONE, voting.getView().findViewById(R.id.fragment_best_of_show_submit_button).getVisibility());
        } finally {
            // Stopped with no grace delay whether or not the test passed, so the port does not
            // stay bound for later tests.
            site.stop(0);
        }
    }

    @Test
    public void epassLookupAnsweredAfterBackKeepsTheEpass() {
        AppActivity activity = AppRunner.startApp("/epass/");
        View lookup = content(activity, EpassEmailLookupFragment.class).getView();
        type(lookup, R.id.epass_lookup_email, "driver@example.com");
        lookup.findViewById(R.id.epass_lookup_button).performClick();
        // Back is pressed before the lookup can be answered. The answer must still store the ePass
        // without bringing its screen back.
        activity.onBackPressed();

        AppRunner.waitFor(() -> AppSettings.readObjectFromFile(app.getContext(), "epass") != null);
        assertEquals("EP4K7Q2M9X", AppSettings.readObjectFromFile(app.getContext(), "epass"));
        // The stored code is kept, but the content frame must not have switched to the ePass
        // screen after the back press.
        assertTrue(!(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof EpassFragment));
    }

    @Test
    public void epassRegistrationAnsweredAfterBackKeepsTheEpass() {
        AppActivity activity = AppRunner.startApp("/epass/");
        View form = openRegistration(activity);
        fillRegistration(form, "Pat", "Rider", "3125550100", "pat.back.issue20@example.com", "12 Lake St", "Chicago", "60601", "Illinois");
        form.findViewById(R.id.submit_button).performClick();
        // Same as the lookup case: the registration answer arrives after back, is stored, and must
        // not reopen the ePass screen.
        activity.onBackPressed();

        AppRunner.waitFor(() -> AppSettings.readObjectFromFile(app.getContext(), "epass") != null);
        assertTrue(((String) AppSettings.readObjectFromFile(app.getContext(), "epass")).matches("EP[A-Z0-9]{8}"));
        assertTrue(!(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof EpassFragment));
    }

    @Test
    @Config(qualifiers = "ldpi")
    public void epassQrCodeIs150dpOnALowDensityScreen() {
        // Storing a code first makes the route open the ePass screen directly, without a lookup.
        AppSettings.writeObjectToFile(app.getContext(), "EP4K7Q2M9X", "epass");
        AppActivity activity = AppRunner.startApp("/epass/");
        ImageView qr = content(activity, EpassFragment.class).getView().findViewById(R.id.epass_fragment_qr_code);
        // ldpi scales density by 0.75, so 150 dp is 112.5 pixels, and the bitmap is expected to be
        // 112 wide with the fraction dropped.
        assertEquals("150 x 0.75", 112, ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void bestOfShowLoginTappedTwiceWhileSendingOpensVotingOnce() {
        AppActivity activity = AppRunner.startApp("/best-of-show/");
        View form = content(activity, BestOfShowLoginFragment.class).getView();
        type(form, R.id.fragment_best_of_show_login_first_name, "Pat");
        type(form, R.id.fragment_best_of_show_login_last_name, "Voter");
        type(form, R.id.fragment_best_of_show_login_email, "pat.twice.issue20@example.com");
        select(form, R.id.fragment_best_of_show_login_age, "21 or older");
        View submit = form.findViewById(R.id.fragment_best_of_show_login_submit_button);
        // Two gestures at the same point are delivered back to back, before the looper is idled.
        // The second arrives while the first login request has not been answered.
        AppRunner.swipe(submit, 5, 5, 5);
        AppRunner.swipe(submit, 5, 5, 5);

        waitForContent(activity, BestOfShowFragment.class);
        settle();
        int votingScreens = 0;
        // Counts back stack entries named "best_of_show"; exactly one means the second tap did not
        // push a second voting screen.
        for (int i = 0; i < activity.getSupportFragmentManager().getBackStackEntryCount(); i++) {
            if ("best_of_show".equals(activity.getSupportFragmentManager().getBackStackEntryAt(i).getName())) votingScreens++;
        }
        assertEquals(1, votingScreens);
    }

    @Test
    public void bestOfShowFailuresAnsweredAfterBackShowNoError() throws Exception {
        AppActivity activity = AppRunner.startApp("/news/");
        // Every listed path answers 500 with a message body, so both the results summary and the
        // questions request fail.
        HttpServer site = site(500, "/api/best-of-show-summary/", "{\"Message\":\"Try again later\"}",
                "/api/best-of-show-questions/", "{\"Message\":\"Try again later\"}");
        try {
            // The latest alert before the loop is the baseline. Each pass asserts it is still the
            // latest, so neither failure opened a new dialog.
            android.app.AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
            for (Fragment screen : new Fragment[] {new BestOfShowResultsFragment(), new BestOfShowFragment()}) {
                // Each screen is pushed under the "best_of_show" name and committed at once. It is
                // then popped by back before its failing request is answered.
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, screen).addToBackStack("best_of_show").commit();
                activity.getSupportFragmentManager().executePendingTransactions();
                activity.onBackPressed();
                AppRunner.waitFor(() -> true);
                assertSame("no new alert", shown, ShadowAlertDialog.getLatestAlertDialog());
            }
        } finally {
            site.stop(0);
        }
    }

    /**
     * A site of the test's own on 127.0.0.1, which the app is pointed at: each given path answers the
     * status and the body that follows it, any other is not found. The test stops it.
     */
    private static HttpServer site(int status, String... pathsAndBodies) throws IOException {
        return AppRunner.site(exchange -> {
            // The request body is read to its end before the reply is written.
            exchange.getRequestBody().readAllBytes();
            int code = 404;
            String body = "{}";
            // The varargs are path and body pairs and must have even length. A later pair for the
            // same path overrides an earlier one, and an unmatched path keeps 404 with "{}".
            for (int i = 0; i < pathsAndBodies.length; i += 2) {
                if (pathsAndBodies[i].equals(exchange.getRequestURI().getPath())) {
                    code = status;
                    body = pathsAndBodies[i + 1];
                }
            }
            AppRunner.answer(exchange, code, body);
        });
    }
}
