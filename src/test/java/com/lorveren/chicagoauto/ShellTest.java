/*
 * Robolectric tests drive the app's main screen through startup sync, first-run cache seeding, the
 * drawer, the bottom ticket bar, URL routing, the in-app browser, the message center and the
 * headers sent on network requests. Most tests start the app with AppRunner.startApp or a
 * Robolectric controller, act on a view, and then read the fragment in the content frame through
 * top() or the next started activity through started(). The tests share static state: the `app`
 * class's fields, AppSettings cache files, MessageCenter and Internet.websiteLocation. Tests that
 * start their own HttpServer stop it in a finally block so its port is released even when an
 * assertion fails. Before reading views, the helpers idle() and layout() are called, so pending
 * work has run and list rows exist.
 */
package com.lorveren.chicagoauto;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorveren.chicagoauto.bestofshow.BestOfShowLoginFragment;
import com.lorveren.chicagoauto.contest_entry.ContestEntryFragment;
import com.lorveren.chicagoauto.contest_entry.EpassEmailLookupFragment;
import com.lorveren.chicagoauto.contest_entry.EpassFragment;
import com.lorveren.chicagoauto.event.EventActivity;
import com.lorveren.chicagoauto.event.ScheduleFragment;
import com.lorveren.chicagoauto.message_center.Message;
import com.lorveren.chicagoauto.message_center.MessageAlertDialogFragment;
import com.lorveren.chicagoauto.message_center.MessageCenter;
import com.lorveren.chicagoauto.message_center.MessageCenterFragment;
import com.lorveren.chicagoauto.module.ModuleFragment;
import com.lorveren.chicagoauto.slideshow.SlideshowFragment;
import com.lorveren.chicagoauto.tickets.TicketsFragment;
import com.lorveren.chicagoauto.vehicle.VehicleActivity;
import com.lorveren.chicagoauto.vehicle.group.VehicleGroupActivity;
import com.lorveren.chicagoauto.vehicle.make.VehicleMakeActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app shell (issue 4): startup sync, first-run data, drawer, bottom bar, routing, in-app browser, message center. */
@RunWith(AppRunner.class)
public class ShellTest {

    @Test
    public void startupShowsLoaderAndCachesTheTwelveFeeds() throws Exception {
        // The controller is built without running any lifecycle, so the callback below can be
        // registered before setup() creates the loader.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class);
        // A one-element array lets the anonymous callback record a result, because a captured
        // local must be effectively final.
        boolean[] loaderShown = new boolean[1];
        // The loader is a framework fragment, so the framework fragment manager is watched here
        // and not the support one; false limits the callback to fragments added directly to the
        // activity.
        controller.get().getFragmentManager().registerFragmentLifecycleCallbacks(new android.app.FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentStarted(android.app.FragmentManager manager, android.app.Fragment fragment) {
                // The flag is set only if the loader's dialog is already showing when the fragment
                // starts, so a loader that is added but never shown does not pass.
                if (fragment instanceof ApiLoader && ((ApiLoader) fragment).getDialog().isShowing()) loaderShown[0] = true;
            }
        }, false);
        AppActivity activity = controller.setup().get();
        assertTrue("loader shown while syncing", loaderShown[0]);
        // The loader is removed once the sync is over, so the cached files are compared only after
        // that.
        AppRunner.waitFor(() -> !activity.mApiLoader.isAdded());

        // Insertion order is kept, so the feeds are checked in the listed order; the slideshow
        // entry uses a literal key instead of an `app` field.
        Map<String, String> feeds = new LinkedHashMap<>();
        feeds.put("slideshow", "/api/slideshow/app%20slideshow/images/");
        feeds.put(app.fileKeyEvents, "/api/events/");
        feeds.put(app.fileKeyEventDayDescriptions, "/api/events/day-descriptions/");
        feeds.put(app.fileKeyVehicleGroups, "/api/vehicle/groups/");
        feeds.put(app.fileKeyVehicleMakes, "/api/vehicle/makes/");
        feeds.put(app.fileKeyShowInformation, "/api/show-information/");
        // Modules are fetched by a code placed in the path, so these two entries differ only in
        // that segment.
        feeds.put(app.fileKeyTicketInformation, "/api/module/TICKETINITIALMESSAGEFORAPP/");
        feeds.put(app.fileKeyTicketDisclaimer, "/api/module/TICKETDISCLAIMER/");
        feeds.put(app.fileKeyPaymentInfoDetails, "/api/purchase-details/");
        feeds.put(app.fileKeyPhotoGalleries, "/api/galleries/");
        feeds.put(app.fileKeyActiveBeacons, "/api/beacons/active/");
        feeds.put(app.fileKeySponsors, "/api/sponsors/");
        // For each feed the test fetches the same path itself and waits until the cached string
        // equals that body exactly, so any change the app makes to a response would fail here.
        for (Map.Entry<String, String> feed : feeds.entrySet()) {
            String expected = get(feed.getValue());
            AppRunner.waitFor(() -> expected.equals(AppSettings.readObjectFromFile(app.getContext(), feed.getKey())));
        }
        // Cached data must also be readable through getDataFromAPIFile, not only as a raw file.
        assertTrue(app.getDataFromAPIFile(app.fileKeyActiveBeacons).length() > 0);
    }

    @Test
    public void firstRunSeedsCacheFilesWithRawJson() {
        // The firstRun setting must still read TRUE. The two arrays below pair by index: raws[i]
        // holds the bundled JSON that should sit in cache key keys[i], and both have nine entries.
        assertEquals(Boolean.TRUE, AppSettings.getSetting("firstRun"));
        int[] raws = {R.raw.slideshow, R.raw.events, R.raw.event_day_descriptions, R.raw.vehicle_groups, R.raw.vehicle_makes,
                R.raw.show_information, R.raw.sponsors, R.raw.photo_galleries, R.raw.nbc};
        String[] keys = {app.fileKeySlideshow, app.fileKeyEvents, app.fileKeyEventDayDescriptions, app.fileKeyVehicleGroups,
                app.fileKeyVehicleMakes, app.fileKeyShowInformation, app.fileKeySponsors, app.fileKeyPhotoGalleries, app.fileKeyNBC};
        for (int i = 0; i < keys.length; i++) {
            // The key is passed as the assertion message, so a mismatch names the cache file that
            // differs.
            assertEquals(keys[i], Core.readStringFromResource(app.getContext(), raws[i]), AppSettings.readObjectFromFile(app.getContext(), keys[i]));
            assertTrue(keys[i], app.getDataFromAPIFile(keys[i]).length() > 0);
        }
    }

    @Test
    public void drawerIsBuiltFromCachedMenuAndRoutesItsItems() throws Exception {
        // The test waits for a cached menu, then renames its "News" label to "Headlines" before
        // the app starts, so finding "Headlines" in the drawer shows the drawer was built from the
        // cached menu.
        AppRunner.waitFor(() -> AppSettings.readObjectFromFile(app.getContext(), app.leftNavigationJSON) != null);
        String menu = (String) AppSettings.readObjectFromFile(app.getContext(), app.leftNavigationJSON);
        AppSettings.writeObjectToFile(app.getContext(), menu.replace("\"News\"", "\"Headlines\""), app.leftNavigationJSON);
        AppActivity activity = AppRunner.startApp(null);

        ListView list = activity.findViewById(R.id.navmenu);
        // Footer views are left out of the count: 4 section rows plus 16 item rows make 20, with
        // no Home row.
        assertEquals("4 sections and 16 items, Home left out", 20, list.getAdapter().getCount() - list.getFooterViewsCount());
        assertEquals("The Show", label(list, 0));
        assertEquals("Auto Show", text(activity, R.id.navdrawer_header_title));
        assertEquals("Home", text(activity, R.id.navdrawer_subheader_title));
        // Footer views come after the items in the adapter, so the last position is the version
        // footer.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertEquals("v 2025.07.23", ((TextView) footer.findViewById(R.id.navdrawer_footer_version_text)).getText().toString());

        int headlines = position(list, "Headlines");
        // performItemClick takes a row view, its position and its id; the position is passed as
        // the id as well.
        list.performItemClick(list.getAdapter().getView(headlines, null, list), headlines, headlines);
        assertEquals("/api/news/", ((ApiFragment) top(activity)).feedURL);
        int makes = position(list, "Vehicles by Make");
        list.performItemClick(list.getAdapter().getView(makes, null, list), makes, makes);
        // "Vehicles by Make" must open the makes list, shown by its feed URL.
        assertEquals("/api/vehicle/makes/", ((ApiFragment) top(activity)).feedURL);

        ((View) activity.findViewById(R.id.navdrawer_subheader_title).getParent()).performClick();
        idle();
        assertTrue(top(activity) instanceof SlideshowFragment);
    }

    @Test
    public void bottomBarFollowsTicketStatus() {
        AppActivity activity = AppRunner.startApp(null);
        View tickets = activity.findViewById(R.id.main_activity_tickets_button);
        View epass = activity.findViewById(R.id.main_activity_epass_button);
        // performClick on a view without a listener does nothing, so the buttons are clicked only
        // after both have listeners.
        AppRunner.waitFor(() -> tickets.hasOnClickListeners() && epass.hasOnClickListeners());
        assertEquals(View.VISIBLE, tickets.getVisibility());
        assertEquals(View.VISIBLE, epass.getVisibility());

        epass.performClick();
        assertTrue(top(activity) instanceof EpassEmailLookupFragment);
        tickets.performClick();
        assertTrue(top(activity) instanceof TicketsFragment);
        // Once an e-pass number is stored, the same button opens the e-pass itself instead of the
        // email lookup shown before.
        AppSettings.writeObjectToFile(app.getContext(), "EP-1001", app.ePassFile);
        epass.performClick();
        assertTrue(top(activity) instanceof EpassFragment);
    }

    @Test
    public void bottomBarHidesTicketsAndEpassWhenTicketStatusSaysSo() throws Exception {
        // The site answers the ticket status with a hide flag, and both buttons must end up GONE.
        // stop(0) in finally shuts the server down without delay, even if the wait times out.
        HttpServer site = AppRunner.siteWithTicketStatus("{\"EshotStatus\":\"0\",\"TicketsHideButton\":\"1\"}");
        try {
            AppActivity activity = AppRunner.startApp(null);
            View tickets = activity.findViewById(R.id.main_activity_tickets_button);
            View epass = activity.findViewById(R.id.main_activity_epass_button);
            AppRunner.waitFor(() -> tickets.getVisibility() == View.GONE && epass.getVisibility() == View.GONE);
        } finally {
            site.stop(0);
        }
    }

    @Test
    public void fixedPathsOpenTheirScreens() {
        // Passing a path to startApp opens that screen at launch instead of home.
        AppActivity activity = AppRunner.startApp("/news/");
        assertEquals("/api/news/", ((ApiFragment) top(activity)).feedURL);

        // Each value is either a fragment class, which must match exactly, or a string that must
        // equal the list's feedURL or, when that is null, its fileKey. For example, "/garage/" is
        // expected to show a list whose fileKey is "garage".
        Map<String, Object> routes = new LinkedHashMap<>();
        routes.put("/epass/", EpassEmailLookupFragment.class);
        routes.put("/contest-entry/", ContestEntryFragment.class);
        routes.put("/events/", ScheduleFragment.class);
        // The site root maps to the home slideshow.
        routes.put("/", SlideshowFragment.class);
        routes.put("/blog/", "/api/blog/");
        routes.put("/nbc/", "/api/nbc/");
        routes.put("/photos/", "/api/galleries/");
        routes.put("/videos/", "/api/videos/");
        routes.put("/sponsors/", "/api/sponsors/");
        routes.put("/best-of-show/", BestOfShowLoginFragment.class);
        routes.put("/about-the-show/", "/api/show-information/");
        routes.put("/vehicles-on-display/", "/api/vehicle/makes/");
        routes.put("/vehicle/groups/", "/api/vehicle/groups/");
        routes.put("/garage/", "garage");
        routes.put("/vehicle/makes/", "/api/vehicle/makes/");
        routes.put("/messages/", MessageCenterFragment.class);
        routes.put("/tickets/buy/", TicketsFragment.class);
        for (Map.Entry<String, Object> route : routes.entrySet()) {
            // Paths are made absolute against the site location first, the same form that links on
            // the site take.
            app.handleURL(Internet.relativeUrlFromWebsiteLocation(route.getKey()), activity);
            Fragment shown = top(activity);
            if (route.getValue() instanceof Class) {
                assertSame(route.getKey(), route.getValue(), shown.getClass());
            } else {
                ApiFragment list = (ApiFragment) shown;
                assertEquals(route.getKey(), route.getValue(), list.feedURL != null ? list.feedURL : list.fileKey);
            }
        }
    }

    @Test
    public void otherPathsOpenCachedContentTheApiPageOrTheBrowser() {
        AppActivity activity = AppRunner.startApp(null);
        // Paths one level below makes, groups, events and vehicles start their own activities, so
        // the started intent is checked instead of the content frame.
        assertEquals(VehicleMakeActivity.class, routedActivity(activity, "/vehicle/makes/aurora/"));
        assertEquals(VehicleGroupActivity.class, routedActivity(activity, "/vehicle/groups/trucks-suvs/"));
        assertEquals(EventActivity.class, routedActivity(activity, "/events/designer-talk/"));
        assertEquals(VehicleActivity.class, routedActivity(activity, "/vehicles/aurora-lumen-ev/"));

        // A page below about-the-show opens as a module; the test waits for it rather than
        // checking once.
        app.handleURL(Internet.relativeUrlFromWebsiteLocation("/about-the-show/faq/"), activity);
        AppRunner.waitFor(() -> top(activity) instanceof ModuleFragment);

        // A site path with no route goes to the browser activity with the full URL as its "URL"
        // extra, and a URL on another host does the same.
        app.handleURL(Internet.relativeUrlFromWebsiteLocation("/no-such-page/"), activity);
        assertEquals(Internet.relativeUrlFromWebsiteLocation("/no-such-page/"), startedWebView().getStringExtra("URL"));
        app.handleURL("https://www.example.com/tickets/", activity);
        assertEquals("https://www.example.com/tickets/", startedWebView().getStringExtra("URL"));
    }

    @Test
    public void inAppBrowserLoadsPageAndAppLinksGoThroughHandleUrl() {
        AppActivity activity = AppRunner.startApp(null);
        app.handleURL("https://www.example.com/page/", activity);
        Intent web = startedWebView();
        // The browser is built from the exact intent the app started, so its extras reach the
        // activity unchanged.
        WebViewActivity browser = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        idle();
        WebView page = browser.findViewById(R.id.webview_fragment_webview);
        // The page loaded must be the URL passed to handleURL.
        assertEquals("https://www.example.com/page/", shadowOf(page).getLastLoadedUrl());

        app.handleURL(Internet.relativeUrlFromWebsiteLocation("/about-the-show/faq/"), activity);
        AppRunner.waitFor(() -> top(activity) instanceof ModuleFragment);
        WebView html = activity.findViewById(R.id.module_activity_html);
        // The module's HTML view must use AppWebViewClient, which gets the chance to take over
        // site links.
        assertTrue(shadowOf(html).getWebViewClient() instanceof AppWebViewClient);
        // A true result means the WebView does not load the link itself; instead the link is
        // routed, and the videos list must appear.
        assertTrue(shadowOf(html).getWebViewClient().shouldOverrideUrlLoading(html, Internet.relativeUrlFromWebsiteLocation("/videos/")));
        idle();
        assertEquals("/api/videos/", ((ApiFragment) top(activity)).feedURL);
    }

    @Test
    public void messageCenterBadgeListsOpensReadsAndDeletes() throws Exception {
        AppActivity activity = AppRunner.startApp(null); // its first start saves the contest reminder
        // Messages left from earlier, including the contest reminder saved at first start, are
        // blocked so the counts below start from zero.
        for (Message old : MessageCenter.getValidMessages()) MessageCenter.blockMessage(old);
        long now = System.nanoTime();
        // A nanoTime suffix keeps each message id unique across runs, so messages from earlier
        // tests do not collide with these.
        Message news = new Message("Twenty debuts", "News", Internet.relativeUrlFromWebsiteLocation("/news/"), "shell-news-" + now);
        MessageCenter.saveMessage(news);
        Thread.sleep(5); // messages of the same millisecond are one in the list's order
        MessageCenter.saveMessage(new Message("Open late", "Hours", "", "shell-hours-" + now));
        idle();

        TextView badge = activity.findViewById(R.id.notif_count);
        // The badge counts unread messages, so the two new messages show as "2".
        assertEquals("2", badge.getText().toString());

        badge.performClick();
        idle();
        assertTrue(top(activity) instanceof MessageCenterFragment);
        assertEquals(2, rows(activity).getAdapter().getItemCount());

        // Opening a message shows its alert dialog and marks it read, so the badge drops to "1"
        // before the alert is answered.
        row(activity, "News").performClick();
        idle();
        MessageAlertDialogFragment alert = (MessageAlertDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("message_alert");
        assertNotNull(alert);
        assertEquals("1", badge.getText().toString());
        // The alert's positive button follows the message's link, which opens the news list.
        alert.getDialog().findViewById(R.id.fragment_message_alert_dialog_positive_btn).performClick();
        idle();
        assertEquals("/api/news/", ((ApiFragment) top(activity)).feedURL);

        activity.onBackPressed();
        idle();
        // row() searches only laid-out children, so the list must be measured and laid out after
        // going back.
        layout(activity);
        row(activity, "Hours").performLongClick();
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        // Deleting the unread "Hours" message leaves one row, and the badge falls to "0" because
        // "News" was already read.
        options.findViewById(R.id.fragment_message_details_delete_message).performClick();
        idle();
        assertEquals(1, rows(activity).getAdapter().getItemCount());
        assertEquals("0", badge.getText().toString());

        Thread.sleep(5);
        // A message saved while the center is open must update both the badge and the list without
        // reopening it.
        MessageCenter.saveMessage(new Message("Doors open", "Welcome", "", "shell-welcome-" + now));
        idle();
        assertEquals("1", badge.getText().toString());
        assertEquals(2, rows(activity).getAdapter().getItemCount());
    }

    // ------------------------------------------------------------------ issue 12

    @Test
    public void aColdStartIntoTheTicketsPageShowsItOnceTheTicketStatusAnswers() {
        // a new process: nothing has been heard from /api/ticket-status/ yet
        app.ticketSalesStartDate = app.ticketSalesEndDate = app.ticketsHideDate = null;
        app.ticketSalesClosedMessage = null;
        // With no ticket status known, the app opens straight into the tickets page; the listener
        // on the tickets button marks that the status has answered, after which the page and its
        // buy footer must both be visible.
        AppActivity activity = AppRunner.startApp("/tickets/");
        AppRunner.waitFor(() -> activity.findViewById(R.id.main_activity_tickets_button).hasOnClickListeners());
        TicketsFragment tickets = (TicketsFragment) top(activity);
        assertEquals(View.VISIBLE, tickets.requireView().getVisibility());
        assertEquals(View.VISIBLE, tickets.requireView().findViewById(R.id.tickets_activity_list_footer_buy_tickets).getVisibility());
    }

    @Test
    public void aDrawerChoiceShowsTheBottomBarThatTheTicketsPageHid() {
        AppActivity activity = AppRunner.startApp(null);
        View tickets = activity.findViewById(R.id.main_activity_tickets_button);
        AppRunner.waitFor(tickets::hasOnClickListeners);
        // Opening the tickets page hides the bottom ticket bar, as the next assertion checks.
        tickets.performClick();
        idle();
        View bar = activity.findViewById(R.id.bottom_tickets_layout);
        assertEquals(View.GONE, bar.getVisibility());
        ListView list = activity.findViewById(R.id.navmenu);
        int news = position(list, "News");
        // Choosing any drawer item, here News, must make the bar visible again.
        list.performItemClick(list.getAdapter().getView(news, null, list), news, news);
        idle();
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void theDrawersMessagesItemOpensOneMessageCenterThatOneBackLeaves() {
        AppActivity activity = AppRunner.startApp(null);
        ListView list = activity.findViewById(R.id.navmenu);
        int messages = position(list, "Messages");
        // The drawer's Messages item must put exactly one message center on the back stack, so a
        // single back press returns to the slideshow.
        list.performItemClick(list.getAdapter().getView(messages, null, list), messages, messages);
        assertTrue(top(activity) instanceof MessageCenterFragment);
        activity.onBackPressed();
        assertTrue(top(activity) instanceof SlideshowFragment);
    }

    @Test
    public void aSitePageOfNoKnownKindOpensInTheBrowser() {
        AppActivity activity = AppRunner.startApp(null);
        // A site path under a prefix with no known route goes to the browser.
        app.handleURL(Internet.relativeUrlFromWebsiteLocation("/notifications/welcome/"), activity);
        assertEquals(Internet.relativeUrlFromWebsiteLocation("/notifications/welcome/"), startedWebView().getStringExtra("URL"));
    }

    @Test
    public void theStartUpLoaderClosesWhenTheSiteCannotBeReached() throws Exception {
        // Binding port 0 on loopback picks a free port; closing the socket right after leaves
        // nothing listening, so the app's requests are refused. The test has no assertion of its
        // own and passes when startApp returns normally.
        java.net.ServerSocket closed = new java.net.ServerSocket(0, 0, java.net.InetAddress.getByName("127.0.0.1"));
        Internet.websiteLocation = "http://127.0.0.1:" + closed.getLocalPort();
        closed.close();
        AppRunner.startApp(null);
    }

    @Test
    public void aSwipeOnTheSlideshowTurnsItsSlideAndATapDoesNot() {
        AppActivity activity = AppRunner.startApp(null);
        android.widget.ViewFlipper slides = activity.findViewById(R.id.slideshow_activity_viewflipper);
        // More than two slides are needed so that wrapping past either end lands on a different
        // slide.
        AppRunner.waitFor(() -> slides.getChildCount() > 2);
        // Equal start and end positions make a tap, which must leave the first slide showing.
        AppRunner.swipe(slides, 200, 200, 100);
        assertEquals("a tap", 0, slides.getDisplayedChild());
        AppRunner.swipe(slides, 100, 300, 100);
        // From the first slide, "previous" wraps round to the last child, at index count minus
        // one.
        assertEquals("a rightward swipe shows the previous slide", slides.getChildCount() - 1, slides.getDisplayedChild());
        AppRunner.swipe(slides, 300, 100, 100);
        // From the last slide, "next" wraps back to index 0.
        assertEquals("a leftward swipe the next", 0, slides.getDisplayedChild());
    }

    @Test
    public void theFirstStartShowsTheContestReminderWhoseViewButtonOpensTheContest() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get(); // still started, as on a phone
        // The main activity is started from the splash activity's context, so the first-start
        // reminder is shown.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class, new Intent(splash, AppActivity.class)).setup().get();
        // The reminder is found among all shown dialogs by the start of its message;
        // findFirst().get() throws if no such dialog was shown.
        AlertDialog reminder = (AlertDialog) org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof AlertDialog && shadowOf((AlertDialog) d).getMessage().toString().startsWith("Register now"))
                .findFirst().get();
        assertTrue(reminder.isShowing());
        // The reminder's positive button must open the contest entry form.
        reminder.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(top(activity) instanceof ContestEntryFragment);
    }

    // ------------------------------------------------------------------ issue 18

    @Test
    public void aPushedLinkWithNoSchemeOrHostOpensThatPageOfTheSite() {
        // A push can carry a bare path with no scheme or host; the app must resolve it against the
        // site and open the videos list.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), AppActivity.class).putExtra("openUrl", "/videos/");
        AppActivity activity = Robolectric.buildActivity(AppActivity.class, push).setup().get();
        assertEquals("/api/videos/", ((ApiFragment) top(activity)).feedURL);
    }

    @Test
    public void jsonGoesInUtf8AndTheAppHeadersAndCredentialsToTheSiteAlone() throws Exception {
        // one server of the test's own, reached as the site (127.0.0.1) and as another host (localhost)
        List<String> seen = new java.util.concurrent.CopyOnWriteArrayList<>();
        HttpServer server = AppRunner.site(exchange -> {
            com.sun.net.httpserver.Headers h = exchange.getRequestHeaders();
            // Each request is recorded as host without port, the X-NATIVE-APP header, whether an
            // Authorization header was present, and the body decoded as UTF-8.
            seen.add(h.getFirst("Host").replaceAll(":.*", "") + " " + h.getFirst("X-NATIVE-APP") + " " + (h.getFirst("Authorization") != null)
                    + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            AppRunner.answer(exchange, 200, "");
        });
        try {
            int port = server.getAddress().getPort();
            // Each slot is set by its own handler, and the test waits on it before sending the
            // next request, so the recorded order is fixed.
            boolean[] answered = new boolean[2];
            Internet.postAsyncDataFromURL(Internet.relativeUrlFromWebsiteLocation("/api/contest-entries/"),
                    new org.json.JSONObject().put("first_name", "\u0141ucja"), answered(answered, 0));
            AppRunner.waitFor(() -> answered[0]);
            Internet.getAsyncDataFromURL("http://localhost:" + port + "/other/", null, answered(answered, 1));
            AppRunner.waitFor(() -> answered[1]);
            // A request to the site must carry the app header "Y", credentials and the JSON body.
            // The same server reached as localhost counts as another host and must get no app
            // header (null), no Authorization and an empty body.
            assertEquals(java.util.Arrays.asList("127.0.0.1 Y true {\"first_name\":\"\u0141ucja\"}", "localhost null false "), seen);
        } finally {
            server.stop(0);
        }
    }

    /** A handler that marks its slot once the request has answered, whatever the answer. */
    private static com.loopj.android.http.AsyncHttpResponseHandler answered(boolean[] answered, int slot) {
        return new com.loopj.android.http.AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int status, org.apache.http.Header[] headers, byte[] body) {
                answered[slot] = true;
            }

            @Override
            public void onFailure(int status, org.apache.http.Header[] headers, byte[] body, Throwable e) {
                answered[slot] = true;
            }
        };
    }

    // ------------------------------------------------------------------ helpers

    private static void idle() {
        // The condition holds from the start, so this returns as soon as AppRunner.waitFor first
        // checks it; tests call it between an action and the assertion that reads its result.
        AppRunner.waitFor(() -> true);
    }

    private static Fragment top(AppActivity activity) {
        // The wait runs before the lookup, so a transaction the last action started is reflected
        // in the returned fragment.
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * The class of the next started activity is returned; an unknown class name turns into an
     * AssertionError so the test fails at that point.
     */
    private static Class<?> routedActivity(AppActivity activity, String path) {
        app.handleURL(Internet.relativeUrlFromWebsiteLocation(path), activity);
        try {
            return Class.forName(started().getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Intent startedWebView() {
        Intent web = started();
        // The next started screen must be the in-app browser, otherwise the caller's check on the
        // "URL" extra would read the wrong intent.
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        return web;
    }

    /** The next screen of the app that was started (the system's permission request is passed over). */
    private static Intent started() {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes each intent from the queue it returns, so intents without
        // a component are consumed and skipped until one naming an activity arrives.
        AppRunner.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null);
        return next[0];
    }

    private static String label(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        TextView label = row.findViewById(R.id.navmenuitem_label);
        // Item rows and section rows keep their text in different views, so the item label is
        // tried first and the section label used otherwise.
        return (label != null ? label : (TextView) row.findViewById(R.id.navmenusection_label)).getText().toString();
    }

    private static int position(ListView list, String label) {
        // Footer positions are left out, so only items and sections are searched; a label that is
        // missing fails with an AssertionError.
        for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            if (label.equals(label(list, i))) return i;
        }
        throw new AssertionError("no drawer item " + label);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void layout(Activity activity) {
        idle();
        View root = activity.getWindow().getDecorView();
        // A RecyclerView creates no child rows until it has been measured and laid out, so the
        // window is forced to an exact 480 by 800 size.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    /** The clickable row of the message list whose title is the given text. */
    private static View row(Activity activity, String title) {
        RecyclerView rows = rows(activity);
        // Only rows present as children are searched, so the message must be inside the laid-out
        // area.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            TextView titleView = row.findViewById(R.id.fragment_message_center_item_title);
            // The inner linear layout is returned, since that view takes the clicks and long
            // clicks.
            if (title.equals(titleView.getText().toString())) return row.findViewById(R.id.fragment_message_center_item_linear);
        }
        throw new AssertionError("no message row " + title);
    }

    private static RecyclerView rows(Activity activity) {
        layout(activity);
        return activity.findViewById(R.id.fragment_message_center_recycler_view);
    }

    /** The stand-in's answer to a GET, as the app's sync receives it. */
    private static String get(String path) throws Exception {
        // The path is fetched directly over HttpURLConnection and decoded as UTF-8; getInputStream
        // throws for error statuses, so a failed fetch fails the test.
        HttpURLConnection connection = (HttpURLConnection) new URL(Internet.relativeUrlFromWebsiteLocation(path)).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    // ------------------------------------------------------------------ issue 19

    @Test
    public void aRecreatedBrowserShowsItsOnePageAgainWhichMayFinishAfterTheStateIsSaved() {
        String url = "https://www.example.com/page/";
        ActivityController<WebViewActivity> browser = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("URL", url)).setup();
        idle();
        // After recreation, exactly one browser fragment may exist and it must load the same URL,
        // so the restored fragment is not added a second time.
        browser.recreate();
        idle();
        assertEquals(1, browser.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof WebViewFragment).count());
        WebView page = browser.get().findViewById(R.id.webview_fragment_webview);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());

        // The page finishing after the state is saved must still leave no loader fragment behind.
        browser.pause().saveInstanceState(new Bundle()).stop(); // sent to the background
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        idle();
        assertNull(browser.get().getFragmentManager().findFragmentByTag("api_loader"));
    }

    @Test
    public void theBadgeListensOnceAndNoLongerOnceItsScreenIsGone() throws Exception {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity activity = controller.get();
        AppRunner.waitFor(() -> !activity.mApiLoader.isAdded());
        // invalidateOptionsMenu rebuilds the menu that holds the badge; the assertions below check
        // that this adds no second registration.
        activity.invalidateOptionsMenu(); // as a drawer that opens or closes does
        idle();
        // Both private fields are read by reflection: the activity's receiver, and
        // LocalBroadcastManager's map from each receiver to its registrations.
        java.lang.reflect.Field receiver = BaseFragmentActivity.class.getDeclaredField("newNotification");
        receiver.setAccessible(true);
        java.lang.reflect.Field registered = LocalBroadcastManager.class.getDeclaredField("mReceivers");
        registered.setAccessible(true);
        Map<?, List<?>> receivers = (Map<?, List<?>>) registered.get(LocalBroadcastManager.getInstance(activity));
        // Exactly one registration must exist for the badge receiver after the menu is rebuilt.
        assertEquals(1, receivers.get(receiver.get(activity)).size());
        controller.pause().stop().destroy();
        // Destroying the activity must remove the receiver from the map entirely.
        assertFalse(receivers.containsKey(receiver.get(activity)));
    }

    @Test
    public void aSavedMenuWhoseFooterLogoHasNoDrawableStillOpens() throws Exception {
        String menu;
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("menu.json")) {
            menu = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The bundled menu is copied into the cache with its first "aelogo" value replaced by a
        // name that has no drawable; the regex allows any whitespace around the colon and matches
        // a quoted value without inner quotes.
        AppSettings.writeObjectToFile(RuntimeEnvironment.getApplication(),
                menu.replaceFirst("\"aelogo\"\\s*:\\s*\"[^\"]*\"", "\"aelogo\": \"new-sponsor-logo\""), "leftNavigation");
        AppActivity activity = AppRunner.startApp(null);
        ListView list = activity.findViewById(R.id.navmenu);
        // The drawer must still open and keep its single footer.
        assertEquals(1, list.getFooterViewsCount());
    }

    @Test
    public void theStartUpLoaderClosesWhenTheSponsorsAnswerAfterTheStateIsSaved() throws Exception {
        // The same run is made twice: once with the sponsors feed succeeding and once with it
        // failing.
        for (int status : new int[] {200, 500}) {
            // A new latch each round, so the second round's sponsors request blocks again.
            CountDownLatch release = new CountDownLatch(1);
            HttpServer site = AppRunner.site(exchange -> {
                boolean sponsors = exchange.getRequestURI().getPath().startsWith("/api/sponsors/");
                // Only sponsors requests wait on the latch and get the round's status; every other
                // path gets 404, with "[]" in the 200 round and the error JSON in the 500 round.
                if (sponsors) hold(release);
                AppRunner.answer(exchange, sponsors ? status : 404, status == 200 ? "[]" : "{\"Message\":\"Try later\"}");
            });
            try {
                ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
                controller.pause().saveInstanceState(new Bundle()).stop(); // sent to the background
                // The sponsors answer is released only after the state is saved and the activity
                // stopped, which is the order under test.
                release.countDown();
                idle();
                controller.restart();
                idle(); // the home slideshow asks again on its restart
                // After the restart, the loader must be gone whether sponsors answered 200 or 500.
                assertFalse("sponsors answered " + status, controller.get().mApiLoader.isAdded());
            } finally {
                site.stop(0);
            }
        }
    }

    @Test
    public void aListWhosePagesArePlainArraysAsksForItsNextPage() throws Exception {
        AppActivity activity = AppRunner.startApp(null);
        HttpServer site = AppRunner.site(exchange -> {
            // String.valueOf turns a missing query into "null", so the checks below run without a
            // null check.
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            // The first page, with no pg parameter, holds three articles, page 2 holds one, and
            // any other page is empty, so exactly four rows appear only if page 2 is requested.
            AppRunner.answer(exchange, 200, query.contains("pg=2") ? "[" + article("Fourth") + "]" : query.contains("pg=") ? "[]"
                    : "[" + article("First") + "," + article("Second") + "," + article("Third") + "]");
        });
        try {
            app.handleURL(Internet.relativeUrlFromWebsiteLocation("/news/"), activity);
            AppRunner.waitFor(() -> top(activity) instanceof ApiFragment);
            // Laying out the screen puts the end of the list in view, which is what makes the list
            // ask for its next page.
            layout(activity); // the list's end is in sight
            idle();
            assertEquals(4, ((ListView) activity.findViewById(R.id.api_activity_listview)).getAdapter().getCount());
        } finally {
            site.stop(0);
        }
    }

    @Test
    public void aListLeftWhileItsRequestIsOnItsWayShowsNoErrorWhenThatFails() throws Exception {
        AppActivity activity = AppRunner.startApp(null);
        CountDownLatch release = new CountDownLatch(1);
        HttpServer site = AppRunner.site(exchange -> {
            // Every request waits on the latch and then fails with 500, so the list's request is
            // still open when the user leaves.
            hold(release);
            AppRunner.answer(exchange, 500, "{\"Message\":\"Try later\"}");
        });
        try {
            app.handleURL(Internet.relativeUrlFromWebsiteLocation("/news/"), activity);
            // The loader appearing shows that the request is on its way; only then is back pressed
            // and the failing answer released.
            AppRunner.idleUntil(() -> activity.getFragmentManager().findFragmentByTag("api_loader") != null);
            activity.onBackPressed();
            release.countDown();
            // The home slideshow must stay on top once the late failure arrives.
            assertTrue(top(activity) instanceof SlideshowFragment);
        } finally {
            site.stop(0);
        }
    }

    private static String article(String headline) {
        // The headline is inserted without escaping, so it must not contain a quote; every article
        // gets the same post date.
        return "{\"Headline\":\"" + headline + "\",\"PostDate\":\"2025-01-20T09:00:00\"}";
    }

    /**
     * The server thread blocks until the test releases the latch; an interrupt is wrapped in an
     * IOException so callers deal with only that checked exception.
     */
    private static void hold(CountDownLatch release) throws java.io.IOException {
        try {
            release.await();
        } catch (InterruptedException e) {
            throw new java.io.IOException(e);
        }
    }
}
