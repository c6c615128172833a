/*
 * Passes incoming push messages to Helpshift. Only a message whose data map has "origin" set to
 * "helpshift" goes to HelpshiftUnity.handlePush, together with the service's application context.
 * Creation and new-token events are ignored.
 */
package com.renririo.fcm;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.helpshift.HelpshiftUnity;

import java.util.Map;

public class HelpshiftFcmListener implements FcmListener {
    @Override
    public void onCreate(Context context) {
    }

    @Override
    public void onMessageReceived(FirebaseMessagingService service, RemoteMessage message) {
        Context context = service.getApplicationContext();
        Map<String, String> data = message.getData();
        String origin = data.get("origin");
        // A message without the origin key gives null here, so the null check skips it.
        if (origin != null && origin.equals("helpshift")) {
            HelpshiftUnity.handlePush(context, data);
        }
    }

    @Override
    public void onNewToken(FirebaseMessagingService service, String token) {
    }
}
