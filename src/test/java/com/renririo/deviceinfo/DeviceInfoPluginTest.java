/*
 * Checks what DeviceInfoPlugin hands to the game from the device facts that Robolectric provides.
 * Results sent to the shared callback collect in received, with errors prefixed "error: ", and
 * OnSuccess fails if it runs off the main thread. awaitResults idles the main looper until the
 * asynchronous calls have answered. Each test starts with a new activity set as
 * UnityPlayer.currentActivity.
 */
package com.renririo.deviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoPluginTest {
    /**
     * Success values and error texts in arrival order; awaitResults counts both kinds.
     */
    private final List<String> received = new ArrayList<>();
    private final UnityCallback callback = new UnityCallback() {
        @Override
        public void OnSuccess(String value) {
            assertTrue(Looper.getMainLooper().isCurrentThread());
            received.add(value);
        }

        @Override
        public void OnError(String error) {
            received.add("error: " + error);
        }
    };

    @Before
    public void setUp() {
        // A new activity per test, since androidIdIsTheDevicesOrEmptyWithoutActivity clears
        // UnityPlayer.currentActivity.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Runs the UI thread's queue until count results arrived, for at most five seconds. */
    private void awaitResults(int count) throws InterruptedException {
        // Up to 500 rounds of 10 ms. The assertEquals after the loop also fails when more than
        // count results arrived.
        for (int i = 0; i < 500 && received.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, received.size());
    }

    @Test
    public void gaidReachesTheGameOnTheUiThreadAndStaysTheSame() throws Exception {
        DeviceInfoPlugin.GetGaid(callback);
        awaitResults(1);
        DeviceInfoPlugin.GetGaid(callback);
        awaitResults(2);
        // Both calls must give the same value, and it must be neither empty nor an error text.
        assertFalse(received.get(0).isEmpty());
        assertFalse(received.get(0).startsWith("error"));
        assertEquals(received.get(0), received.get(1));
    }

    @Test
    public void androidIdIsTheDevicesOrEmptyWithoutActivity() {
        // Writes a known ID into the secure settings through the activity's resolver. Once the
        // current activity is null, the plug-in must return an empty string.
        Settings.Secure.putString(UnityPlayer.currentActivity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", DeviceInfoPlugin.GetAndroidId());
        UnityPlayer.currentActivity = null;
        assertEquals("", DeviceInfoPlugin.GetAndroidId());
    }

    @Test
    public void deviceFactsComeFromBuild() {
        assertEquals(Build.VERSION.RELEASE, DeviceInfoPlugin.GetOSVersion());
        assertEquals(Build.MODEL, DeviceInfoPlugin.GetDeviceModel());
        assertEquals(Build.MANUFACTURER, DeviceInfoPlugin.GetDeviceVendor());
    }

    @Test
    public void appSetIdComesWithAppScope() {
        final List<String> result = new ArrayList<>();
        // Scope and ID are joined as "scope:id", so "1:" followed by at least one character means
        // scope 1, app scope, with a non-empty ID.
        DeviceInfoPlugin.GetAppSetIdInfo((scope, id) -> result.add(scope + ":" + id));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, result.size());
        assertTrue(result.get(0).matches("1:.+"));
    }

    @Test
    public void notificationTokenReachesTheGame() throws Exception {
        DeviceInfoPlugin.GetNotificationToken(callback);
        awaitResults(1);
        assertNotNull(received.get(0));
        assertFalse(received.get(0).startsWith("error"));
    }
}
