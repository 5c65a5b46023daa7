package com.lorveren.chicagoauto.slideshow;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.lorveren.chicagoauto.AppActivity;
import com.lorveren.chicagoauto.R;

/**
 * Hosts a single SlideshowFragment in R.id.content_frame; the fragment loads and shows everything
 * itself.
 */
public class SlideshowActivity extends AppActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Added on every onCreate, including recreation, so a restored fragment and this new one
        // can both be present.
        transaction.add(R.id.content_frame, new SlideshowFragment());
        transaction.commit();
    }
}
