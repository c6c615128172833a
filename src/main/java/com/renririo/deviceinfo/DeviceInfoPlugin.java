/*
 * Gives Unity static access to device details and identifiers. The OS version, model, maker and
 * settings id are read and returned at once. The advertising id, app set id and push token arrive
 * later, from a worker thread or a Play services task, and are handed to a callback on the
 * activity's UI thread, mostly through UnityCallbackExtensions. Every method relies on
 * UnityPlayer.currentActivity being set when it is called.
 */
package com.renririo.deviceinfo;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.appset.AppSet;
import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.unity3d.player.UnityPlayer;

public class DeviceInfoPlugin {
    private static final String TAG = "DeviceInfoPlugin";
    
    /**
     * The advertising id is read on a new thread because getAdvertisingIdInfo blocks and may not
     * run on the main thread. Each path ends in a single success or error call.
     */
    public static void GetGaid(final UnityCallback callback) {
        try {
            // The application context is taken before the thread starts, so a null currentActivity
            // fails here and is reported by the outer catch.
            final Context currentContext = UnityPlayer.currentActivity.getApplicationContext();
            Thread th = new Thread(new Runnable() {
                @Override
                public void run() {
                    AdvertisingIdClient.Info adInfo;
                    try {
                        adInfo = AdvertisingIdClient.getAdvertisingIdInfo(currentContext);
                    } catch(Exception e) {
                        Log.e(TAG, "Failed to get Gaid", e);
                        UnityCallbackExtensions.InvokeError(callback, e.toString());
                        return;
                    }
                    // A null info object is reported as an error rather than passed on as a null
                    // id.
                    if (adInfo == null) {
                        UnityCallbackExtensions.InvokeError(callback, "Advertising info is null");
                        return;
                    }
                    // The limit-tracking flag is only logged; the id is returned whatever its
                    // value.
                    Log.d(TAG, "Is advertising tracking limited: " + adInfo.isLimitAdTrackingEnabled());
                    UnityCallbackExtensions.InvokeSuccess(callback, adInfo.getId());
                }
            });
            th.start();
        } catch (Exception e) {
            Log.e(TAG, "Failed to get Gaid", e);
            UnityCallbackExtensions.InvokeError(callback, e.toString());
        }
    }
    
    /**
     * Any exception, such as a missing activity, yields an empty string instead of being thrown to
     * Unity.
     */
    public static String GetAndroidId() {
        String androidId;
        try {
            final ContentResolver cr = UnityPlayer.currentActivity.getContentResolver();
            androidId = Settings.Secure.getString(cr, Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            Log.e(TAG, "Fail get Android Id", e);
            androidId = "";
        }
        return androidId;
    }

    public static String GetOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String GetDeviceModel() {
        return Build.MODEL;
    }

    public static String GetDeviceVendor() {
        return Build.MANUFACTURER;
    }
    
    public static void GetAppSetIdInfo(final AppSetIdInfoCallback callback) {
        Context c = UnityPlayer.currentActivity.getApplicationContext();
        AppSetIdClient client = AppSet.getClient(c);
        Task<AppSetIdInfo> task = client.getAppSetIdInfo();

        task.addOnSuccessListener(new OnSuccessListener<AppSetIdInfo>() {
            @Override
            public void onSuccess(final AppSetIdInfo appSetIdInfo) {
                // Scope and id are copied into final locals so the Runnable posted to the UI
                // thread can capture them.
                final int appSetIdScope = appSetIdInfo.getScope();
                final String appSetId = appSetIdInfo.getId();
                UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.OnSuccess(appSetIdScope, appSetId);
                    }
                });
            }
        });
    }
    
    /**
     * The outer catch covers exceptions thrown while the request is set up; task failures are
     * handled in the listener instead.
     */
    public static void GetNotificationToken(final UnityCallback callback) {
        try {
            FirebaseInstanceId.getInstance().getInstanceId()
            .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                @Override
                public void onComplete(Task<InstanceIdResult> task) {
                    // A failed task sends its exception text as the error; on success the token
                    // from the result is sent.
                    if (!task.isSuccessful()) {
                        Log.e(TAG, "Failed to get push token", task.getException());
                        UnityCallbackExtensions.InvokeError(callback, task.getException().toString());
                        return;
                    }

                    String token = task.getResult().getToken();
                    UnityCallbackExtensions.InvokeSuccess(callback, token);
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "Failed to get push token", e);
            UnityCallbackExtensions.InvokeError(callback, e.toString());
        }
    }
}
