/*
 * Exercises what is started from outside the UI: push messages handed to the Firebase messaging
 * service, a new token, AltBeacon's region and ranging callbacks on the application object, and
 * the first-start contest reminder. It also covers activities that only an explicit intent
 * reaches. Every activity is built through open, which records its controller so closeScreens can
 * pause, stop and destroy it after each test. Results are read from shared process state: the
 * shadow notification manager, the "message_hash" file of saved messages, the fragment in the
 * content frame, and the beacon events that Website records. Background work is awaited through
 * AppRunner.waitFor. Pushes advance the main looper's clock so that clock-derived ids differ.
 */
package com.lorveren.chicagoauto;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;
import com.lorveren.chicagoauto.contest_entry.ContestEntryFragment;
import com.lorveren.chicagoauto.event.ScheduleActivity;
import com.lorveren.chicagoauto.event.ScheduleFragment;
import com.lorveren.chicagoauto.message_center.Message;
import com.lorveren.chicagoauto.message_center.MessageAlertDialogFragment;
import com.lorveren.chicagoauto.module.Module;
import com.lorveren.chicagoauto.module.ModuleActivity;
import com.lorveren.chicagoauto.module.ModuleFragment;
import com.lorveren.chicagoauto.pushnotification.PushNotificationActivity;
import com.lorveren.chicagoauto.pushnotification.PushNotificationAppActivity;
import com.lorveren.chicagoauto.pushnotification.PushNotificationFragment;
import com.lorveren.chicagoauto.services.CASFirebaseInstanceIdService;
import com.lorveren.chicagoauto.services.CASFirebaseMessagingService;
import com.lorveren.chicagoauto.tickets.ViewTicketActivity;

import controls.Row;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.Region;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import site.Website;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 9: what the host starts — Firebase's push messages and new tokens, AltBeacon's region and
 * ranging callbacks, the contest reminder — and the screens only an explicit intent opens.
 */
@RunWith(AppRunner.class)
public class PushBeaconsIntentsTest {

    /**
     * Used as id1 of every Beacon and Region built here and as the Identifier in the beacon JSON
     * written to the active-beacons file. beaconEvents checks that each recorded event carries it,
     * ignoring case.
     */
    private static final String UUID = "D4E6ECF3-09D6-48AC-A1D0-722EAE07CC6D";

    /**
     * Controllers of every activity built through open, in build order; closeScreens walks them
     * after each test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        // the app's foreground tracking is process-wide, so every screen a test opened is stopped
        for (ActivityController<?> c : opened) {
            // A RuntimeException from one controller's pause, stop or destroy is swallowed so the
            // remaining controllers are still closed. Several tests have already paused and
            // stopped their own controller.
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
    }

    // ------------------------------------------------------------------ 1. push messages

    @Test
    public void pushInForegroundSavesTheMessageAndShowsTheInAppAlertWhichRoutesItsUrl() {
        // The app is in the foreground here, so the push below is expected to raise an in-app
        // alert instead of a tray notification.
        AppActivity activity = AppRunner.startApp(null);
        // site turns the path into a full URL through Internet.relativeUrlFromWebsiteLocation; the
        // alert's button is expected to route to that schedule page.
        receivePush("push-fg", "Doors open", "The show floor is open.", site("/events/"));

        // The message is read back from the "message_hash" file under its message id, so saving is
        // checked apart from any list view.
        Message saved = savedMessage("push-fg");
        assertEquals("Doors open", saved.getTitle());
        // notifications() leaves out the contest reminder, so an empty list means the foreground
        // push posted nothing to the tray.
        assertTrue(notifications().isEmpty());
        MessageAlertDialogFragment alert = (MessageAlertDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("message_alert");
        View alertView = alert.requireView();
        assertEquals("Doors open", text(alertView, R.id.fragment_message_alert_dialog_title));
        assertEquals("The show floor is open.", text(alertView, R.id.fragment_message_alert_dialog_body));

        alertView.findViewById(R.id.fragment_message_alert_dialog_positive_btn).performClick();
        // Routing lands after further queued work, so the test polls until the content frame holds
        // a ScheduleFragment.
        AppRunner.waitFor(() -> shown(activity) instanceof ScheduleFragment);
    }

    @Test
    public void pushInBackgroundPostsANotificationThatOpensTheAppAtItsUrlOnceOnly() {
        ActivityController<AppActivity> app = open(AppActivity.class, new Intent(context(), AppActivity.class));
        app.pause().stop();
        // With its only activity paused and stopped, the app reports itself as not in the
        // foreground, which sends the following pushes to the tray.
        assertFalse(com.lorveren.chicagoauto.app.isInForeground());

        receivePush("push-bg", "Contest closes tonight", "Last chance to enter.", site("/contest-entry/"));
        // The same message id is delivered a second time. Exactly one notification must result,
        // because by then "push-bg" is already saved.
        receivePush("push-bg", "Contest closes tonight", "Last chance to enter.", site("/contest-entry/"));
        assertEquals("a message already saved is not shown again", 1, notifications().size());
        Notification n = notifications().get(0);
        assertEquals("Contest closes tonight", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Last chance to enter.", n.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(savedMessage("push-bg"));

        // getSavedIntent recovers the intent wrapped in the PendingIntent, so the tap is replayed
        // by building AppActivity with it.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        AppActivity reopened = openAndWait(tap);
        assertTrue(shown(reopened) instanceof ContestEntryFragment);
    }

    @Test
    public void eachNotificationOpensItsOwnPageBeaconOnesToo() throws Exception {
        ActivityController<AppActivity> app = open(AppActivity.class, new Intent(context(), AppActivity.class));
        // Waits until the start has written the active-beacons file before stopping, so the beacon
        // list this test writes below comes after that first write.
        AppRunner.waitFor(() -> AppSettings.readObjectFromFile(context(), com.lorveren.chicagoauto.app.fileKeyActiveBeacons) != null);
        app.pause().stop();
        receivePush("push-ride", "Ride & Drive is open", "Test drives start now.", site("/contest-entry/"));
        receivePush("push-bos", "Best of Show polls close soon", "Vote now.", site("/best-of-show/"));
        // two beacons of this test's own, so their messages are new to the process
        String hall = "{'Identifier':'" + UUID + "','MajorCode':'3','MinorCode':'%s','Title':'Hall %<s','Message':'Welcome','URL':'%s'}";
        // In the format, %s takes the minor code, %<s reuses it in the title, and the next %s
        // takes the URL. For 1 and site("/events/") this gives MinorCode '1' and Title 'Hall 1'.
        // org.json's parser accepts the single quotes.
        AppSettings.writeObjectToFile(context(), new org.json.JSONArray("[" + String.format(hall, 1, site("/events/")) + ","
                + String.format(hall, 2, site("/vehicle/makes/aurora/")) + "]").toString(), com.lorveren.chicagoauto.app.fileKeyActiveBeacons);
        // Both 3/1 and 3/2 are in the list just written. Each posts a notification, so with the
        // two pushes there are four.
        app().didRangeBeaconsInRegion(Arrays.asList(beacon(3, 1), beacon(3, 2)), region());
        List<String> opened = new ArrayList<>();
        // Each notification's openUrl extra is collected and then its PendingIntent is sent,
        // before the next one is read.
        for (Notification n : notifications()) {
            opened.add(shadowOf(n.contentIntent).getSavedIntent().getStringExtra("openUrl"));
            n.contentIntent.send();
        }
        // Sorting removes the dependence on posting order. Four distinct URLs show that each
        // notification kept its own intent and none was replaced by another's.
        Collections.sort(opened);
        assertEquals(Arrays.asList(site("/best-of-show/"), site("/contest-entry/"), site("/events/"), site("/vehicle/makes/aurora/")), opened);
    }

    // ------------------------------------------------------------------ 2. new token

    @Test
    public void theOneRegisteredMessagingServiceAlsoHandlesNewTokensAndSubscribesToTheAppTopic() throws Exception {
        // Queries only services in this package that declare the FCM messaging action, so exactly
        // one registration is expected.
        List<ResolveInfo> services = context().getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context().getPackageName()), 0);
        assertEquals(1, services.size());
        assertEquals(CASFirebaseMessagingService.class.getName(), services.get(0).serviceInfo.name);

        // Firebase hands a new token to that same service: its onNewToken is the app's topic subscription
        // (whose queue of topic operations Firebase keeps in a store cached per process, so not read back here)
        CASFirebaseMessagingService service = Robolectric.buildService(CASFirebaseMessagingService.class).create().get();
        // getMethod finds the public onNewToken wherever it is declared. Its declaring class being
        // CASFirebaseInstanceIdService shows that the messaging service inherits its token
        // handling from that class.
        assertEquals(CASFirebaseInstanceIdService.class, service.getClass().getMethod("onNewToken", String.class).getDeclaringClass());
        // Only checks that the call completes without throwing.
        service.onNewToken("token-1");
    }

    // ------------------------------------------------------------------ 3. pushed notification screens

    @Test
    public void pushNotificationActivityShowsTheTitleAndFetchesTheTextAndClearsNotifications() {
        ((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE)).notify(5, new Notification());
        // Notification 5 was posted just before, so the final empty check shows that opening this
        // screen cleared the existing notifications.
        Activity screen = open(PushNotificationActivity.class, new Intent(context(), PushNotificationActivity.class)
                .putExtra("title", "Welcome").putExtra("url", "/api/notifications/welcome/")).get();
        assertEquals("Welcome", text(screen.getWindow().getDecorView(), R.id.notification_message_title));
        // Polls until the body fetched from the url extra fills the view. The view is read as a
        // TextView, so its text is compared directly.
        AppRunner.waitFor(() -> text(screen.getWindow().getDecorView(), R.id.notification_message_webview)
                .equals("Doors are open! Check the schedule for today's events."));
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void pushNotificationAppActivityShowsTheFetchedNotificationInItsContentFrame() {
        // Only a url extra is given; the title asserted below must come from the fetched
        // notification itself.
        PushNotificationAppActivity screen = open(PushNotificationAppActivity.class,
                new Intent(context(), PushNotificationAppActivity.class).putExtra("url", "/api/notifications/welcome/")).get();
        AppRunner.waitFor(() -> shown(screen) instanceof PushNotificationFragment);
        assertOnlyItsOwnContent(screen);
        View view = shown(screen).requireView();
        assertEquals("Welcome to the Auto Show", text(view, R.id.notification_message_title));
        assertEquals("Doors are open! Check the schedule for today's events.", text(view, R.id.notification_message_webview));
    }

    // ------------------------------------------------------------------ 4. beacons

    @Test
    public void enteringTheRegionLogsAndBeingInsideStartsRangingWhichOutsideStops() {
        // The application object implements the monitor and ranging callbacks, so the test calls
        // them directly, in the order AltBeacon would.
        app app = (app) RuntimeEnvironment.getApplication();
        Region region = new Region("test-region", Identifier.parse(UUID), null, null);
        org.altbeacon.beacon.BeaconManager manager = org.altbeacon.beacon.BeaconManager.getInstanceForApplication(app);

        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true); // as on a phone
        app.didEnterRegion(region);
        // ShadowLog keeps the app's log lines by tag. The region id is logged lower-cased, hence
        // the comparison with UUID.toLowerCase().
        assertTrue(ShadowLog.getLogsForTag(com.lorveren.chicagoauto.app.TAG).stream()
                .anyMatch(l -> l.msg.startsWith("Entered Beacon Region: " + UUID.toLowerCase())));

        // State 1 is AltBeacon's INSIDE and 0 is OUTSIDE. Inside must start ranging this region
        // with the app as notifier; outside must stop ranging it.
        app.didDetermineStateForRegion(1, region);
        assertTrue(manager.getRangedRegions().contains(region));
        assertTrue(manager.getRangingNotifiers().contains(app));

        app.didDetermineStateForRegion(0, region);
        assertFalse(manager.getRangedRegions().contains(region));
    }

    @Test
    public void anArrivingActiveBeaconSavesItsMessageAndPostsANotificationWhichOpensTheAppAtItsUrl() {
        startAppWithActiveBeacons();
        // Website's event list is process-wide and grows across tests, so every later read is an
        // offset from this size.
        int before = Website.beaconEvents().size();

        // Each arriving beacon records a type 2 event. Only 1/1, which is in the synced active
        // list, also records type 4 and gets a notification. Sorted, that gives 2:1/1, 2:1/9,
        // 4:1/1.
        app().didRangeBeaconsInRegion(Arrays.asList(beacon(1, 1), beacon(1, 9)), region());
        assertEquals(Arrays.asList("2:1/1", "2:1/9", "4:1/1"), beaconEvents(before, 3));
        Message saved = savedMessage(UUID + "_1_1");
        assertEquals("Welcome to the Grand Hall", saved.getTitle());
        assertEquals(site("/events/"), saved.getUrl());
        assertEquals("only the listed beacon has a notification", 1, notifications().size());
        // For major 1 and minor 1 the notification id is 1*10+1+7000 = 7011.
        Notification n = beaconNotification(1, 1);
        assertEquals("Welcome to the Grand Hall", n.extras.getString(Notification.EXTRA_TITLE));

        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        AppActivity opened = openAndWait(tap);
        // Opening the app from the tap records one more event, type 5, for the same beacon, after
        // the three above.
        assertEquals(Arrays.asList("5:1/1"), beaconEvents(before + 3, 1));
        AppRunner.waitFor(() -> shown(opened) instanceof ScheduleFragment);
    }

    @Test
    public void aDepartedBeaconSendsAnExitAndLeavingTheRegionSendsExitsAndCancelsNotifications() {
        startAppWithActiveBeacons();
        int before = Website.beaconEvents().size();
        app().didRangeBeaconsInRegion(Arrays.asList(beacon(1, 2), beacon(1, 9)), region());
        // Same arrival pattern as before: 1/2 is listed and gets type 4 with its notification,
        // while 1/9 only records type 2.
        assertEquals(Arrays.asList("2:1/2", "2:1/9", "4:1/2"), beaconEvents(before, 3));
        assertNotNull(beaconNotification(1, 2));

        // The empty pass records nothing. The next pass records type 2 for the new 1/8 and type 3,
        // an exit, for 1/9, which dropped out.
        app().didRangeBeaconsInRegion(Collections.emptyList(), region());
        app().didRangeBeaconsInRegion(Arrays.asList(beacon(1, 2), beacon(1, 8)), region());
        assertEquals("an empty pass changes nothing; 1/9 left and 1/8 arrived",
                Arrays.asList("2:1/8", "3:1/9"), beaconEvents(before + 3, 2));

        // Leaving the region records an exit for each beacon still present, 1/2 and 1/8, and the
        // 1/2 notification is cancelled.
        app().didExitRegion(region());
        assertEquals(Arrays.asList("3:1/2", "3:1/8"), beaconEvents(before + 5, 2));
        assertTrue(notifications().isEmpty());
    }

    // ------------------------------------------------------------------ 5. contest reminder

    @Test
    public void theFirstStartInTheBackgroundPostsTheContestReminderOpeningTheContestAndLaterStartsDoNot() {
        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        open(AppActivity.class, new Intent(context(), AppActivity.class)); // as a notification starts it, nothing else on screen
        // The reminder is posted under tag "lottery" with id 2; notifications() removes this same
        // entry everywhere else.
        Notification n = shadowOf(manager).getNotification("lottery", 2);
        assertEquals(context().getString(R.string.app_name_with_show_year), n.extras.getString(Notification.EXTRA_TITLE));

        // The PendingIntent holds a stack of intents. The last is the screen a tap lands on, so
        // only that one is replayed.
        List<Intent> stack = Arrays.asList(shadowOf(n.contentIntent).getSavedIntents());
        // The tray is cleared before reopening, so the final null check shows that this second
        // start posted no new reminder.
        manager.cancelAll();
        AppActivity opened = openAndWait(stack.get(stack.size() - 1));
        assertTrue(shown(opened) instanceof ContestEntryFragment);
        assertNull("the reminder comes once", shadowOf(manager).getNotification("lottery", 2));
    }

    // ------------------------------------------------------------------ 6. screens only an intent opens

    @Test
    public void mainActivityListsItsMenuAndEveryRowOpensItsScreen() {
        Activity main = open(MainActivity.class, new Intent(context(), MainActivity.class)).get();
        ListView menu = main.findViewById(R.id.main_menu);
        // The 23 rows include section headers, which the loop skips; 19 intents are collected, one
        // per expected entry below.
        assertEquals(23, menu.getAdapter().getCount());

        List<String> opened = new ArrayList<>();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((Row) menu.getAdapter().getItem(i)).isSection()) continue;
            shadowOf(menu).performItemClick(i);
            Intent next = shadowOf(main).getNextStartedActivity();
            // An explicit intent is recorded as its short class name plus the feedURL extra, which
            // is null when absent. An implicit intent is recorded as its action plus the host of
            // its data URI.
            opened.add(next.getComponent() != null ? next.getComponent().getShortClassName() + " " + next.getStringExtra("feedURL")
                    : next.getAction() + " " + next.getData().getHost());
        }
        assertEquals(Arrays.asList("android.intent.action.VIEW www.exampleexpo.example",
                "android.intent.action.VIEW www.exampleexpo.example",
                ".slideshow.SlideshowActivity null", ".ApiActivity /api/show-information/", ".event.ScheduleActivity null",
                "android.intent.action.VIEW www.360revo.com", ".ApiActivity /api/sponsors/",
                ".ApiActivity /api/vehicle/makes/", ".ApiActivity /api/vehicle/groups/", ".ApiActivity null",
                ".ApiActivity /api/news/", ".ApiActivity /api/blog/", ".ApiActivity /api/videos/",
                "android.intent.action.VIEW m.ustream.tv", "android.intent.action.VIEW www.facebook.com",
                "android.intent.action.VIEW www.twitter.com", "android.intent.action.VIEW www.youtube.com",
                "android.intent.action.VIEW instagram.com", "android.intent.action.VIEW www.pinterest.com"), opened);
    }

    @Test
    public void aTapOnAMainMenuHeaderDoesNothingAndOnARowOpensItsScreen() {
        Activity main = open(MainActivity.class, new Intent(context(), MainActivity.class)).get();
        ListView menu = main.findViewById(R.id.main_menu);
        // Uses a touch sequence rather than performItemClick, so the list's own touch handling
        // decides whether the header row reacts.
        tap(menu, menu.getChildAt(2));   // "Show Information"
        assertNull(shadowOf(main).getNextStartedActivity());
        tap(menu, menu.getChildAt(3));   // "Home"
        assertEquals(".slideshow.SlideshowActivity", shadowOf(main).getNextStartedActivity().getComponent().getShortClassName());
    }

    @Test
    public void scheduleActivityShowsTheEventSchedule() {
        FragmentActivity screen = open(com.lorveren.chicagoauto.event.ScheduleActivity.class,
                new Intent(context(), com.lorveren.chicagoauto.event.ScheduleActivity.class)).get();
        AppRunner.waitFor(() -> shown(screen) instanceof ScheduleFragment
                && ((ListView) screen.findViewById(R.id.schedule_activity_event_list)).getAdapter().getCount() > 0);
        assertOnlyItsOwnContent(screen);
    }

    @Test
    public void apiActivityListsTheFeedOrTheSavedFileItsExtrasConfigure() {
        ListView menu = open(MainActivity.class, new Intent(context(), MainActivity.class)).get().findViewById(R.id.main_menu);
        // Position 9 counts header rows too. The resulting intent is read from the application's
        // shadow, which also records activities started by MainActivity.
        shadowOf(menu).performItemClick(9); // by Make
        ApiActivity makes = openList(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("Vehicle Makes", makes.toolbarTitle.getText().toString());
        assertOnlyItsOwnContent(makes);
        assertTrue(listOf(makes).getAdapter().getCount() > 1);

        // The garage file holds a JSON array whose one element is itself a JSON string encoding a
        // car. A single entry means exactly one row is expected.
        AppSettings.writeObjectToFile(context(), "[\"{\\\"makeName\\\":\\\"Aurora\\\",\\\"model\\\":\\\"Lumen\\\"}\"]", "garage");
        shadowOf(menu).performItemClick(11); // My Garage
        ApiActivity garage = openList(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("My Garage", garage.toolbarTitle.getText().toString());
        assertEquals(1, listOf(garage).getAdapter().getCount());
    }

    @Test
    public void moduleActivityShowsTheModuleItIsGiven() throws Exception {
        Module module = new Module(new org.json.JSONObject().put("Name", "Parking").put("HTML", "<p>Garages open at 8.</p>"));
        // The module travels as the "object" extra; the screen must show its Name in the toolbar
        // and load its HTML into the web view.
        ModuleActivity screen = (ModuleActivity) open(ModuleActivity.class, new Intent(context(), ModuleActivity.class).putExtra("object", module)).get();
        // The condition is already true, so the call only gives waitFor's pass before the fragment
        // checks below.
        AppRunner.waitFor(() -> true);
        assertTrue(shown(screen) instanceof ModuleFragment);
        assertEquals("Parking", screen.toolbarTitle.getText().toString());
        WebView html = shown(screen).requireView().findViewById(R.id.module_activity_html);
        assertTrue(shadowOf(html).getLastLoadDataWithBaseURL().data.contains("<p>Garages open at 8.</p>"));
        assertOnlyItsOwnContent(screen);
    }

    @Test
    public void viewTicketActivityShowsTheSavedTicketFileNamedByItsExtra() throws Exception {
        // The file is placed in the app's private "saved_tickets" directory and only its name is
        // passed. Three bytes are enough, since only the image path in the loaded HTML is checked.
        File ticket = new File(context().getDir("saved_tickets", Context.MODE_PRIVATE), "ticket-2000001.png");
        Files.write(ticket.toPath(), new byte[] {1, 2, 3});
        Activity screen = open(ViewTicketActivity.class, new Intent(context(), ViewTicketActivity.class)
                .putExtra(ViewTicketActivity.FILE_NAME_INTENT, ticket.getName())).get();
        assertEquals(ticket.getName(), text(screen.getWindow().getDecorView(), R.id.toolbarBaseTitle));
        WebView web = screen.findViewById(R.id.image_activity_image_view);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("src=\"file://" + ticket.getAbsolutePath() + "\""));
    }

    // ------------------------------------------------------------------ issue 18

    @Test
    public void aBeaconMetAgainWithANewMessageOpensItsNewUrl() throws Exception {
        ActivityController<AppActivity> app = open(AppActivity.class, new Intent(context(), AppActivity.class));
        // Waits for the start's own beacon sync before stopping, so this test's list for 4/1 is
        // written after it.
        AppRunner.waitFor(() -> AppSettings.readObjectFromFile(context(), com.lorveren.chicagoauto.app.fileKeyActiveBeacons) != null);
        app.pause().stop();
        String hall = "[{'Identifier':'" + UUID + "','MajorCode':'4','MinorCode':'1','Title':'Hall 4','Message':'Welcome','URL':'%s'}]";
        AppSettings.writeObjectToFile(context(), String.format(hall, site("/events/")), com.lorveren.chicagoauto.app.fileKeyActiveBeacons);
        app().didRangeBeaconsInRegion(Arrays.asList(beacon(4, 1)), region());
        // The second pass holds only 4/2, which is not listed. So 4/1 departs and 4/2 posts
        // nothing, leaving the tray empty.
        app().didRangeBeaconsInRegion(Arrays.asList(beacon(4, 2)), region()); // 4/1 left: its notification goes, untapped
        assertTrue(notifications().isEmpty());
        // the show moves the beacon's message to another page before the visitor comes back
        AppSettings.writeObjectToFile(context(), String.format(hall, site("/news/")), com.lorveren.chicagoauto.app.fileKeyActiveBeacons);
        // Meeting 4/1 again must read the rewritten list, so the new notification carries /news/
        // rather than the first URL.
        app().didRangeBeaconsInRegion(Arrays.asList(beacon(4, 1)), region());
        assertEquals(site("/news/"), shadowOf(notifications().get(0).contentIntent).getSavedIntent().getStringExtra("openUrl"));
    }

    // ------------------------------------------------------------------ helpers

    /** Only the screen's own fragment is in its content frame: no home slideshow under it. */
    private static void assertOnlyItsOwnContent(FragmentActivity screen) {
        // Counts the fragments attached to content_frame. Exactly one, plus the absence of the
        // slideshow's view flipper, means no home screen sits underneath.
        assertEquals(1, screen.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.content_frame).count());
        assertNull(screen.findViewById(R.id.slideshow_activity_viewflipper));
    }

    /** A finger down and up on the row, as a user taps it. */
    private static void tap(ListView list, View row) {
        // The touch lands at the row's vertical centre; a row with top 96 and height 48 is touched
        // at 120.
        AppRunner.swipe(list, 20, 20, row.getTop() + row.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list clicks once its pressed state has shown
    }

    private static app app() {
        return (app) RuntimeEnvironment.getApplication();
    }

    private static Region region() {
        // Only id1 is set. AltBeacon treats the null major and minor as wildcards, so the region
        // covers every beacon with this UUID.
        return new Region("com.lorveren.chicagoautoshow.beaconRegion", Identifier.parse(UUID), null, null);
    }

    private static Beacon beacon(int major, int minor) {
        // Only major and minor vary between beacons; they are given as decimal strings that the
        // builder parses into identifiers.
        return new Beacon.Builder().setId1(UUID).setId2(String.valueOf(major)).setId3(String.valueOf(minor))
                .setRssi(-60).setTxPower(-59).build();
    }

    private static Notification beaconNotification(int major, int minor) {
        // The notification id is major*10+minor+7000; 3/2 gives 7032. The mapping stays distinct
        // for minors 0 to 9.
        return shadowOf((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(major * 10 + minor + 7000);
    }

    /** The start syncs /api/beacons/active/ into the file the ranging code matches against. */
    private void startAppWithActiveBeacons() {
        AppRunner.startApp(null);
        AppRunner.waitFor(() -> AppSettings.readObjectFromFile(context(), com.lorveren.chicagoauto.app.fileKeyActiveBeacons) != null);
    }

    /** Waits for the stand-in to hold count events after from, as sorted "type:major/minor" (posts race). */
    private static List<String> beaconEvents(int from, int count) {
        // Polls until at least from+count events exist, then reads only that slice. Anything
        // recorded after it is ignored here.
        AppRunner.waitFor(() -> Website.beaconEvents().size() >= from + count);
        List<String> out = new ArrayList<>();
        for (Map<String, Object> e : Website.beaconEvents().subList(from, from + count)) {
            assertTrue(String.valueOf(e.get("Identifier")).equalsIgnoreCase(UUID));
            // Each event becomes "type:major/minor"; type 2 for major 1 and minor 9 gives "2:1/9".
            out.add(((Number) e.get("EventType")).intValue() + ":" + e.get("MajorCode") + "/" + e.get("MinorCode"));
        }
        Collections.sort(out);
        return out;
    }


    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private static String site(String path) {
        return Internet.relativeUrlFromWebsiteLocation(path);
    }

    private static void receivePush(String id, String title, String body, String url) {
        // A new service instance is built for every delivery. Nothing held in one instance links
        // the two "push-bg" deliveries, so duplicates must be caught through the saved messages.
        CASFirebaseMessagingService service = Robolectric.buildService(CASFirebaseMessagingService.class).create().get();
        // Title, body and url go as data entries with no notification payload. The message id
        // becomes the key looked up in message_hash.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com").setMessageId(id)
                .addData("title", title).addData("body", body).addData("url", url).build());
        AppRunner.waitFor(() -> true);
        // the notification id and the message date come from the clock, which a phone's moves on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** What MessageCenter stored (its list view drops messages of the same millisecond). */
    @SuppressWarnings("unchecked")
    private static Message savedMessage(String id) {
        // The file holds a map from message id to Message; an id never saved yields null.
        return ((Map<String, Message>) AppSettings.readObjectFromFile(context(), "message_hash")).get(id);
    }

    /** The notifications posted, less the first start's contest reminder (tested on its own). */
    private static List<Notification> notifications() {
        org.robolectric.shadows.ShadowNotificationManager manager = shadowOf((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE));
        // The list is copied so that removing the reminder leaves the shadow's own list untouched.
        List<Notification> posted = new ArrayList<>(manager.getAllNotifications());
        // When no reminder was posted, getNotification returns null and removing null changes
        // nothing.
        posted.remove(manager.getNotification("lottery", 2));
        return posted;
    }

    private static String text(View root, int id) {
        // Casts the found view to TextView, so any id passed here must name a TextView under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Fragment shown(FragmentActivity activity) {
        // Returns whatever fragment occupies content_frame, or null when it is empty.
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        // The controller is recorded before setup runs, so closeScreens still sees it if setup
        // throws.
        opened.add(c);
        c.setup();
        return c;
    }

    private ApiActivity openList(Intent intent) {
        ApiActivity screen = open(ApiActivity.class, intent).get();
        // Ready only once the content frame holds an ApiFragment whose list has an adapter.
        AppRunner.waitFor(() -> shown(screen) instanceof ApiFragment && listOf(screen).getAdapter() != null);
        return screen;
    }

    private static ListView listOf(FragmentActivity screen) {
        return shown(screen).requireView().findViewById(R.id.api_activity_listview);
    }

    private AppActivity openAndWait(Intent intent) {
        AppActivity activity = open(AppActivity.class, intent).get();
        // The same loader wait as at launch: returns after the API loader fragment has been
        // removed.
        AppRunner.waitFor(() -> !activity.mApiLoader.isAdded());
        return activity;
    }

    // ------------------------------------------------------------------ issue 21

    @Test
    public void pushNotificationAppActivityKeepsItsNotificationWhenRecreatedAndTakesOneThatArrivesWhileStopped() throws Exception {
        Intent intent = new Intent(context(), PushNotificationAppActivity.class).putExtra("url", "/api/notifications/welcome/");
        ActivityController<PushNotificationAppActivity> recreated = open(PushNotificationAppActivity.class, intent);
        AppRunner.waitFor(() -> shown(recreated.get()) instanceof PushNotificationFragment);
        // recreate destroys the activity and builds a new one from its saved state; the restored
        // screen must still hold one fragment with the fetched title.
        recreated.recreate();
        AppRunner.waitFor(() -> true);
        assertOnlyItsOwnContent(recreated.get());
        assertEquals("Welcome to the Auto Show", text(shown(recreated.get()).requireView(), R.id.notification_message_title));

        // the user goes to the home screen before the notification's text comes
        CountDownLatch gate = new CountDownLatch(1);
        // The gate holds the reply to requests under /api/notifications/. Since it is released
        // only after the screen is stopped and its state saved, the text arrives while the screen
        // is stopped.
        HttpServer site = AppRunner.siteHolding("/api/notifications/", gate, null);
        ActivityController<PushNotificationAppActivity> stopped = open(PushNotificationAppActivity.class, intent);
        stopped.pause().stop().saveInstanceState(new Bundle());
        gate.countDown();
        AppRunner.waitFor(() -> true);
        // HttpServer.stop(0) closes the server without waiting, once the held reply has been
        // delivered.
        site.stop(0);
        // Restarted and resumed, the screen must show the text that came in while it was stopped.
        stopped.restart().resume();
        assertEquals("Doors are open! Check the schedule for today's events.",
                text(shown(stopped.get()).requireView(), R.id.notification_message_webview));
    }

    @Test
    public void moduleAndScheduleActivitiesKeepOneFragmentWithItsContentWhenRecreated() throws Exception {
        Module module = new Module(new org.json.JSONObject().put("Name", "Parking").put("HTML", "<p>Garages open at 8.</p>"));
        ActivityController<ModuleActivity> moduleScreen = open(ModuleActivity.class, new Intent(context(), ModuleActivity.class).putExtra("object", module));
        AppRunner.waitFor(() -> true);
        // Recreating the module screen must not add a second fragment or lose the title and HTML
        // taken from the extra.
        moduleScreen.recreate();
        AppRunner.waitFor(() -> true);
        assertOnlyItsOwnContent(moduleScreen.get());
        assertEquals("Parking", moduleScreen.get().toolbarTitle.getText().toString());
        WebView html = shown(moduleScreen.get()).requireView().findViewById(R.id.module_activity_html);
        assertTrue(shadowOf(html).getLastLoadDataWithBaseURL().data.contains("<p>Garages open at 8.</p>"));

        ActivityController<ScheduleActivity> schedule = open(ScheduleActivity.class, new Intent(context(), ScheduleActivity.class));
        AppRunner.waitFor(() -> true);
        // The schedule screen likewise keeps a single content fragment, and its event list still
        // has rows after recreation.
        schedule.recreate();
        AppRunner.waitFor(() -> true);
        assertOnlyItsOwnContent(schedule.get());
        assertTrue(((ListView) schedule.get().findViewById(R.id.schedule_activity_event_list)).getAdapter().getCount() > 0);
    }

    // ------------------------------------------------------------------ issue 19

    @Test
    public void aRecreatedApiActivityListsItsFeedOnceUnderItsTitle() {
        ListView menu = open(MainActivity.class, new Intent(context(), MainActivity.class)).get().findViewById(R.id.main_menu);
        shadowOf(menu).performItemClick(9); // by Make
        ActivityController<ApiActivity> makes = open(ApiActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        AppRunner.waitFor(() -> shown(makes.get()) instanceof ApiFragment && listOf(makes.get()).getAdapter() != null);
        // After recreation, exactly one ApiFragment may exist, under the same toolbar title, with
        // the feed listed again.
        makes.recreate();
        AppRunner.waitFor(() -> listOf(makes.get()).getAdapter() != null);
        assertEquals(1, makes.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ApiFragment).count());
        assertEquals("Vehicle Makes", makes.get().toolbarTitle.getText().toString());
        assertTrue(listOf(makes.get()).getAdapter().getCount() > 1);
    }
}
