// Stand-in for Play Core's review dialog (see ReviewManager): finishing it tells the launch that
// the user went through the flow; destroyed without finishing, it tells nothing.
package com.google.android.play.core.common;

import android.app.Activity;
import android.os.ResultReceiver;

public class PlayCoreDialogWrapperActivity extends Activity {
    public static final String RESULT_RECEIVER = "result_receiver";

    @Override
    public void finish() {
        super.finish();
        ResultReceiver onFinished = getIntent().getParcelableExtra(RESULT_RECEIVER);
        if (onFinished != null) {
            onFinished.send(Activity.RESULT_OK, null);
        }
    }
}
