/*
 * Checks how CompositeFCMService routes pushes. A push with lp_message becomes a notification and
 * never reaches ListenerService, while any other push lands in ListenerService.MESSAGES and shows
 * nothing. It also checks which pushReceiver entries ReceiversCreator turns into receivers, and
 * that HelpshiftFcmListener acts only on pushes whose origin is helpshift. Notifications are read
 * back through the shadow of the application's NotificationManager.
 */
package com.renririo.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.messaging.cpp.ListenerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CompositeFCMServiceTest {
    private CompositeFCMService service;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        // MESSAGES is static, so without clearing it, messages kept by earlier tests would break
        // the isEmpty and size checks.
        ListenerService.MESSAGES.clear();
        service = Robolectric.buildService(CompositeFCMService.class).create().get();
        notifications = shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Arguments alternate key and value. An odd count throws ArrayIndexOutOfBoundsException at
     * keysAndValues[i + 1].
     */
    static RemoteMessage push(String... keysAndValues) {
        Bundle b = new Bundle();
        b.putString("from", "sender-1");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            b.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new RemoteMessage(b);
    }

    @Test
    public void leanplumPushIsShownAndClaimed() {
        service.onMessageReceived(push("lp_message", "Daily bonus"));
        List<Notification> shown = notifications.getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Daily bonus", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
        assertTrue(ListenerService.MESSAGES.isEmpty());
    }

    @Test
    public void leanplumPushWithNotificationsOffIsClaimedUnshown() {
        // With notifications turned off, the Leanplum push must still be kept from the base
        // listener, yet nothing may be posted.
        notifications.setNotificationsEnabled(false);
        service.onMessageReceived(push("lp_message", "Daily bonus"));
        assertTrue(notifications.getAllNotifications().isEmpty());
        assertTrue(ListenerService.MESSAGES.isEmpty());
    }

    @Test
    public void otherPushReachesTheBaseListener() {
        service.onMessageReceived(push("level", "7"));
        assertEquals(1, ListenerService.MESSAGES.size());
        assertEquals("7", ListenerService.MESSAGES.get(0).getData().get("level"));
        assertTrue(notifications.getAllNotifications().isEmpty());
    }

    @Test
    public void receiversSkipBadClassesAndStopAtTheFirstGap() {
        // Traced: pushReceiver0 names no class and pushReceiver1 names a class that is no
        // receiver, so both are skipped. pushReceiver2 is created. pushReceiver3 is absent, so
        // reading stops and pushReceiver4 is never used, which leaves exactly one receiver.
        Bundle b = new Bundle();
        b.putString("pushReceiver0", "com.renririo.fcm.NoSuchReceiver");
        b.putString("pushReceiver1", "java.lang.String");
        b.putString("pushReceiver2", LeanplumNotificationReceiver.class.getName());
        b.putString("pushReceiver4", LeanplumNotificationReceiver.class.getName());
        List<PushNotificationReceiver> receivers = ReceiversCreator.createReceiversFromMetadata(b);
        assertEquals(1, receivers.size());
        assertTrue(receivers.get(0) instanceof LeanplumNotificationReceiver);
    }

    @Test
    public void helpshiftListenerTakesOnlyHelpshiftPushes() {
        HelpshiftFcmListener listener = new HelpshiftFcmListener();
        // Origin "other" must post nothing. Origin "helpshift" must post its alert as the
        // notification text.
        listener.onMessageReceived(service, push("origin", "other", "alert", "Not ours"));
        assertTrue(notifications.getAllNotifications().isEmpty());
        listener.onMessageReceived(service, push("origin", "helpshift", "alert", "Agent replied"));
        assertEquals("Agent replied", notifications.getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));
    }
}
