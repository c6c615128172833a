// Stand-in for the Leanplum marketing SDK's error handler: logs the throwable.
package com.leanplum.internal;

import android.util.Log;

public class Util {
    public static void handleException(Throwable t) {
        Log.e("Leanplum", "internal error", t);
    }
}
