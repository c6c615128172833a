/*
 * Drives each plug-in in the order a Unity game would and prints the answers, without asserting
 * anything. UnityPlayer.currentActivity is set first because the plug-ins read the activity from
 * there. The answers counter lets the test wait for the asynchronous advertising ID by idling the
 * main looper. Pushes go through CompositeFCMService, one plain and one with lp_message, and then
 * straight through HelpshiftFcmListener. Last, each of the two InAppReviewPlugin objects requests
 * a review: the first dialog is finished before it is destroyed, and the second is only destroyed.
 */
package com.renririo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.messaging.cpp.ListenerService;
import com.renririo.deviceinfo.DeviceInfoPlugin;
import com.renririo.deviceinfo.UnityCallback;
import com.renririo.fcm.CompositeFCMService;
import com.renririo.fcm.HelpshiftFcmListener;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays Unity's part: sets the current activity, calls each plug-in as the game does and prints
 * what comes back. Run with: mvn -B test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    private Activity activity;
    /**
     * Counts every answer from a printing() callback, success or error alike; the advertising ID
     * wait loop stops as soon as it is nonzero.
     */
    private int answers;

    /**
     * Gives a callback that prints the result under the job label, with "failed" for errors, and
     * counts it in answers.
     */
    private UnityCallback printing(final String job) {
        return new UnityCallback() {
            @Override
            public void OnSuccess(String value) {
                System.out.println(job + ": " + value);
                answers++;
            }

            @Override
            public void OnError(String error) {
                System.out.println(job + " failed: " + error);
                answers++;
            }
        };
    }

    /**
     * The "from" entry becomes the message's sender, and the one key and value pair becomes its
     * data.
     */
    private static RemoteMessage push(String key, String value) {
        Bundle b = new Bundle();
        b.putString("from", "game-sender");
        b.putString(key, value);
        return new RemoteMessage(b);
    }

    /** The review dialog that the plug-in started, as the user sees it. */
    private ActivityController<PlayCoreDialogWrapperActivity> reviewDialog() {
        // Consumes the intent that the current activity started last, which is the review
        // dialog's, and runs that dialog through setup so the caller can finish or destroy it.
        return Robolectric.buildActivity(PlayCoreDialogWrapperActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
    }

    @Test
    public void runAsUnity() throws Exception {
        // Must come before any plug-in call, since the plug-ins take the activity from
        // UnityPlayer.currentActivity.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;

        DeviceInfoPlugin.GetGaid(printing("advertising ID"));
        // The advertising ID comes back later on the main thread, so the loop sleeps and runs the
        // main looper's queue for up to 500 rounds of 10 ms, five seconds in all.
        for (int i = 0; i < 500 && answers == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Android ID: " + DeviceInfoPlugin.GetAndroidId());
        System.out.println("OS " + DeviceInfoPlugin.GetOSVersion() + ", model " + DeviceInfoPlugin.GetDeviceModel()
                + ", vendor " + DeviceInfoPlugin.GetDeviceVendor());
        // The idle below runs whatever these two calls posted to the main looper, so that their
        // answers print here.
        DeviceInfoPlugin.GetAppSetIdInfo((scope, id) -> System.out.println("App Set ID: " + id + ", scope " + scope));
        DeviceInfoPlugin.GetNotificationToken(printing("push token"));
        shadowOf(Looper.getMainLooper()).idle();

        // Built and created through Robolectric so that the service's onCreate has run before
        // messages are handed in.
        CompositeFCMService service = Robolectric.buildService(CompositeFCMService.class).create().get();
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // A push without lp_message is passed to the base listener, which keeps it in the static
        // MESSAGES list; get(0) relies on that list being empty before this line.
        service.onMessageReceived(push("level", "7"));
        System.out.println("other push reached the base listener: " + ListenerService.MESSAGES.get(0).getData());
        // A push with lp_message is shown as a notification instead, so MESSAGES still holds one
        // entry when its size is printed.
        service.onMessageReceived(push("lp_message", "Your daily bonus is waiting"));
        System.out.println("Leanplum notification shown: "
                + shadowOf(nm).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT)
                + "; messages at the base listener still " + ListenerService.MESSAGES.size());
        // The Helpshift listener is called directly, with the service as context; origin
        // "helpshift" marks the push as its own, so its notification is the second one shown, at
        // index 1.
        Bundle helpshift = new Bundle();
        helpshift.putString("origin", "helpshift");
        helpshift.putString("alert", "An agent replied");
        new HelpshiftFcmListener().onMessageReceived(service, new RemoteMessage(helpshift));
        System.out.println("Helpshift notification shown: "
                + shadowOf(nm).getAllNotifications().get(1).extras.getString(Notification.EXTRA_TEXT));

        // init keeps the callback for result codes and requestReview starts the dialog; finishing
        // the dialog before destroying it is the case that reports success.
        com.renririo.googleplayinappreview.InAppReviewPlugin.INSTANCE.init(code -> System.out.println("in-app review code " + code));
        com.renririo.googleplayinappreview.InAppReviewPlugin.INSTANCE.requestReview();
        ActivityController<PlayCoreDialogWrapperActivity> dialog = reviewDialog();
        dialog.get().finish();
        dialog.destroy();

        // The plug-in in the com.renririo.googleplay.inappreview package; its dialog is destroyed
        // without being finished, which it reports with a different code than a finished dialog.
        com.renririo.googleplay.inappreview.InAppReviewPlugin.INSTANCE.init(code -> System.out.println("in-app review, other version, code " + code));
        com.renririo.googleplay.inappreview.InAppReviewPlugin.INSTANCE.requestReview();
        reviewDialog().destroy();
    }
}
