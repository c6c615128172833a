// Stand-in for Play Core's in-app review API, which only talks to the Play Store app, and no machine
// here has it. The request fails without an active network; the launch starts
// PlayCoreDialogWrapperActivity, the review dialog, and succeeds when that dialog finishes.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.tasks.Task;

public class ReviewManager {
    private final Context context;

    ReviewManager(Context context) {
        this.context = context;
    }

    public Task<ReviewInfo> requestReviewFlow() {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        Task<ReviewInfo> task = new Task<>();
        boolean connected = network != null && network.isConnected();
        task.complete(connected, connected ? new ReviewInfo() : null);
        return task;
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        final Task<Void> task = new Task<>();
        if (activity.isFinishing()) {
            task.complete(false, null);
            return task;
        }
        ResultReceiver onFinished = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                task.complete(true, null);
            }
        };
        activity.startActivity(new Intent(activity, PlayCoreDialogWrapperActivity.class)
                .putExtra(PlayCoreDialogWrapperActivity.RESULT_RECEIVER, onFinished));
        return task;
    }
}
