package com.lorveren.chicagoauto.event;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorveren.chicagoauto.ApiFragment;
import com.lorveren.chicagoauto.AppActivity;
import com.lorveren.chicagoauto.R;

/**
 * Hosts an ApiFragment in content_frame.
 */
public class ScheduleActivity extends AppActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every onCreate adds a new fragment, so recreation after a rotation stacks a second one
        // on top of the restored one.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ApiFragment eventSchedule = new ApiFragment();
        // Read but not passed to the fragment.
        Bundle extras = getIntent().getExtras();
        ft.add(R.id.content_frame, eventSchedule);
        ft.commit();
    }
}
