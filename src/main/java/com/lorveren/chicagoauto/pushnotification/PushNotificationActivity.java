/*
 * Shows a single push message: the title comes straight from the launching intent's extras, while
 * the body is fetched from the server by the message url, parsed as JSON into a PushNotification
 * and written into the text view once the response arrives. Opening the screen also clears the
 * app's posted notifications. Errors in fetching, decoding or parsing are printed and recorded in
 * Crashlytics, and the body then stays empty.
 */
package com.lorveren.chicagoauto.pushnotification;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.lorveren.chicagoauto.BaseActivity;
import com.lorveren.chicagoauto.Internet;
import com.lorveren.chicagoauto.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class PushNotificationActivity extends BaseActivity {
	/**
	 * Assigned only inside the success callback, so it is null until the fetch has finished and
	 * parsed.
	 */
	private PushNotification notification;	
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.pushnotification_activity);
		
		setUpToolbar(getString(R.string.app_name));
		showBackButton();
        hideLeftLogo();
		
		String title="";
    	String url="";
		// Without extras both title and url stay empty strings; with extras, a missing key gives
		// null instead.
		Bundle b = getIntent().getExtras();
		if(b!=null){
			title = b.getString("title");
			url = b.getString("url");
		}
        ((TextView)findViewById(R.id.notification_message_title)).setText(title);
        final TextView textView = findViewById(R.id.notification_message_webview);
		
		// remove notifications
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// cancelAll removes all of this app's posted notifications, not only the one that was
		// tapped.
		mNotificationManager.cancelAll();		
		
		// grab notification text
		Internet.getAsyncDataFromURL(Internet.relativeUrlFromWebsiteLocation(url), null, new AsyncHttpResponseHandler() {

	        @Override
	        public void onSuccess(int statusCode, Header[] headers, byte[] data) {
	        	String dataString;
	            try {
	            	dataString = new String(data, "UTF-8");	  
	            	
	            	JSONObject jObj = new JSONObject(dataString);
	            	notification = new PushNotification(jObj);
	            	
	            	textView.setText(notification.getNotificationText());
	            	
	            } catch (JSONException e) {
					e.printStackTrace();
					FirebaseCrashlytics.getInstance().recordException(e);
	            } catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					FirebaseCrashlytics.getInstance().recordException(e);
	            }
	        }

	        @Override
	        public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
				e.printStackTrace();
				FirebaseCrashlytics.getInstance().recordException(e);
	        }
	    });
    }
}
