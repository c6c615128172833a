// Stand-in for Google Play services' App Set API, which asks Play services on the device and no
// machine here has them: the app's App Set ID is made once, with scope app.
package com.google.android.gms.appset;

import android.content.Context;

import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class AppSet {
    private static final AppSetIdInfo INFO = new AppSetIdInfo(UUID.randomUUID().toString(), AppSetIdInfo.SCOPE_APP);

    public static AppSetIdClient getClient(Context context) {
        return () -> Tasks.forResult(INFO);
    }
}
