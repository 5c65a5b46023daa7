/*
 * Hosts a WebViewFragment in content_frame, handing it the URL extra and using the title extra as
 * the screen title.
 */
package com.lorveren.chicagoauto;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

public class WebViewActivity extends AppActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        WebViewFragment fragment = new WebViewFragment();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            setTitle((CharSequence)extras.get("title"));
            // Set before commit; after recreation this new fragment is never added, and the
            // restored one takes its url from saved state instead.
            fragment.url = extras.getString("URL");
        }

        // Added only on first creation; after recreation the fragment manager restores it.
        if (savedInstanceState == null) {
            transaction.add(R.id.content_frame, fragment);
            transaction.commit();
        }
        hideMainLeftLogo();

    }
}
