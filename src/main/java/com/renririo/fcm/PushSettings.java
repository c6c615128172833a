/*
 * Leaves the decision on whether notifications may be shown to the library's push settings class.
 */
package com.renririo.fcm;

import android.content.Context;

import com.leanplum.MurkaPushSettings;

public class PushSettings {
    public static boolean isNotificationsEnabled(Context context) {
        return MurkaPushSettings.isNotificationsEnabled(context);
    }
}
