/*
 * Shows one Event passed in the launching Intent: its name, a two-line date and time, its
 * location, and its HTML details in a WebView. onCreate binds the views first. Then, only when
 * extras exist, it reads the Event and fills the toolbar and the fields, applying the app's shared
 * fonts.
 */
package com.lorveren.chicagoauto.event;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorveren.chicagoauto.AppWebViewClient;
import com.lorveren.chicagoauto.BaseActivity;
import com.lorveren.chicagoauto.Internet;
import com.lorveren.chicagoauto.R;
import com.lorveren.chicagoauto.app;

import utils.DateTime;

public class EventActivity extends BaseActivity
{
	private TextView eventName, eventDateTime, eventLocation;
	private WebView eventDetails;
	private Event object;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_activity);
        eventName = (TextView) findViewById(R.id.event_activity_name);
        eventDateTime = (TextView) findViewById(R.id.event_activity_datetime);
        eventLocation = (TextView) findViewById(R.id.event_activity_location);
        eventDetails = (WebView) findViewById(R.id.event_activity_details);
        // Installed before any content loads, so the details page goes through AppWebViewClient
        // from its first load.
        eventDetails.setWebViewClient(new AppWebViewClient(this));
        
        Bundle extras = getIntent().getExtras();
        // Without extras the layout stays empty and the toolbar is not set up.
        if (extras == null) {
            return;
        }
        else {
        	// The Event arrives as a Serializable extra under the key "object". The calls below
        	// run on it straight away.
        	object = (Event) extras.get("object");
        	setUpToolbar(object.getShortTitle());
        	showBackButton();
        	hideLeftLogo();
        	
        	eventName.setText(object.getEventName());
        	eventName.setTypeface(app.boldItalicFont);
        	
        	// Unboxes allDayEvent. An all-day event shows its long date over "All Day"; others
        	// show the long date over "start - end" short times.
        	if (object.getAllDayEvent()) {
        		eventDateTime.setText(String.format("%s\nAll Day", DateTime.FormatLongDate(object.getStartDate())));	
        	}
        	else {
        		eventDateTime.setText(String.format("%s\n%s - %s", DateTime.FormatLongDate(object.getStartDate()),
        											DateTime.FormatShortTime(object.getStartDate()),
        											DateTime.FormatShortTime(object.getEndDate())));	
        	}
        	eventDateTime.setTypeface(app.italicFont);

        	eventLocation.setText(object.getLocation());
        	eventLocation.setTypeface(app.italicFont);
        	
        	// optString yields the text "null" for a JSON null value
        	if (object.getDetails() != null && !object.getDetails().equals("null")) {
        		// The details HTML is substituted into the description_template format string
        		// before loading.
        		String description = String.format(getString(R.string.description_template), object.getDetails());
        		// The URL built from an empty relative path is the base against which relative
        		// links and images in the details HTML resolve.
        		String detailsUrl = Internet.relativeUrlFromWebsiteLocation("");
        		eventDetails.loadDataWithBaseURL(detailsUrl, description, "text/html", "utf-8", null);
        	}
        }
	}
}
