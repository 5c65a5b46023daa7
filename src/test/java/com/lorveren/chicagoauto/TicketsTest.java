/*
 * Drives the ticket screens end to end under Robolectric against a local website: each test starts
 * AppActivity through startApp, walks the UI by clicking views and idling the main looper, then
 * checks texts, visibility, saved files and alert messages. The helpers chain, so openBuy runs
 * through openTickets and openHub, and fetched waits for the buy screen's own download before any
 * row is read. Saved orders live in the app's saved_tickets directory, which saveOrder fills
 * directly and several tests read back. Alerts are matched by noting the latest one before an
 * action and waiting in nextAlert for a different one.
 */
package com.lorveren.chicagoauto;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lorveren.chicagoauto.tickets.BuyTicketFragment;
import com.lorveren.chicagoauto.tickets.GetTicketFragment;
import com.lorveren.chicagoauto.tickets.RetrieveTicketDialogFragment;
import com.lorveren.chicagoauto.tickets.TicketActivity;
import com.lorveren.chicagoauto.tickets.TicketsFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import site.Website;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 7: saved tickets, the ticket screen, the get-tickets hub, promo codes and buying tickets. */
@RunWith(AppRunner.class)
public class TicketsTest {

    /**
     * Exact alert text for a card the website declines; with payment approval off, billingAndCard
     * expects it and the purchase form stays on screen.
     */
    private static final String DECLINED = "Your card was declined. No payment was taken; please check the card details or use another card.";
    /**
     * Exact alert text after an approved purchase or a redemption, compared through nextAlert in
     * three tests.
     */
    private static final String THANK_YOU = "Thank you for your purchase! Your tickets have been saved in the app";

    // ------------------------------------------------------------------ jobs 1 and 2

    @Test
    public void savedTicketsInTheSaleWindowAreListedAndOpen() throws Exception {
        // A fresh start with nothing saved, so the empty-list label and the Buy Tickets footer are
        // both expected.
        AppActivity activity = startApp();
        TicketsFragment tickets = openTickets(activity);
        TextView label = tickets.getView().findViewById(R.id.tickets_activity_not_on_sale_label);
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals("You haven't purchased any tickets yet.", label.getText().toString());
        assertEquals(View.VISIBLE, tickets.getView().findViewById(R.id.tickets_activity_list_footer_buy_tickets).getVisibility());

        // one order saved now, one saved before this sale opened (left out)
        saveOrder("AS1000001", System.currentTimeMillis());
        // The file's modified time is set to 30 days before the sale opened, so this order must be
        // left out and the list below counts only the other one.
        saveOrder("AS0900001", app.ticketSalesStartDate.getTime() - TimeUnit.DAYS.toMillis(30));
        // The app is started again so the tickets page reads the two files just written.
        activity = startApp();
        tickets = openTickets(activity);
        ListView list = tickets.getView().findViewById(R.id.tickets_activity_list);
        // One of the two saved orders: the one older than the sale start is filtered out.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("AS1000001", ((TextView) row.findViewById(R.id.tickets_activity_list_item_title)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tickets_activity_list_item_saved)).getText().toString().startsWith("Saved on "));
        assertEquals(View.GONE, tickets.getView().findViewById(R.id.tickets_activity_not_on_sale_label).getVisibility());

        // Tapping the row must start TicketActivity for that order; the saved order holds two
        // tickets, so the first shows as 1 of 2.
        list.performItemClick(row, 0, 0);
        TicketActivity ticket = buildNext(activity, TicketActivity.class);
        assertEquals("Adult\n(1 of 2)", text(ticket, R.id.activity_ticket_type));

        // after the hide date (the site's sale dates as they stand once the show is over) the closed
        // message shows instead of the list and the buttons
        activity = startApp();
        // The dates are set after startApp so the ticket status it loads from the site does not
        // replace them.
        long day = TimeUnit.DAYS.toMillis(1);
        // Worked case: sale from 30 days ago to 10 days ago, hidden since yesterday, so the page
        // counts as past the hide date.
        app.ticketSalesStartDate = new Date(System.currentTimeMillis() - 30 * day);
        app.ticketSalesEndDate = new Date(System.currentTimeMillis() - 10 * day);
        app.ticketsHideDate = new Date(System.currentTimeMillis() - day);
        tickets = openTickets(activity);
        View view = tickets.getView();
        assertEquals(View.GONE, view.findViewById(R.id.tickets_activity_list).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.tickets_activity_list_footer_buy_tickets).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.tickets_activity_list_footer_add_tickets).getVisibility());
        // With the list hidden, the closed message is read from the HTML loaded into the page's
        // web view.
        assertTrue(shadowOf((WebView) view.findViewById(R.id.fragment_tickets_webView)).getLastLoadDataWithBaseURL().data
                .contains("Ticket sales for this year's show are closed."));
    }

    @Test
    public void addTicketsRetrievesAnOrderByNumber() {
        AppActivity activity = startApp();
        // here through the drawer's Tickets item, the /tickets/ route
        ListView menu = activity.findViewById(R.id.navmenu);
        // Index of the drawer entry labelled Tickets; footer rows are left out of the scan because
        // they are not menu items.
        int item = -1;
        for (int i = 0; i < menu.getAdapter().getCount() - menu.getFooterViewsCount(); i++) {
            TextView label = menu.getAdapter().getView(i, null, menu).findViewById(R.id.navmenuitem_label);
            if (label != null && label.getText().toString().equals("Tickets")) item = i;
        }
        // The click is given the row view, its position and the adapter's item id, as a real tap
        // would pass them.
        menu.performItemClick(menu.getAdapter().getView(item, null, menu), item, menu.getAdapter().getItemId(item));
        shadowOf(Looper.getMainLooper()).idle();
        TicketsFragment tickets = (TicketsFragment) top(activity);
        tickets.getView().findViewById(R.id.tickets_activity_list_footer_add_tickets).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This dialog is found through the activity's framework fragment manager by its class
        // name, not through the support manager that holds the content fragments.
        RetrieveTicketDialogFragment dialog = (RetrieveTicketDialogFragment) activity.getFragmentManager()
                .findFragmentByTag(RetrieveTicketDialogFragment.class.getName());

        // An empty order number is refused with a toast and nothing is started.
        dialog.getView().findViewById(R.id.fragment_receive_ticket_add).performClick();
        assertEquals("Please enter a valid order number", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) dialog.getView().findViewById(R.id.fragment_receive_ticket_order_no)).setText("AS1000001");
        dialog.getView().findViewById(R.id.fragment_receive_ticket_add).performClick();
        // A valid number starts TicketActivity, which downloads the order; the text is polled
        // because the download answers later.
        TicketActivity ticket = buildNext(activity, TicketActivity.class);
        AppRunner.waitFor(() -> text(ticket, R.id.activity_ticket_type).length() > 0);
        assertEquals("Adult\n(1 of 2)", text(ticket, R.id.activity_ticket_type));
        // The download is saved under the order number as its file name.
        assertTrue(new File(savedTickets(), "AS1000001").isFile());
        // the saved tickets list hears of the download
        AppRunner.waitFor(() -> ((ListView) tickets.getView().findViewById(R.id.tickets_activity_list)).getAdapter() != null);
        assertEquals(1, ((ListView) tickets.getView().findViewById(R.id.tickets_activity_list)).getAdapter().getCount());
    }

    @Test
    public void downloadFieldOfTheHubRejectsEmptyAndUnknownNumbers() {
        AppActivity activity = startApp();
        GetTicketFragment hub = openHub(activity);
        // The hub's download field refuses an empty number with its own toast text, which differs
        // from the add-tickets dialog's.
        hub.getView().findViewById(R.id.downloadTicketBtn).performClick();
        assertEquals("Order number is not valid.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) hub.getView().findViewById(R.id.downloadCodeEt)).setText("AS0000000");
        hub.getView().findViewById(R.id.downloadTicketBtn).performClick();
        // The latest alert is noted before the click so nextAlert can tell the new one apart.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // An unknown number still opens TicketActivity; the failure shows there as an alert, the
        // ticket type stays empty and no file is written.
        TicketActivity ticket = buildNext(activity, TicketActivity.class);
        assertEquals("An error occurred while saving your ticket. Please check the order number you entered and try again.",
                nextAlert(before));
        assertEquals("", text(ticket, R.id.activity_ticket_type));
        assertFalse(new File(savedTickets(), "AS0000000").exists());
    }

    // ------------------------------------------------------------------ job 3

    @Test
    public void ticketScreenShowsEachTicketWithItsQrCodeAndPagesByArrowsAndSwipes() throws Exception {
        startApp();
        // The screen is opened straight from an order number, without going through the tickets
        // list.
        TicketActivity ticket = Robolectric.buildActivity(TicketActivity.class,
                TicketActivity.newInstance(RuntimeEnvironment.getApplication(), "AS1000001")).setup().get();
        AppRunner.waitFor(() -> text(ticket, R.id.activity_ticket_type).length() > 0);

        assertEquals("Adult\n(1 of 2)", text(ticket, R.id.activity_ticket_type));
        assertEquals("Lakeside Convention Center, 100 Exposition Way", text(ticket, R.id.activity_ticket_location));
        assertEquals("Valid for one admission on any show day", text(ticket, R.id.activity_ticket_date));
        assertEquals("AS1000001", text(ticket, R.id.activity_ticket_code));
        // The QR image is decoded back to its text, so the check covers both the bitmap and the
        // code it carries.
        assertEquals("AS1000001-01", qrCode(ticket));
        ImageView logo = ticket.findViewById(R.id.activity_ticket_logo);
        // The logo loads after setup, so the drawable is polled for.
        AppRunner.waitFor(() -> logo.getDrawable() != null);
        assertTrue(shadowOf((WebView) ticket.findViewById(R.id.activity_ticket_web_view)).getLastLoadDataWithBaseURL().data
                .contains("Show this QR code at any entrance."));

        View right = ticket.findViewById(R.id.activity_ticket_button_right);
        View left = ticket.findViewById(R.id.activity_ticket_button_left);
        assertEquals(View.VISIBLE, right.getVisibility());
        // Pages wrap around: right from ticket 2 of 2 returns to 1 of 2, and left from 1 of 2 goes
        // to 2 of 2.
        right.performClick();
        assertEquals("Child (7-12)\n(2 of 2)", text(ticket, R.id.activity_ticket_type));
        assertEquals("AS1000001-02", qrCode(ticket));
        right.performClick();
        assertEquals("Adult\n(1 of 2)", text(ticket, R.id.activity_ticket_type));
        left.performClick();
        assertEquals("Child (7-12)\n(2 of 2)", text(ticket, R.id.activity_ticket_type));

        View scroll = ticket.findViewById(R.id.scrollViewLyt);
        // A swipe from x 400 to x 100 moves back one ticket: from 2 of 2 to 1 of 2.
        AppRunner.swipe(scroll, 400, 100, 200);   // right to left: back one ticket
        assertEquals("Adult\n(1 of 2)", text(ticket, R.id.activity_ticket_type));
        // A swipe from x 100 to x 400 moves on one ticket: from 1 of 2 to 2 of 2.
        AppRunner.swipe(scroll, 100, 400, 200);   // left to right: on one ticket
        assertEquals("Child (7-12)\n(2 of 2)", text(ticket, R.id.activity_ticket_type));
    }

    // ------------------------------------------------------------------ job 4

    @Test
    public void hubShowsTicketInformationChecksPromoCodesAndOpensBuying() {
        AppActivity activity = startApp();
        GetTicketFragment hub = openHub(activity);
        // The hub's introduction is HTML loaded with loadData, read back from the web view's
        // shadow.
        assertTrue(shadowOf((WebView) hub.getView().findViewById(R.id.fragment_get_ticket_initial_information)).getLastLoadData().data
                .contains("Buy your tickets here and show the QR code at any entrance."));

        ((EditText) hub.getView().findViewById(R.id.promotionCodeEt)).setText("NOSUCHCODE");
        // An unknown promo code is answered by an alert and the hub stays on top.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        hub.getView().findViewById(R.id.fragment_get_tickets_add_tickets_button).performClick();
        assertEquals("Invalid promo code, try again", nextAlert(before));
        assertTrue(top(activity) instanceof GetTicketFragment);

        ((EditText) hub.getView().findViewById(R.id.promotionCodeEt)).setText("SPRING5");
        hub.getView().findViewById(R.id.fragment_get_tickets_add_tickets_button).performClick();
        // A known code opens the buy screen after the site answers, so the top fragment is polled
        // for.
        AppRunner.waitFor(() -> top(activity) instanceof BuyTicketFragment);
        // The promotion shows its own text and only its own ticket row.
        BuyTicketFragment promo = fetched((BuyTicketFragment) top(activity));
        assertEquals("Spring promotion: adult tickets for $10, up to 4 per order.", text(promo, R.id.promo_text_tv));
        assertEquals(Arrays.asList("Adult (promotion)"), rowNames(promo));

        // Popping the back stack returns to the hub, whose views are still held in hub.
        activity.getSupportFragmentManager().popBackStackImmediate();
        hub.getView().findViewById(R.id.fragment_get_tickets_buy_tickets_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BuyTicketFragment buy = fetched((BuyTicketFragment) top(activity));
        // Without a promo code the promo text is hidden and the four standard ticket types are
        // listed.
        assertEquals(View.GONE, buy.getView().findViewById(R.id.promo_text_tv).getVisibility());
        assertEquals(Arrays.asList("Adult", "Senior (62+)", "Child (7-12)", "Child (under 7)"), rowNames(buy));
    }

    // ------------------------------------------------------------------ job 5

    @Test
    public void ticketQuantitiesFollowTheRulesAndTotalsCarryDiscountAndFee() {
        // Rows by position: 0 Adult, 1 Senior (62+), 2 Child (7-12), 3 Child (under 7), the order
        // hubShows asserts.
        BuyTicketFragment buy = openBuy(startApp());
        View next = buy.getView().findViewById(R.id.stepOneContinueTxt);

        // With no adult or senior tickets the child quantity stays at 0.
        plus(buy, 2, 1);   // a child ticket alone is not offered
        assertEquals("0", quantity(buy, 2));
        plus(buy, 0, 1);
        plus(buy, 2, 1);
        // Removing the only adult leaves a child alone: a toast warns and Continue stops being
        // clickable.
        minus(buy, 0, 1);
        assertEquals("Child tickets must be purchased with adult or senior tickets.", ShadowToast.getTextOfLatestToast());
        assertFalse(next.isClickable());

        // Worked total: 2 × $15 + 1 × $8 = $38.00, minus $2.00 = $36.00, plus 3 × $1.50 = $4.50,
        // gives $40.50.
        plus(buy, 0, 2);   // 2 adults at $15, 1 child at $8, less the $2 app discount, plus $1.50 a ticket
        assertEquals("SUBTOTAL: $38.00", text(buy, R.id.fragment_buy_tickets_subtotal_amount));
        assertEquals("DISCOUNT: -$2.00", text(buy, R.id.fragment_buy_tickets_discount_amount));
        assertEquals("CONVENIENCE FEE: $4.50", text(buy, R.id.fragment_buy_tickets_convenience_fee_amount));
        assertEquals("TOTAL: $40.50", text(buy, R.id.fragment_buy_tickets_total_amount));
        assertEquals("purchase 3 tickets for $40.50", text(buy, R.id.fragment_buy_tickets_purchase_button));
        // The four totals share a parent; their child indexes must rise in the order listed below.
        ViewGroup totals = (ViewGroup) buy.getView().findViewById(R.id.fragment_buy_tickets_total_amount).getParent();
        int[] order = {R.id.fragment_buy_tickets_subtotal_amount, R.id.fragment_buy_tickets_discount_amount,
                R.id.fragment_buy_tickets_convenience_fee_amount, R.id.fragment_buy_tickets_total_amount};
        for (int i = 1; i < order.length; i++) {
            assertTrue("in the order subtotal, discount, fee, total", totals.indexOfChild(totals.findViewById(order[i - 1])) < totals.indexOfChild(totals.findViewById(order[i])));
        }
        assertTrue(next.isClickable());

        // Three under-7 tickets against 2 adults make too many children; dropping one leaves 2,
        // equal to the 2 adults, which is allowed.
        plus(buy, 3, 3);   // more under-7 tickets than adults and seniors
        assertEquals("The number of child tickets cannot exceed the number of adult and senior tickets being purchased.",
                ShadowToast.getTextOfLatestToast());
        assertFalse(next.isClickable());
        minus(buy, 3, 1);
        assertTrue(next.isClickable());

        // 2 adults, 1 child and 2 under-7 make 5, so 5 seniors reach the cap of 10 and the sixth
        // tap leaves the quantity at 5.
        plus(buy, 1, 6);   // at most 10 tickets: 2 + 1 + 2 + 5 seniors, the sixth is refused
        assertEquals("5", quantity(buy, 1));
        // Of the $91.00, $15.00 is the fee at $1.50 for each of the 10 tickets.
        assertEquals("purchase 10 tickets for $91.00", text(buy, R.id.fragment_buy_tickets_purchase_button));
    }

    @Test
    public void billingAndCardDetailsAreCheckedAndADeclinedCardStaysOnTheForm() {
        AppActivity activity = startApp();
        BuyTicketFragment buy = openBuy(activity);
        plus(buy, 0, 1);
        click(buy, R.id.stepOneContinueTxt);
        // Continue on step one shows the billing step.
        assertEquals(View.VISIBLE, buy.getView().findViewById(R.id.buy_tickets_step_two_layout).getVisibility());

        // A name with no space keeps step two's Continue unclickable; each later change re-checks
        // it, one field at a time.
        fillBilling(buy, "Pat");   // a full name needs a space
        View stepTwoNext = buy.getView().findViewById(R.id.stepTwoContinueTxt);
        assertFalse(stepTwoNext.isClickable());
        setText(buy, R.id.buy_ticket_first_name, "Pat Driver");
        assertTrue(stepTwoNext.isClickable());
        // An email with no domain ending makes the form invalid again.
        setText(buy, R.id.buy_ticket_email, "pat@example");
        assertFalse(stepTwoNext.isClickable());
        // The zip is cleared before the email is fixed, so the only missing field is the zip.
        setText(buy, R.id.buy_ticket_zip, "");
        setText(buy, R.id.buy_ticket_email, "pat@example.com");
        assertFalse("the zip code is required", stepTwoNext.isClickable());
        setText(buy, R.id.buy_ticket_zip, "60601");
        assertTrue(stepTwoNext.isClickable());

        click(buy, R.id.buy_ticket_state);
        AlertDialog states = ShadowAlertDialog.getLatestAlertDialog();
        // The state list is a string array; choosing Illinois by its index puts the two-letter
        // code IL in the field.
        shadowOf(states).clickOnItem(Arrays.asList(activity.getResources().getStringArray(R.array.states)).indexOf("Illinois"));
        assertEquals("IL", text(buy, R.id.buy_ticket_state));
        click(buy, R.id.stepTwoContinueTxt);
        // The billing summary shown on step three carries the city, state and zip just entered.
        assertTrue(text(buy, R.id.buy_tickets_step_two_label_value).contains("Chicago, IL 60601"));

        View purchase = buy.getView().findViewById(R.id.fragment_buy_tickets_purchase_button);
        assertEquals(View.VISIBLE, buy.getView().findViewById(R.id.buy_tickets_step_three_layout).getVisibility());
        fillCard(buy);
        ((CheckBox) buy.getView().findViewById(R.id.fragment_buy_tickets_disclaimer_checkbox)).setChecked(true);
        // Card fields and terms alone are not enough until an expiry is picked.
        assertFalse("the expiration date is required", purchase.isClickable());
        pickExpiration(buy);
        assertTrue(purchase.isClickable());
        ((CheckBox) buy.getView().findViewById(R.id.fragment_buy_tickets_disclaimer_checkbox)).setChecked(false);
        assertFalse("the terms are required", purchase.isClickable());
        ((CheckBox) buy.getView().findViewById(R.id.fragment_buy_tickets_disclaimer_checkbox)).setChecked(true);

        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // Worked total: $15.00 minus $2.00 plus $1.50 = $14.50. The website declines by default,
        // so the decline alert is expected.
        confirm(activity, buy, "Are you sure you want to purchase 1 ticket for $14.50 ?");
        assertEquals(DECLINED, nextAlert(before));
        // After the decline the buy screen stays on top, nothing is started and no ticket file
        // exists.
        assertTrue(top(activity) == buy);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(savedTickets().exists() && savedTickets().list().length > 0);
    }

    @Test
    public void anApprovedPaymentSavesTheOrderAndShowsItsTickets() {
        // Payment approval is switched on only for this test and switched off in finally, so the
        // decline that other tests expect still holds.
        Website.approvePayments(true);
        try {
            AppActivity activity = startApp();
            BuyTicketFragment buy = readyToPay(activity, 2);
            AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            // Worked total: 2 × $15.00 = $30.00, minus $2.00, plus 2 × $1.50 = $31.00.
            DialogFragment confirmation = confirm(activity, buy, "Are you sure you want to purchase 2 tickets for $31.00 ?");
            assertEquals("the total that the purchase is logged with", 31.0, total(confirmation), 0);
            assertEquals(THANK_YOU, nextAlert(before));
            TicketActivity ticket = buildNext(activity, TicketActivity.class);
            AppRunner.waitFor(() -> text(ticket, R.id.activity_ticket_type).length() > 0);
            assertEquals("Adult\n(1 of 2)", text(ticket, R.id.activity_ticket_type));
            // The order number comes from the screen, since the website gives it, and the saved
            // file is named after it.
            String order = text(ticket, R.id.activity_ticket_code);
            assertTrue(new File(savedTickets(), order).isFile());

            // the app discount is for the first purchase only
            BuyTicketFragment again = openBuy(startApp());
            plus(again, 0, 1);
            assertEquals(View.GONE, again.getView().findViewById(R.id.fragment_buy_tickets_discount_amount).getVisibility());
            assertEquals("TOTAL: $16.50", text(again, R.id.fragment_buy_tickets_total_amount));
        } finally {
            Website.approvePayments(false);
        }
    }

    @Test
    public void aCompPromotionNeedsOnlyBillingDetailsAndTheTerms() {
        AppActivity activity = startApp();
        GetTicketFragment hub = openHub(activity);
        ((EditText) hub.getView().findViewById(R.id.promotionCodeEt)).setText("GUESTPASS");
        hub.getView().findViewById(R.id.fragment_get_tickets_add_tickets_button).performClick();
        AppRunner.waitFor(() -> top(activity) instanceof BuyTicketFragment);
        BuyTicketFragment buy = fetched((BuyTicketFragment) top(activity));
        assertEquals(Arrays.asList("Complimentary admission"), rowNames(buy));

        // Three taps against a limit of 2 leave the quantity at 2.
        plus(buy, 0, 3);   // the promotion allows 2
        assertEquals("2", quantity(buy, 0));
        // A complimentary promotion names the button Redeem Ticket instead of a price.
        assertEquals("Redeem Ticket", text(buy, R.id.fragment_buy_tickets_purchase_button));
        click(buy, R.id.stepOneContinueTxt);
        fillBilling(buy, "Pat Driver");
        // Step three, the card details, stays hidden: billing and the terms are all that is asked.
        assertEquals(View.GONE, buy.getView().findViewById(R.id.buy_tickets_step_three_layout).getVisibility());
        // Without the terms ticked, the tap gives a toast and no confirmation opens.
        click(buy, R.id.fragment_buy_tickets_purchase_button);   // not without the terms
        assertEquals("Please accept the terms and condition", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("Confirmation Fragment"));
        ((CheckBox) buy.getView().findViewById(R.id.fragment_buy_tickets_disclaimer_checkbox)).setChecked(true);
        assertTrue(buy.getView().findViewById(R.id.fragment_buy_tickets_purchase_button).isClickable());

        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        DialogFragment confirmation = confirm(activity, buy, "Are you sure you want to Redeem Ticket ?");
        assertEquals("Redeem", ((TextView) confirmation.getView().findViewById(R.id.fragment_confirmation_purchase)).getText().toString());
        // The request carries a total of 0, so the redemption is not logged with an amount.
        assertEquals("a redemption is not logged as a purchase", 0.0, total(confirmation), 0);
        assertEquals(THANK_YOU, nextAlert(before));
        TicketActivity ticket = buildNext(activity, TicketActivity.class);
        AppRunner.waitFor(() -> text(ticket, R.id.activity_ticket_type).length() > 0);
        // The promotion's type name is shown on the saved ticket, and 2 tickets were redeemed.
        assertEquals("Complimentary admission\n(1 of 2)", text(ticket, R.id.activity_ticket_type));
    }

    @Test
    public void eachBuyScreenCountsItsOwnTickets() {
        AppActivity activity = startApp();
        // Six adults on the first buy screen, then back to the hub and a second buy screen.
        plus(openBuy(activity), 0, 6);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        ((GetTicketFragment) top(activity)).getView().findViewById(R.id.fragment_get_tickets_buy_tickets_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BuyTicketFragment again = fetched((BuyTicketFragment) top(activity));
        // If the first screen's count carried over, the cap of 10 would stop this one at 4; it
        // reaches 6.
        plus(again, 0, 6);
        assertEquals("6", quantity(again, 0));
    }

    @Test
    public void saleTimesAtNoonAreReadAsNoon() throws Exception {
        // A site answering only with these ticket-status dates; it is stopped in finally so later
        // tests do not reach it.
        HttpServer site = AppRunner.siteWithTicketStatus("{\"TicketSalesStartDate\":\"2025-01-06 12:00\",\"TicketSalesEndDate\":\"2025-03-09 12:30\","
                + "\"TicketsHideDate\":\"2025-03-19 23:00\",\"TicketSalesClosedMessage\":\"\"}");
        try {
            startApp();
            // HH is the 24-hour field, so the expected strings read as noon and half past noon.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            assertEquals("2025-03-09 12:30", format.format(app.ticketSalesEndDate));
            assertEquals("2025-01-06 12:00", format.format(app.ticketSalesStartDate));
        } finally {
            site.stop(0);
        }
    }

    // ------------------------------------------------------------------ helpers

    /** The order total in the purchase request that the confirmation sends (and logs the purchase with). */
    private static double total(DialogFragment confirmation) {
        try {
            // The confirmation's arguments hold the purchase request as a JSON string under
            // purchaseTicketObject; total is read from it.
            return new org.json.JSONObject(confirmation.requireArguments().getString("purchaseTicketObject")).getDouble("total");
        } catch (org.json.JSONException e) {
            // A malformed request fails the test instead of returning a number.
            throw new AssertionError(e);
        }
    }

    /** AppActivity as the splash starts it, once its start-up sync and the ticket status have answered. */
    private static AppActivity startApp() {
        // The click listener on the Tickets button is taken as the sign that start-up has
        // finished.
        AppActivity activity = AppRunner.startApp(null);
        View button = activity.findViewById(R.id.main_activity_tickets_button);
        AppRunner.waitFor(() -> shadowOf(button).getOnClickListener() != null);
        // the start's own requests to the system (permissions) and its Google Play services alert are passed over
        while (shadowOf(activity).getNextStartedActivity() != null) ;
        return activity;
    }

    /** The bottom Tickets button. */
    private static TicketsFragment openTickets(AppActivity activity) {
        activity.findViewById(R.id.main_activity_tickets_button).performClick();
        // The fragment swap is posted, so the looper is idled before the top fragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (TicketsFragment) top(activity);
    }

    /** Tickets, then its Buy Tickets button. */
    private static GetTicketFragment openHub(AppActivity activity) {
        openTickets(activity).getView().findViewById(R.id.tickets_activity_list_footer_buy_tickets).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (GetTicketFragment) top(activity);
    }

    /** Tickets, Buy Tickets, then the hub's Buy button. */
    private static BuyTicketFragment openBuy(AppActivity activity) {
        openHub(activity).getView().findViewById(R.id.fragment_get_tickets_buy_tickets_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The buy screen is returned only after its download has set the fee.
        return fetched((BuyTicketFragment) top(activity));
    }

    /** Waits for the buy screen's own purchase-details download (it sets the fee and rebuilds the list). */
    private static BuyTicketFragment fetched(BuyTicketFragment buy) {
        AppRunner.waitFor(() -> {
            try {
                // convenienceFee is a private field, read by reflection; a value above 0 means the
                // purchase details have arrived.
                Field fee = BuyTicketFragment.class.getDeclaredField("convenienceFee");
                fee.setAccessible(true);
                return fee.getDouble(buy) > 0;
            } catch (ReflectiveOperationException e) {
                // A renamed or missing field fails the test at once instead of waiting.
                throw new AssertionError(e);
            }
        });
        // The list is rebuilt after the download, so a layout pass runs before rows are read.
        layout();
        return buy;
    }

    /** The message of the next alert shown after the given one. */
    private static String nextAlert(AlertDialog before) {
        // Polls until the latest alert is a different object from the one noted before the action;
        // the one noted may be null.
        AppRunner.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static Fragment top(AppActivity activity) {
        // The fragment shown in the content frame of the support fragment manager.
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static void layout() {
        // Runs the main looper for 100 ms of clock time, which lets posted layout and binding run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static View row(BuyTicketFragment buy, int position) {
        RecyclerView list = buy.getView().findViewById(R.id.fragment_buy_tickets_ticket_types);
        // A RecyclerView only binds view holders during layout; without this pass
        // findViewHolderForAdapterPosition can return null.
        layout();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static java.util.List<String> rowNames(BuyTicketFragment buy) {
        RecyclerView list = buy.getView().findViewById(R.id.fragment_buy_tickets_ticket_types);
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row's age label holds the ticket type's name.
            names.add(((TextView) row(buy, i).findViewById(R.id.buy_ticket_item_age)).getText().toString());
        }
        return names;
    }

    private static void plus(BuyTicketFragment buy, int position, int times) {
        // The row is looked up again for each tap, since a tap can lead the list to bind its rows
        // again.
        for (int i = 0; i < times; i++) row(buy, position).findViewById(R.id.buy_ticket_plus).performClick();
    }

    private static void minus(BuyTicketFragment buy, int position, int times) {
        for (int i = 0; i < times; i++) row(buy, position).findViewById(R.id.buy_ticket_minus).performClick();
    }

    private static String quantity(BuyTicketFragment buy, int position) {
        return ((TextView) row(buy, position).findViewById(R.id.buy_ticket_item_quantity)).getText().toString();
    }

    private static void click(Fragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void setText(Fragment fragment, int id, String text) {
        ((EditText) fragment.getView().findViewById(id)).setText(text);
    }

    /**
     * Fills every billing field but the state; tests change single fields afterwards to check each
     * rule.
     */
    private static void fillBilling(BuyTicketFragment buy, String fullName) {
        setText(buy, R.id.buy_ticket_first_name, fullName);
        setText(buy, R.id.buy_ticket_address, "100 Exposition Way");
        setText(buy, R.id.buy_ticket_city, "Chicago");
        setText(buy, R.id.buy_ticket_zip, "60601");
        setText(buy, R.id.buy_ticket_email, "pat@example.com");
    }

    private static void fillCard(BuyTicketFragment buy) {
        setText(buy, R.id.credit_card_name, "Pat Driver");
        setText(buy, R.id.credit_card_number, "4111111111111111");
        setText(buy, R.id.credit_card_security_code, "123");
    }

    /** Opens the month/year picker: it offers no month before this one; this month is taken. */
    private static void pickExpiration(BuyTicketFragment buy) {
        // The picker is read from the latest dialog; its NumberPickers are found in view order,
        // month first and year second.
        click(buy, R.id.credit_card_expiration_date);
        Dialog picker = ShadowDialog.getLatestDialog();
        java.util.List<NumberPicker> wheels = new java.util.ArrayList<>();
        findPickers(picker.getWindow().getDecorView(), wheels);
        Calendar now = Calendar.getInstance();
        // The year wheel starts on this year, and the month wheel's lowest value is this month,
        // counted from 0 as Calendar counts.
        assertEquals(now.get(Calendar.YEAR), wheels.get(1).getValue());
        assertEquals(now.get(Calendar.MONTH), wheels.get(0).getMinValue());
        // Choosing this month, the earliest allowed, must be accepted and shown as MM/yy.
        wheels.get(0).setValue(now.get(Calendar.MONTH));
        ((AlertDialog) picker).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new SimpleDateFormat("MM/yy", Locale.US).format(now.getTime()), text(buy, R.id.credit_card_expiration_date));
    }

    private static void findPickers(View view, java.util.List<NumberPicker> found) {
        // A NumberPicker is collected without looking inside it, so only the wheels themselves end
        // up in the list.
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) findPickers(((ViewGroup) view).getChildAt(i), found);
        }
    }

    /** The purchase button, then the confirmation's own purchase button. */
    private static DialogFragment confirm(AppActivity activity, BuyTicketFragment buy, String question) {
        click(buy, R.id.fragment_buy_tickets_purchase_button);
        // The confirmation is a support DialogFragment found by its tag; the question it asks is
        // compared word for word.
        DialogFragment confirmation = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Confirmation Fragment");
        assertNotNull(confirmation);
        assertEquals(question, ((TextView) confirmation.getView().findViewById(R.id.fragment_confirmation_text)).getText().toString());
        // Tapping the confirmation's own button sends the purchase; the fragment is returned so
        // total can read its arguments.
        confirmation.getView().findViewById(R.id.fragment_confirmation_purchase).performClick();
        return confirmation;
    }

    private static <T extends android.app.Activity> T buildNext(android.app.Activity from, Class<T> type) {
        // The intent is taken from the given activity's started list, which it also removes from
        // that list.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("an activity was started", next);
        // The intent must name the expected class before it is built into that activity.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    private static File savedTickets() {
        // getDir creates the directory when it is missing, so the result always exists after this
        // call.
        return RuntimeEnvironment.getApplication().getDir("saved_tickets", Context.MODE_PRIVATE);
    }

    /** An order saved as the app saves a download: the response text, written as an object. */
    private static void saveOrder(String code, long savedAt) throws Exception {
        // Two tickets, Adult and Senior (62+), with ticket codes made of the order code plus -01
        // and -02.
        String order = "{\"ticketPrintBottom\":\"<p>Show this QR code</p>\",\"tickets\":["
                + "{\"ticketType\":\"Adult\",\"ticketCode\":\"" + code + "-01\",\"orderCode\":\"" + code + "\"},"
                + "{\"ticketType\":\"Senior (62+)\",\"ticketCode\":\"" + code + "-02\",\"orderCode\":\"" + code + "\"}]}";
        File file = new File(savedTickets(), code);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            // The text is written as a serialized String object, not as plain text, matching how
            // the app saves a download.
            out.writeObject(order);
        }
        // The modified time stands for the save date that the list filters and shows.
        assertTrue(file.setLastModified(savedAt));
    }

    /** The buy page with adults tickets, billing, card, expiration and the disclaimer filled in. */
    private static BuyTicketFragment readyToPay(AppActivity activity, int adults) {
        BuyTicketFragment buy = openBuy(activity);
        // Adults only, so the total is 15 × adults, minus 2, plus 1.50 × adults: $14.50 for 1,
        // $31.00 for 2.
        plus(buy, 0, adults);
        click(buy, R.id.stepOneContinueTxt);
        fillBilling(buy, "Pat Driver");
        fillCard(buy);
        pickExpiration(buy);
        ((CheckBox) buy.getView().findViewById(R.id.fragment_buy_tickets_disclaimer_checkbox)).setChecked(true);
        return buy;
    }

    /** The text of the QR code on screen, read back with ZXing. */
    private static String qrCode(TicketActivity ticket) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) ticket.findViewById(R.id.activity_ticket_qr_code)).getDrawable()).getBitmap();
        // Pixels are read as packed ARGB ints, which RGBLuminanceSource turns into grey levels.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // HybridBinarizer turns the grey levels into black and white; decode throws if no QR code
        // is found.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    // ------------------------------------------------------------------ issue 23

    @Test
    public void ticketScreenClosesItsSavedFileShowsNoLoaderForAnEmptyOrderAndDrawsTheCodeAtLowDensity() throws Exception {
        startApp();
        TicketActivity ticket = Robolectric.buildActivity(TicketActivity.class,
                TicketActivity.newInstance(RuntimeEnvironment.getApplication(), "AS1000001")).setup().get();
        AppRunner.waitFor(() -> text(ticket, R.id.activity_ticket_type).length() > 0);
        // The real path is compared because each /proc/self/fd entry is a symbolic link to the
        // resolved file.
        String saved = new File(savedTickets(), "AS1000001").toPath().toRealPath().toString();
        // Every open descriptor of this process is checked; the saved order's file must not be
        // among them once the screen has loaded.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            try {
                // A descriptor can close between listing and reading its link; the catch skips
                // such entries.
                assertFalse("the saved order's file is closed", saved.equals(java.nio.file.Files.readSymbolicLink(fd.toPath()).toString()));
            } catch (java.io.IOException closedMeanwhile) {
            }
        }

        // An order with an empty ticket list is opened straight from an Order object instead of a
        // file.
        TicketActivity empty = Robolectric.buildActivity(TicketActivity.class, TicketActivity.newInstance(RuntimeEnvironment.getApplication(),
                new com.lorveren.chicagoauto.tickets.Order(new org.json.JSONObject("{\"tickets\":[]}")))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // api_loader is looked up in the framework fragment manager, where the loader is expected.
        assertNull("no loader is left over the screen", empty.getFragmentManager().findFragmentByTag("api_loader"));

        // With ldpi the QR code is drawn at density 0.75, and it must still decode.
        RuntimeEnvironment.setQualifiers("ldpi");   // density 0.75
        TicketActivity low = Robolectric.buildActivity(TicketActivity.class, TicketActivity.newInstance(RuntimeEnvironment.getApplication(),
                new com.lorveren.chicagoauto.tickets.Order(new org.json.JSONObject("{\"tickets\":[{\"ticketType\":\"Adult\",\"ticketCode\":\"AS1000002-01\",\"orderCode\":\"AS1000002\"}]}"))))
                .setup().get();
        assertEquals("AS1000002-01", qrCode(low));
    }

    @Test
    public void onlyTheTicketsPageOnScreenReloadsAndSavedTicketsListWithADateMissing() {
        AppActivity activity = startApp();
        ListView left = openTickets(activity).getView().findViewById(R.id.tickets_activity_list);
        // The first tickets page is left, then a second one opened; the download below must reach
        // only the one on screen.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = openTickets(activity).getView().findViewById(R.id.tickets_activity_list);
        // Building a ticket screen for AS1000001 downloads and saves it, which the open page hears
        // of.
        Robolectric.buildActivity(TicketActivity.class, TicketActivity.newInstance(RuntimeEnvironment.getApplication(), "AS1000001")).setup();
        AppRunner.waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        assertNull("the page that was left is not loaded again", left.getAdapter());

        // Each missing date is set after the page is built once, then the page is reopened and
        // must still list the one saved order.
        app.ticketsHideDate = null;   // a sale with no hide date
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ListView) openTickets(activity).getView().findViewById(R.id.tickets_activity_list)).getAdapter().getCount());
        app.ticketSalesStartDate = null;   // a hide date with no sale dates
        app.ticketSalesEndDate = null;
        app.ticketsHideDate = new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1));
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ListView) openTickets(activity).getView().findViewById(R.id.tickets_activity_list)).getAdapter().getCount());
    }

    @Test
    public void buyScreenOpensWithoutItsCachedFilesAndAFamilyPromotionTotalsItsCents() {
        AppActivity activity = startApp();
        // Removes both cached files from the app's files directory, so the buy screen must open
        // from its download alone.
        activity.deleteFile("ticketDisclaimer");   // as before the start-up sync has saved them
        activity.deleteFile("paymentInfoDetails");
        assertEquals(Arrays.asList("Adult", "Senior (62+)", "Child (7-12)", "Child (under 7)"), rowNames(openBuy(activity)));

        // Back to the hub to try a promotion on a second buy screen.
        activity.getSupportFragmentManager().popBackStackImmediate();
        GetTicketFragment hub = (GetTicketFragment) top(activity);
        ((EditText) hub.getView().findViewById(R.id.promotionCodeEt)).setText("FAMILY");
        hub.getView().findViewById(R.id.fragment_get_tickets_add_tickets_button).performClick();
        AppRunner.waitFor(() -> top(activity) instanceof BuyTicketFragment);
        BuyTicketFragment family = fetched((BuyTicketFragment) top(activity));
        assertEquals(Arrays.asList("Adult (family)", "Child (family)"), rowNames(family));
        plus(family, 0, 1);
        plus(family, 1, 1);
        // The child price keeps its cents: $6.25 × 1 = $6.25.
        assertEquals("$6.25 x 1 = $6.25", ((TextView) row(family, 1).findViewById(R.id.buy_ticket_item_price)).getText().toString());
        assertEquals("SUBTOTAL: $18.75", text(family, R.id.fragment_buy_tickets_subtotal_amount));
        // $18.75 for the two tickets plus $3.00, $1.50 each, makes $21.75, with no discount taken
        // off.
        assertEquals("TOTAL: $21.75", text(family, R.id.fragment_buy_tickets_total_amount));
    }

    @Test
    public void aPaymentWithNoAnswerShowsAnErrorAndADoubleTapBuysOnce() throws Exception {
        AppActivity activity = startApp();
        BuyTicketFragment buy = readyToPay(activity, 1);

        // Port 0 gets a free port; closing the socket leaves an address where nothing listens, so
        // the purchase request cannot connect.
        java.net.ServerSocket closed = new java.net.ServerSocket(0, 0, java.net.InetAddress.getByName("127.0.0.1"));
        Internet.websiteLocation = "http://127.0.0.1:" + closed.getLocalPort();
        closed.close();
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        confirm(activity, buy, "Are you sure you want to purchase 1 ticket for $14.50 ?");
        // A failed request shows the payment error and keeps the buy screen on top.
        assertEquals("There was an error processing your payment,  please try again later", nextAlert(before));
        assertTrue(top(activity) == buy);

        // the site holds its answer to the purchase until both taps are in, as a slow network does
        java.util.concurrent.atomic.AtomicInteger purchases = new java.util.concurrent.atomic.AtomicInteger();
        java.util.concurrent.CountDownLatch answer = new java.util.concurrent.CountDownLatch(1);
        HttpServer held = AppRunner.site(exchange -> {
            // Counts each request that reaches this site, then holds its answer on the latch for
            // up to 15 seconds.
            purchases.incrementAndGet();
            try {
                answer.await(15, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // Either way the answer is a 200 with an order id, so the purchase can finish.
            AppRunner.answer(exchange, 200, "{\"OrderId\":\"AS1000001\"}");
        });
        try {
            click(buy, R.id.fragment_buy_tickets_purchase_button);
            // The confirmation's button is fetched once and tapped twice before any answer comes.
            View purchase = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Confirmation Fragment"))
                    .getView().findViewById(R.id.fragment_confirmation_purchase);
            before = ShadowAlertDialog.getLatestAlertDialog();
            // A swipe with the same start and end points acts as a tap.
            AppRunner.swipe(purchase, 1, 1, 1);   // a tap, and a second one on its heels
            AppRunner.swipe(purchase, 1, 1, 1);
            // Releasing the latch lets the held answer go out only after both taps are in.
            answer.countDown();
            assertEquals(THANK_YOU, nextAlert(before));
            // Only one request may reach the site for the two taps.
            assertEquals("one purchase request", 1, purchases.get());
        } finally {
            held.stop(0);
        }
    }
}
