/*
 * Contract for one link in the push receiver chain, where processNotification returns true to
 * claim a message.
 */
package com.renririo.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public interface PushNotificationReceiver {
    
	public boolean processNotification(FirebaseMessagingService service, RemoteMessage message);
    public int getNotificationCount();
    
}
