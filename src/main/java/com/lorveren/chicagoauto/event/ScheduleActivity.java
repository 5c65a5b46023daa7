package com.lorveren.chicagoauto.event;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorveren.chicagoauto.AppActivity;
import com.lorveren.chicagoauto.R;

/**
 * Hosts the event schedule (ScheduleFragment) in content_frame.
 */
public class ScheduleActivity extends AppActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is added on first creation only; recreation after a rotation keeps the
        // restored one.
        if (savedInstanceState != null) return;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ScheduleFragment eventSchedule = new ScheduleFragment();
        ft.add(R.id.content_frame, eventSchedule);
        ft.commit();
    }
}
