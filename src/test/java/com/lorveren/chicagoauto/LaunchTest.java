/*
 * Drives a cold start under Robolectric, from the splash screen to the app's home screen. A tap
 * before the main looper's clock is advanced starts nothing. After 1500 ms of looper time, a tap
 * starts AppActivity and finishes the splash screen. The intent that was started is then used to
 * build AppActivity. The test waits out its API loader before checking the drawer list and the
 * content frame.
 */
package com.lorveren.chicagoauto;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.lorveren.chicagoauto.slideshow.SlideshowFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
public class LaunchTest {

    @Test
    public void splashTapOpensAppWithDrawerAndSlideshow() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.splash_activity_layout).performClick();
        assertNull("taps before the delay are ignored", shadowOf(splash).getNextStartedActivity());

        // Moves the main looper's clock forward 1500 ms, so the delayed work due by then runs and
        // the second tap is accepted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        splash.findViewById(R.id.splash_activity_layout).performClick();
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        AppActivity activity = Robolectric.buildActivity(AppActivity.class, intent).setup().get();
        // Polls until the loader fragment is no longer added, so the drawer and content checks
        // below run only after it has gone.
        AppRunner.waitFor(() -> !activity.mApiLoader.isAdded());
        ListView menu = activity.findViewById(R.id.navmenu);
        assertTrue("drawer items from menu.json", menu.getAdapter().getCount() > 3);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof SlideshowFragment);
    }
}
