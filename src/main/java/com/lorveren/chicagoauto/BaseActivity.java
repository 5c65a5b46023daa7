/*
 * Base screen for the app's activities. It sets a shared layout with a toolbar, locks portrait
 * orientation, styles a custom title view, and offers alert helpers and toolbar toggles.
 * setUpToolbar must run before the logo methods, since it installs the toolbar as the action bar
 * and looks up the icon view; calling hideLeftLogo first would use a null field. Back and the
 * toolbar home arrow both just finish the activity.
 */
package com.lorveren.chicagoauto;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class BaseActivity extends AppCompatActivity {
	
	protected TextView title;
	protected Button titleBarRightButton;
	boolean customTitleSupported;

    /**
     * Assigned by setUpToolbar; null until that runs.
     */
    public TextView toolbarBaseTitle;
    private ImageView toolbarBaseIcon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	
	public void setUpToolbar(String text) {
		Toolbar toolbar = findViewById(R.id.toolbarBase);
		setSupportActionBar(toolbar);

        toolbarBaseTitle = findViewById(R.id.toolbarBaseTitle);
        // The built-in action bar title is turned off so that only the custom title view shows
        // text.
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayShowTitleEnabled(false);
		toolbarBaseTitle.setTypeface(app.titleFont);
		toolbarBaseTitle.setAllCaps(true);
		toolbarBaseTitle.setTextColor(getResources().getColor(android.R.color.white,getTheme()));
		toolbarBaseTitle.setText(text);

        toolbarBaseIcon = findViewById(R.id.toolbarBaseIcon);
	}
	
	protected void showErrorAlert(String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		AlertDialog alertDialog = builder.create();
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.show();
	}
	

	protected void showErrorAlert(String title, String message, DialogInterface.OnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		AlertDialog alertDialog = builder.create();
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		// Not cancelable, so the dialog closes only through OK, which invokes the listener.
		alertDialog.setCancelable(false);
		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", listener);
		alertDialog.show();
	}

	public void showBackButton() {
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void hideBackButton() {
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    public void hideLeftLogo() {
        toolbarBaseIcon.setVisibility(View.GONE);
    }

    public void showLeftLogo() {
        toolbarBaseIcon.setVisibility(View.VISIBLE);
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home)
            onBackPressed();
		// Returns true for every item, so the selection is treated as handled even when it is not
		// the home arrow.
		return true;
	}

    @Override
    public void onBackPressed() {
	    // super is not called, so back always finishes this activity instead of running the
	    // default back handling.
	    finish();
    }


	public void titleBarRightButtonPressed(View view)
	{

	}
	
}
