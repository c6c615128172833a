// Stand-in for the Leanplum marketing SDK's push service: posts the push's lp_message as a
// notification.
package com.leanplum;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

public class LeanplumPushService {
    private static final String CHANNEL = "leanplum";

    private static void handleNotification(Context context, Bundle message) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.createNotificationChannel(new NotificationChannel(CHANNEL, "Leanplum", NotificationManager.IMPORTANCE_DEFAULT));
        String text = message.getString("lp_message");
        nm.notify(text.hashCode(), new Notification.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentText(text)
                .build());
    }
}
