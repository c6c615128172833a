/*
 * Routes each incoming Firebase message through a chain of receivers built from this service's
 * manifest metadata when the service is created. Receivers are tried in list order, and the first
 * to return true claims the message. If none claims it, the base listener handles it. After each
 * message a one-shot timer calls the badge update. The receiver list is filled once in onCreate,
 * so message handling relies on onCreate having run first.
 */
package com.renririo.fcm;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.messaging.cpp.ListenerService;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CompositeFCMService extends ListenerService {
    private static final String TAG = "[Leanplum]/CompositeFCM";
    private List<PushNotificationReceiver> receivers = new ArrayList<>();
    
    /**
     * If no metadata is found the field keeps its empty list, so every message then falls straight
     * through to the base listener.
     */
    private void initReceivers() {
    	Bundle b = getMetadataBundle();
    	if( null != b ) {
    		 receivers = ReceiversCreator.createReceiversFromMetadata(b);
    	}
    }

    /**
     * Reads the meta-data declared on this service's own manifest entry and returns null when the
     * component lookup fails.
     */
    private Bundle getMetadataBundle() {
        ComponentName cn = new ComponentName(this, getClass());
        try {
            PackageManager pm = getPackageManager();
            ServiceInfo si = pm.getServiceInfo(cn, PackageManager.GET_META_DATA);
            return si.metaData;
        } catch( PackageManager.NameNotFoundException e ) {
        	Log.e(TAG, "no receivers specified");
            e.printStackTrace();
            return null;
        }
    }
    
    @Override
    public void onCreate() {
    	super.onCreate();
        initReceivers();
    }
    
    @Override
    public void onMessageReceived(RemoteMessage message) {
        Log.d(TAG, "onMessageReceived, from: " + message.getFrom() + ", data: " + message.getData());

        boolean messageProcessed = false;
        
        // Stops at the first receiver that returns true, so later receivers never see a message an
        // earlier one claimed.
        for( int k=0; k<receivers.size(); k++ ) {
        	PushNotificationReceiver r = receivers.get(k);
            messageProcessed = r.processNotification(this, message);
            if( messageProcessed ) {
                Log.d(TAG, "messageProcessed by: " + r.getClass().getName());
                break;
            }
        }

        if( ! messageProcessed ) {
            super.onMessageReceived(message);
        }

        // Scheduled 500 ms after every message, whether claimed or not, and runs on the timer's
        // thread, which then ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                updateBadgeCount();
                timer.cancel();
            }
        }, 500);
    }

    private void updateBadgeCount() {
    }
}
