/*
 * Shows the splash layout locked to portrait, waits 1.5 seconds, then fades in the tap-to-continue
 * prompt and the powered-by image, and only then makes the whole layout clickable. A tap starts
 * AppActivity and finishes the splash, so Back does not return to it.
 */
package com.lorveren.chicagoauto;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class SplashActivity extends Activity {

    /**
     * Delay in milliseconds before the prompt appears and taps begin to count.
     */
    private final int SPLASH_DISPLAY_LENGTH = 1500;


    /**
     * Called when the activity is first created
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Enable Crashlytics
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        setContentView(R.layout.splash_activity);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        final RelativeLayout splash = findViewById(R.id.splash_activity_layout);
        final TextView tapContinueText = findViewById(R.id.splash_activity_continue);
        final LinearLayout tapContinue = findViewById(R.id.splash_activity_continue_layout);
        tapContinueText.setTypeface(app.titleFont);
        final ImageView poweredBy = findViewById(R.id.splash_activity_powered_by);


        // The Handler is created on the main thread in onCreate, so the Runnable also runs there
        // and may touch the views.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tapContinue.setVisibility(View.VISIBLE);
                tapContinueText.setVisibility(View.VISIBLE);
                poweredBy.setVisibility(View.VISIBLE);
                // One Animation instance is shared by all three views, so they fade in together.
                Animation fadeInAnimation = AnimationUtils.loadAnimation(SplashActivity.this, R.anim.fade_in);
                tapContinue.startAnimation(fadeInAnimation);
                tapContinueText.startAnimation(fadeInAnimation);
                poweredBy.startAnimation(fadeInAnimation);

                // No click listener exists before this runs, so taps during the first 1.5 seconds
                // do nothing.
                splash.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent mainIntent = new Intent(SplashActivity.this, AppActivity.class);
                        SplashActivity.this.startActivity(mainIntent);
                        SplashActivity.this.finish();
                    }
                });
            }
        }, SPLASH_DISPLAY_LENGTH);
    }
}
