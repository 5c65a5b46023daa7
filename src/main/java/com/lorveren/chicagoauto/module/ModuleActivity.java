package com.lorveren.chicagoauto.module;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.lorveren.chicagoauto.AppActivity;
import com.lorveren.chicagoauto.R;

/**
 * Hosts a single ModuleFragment for the Module passed in the "object" extra.
 */
public class ModuleActivity extends AppActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is added on first creation only; a recreated activity keeps the restored one.
        if (savedInstanceState != null) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ModuleFragment fragment = new ModuleFragment();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fragment.object = (Module) extras.get("object");
        }
        ft.add(R.id.content_frame, fragment);
        ft.commit();

    }

}
