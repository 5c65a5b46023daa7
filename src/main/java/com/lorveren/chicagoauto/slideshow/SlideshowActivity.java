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
        // Added on first creation only; on recreation the restored fragment is the one shown.
        if (savedInstanceState != null) return;
        transaction.add(R.id.content_frame, new SlideshowFragment());
        transaction.commit();
    }
}
