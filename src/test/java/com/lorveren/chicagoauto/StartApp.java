package com.lorveren.chicagoauto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (not a test; the README's start command runs it): the Application comes from the
 * manifest, SplashActivity starts as the launcher does, the splash is tapped after its delay and
 * AppActivity opens, with the URL given as -Durl in its "openUrl" extra as a notification passes it.
 * It prints the texts on screen and writes target/screen.png.
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("Website stand-in at " + Internet.websiteLocation);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Moves the paused main looper's clock on by 1.5 s, so the splash's delay has passed
        // before it is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        splash.findViewById(R.id.splash_activity_layout).performClick();
        // The Intent the tap started is reused, so AppActivity keeps whatever the splash put in it
        // and only openUrl is added.
        Intent intent = shadowOf(splash).getNextStartedActivity();
        String url = System.getProperty("url");
        // a path is a page of the website, given in full as the site's notifications give it
        if (url != null && url.startsWith("/")) url = Internet.relativeUrlFromWebsiteLocation(url);
        // An unset or empty -Durl adds no openUrl extra.
        if (url != null && !url.isEmpty()) intent.putExtra("openUrl", url);
        Activity activity = Robolectric.buildActivity(AppActivity.class, intent).setup().get();
        // The screen is read only once mApiLoader is no longer added.
        AppRunner.waitFor(() -> !AppActivity.class.cast(activity).mApiLoader.isAdded());
        // a route that opens another screen starts it on top of AppActivity
        Intent next;
        // Intents with no component are printed and passed over. The first one naming a class is
        // opened and printed in place of AppActivity. When there is none, AppActivity itself is
        // printed.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null
                || (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                System.out.println("Asks the system: " + next);
                continue;
            }
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity shown = Robolectric.buildActivity(type, next).setup().get();
            AppRunner.waitFor(() -> true);
            print(shown);
            return;
        }
        print(activity);
    }

    private void print(Activity activity) throws Exception {
        AppRunner.waitFor(() -> true);
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        printTexts(root);
        // A fixed 480 x 800 layout, the same size as the bitmap, so the picture does not depend on
        // the emulated screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + png.getAbsolutePath());
    }

    private void printTexts(View view) {
        // A view that is not VISIBLE hides its whole subtree, so none of its texts are printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
