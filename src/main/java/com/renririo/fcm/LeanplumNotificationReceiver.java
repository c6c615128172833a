/*
 * Passes every message to Leanplum but claims only those carrying an lp_message key, showing them
 * through Leanplum's push service when push settings allow it.
 */
package com.renririo.fcm;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.leanplum.Leanplum;
import com.leanplum.LeanplumPushService;
import com.leanplum.internal.Util;

import java.lang.reflect.Method;
import java.util.Map;

public class LeanplumNotificationReceiver implements PushNotificationReceiver {

    private static final String TAG = "[Leanplum]/CompositeFCM";

    @Override
    public boolean processNotification(FirebaseMessagingService service, RemoteMessage message) {
        // Returns true for any lp_message message, even when display is skipped, so such messages
        // never reach later receivers or the base listener. Any failure goes to Leanplum's
        // exception handler and yields false.
        try {
            String sender = message.getFrom();
            Map<String, String> data = message.getData();
            Bundle bundle = getBundle(data);
            Leanplum.onPushReceived(sender, bundle);
            if (data.containsKey("lp_message")) {
                if (PushSettings.isNotificationsEnabled(service)) {
                    Class<?> pushServiceClass = LeanplumPushService.class;
                    // The method is found by reflection, made accessible and invoked with a null
                    // target, so it must be a static method taking a Context and a Bundle.
                    Method showNotificationMethod = pushServiceClass.getDeclaredMethod("handleNotification", Context.class, Bundle.class);
                    showNotificationMethod.setAccessible(true);
                    showNotificationMethod.invoke(null, service, bundle);
                } else {
                    Log.d(TAG, "lp message skipped by PushSettings");
                }
                return true;
            }
        } catch (Throwable t) {
            Util.handleException(t);
        }
        return false;
    }

    /**
     * Copies each data entry into the Bundle as a string, and a null map gives an empty Bundle.
     */
    private Bundle getBundle(Map<String, String> data) {
        Bundle b = new Bundle();
        if(null != data) {
	        for( Map.Entry<String, String> e : data.entrySet() ) {
	        	b.putString(e.getKey(), e.getValue());
	        }
        }
    	return b;
    }

	@Override public int getNotificationCount() {
		return 0;
	}
}
