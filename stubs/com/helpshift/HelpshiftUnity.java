// Stand-in for Helpshift's Unity SDK, which no registry serves: posts a notification built from the
// push data.
package com.helpshift;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import java.util.Map;

public class HelpshiftUnity {
    private static final String CHANNEL = "helpshift";

    public static void handlePush(Context context, Map<String, String> data) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.createNotificationChannel(new NotificationChannel(CHANNEL, "Helpshift", NotificationManager.IMPORTANCE_DEFAULT));
        nm.notify(data.hashCode(), new Notification.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(data.get("title"))
                .setContentText(data.get("alert"))
                .build());
    }
}
