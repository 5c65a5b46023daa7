/*
 * Handles incoming push messages. It builds a Message from the data fields body, title and url
 * plus the message id, and stores it in the MessageCenter. Only if storing reports success does it
 * show an in-app alert while the app is in the foreground, or post a system notification
 * otherwise. The notification opens AppActivity and hands over the url as the openUrl extra when
 * there is one.
 */
package com.lorveren.chicagoauto.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.lorveren.chicagoauto.AppActivity;
import com.lorveren.chicagoauto.R;
import com.lorveren.chicagoauto.app;
import com.lorveren.chicagoauto.message_center.Message;
import com.lorveren.chicagoauto.message_center.MessageCenter;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class CASFirebaseMessagingService extends CASFirebaseInstanceIdService {
	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		
		Boolean inForeground = app.isInForeground();
		
		Message message = new Message(remoteMessage.getData().get("body"),remoteMessage.getData().get("title"),remoteMessage.getData().get("url"),remoteMessage.getMessageId());
		Boolean saveStatus = MessageCenter.saveMessage(message);

		
		// When saveMessage returns false, the message gets neither an alert nor a notification.
		if(saveStatus == true){
			
			if(inForeground) {
				app.showMessageAlert(message);
			} else {
				sendNotification(remoteMessage);
			}
			
		}
		
	}
	
	private void sendNotification(RemoteMessage remoteMessage) {
		Intent intent = new Intent(this, AppActivity.class);
		// CLEAR_TOP closes activities above an existing AppActivity instead of stacking a new one
		// on top.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		// A missing or empty url adds no extra, so the launched intent then has no openUrl at all.
		if(remoteMessage.getData().get("url") != null && !remoteMessage.getData().get("url").equals("")){
			intent.putExtra("openUrl", remoteMessage.getData().get("url"));
		}
		
		// The clock modulo 10000 keeps the id in 0 to 9999; a time ending in 12345 ms gives 2345.
		// Posting again with an id still on screen replaces that notification.
		int notificationId = (int)(System.currentTimeMillis() % 10000);
		
		// Each notification's own id is its request code, so each opens its own url. With
		// ONE_SHOT each intent can only be sent once. IMMUTABLE is needed from Android 12 onward.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId /* Request code */, intent,
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE
						: PendingIntent.FLAG_ONE_SHOT);
		
		String channelId = getString(R.string.default_notification_channel_id);
		Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		NotificationCompat.Builder notificationBuilder =
				new NotificationCompat.Builder(this, channelId)
						.setSmallIcon(R.drawable.ic_notification)
						.setContentTitle(remoteMessage.getData().get("title"))
						.setContentText(remoteMessage.getData().get("body"))
						.setAutoCancel(true)
						.setSound(defaultSoundUri)
						.setPriority(NotificationCompat.PRIORITY_MAX)
						.setContentIntent(pendingIntent);
		
		NotificationManager notificationManager =
				(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		
		// Since android Oreo notification channel is needed.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = new NotificationChannel(channelId,
					"Messages",
					NotificationManager.IMPORTANCE_DEFAULT);
			// Creating a channel that already exists does not reset its user-changed settings, so
			// this can run before every notification.
			notificationManager.createNotificationChannel(channel);
		}
		
		notificationManager.notify(notificationId /* ID of notification */, notificationBuilder.build());
	}
}
