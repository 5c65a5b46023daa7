/*
 * Drives the app's content screens under AppRunner against the test website. Most tests open
 * AppActivity with a route, wait with AppRunner.waitFor until every HTTP answer has been posted,
 * read the views, then tap a row, check the Intent it started and build that activity by hand. The
 * later tests put a local site in front of the test website with AppRunner.siteHolding, which
 * holds one path's request until a CountDownLatch opens. This lets an answer arrive while a screen
 * is stopped, destroyed or left with Back. Helpers turn rows and screens into lists of visible
 * texts, so each assertion compares a whole list.
 */
package com.lorveren.chicagoauto;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;

import com.sun.net.httpserver.HttpServer;

import com.lorveren.chicagoauto.event.EventActivity;
import com.lorveren.chicagoauto.event.ScheduleActivity;
import com.lorveren.chicagoauto.event.ScheduleFragment;
import com.lorveren.chicagoauto.news.NewsArticle;
import com.lorveren.chicagoauto.news.NewsArticleActivity;
import com.lorveren.chicagoauto.news.NewsArticleAdapter;
import com.lorveren.chicagoauto.photogallery.PhotoGalleryActivity;
import com.lorveren.chicagoauto.show_info.ShowInfo;
import com.lorveren.chicagoauto.show_info.ShowInfoActivity;
import com.lorveren.chicagoauto.show_info.ShowInfoFragment;
import com.lorveren.chicagoauto.slideshow.SlideshowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The content screens of issue 5, each opened from AppActivity with its route in "openUrl" (as a
 * notification or the drawer passes it) against the website stand-in, then tapped through.
 */
@RunWith(AppRunner.class)
public class ContentScreensTest {

    @Test
    public void scheduleShowsTodayThenAnotherDayAndOpensAnEvent() {
        // the app's start syncs the day descriptions; the schedule then opens from a later "openUrl"
        AppActivity first = AppRunner.startApp(null);
        String yesterday = LocalDate.now().minusDays(1).toString();
        // The schedule reads the day descriptions that the first start saved to a file, so the
        // test waits until that file's contents hold yesterday's ISO date (LocalDate.toString
        // gives yyyy-MM-dd). String.valueOf turns a null read into "null", so the wait goes on
        // instead of throwing.
        AppRunner.waitFor(() -> String.valueOf(AppSettings.readObjectFromFile(first, app.fileKeyEventDayDescriptions)).contains(yesterday));
        AppActivity activity = AppRunner.startApp("/events/");
        assertTrue(shown(activity) instanceof ScheduleFragment);
        LinearLayout days = activity.findViewById(R.id.schedule_activity_date_selector);
        // The day buttons are added only after the events answer arrives, so they are counted
        // after this wait.
        AppRunner.waitFor(() -> days.getChildCount() > 0);

        // the stand-in's show runs from yesterday over four days, so today is the second button
        assertEquals(4, days.getChildCount());
        // Button i shows the day i - 1 from today: i = 0 is yesterday and i = 1 is today. dayTitle
        // gives each one as a month abbreviation and day number in upper case.
        for (int i = 0; i < 4; i++) {
            assertEquals(dayTitle(LocalDate.now().plusDays(i - 1)), ((Button) days.getChildAt(i)).getText().toString());
        }
        // Yellow text marks the selected day, which starts on today.
        assertEquals(Color.YELLOW, ((Button) days.getChildAt(1)).getCurrentTextColor());
        TextView description = activity.findViewById(R.id.schedule_day_description);
        assertTrue(description.getText().toString().startsWith("Family Day:"));
        ListView events = activity.findViewById(R.id.schedule_activity_event_list);
        // texts walks the row's visible TextViews in layout order, so the time cell comes first
        // with its line breaks, then the name, then the location.
        assertEquals(List.of("11:00 AM\n-\n2:00 PM", "Car Seat Check", "Hall A, Family Zone"), texts(row(events, 0)));
        assertEquals(2, events.getAdapter().getCount());

        // Clicking yesterday's button moves the yellow to it, turns today's white, and reloads
        // both the description and the event list for that day.
        days.getChildAt(0).performClick();
        assertEquals(Color.YELLOW, ((Button) days.getChildAt(0)).getCurrentTextColor());
        assertEquals(Color.WHITE, ((Button) days.getChildAt(1)).getCurrentTextColor());
        assertTrue(description.getText().toString().startsWith("Opening Day:"));
        assertEquals(List.of("10:00 AM\n-\n10:30 AM", "Ribbon Cutting", "Grand Hall Main Stage"), texts(row(events, 0)));
        assertEquals(List.of("All Day", "Indoor Test Track", "Hall B, Lower Level"), texts(row(events, 1)));

        Activity event = tap(activity, events, 0, EventActivity.class);
        // The expected datetime line is the event's day in long form, then its times on a second
        // line.
        String day = new SimpleDateFormat("EEEE, MMMM d, yyyy").format(date(LocalDate.now().minusDays(1)));
        assertEquals(List.of("Opening Day Ribbon Cutting", day + "\n10:00 AM - 10:30 AM",
                "Lakeside Convention Center, Grand Hall Main Stage"), screenTexts(event,
                R.id.event_activity_name, R.id.event_activity_datetime, R.id.event_activity_location));
    }

    @Test
    public void newsListsArticlesPagesOnAndOpensOne() {
        AppActivity activity = AppRunner.startApp("/news/");
        // three articles a page: the fourth comes from pg=2, asked as the list scrolls to its end
        ListView list = list(activity, 4);
        assertEquals(4, list.getAdapter().getCount());
        View first = row(list, 0);
        assertEquals(List.of("Tickets on sale now", "1/20/25 9:00 AM"), texts(first));
        assertEquals(View.VISIBLE, first.findViewById(R.id.listrow_title_detail_image).getVisibility());
        assertEquals(List.of("Show hours extended", "3/1/25 9:00 AM"), texts(row(list, 3)));

        // Position 3 comes from the second page, so this shows a paged-in item opening its detail
        // screen.
        Activity article = tap(activity, list, 3, NewsArticleActivity.class);
        assertEquals(List.of("Show hours extended", "Posted on 3/1/25 9:00 AM"), screenTexts(article,
                R.id.newsarticle_activity_headline, R.id.newsarticle_activity_postedon));
    }

    @Test
    public void blogListsPostsAndOpensOne() {
        AppActivity activity = AppRunner.startApp("/blog/");
        ListView list = list(activity, 4);
        assertEquals(List.of("Five cars to see first", "3/5/25 10:00 AM"), texts(row(list, 0)));

        Activity post = tap(activity, list, 0, com.lorveren.chicagoauto.blog.BlogPostActivity.class);
        assertEquals(List.of("Five cars to see first", "Posted by Jordan Lee on 3/5/25 10:00 AM"), screenTexts(post,
                R.id.blogpost_activity_headline, R.id.blogpost_activity_author));
    }

    @Test
    public void nbcListsArticleTitlesAndOpensOne() {
        AppActivity activity = AppRunner.startApp("/nbc/");
        ListView list = list(activity, 4);
        assertEquals(List.of("Show floor opens with 900 vehicles"), texts(row(list, 0)));
        assertEquals(List.of("Parade brings classics to the concourse"), texts(row(list, 3)));

        // Position 1 is the second article, which shows that the tap opens the row tapped and not
        // just the first one.
        Activity article = tap(activity, list, 1, com.lorveren.chicagoauto.nbcarticle.NBCArticleActivity.class);
        assertEquals(List.of("Electric models take center stage", "Posted on 3/6/25 4:00 PM"), screenTexts(article,
                R.id.nbcarticle_activity_title, R.id.nbcarticle_activity_pubdate));
    }

    @Test
    public void photoGalleryLoadsItsPhotosAndFlipsThroughThem() {
        AppActivity activity = AppRunner.startApp("/photos/");
        ListView list = list(activity, 4);
        assertEquals("Opening Day", texts(row(list, 0)).get(0));

        Activity gallery = tap(activity, list, 0, com.lorveren.chicagoauto.photogallery.PhotoGalleryActivity.class);
        ViewFlipper flipper = gallery.findViewById(R.id.photogallery_activity_viewflipper);
        // The gallery fetches its photos with its own request after it opens, so the flipper is
        // counted only after the wait.
        AppRunner.waitFor(() -> flipper.getChildCount() > 0);
        assertEquals(2, flipper.getChildCount());
        assertEquals(List.of("Opening Day 1"), texts(flipper.getCurrentView()));
        // A move from x 400 to x 100 is a leftward swipe, which advances to the next photo.
        AppRunner.swipe(flipper, 400, 100, 100);
        assertEquals(List.of("Opening Day 2"), texts(flipper.getCurrentView()));
        AppRunner.swipe(flipper, 400, 100, 100); // the last photo stays
        assertEquals(1, flipper.getDisplayedChild());
        // A rightward swipe from 100 to 400 goes back to the first photo.
        AppRunner.swipe(flipper, 100, 400, 100);
        assertEquals(List.of("Opening Day 1"), texts(flipper.getCurrentView()));
    }

    @Test
    public void videoOpensWithItsSummaryAndPlaysOnYouTube() {
        AppActivity activity = AppRunner.startApp("/videos/");
        ListView list = list(activity, 4);
        assertEquals("Show preview", texts(row(list, 0)).get(0));

        Activity video = tap(activity, list, 0, com.lorveren.chicagoauto.videos.VideoActivity.class);
        assertEquals(List.of("Show preview", "A first look at this year's show floor."), screenTexts(video,
                R.id.video_activity_title, R.id.video_activity_summary));
        video.findViewById(R.id.video_activity_play_button).performClick();
        // Reads the Intent that the play button's click started.
        Intent watch = shadowOf(video).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, watch.getAction());
        assertEquals("http://www.youtube.com/watch?v=vid0000001a", watch.getDataString());
    }

    @Test
    public void sponsorOpensWithItsImageAndWebsite() {
        AppActivity activity = AppRunner.startApp("/sponsors/");
        ListView list = list(activity, 3);
        assertEquals(List.of("Lakeside Credit Union"), texts(row(list, 0)));

        Activity sponsor = tap(activity, list, 1, com.lorveren.chicagoauto.sponsors.SponsorActivity.class);
        assertEquals(List.of("Metro Radio 101"), screenTexts(sponsor, R.id.sponsor_activity_name));
        // the image comes from the stand-in's image path; Picasso hands decoded images over in
        // batches after a short delay, so the clock moves on while waiting
        ImageView image = sponsor.findViewById(R.id.sponsor_activity_image);
        // Each check moves the main looper's clock on by 100 ms. idleUntil repeats the check with
        // 20 ms sleeps in between, so Picasso's delayed batch is delivered within a few rounds.
        AppRunner.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return image.getDrawable() != null;
        });
        sponsor.findViewById(R.id.sponsor_activity_website).performClick();
        Intent website = shadowOf(sponsor).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        assertEquals("https://www.example.com/sponsors/metro-radio/", website.getDataString());
    }

    @Test
    public void showInformationOpensAnItemAndDirectionsFromTheCache() {
        AppActivity activity = AppRunner.startApp("/about-the-show/");
        ListView list = list(activity, 4);
        assertEquals(List.of("Show Hours"), texts(row(list, 0)));
        assertEquals(List.of("Directions"), texts(row(list, 2)));

        // The info item opens in ShowInfoActivity with its title in the toolbar.
        Activity info = tap(activity, list, 0, ShowInfoActivity.class);
        Fragment shown = ((ShowInfoActivity) info).getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue(shown instanceof ShowInfoFragment);
        assertEquals("Show Hours", ((AppActivity) info).toolbarTitle.getText().toString());

        // the list cached the "Directions" item, so its page opens from the cache
        AppActivity directions = AppRunner.startApp("/about-the-show/directions-parking-public-transportation/");
        assertTrue(shown(directions) instanceof ShowInfoFragment);
        assertEquals("Directions", directions.toolbarTitle.getText().toString());
    }

    @Test
    public void listShowsTheSitesErrorMessage() {
        AppActivity activity = AppRunner.startApp(null);
        // a News list whose request the stand-in rejects: page numbers start at 1
        ApiFragment news = new ApiFragment();
        news.setTitle("News");
        news.feedURL = "/api/news/?pg=0";
        news.objectClass = NewsArticle.class;
        news.adapterClass = NewsArticleAdapter.class;
        news.detailActivityClass = NewsArticleActivity.class;
        news.isPagingEnabled = true;
        // commitAllowingStateLoss lets the fragment replace the content even if the activity has
        // already saved its state.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, news).commitAllowingStateLoss();
        // the host's Google Play services alert comes first
        AppRunner.waitFor(() -> !String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("Google Play"));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        // The dialog shows the message taken from the site's error answer.
        assertEquals("The page number pg must be a whole number from 1 up.", shadowOf(alert).getMessage().toString());
        // The list stays hidden when the request fails.
        assertEquals(View.GONE, activity.findViewById(R.id.api_activity_listview).getVisibility());
    }

    // ------------------------------------------------------------------ helpers

    private static Fragment shown(AppActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The ApiFragment's list once it holds at least the given number of items. */
    private static ListView list(AppActivity activity, int items) {
        ListView list = activity.findViewById(R.id.api_activity_listview);
        // The adapter is set only once the first answer arrives, so the null check comes before
        // the count.
        AppRunner.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= items);
        assertEquals(View.VISIBLE, list.getVisibility());
        return list;
    }

    private static View row(ListView list, int position) {
        // getView with no view to reuse builds a fresh row from the adapter's data. That row is
        // not attached to the ListView, so its visibility checks rest only on the row's own
        // layout.
        return list.getAdapter().getView(position, null, list);
    }

    /** Taps a row and starts the screen it asks for. */
    private static Activity tap(Activity from, ListView list, int position, Class<? extends Activity> expected) {
        // The position is also passed as the row id.
        list.performItemClick(row(list, position), position, position);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Robolectric only records the started Intent, so the screen is built from it here.
        Activity activity = Robolectric.buildActivity(expected, next).setup().get();
        // A condition that is already true still makes waitFor run the looper until no HTTP call
        // is in flight, so the new screen's own request has answered.
        AppRunner.waitFor(() -> true);
        return activity;
    }

    /** The texts of the visible TextViews under a view, in layout order. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Button extends TextView, so buttons are left out here, or their labels would mix with
        // the texts.
        if (view instanceof TextView && !(view instanceof Button)) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static List<String> screenTexts(Activity activity, int... ids) {
        List<String> out = new ArrayList<>();
        for (int id : ids) out.add(((TextView) activity.findViewById(id)).getText().toString());
        return out;
    }

    private static Date date(LocalDate day) {
        // Midnight in the default zone keeps the same day when SimpleDateFormat formats in that
        // zone.
        return Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    private static String dayTitle(LocalDate day) {
        return new SimpleDateFormat("MMM d").format(date(day)).toUpperCase();
    }

    // ------------------------------------------------------------------ issue 21

    @Test
    public void showInfoAndSlideshowActivitiesKeepOneFragmentWithItsContentWhenRecreated() throws Exception {
        // ShowInfo is built from a JSON object with InfoTitle and InfoDetails, and it reaches the
        // activity as the "object" extra.
        ShowInfo item = new ShowInfo(new org.json.JSONObject().put("InfoTitle", "Show Hours").put("InfoDetails", "<p>Open 10 to 10.</p>"));
        ActivityController<ShowInfoActivity> info = Robolectric.buildActivity(ShowInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShowInfoActivity.class).putExtra("object", item)).setup();
        AppRunner.waitFor(() -> true);
        // recreate takes the activity through saving and restoring its state.
        info.recreate();
        AppRunner.waitFor(() -> true);
        // Exactly one fragment in the content frame shows that the restored fragment was not
        // joined by a second, new one.
        assertEquals(1, framed(info.get()));
        assertEquals("Show Hours", info.get().toolbarTitle.getText().toString());
        WebView details = info.get().findViewById(R.id.show_info_activity_details);
        // The details WebView's last loadDataWithBaseURL call carries the item's HTML.
        assertTrue(shadowOf(details).getLastLoadDataWithBaseURL().data.contains("<p>Open 10 to 10.</p>"));

        ActivityController<SlideshowActivity> slides = Robolectric.buildActivity(SlideshowActivity.class).setup();
        AppRunner.waitFor(() -> true);
        slides.recreate();
        AppRunner.waitFor(() -> true);
        assertEquals(1, framed(slides.get()));
        // After recreation the slideshow still has slides in its flipper.
        assertTrue(((ViewFlipper) slides.get().findViewById(R.id.slideshow_activity_viewflipper)).getChildCount() > 0);
    }

    @Test
    public void photoGalleryShowsPhotosThatArriveWhileItIsStopped() throws Exception {
        AppActivity activity = AppRunner.startApp("/photos/");
        ListView list = list(activity, 4);
        // The click only records the Intent. The gallery is built after the holding site is in
        // place, so its request goes through that site.
        list.performItemClick(row(list, 0), 0, 0);
        Intent opening = shadowOf(activity).getNextStartedActivity();
        CountDownLatch gate = new CountDownLatch(1);
        // siteHolding points the app at itself and passes every answer on from the test website
        // that was current when it was called.
        HttpServer site = AppRunner.siteHolding("/api/galleries/", gate, null);
        ActivityController<PhotoGalleryActivity> gallery = Robolectric.buildActivity(PhotoGalleryActivity.class, opening).setup();
        // idleUntil is used instead of waitFor: the held call stays in flight until the gate
        // opens, so waitFor would time out.
        AppRunner.idleUntil(() -> gallery.get().getFragmentManager().findFragmentByTag("api_loader") != null);
        // Saving state after the stop leaves the fragment manager in the state-saved condition
        // that a real trip to the home screen gives.
        gallery.pause().stop().saveInstanceState(new Bundle()); // the user has gone to the home screen
        // Opening the gate lets the held answer arrive while the gallery is stopped.
        gate.countDown();
        AppRunner.waitFor(() -> true);
        site.stop(0);
        gallery.restart().resume();
        // After the restart the loader is gone and both photos are in the flipper, so the answer
        // that came while stopped was kept.
        assertNull(gallery.get().getFragmentManager().findFragmentByTag("api_loader"));
        assertEquals(2, ((ViewFlipper) gallery.get().findViewById(R.id.photogallery_activity_viewflipper)).getChildCount());
    }

    @Test
    public void slideshowFailingWhileStoppedShowsTheSitesMessageAndAfterBackNothing() throws Exception {
        // Kept so that Internet.websiteLocation can be pointed back after siteHolding has
        // repointed it.
        String standIn = Internet.websiteLocation;
        String failure = "{\"Message\":\"The slideshow is being updated.\"}";
        CountDownLatch gate = new CountDownLatch(1);
        // With a failure body, the held slideshow request gets code 500 with this JSON as its
        // answer.
        HttpServer site = AppRunner.siteHolding("/api/slideshow/", gate, failure);
        ActivityController<AppActivity> stopped = openAndWaitForItsLoader(AppActivity.class); // the home slideshow's
        stopped.pause().stop().saveInstanceState(new Bundle());
        gate.countDown();
        AppRunner.waitFor(() -> true);
        site.stop(0);
        // The loader is removed even though the failure arrived while the activity was stopped.
        assertNull(stopped.get().getFragmentManager().findFragmentByTag("api_loader"));
        assertEquals("The slideshow is being updated.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // the app's "/" route opens a slideshow over the home one, and the user goes Back before it
        // has its answer; the home one then asks again
        Internet.websiteLocation = standIn;
        // Counts the alerts with this message shown so far, so the next step can be checked by the
        // difference.
        long shown = alertsSaying("The slideshow is being updated.");
        AppActivity left = openOverHomeAndGoBack("/", "/api/slideshow/", failure);
        // Exactly one more alert appears, from the home slideshow's own request; the slideshow
        // that was left with Back adds none.
        assertEquals(shown + 1, alertsSaying("The slideshow is being updated.")); // the home slideshow's
        assertNull(left.getFragmentManager().findFragmentByTag("api_loader"));

        // the user leaves the app while the home slideshow loads, and its request then fails
        Internet.websiteLocation = standIn;
        CountDownLatch leftGate = new CountDownLatch(1);
        site = AppRunner.siteHolding("/api/slideshow/", leftGate, failure);
        // The activity is destroyed before the failure arrives. No assertion follows, so the test
        // asks only that handling the late answer on the main looper does not throw during
        // waitFor.
        openAndWaitForItsLoader(AppActivity.class).pause().stop().destroy();
        leftGate.countDown();
        AppRunner.waitFor(() -> true);
        site.stop(0);
    }

    @Test
    public void scheduleTakesAnAnswerThatArrivesWhileStoppedAndDropsOneThatArrivesAfterBack() throws Exception {
        String standIn = Internet.websiteLocation;
        CountDownLatch gate = new CountDownLatch(1);
        HttpServer site = AppRunner.siteHolding("/api/events/", gate, null);
        ActivityController<ScheduleActivity> stopped = openAndWaitForItsLoader(ScheduleActivity.class);
        stopped.pause().stop().saveInstanceState(new Bundle());
        gate.countDown();
        AppRunner.waitFor(() -> true);
        site.stop(0);
        assertNull(stopped.get().getFragmentManager().findFragmentByTag("api_loader"));
        // The events that arrived while the schedule was stopped fill its list.
        assertTrue(((ListView) stopped.get().findViewById(R.id.schedule_activity_event_list)).getAdapter().getCount() > 0);

        Internet.websiteLocation = standIn;
        AppActivity left = openOverHomeAndGoBack("/events/", "/api/events/", null);
        // After Back the home slideshow shows again, and the schedule's late answer leaves no
        // loader behind.
        assertTrue(shown(left) instanceof com.lorveren.chicagoauto.slideshow.SlideshowFragment);
        assertNull(left.getFragmentManager().findFragmentByTag("api_loader"));
    }

    /** The fragments in the activity's content frame. */
    private static long framed(AppActivity activity) {
        // Counts the support fragments whose container id is the content frame.
        return activity.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.content_frame).count();
    }

    private static long alertsSaying(String message) {
        // ShadowDialog keeps every dialog shown in the test, so this counts each alert with this
        // exact message, including ones already dismissed.
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof AlertDialog && message.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))).count();
    }

    /** The activity once its start-up loader is gone and the loader of its page's own request shows. */
    private static <T extends AppActivity> ActivityController<T> openAndWaitForItsLoader(Class<T> type) {
        ActivityController<T> c = Robolectric.buildActivity(type).setup();
        // First the start-up loader must be gone, then the page's own loader must be added. The
        // page's request is still held, so idleUntil is used here.
        AppRunner.idleUntil(() -> !c.get().mApiLoader.isAdded()
                && c.get().getFragmentManager().findFragmentByTag("api_loader") != null);
        return c;
    }

    /**
     * The app's route to the path opens its page over the home slideshow, whose request the site
     * holds; the user goes Back before the answer comes, which then arrives.
     */
    private static AppActivity openOverHomeAndGoBack(String path, String held, String failure) throws Exception {
        AppActivity activity = AppRunner.startApp(null);
        CountDownLatch gate = new CountDownLatch(1);
        HttpServer site = AppRunner.siteHolding(held, gate, failure);
        // Navigates as a route from inside the app would, over the home screen that is already
        // open.
        app.handleURL(Internet.relativeUrlFromWebsiteLocation(path), activity);
        AppRunner.idleUntil(() -> activity.getFragmentManager().findFragmentByTag("api_loader") != null);
        // Back is pressed while the held request is still open, so its answer arrives after the
        // page is gone.
        activity.onBackPressed();
        gate.countDown();
        AppRunner.waitFor(() -> true);
        site.stop(0);
        return activity;
    }
}
