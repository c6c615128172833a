// Stand-in for the Leanplum marketing SDK, which is not served with onPushReceived: it logs the push.
package com.leanplum;

import android.os.Bundle;
import android.util.Log;

public class Leanplum {
    public static void onPushReceived(String sender, Bundle data) {
        Log.d("Leanplum", "push received from " + sender + ": " + data);
    }
}
