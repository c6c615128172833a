// Stand-in for Firebase's Unity listener service, which no registry serves: it hands each message
// on towards the game by logging it and keeping it in MESSAGES, where the game reads it.
package com.google.firebase.messaging.cpp;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerService extends FirebaseMessagingService {
    public static final List<RemoteMessage> MESSAGES = new CopyOnWriteArrayList<>();

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Log.d("ListenerService", "to the game, from: " + message.getFrom() + ", data: " + message.getData());
        MESSAGES.add(message);
    }
}
