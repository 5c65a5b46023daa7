/*
 * Hosts one list screen: it copies the launching intent's extras (title, feed URL, file key,
 * paging flag, and the classes used for items, adapter and detail screen) into a new ApiFragment
 * and adds it to the content frame. Toolbar home and system back both finish the activity.
 */
package com.lorveren.chicagoauto;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class ApiActivity extends AppActivity {
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    showBackButton();

    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();
    // A fresh fragment is configured on every creation, but it is only added when there is no
    // saved state; otherwise it goes unused.
    ApiFragment apiFragment = new ApiFragment();

    Bundle extras = getIntent().getExtras();

    if (extras != null) {
      toolbarTitle.setText((CharSequence) extras.get("title"));
      apiFragment.setTitle(extras.getString("title"));
      apiFragment.feedURL = extras.getString("feedURL");
      apiFragment.fileKey = extras.getString("fileKey");
      apiFragment.objectClass = (Class) extras.get("objectClass");
      apiFragment.detailActivityClass = (Class) extras.get("detailActivityClass");
      apiFragment.adapterClass = (Class) extras.get("adapterClass");
      // Defaults to false when the extra is absent.
      apiFragment.isPagingEnabled = extras.getBoolean("isPagingEnabled", false);
    }

    // Added only on first creation; after recreation the fragment manager restores it.
    if (savedInstanceState == null) {
      ft.add(R.id.content_frame, apiFragment);
      ft.commit();
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // Every item returns true, so no selection reaches the superclass.
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
    }
    return true;
  }

  @Override public void onBackPressed() {
    finish();
  }
}
