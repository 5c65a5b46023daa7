package com.lorveren.chicagoauto.pushnotification;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A push notification's content, fetched as JSON from the url the notification carries.
 */
public class PushNotification implements Serializable {

    private static final long serialVersionUID = -3170384519246273582L;

    private String notificationTitle;
    private String notificationText;

    /**
     * Missing keys never throw: both strings become "".
     */
    public PushNotification(JSONObject json) {
        notificationTitle = json.optString("NotificationTitle");
        notificationText = json.optString("NotificationText");
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public String getNotificationText() {
        return notificationText;
    }
}
