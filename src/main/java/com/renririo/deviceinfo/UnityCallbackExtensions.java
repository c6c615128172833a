/*
 * Posts callback results to the Unity activity's UI thread, so background threads and task
 * listeners can report a success or error string without calling the callback directly.
 */
package com.renririo.deviceinfo;

import com.unity3d.player.UnityPlayer;

public class UnityCallbackExtensions {
    public static void InvokeSuccess(final UnityCallback callback, final String value) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.OnSuccess(value);
            }
        });
    }
    
    public static void InvokeError(final UnityCallback callback, final String value) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.OnError(value);
            }
        });
    }
}
