/*
 * Fetches a push message by the url in the launching intent, parses the JSON reply into a
 * PushNotification and shows it by placing a PushNotificationFragment in the content frame. The
 * fragment is built only after the reply has arrived and parsed. On a network failure or bad JSON
 * the frame keeps what it had, and the error is printed and recorded in Crashlytics. The title and
 * text on screen both come from the parsed notification.
 */
package com.lorveren.chicagoauto.pushnotification;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorveren.chicagoauto.AppActivity;
import com.lorveren.chicagoauto.Internet;
import com.lorveren.chicagoauto.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class PushNotificationAppActivity extends AppActivity {
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setTitle("MESSAGE");
		
    	// Stays empty when the intent carries no extras, and the empty string is then what goes to
    	// relativeUrlFromWebsiteLocation.
    	String url="";
		Bundle b = getIntent().getExtras();
		if(b!=null){
			b.getString("title");
			url = b.getString("url");
		}		
		
		// grab notification text
		Internet.getAsyncDataFromURL(Internet.relativeUrlFromWebsiteLocation(url), null, new AsyncHttpResponseHandler() {

	        @Override
	        public void onSuccess(int statusCode, Header[] headers, byte[] data) {
	        	String dataString;
	            try {
	            	dataString = new String(data, "UTF-8");	  
	            	
	            	JSONObject jObj = new JSONObject(dataString);
	                PushNotification notification = new PushNotification(jObj);
	                
	 			   	// create the fragment
				   	PushNotificationFragment fragment = new PushNotificationFragment();
				   	// Assigned before the commit, because the fragment's onCreateView reads it
				   	// without a null check.
				   	fragment.object = notification;
				   	
				   	FragmentManager fragmentManager = getSupportFragmentManager();
                  	FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                  	// replace: a recreated activity fetches again over the fragment it restored
                  	fragmentTransaction.replace(R.id.content_frame, fragment);

                  	// Commit the transaction; the answer can come after the state is saved
                  	fragmentTransaction.commitAllowingStateLoss();								
	            	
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
