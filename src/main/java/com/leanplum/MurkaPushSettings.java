package com.leanplum;

import android.app.NotificationManager;
import android.content.Context;

public class MurkaPushSettings {
    /**
     * Whether the user lets the app post notifications.
     */
    public static boolean isNotificationsEnabled(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return nm.areNotificationsEnabled();
    }
}
