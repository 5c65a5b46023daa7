/*
 * On each new messaging token, logs the current token once it has been fetched and subscribes the
 * device to a topic chosen by the server location.
 */
package com.lorveren.chicagoauto.services;

import android.util.Log;

import com.lorveren.chicagoauto.Internet;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;

public class CASFirebaseInstanceIdService extends FirebaseMessagingService {
	
	@Override
	public void onNewToken(String token) {
		super.onNewToken(token);
		
		// The logged value comes from a separate asynchronous getToken call, not from the token
		// argument.
		FirebaseMessaging.getInstance().getToken()
				.addOnSuccessListener(refreshedToken -> Log.d("Chicago Auto Show", "Refreshed token: " + refreshedToken));
		
		// Test server builds subscribe to a separate topic
		if(Internet.websiteLocation.contains("testserver.example")){
			FirebaseMessaging.getInstance().subscribeToTopic("test-android");
		} else {
			FirebaseMessaging.getInstance().subscribeToTopic("android");
		}
	}
	
}
