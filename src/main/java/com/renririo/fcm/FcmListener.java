/*
 * Declares callbacks for Firebase messaging: one given a context on creation, one for each
 * received message, and one for each new token.
 */
package com.renririo.fcm;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public interface FcmListener {
    void onCreate(Context context);
    void onMessageReceived(FirebaseMessagingService service, RemoteMessage message);
    void onNewToken(FirebaseMessagingService service, String token);
}
