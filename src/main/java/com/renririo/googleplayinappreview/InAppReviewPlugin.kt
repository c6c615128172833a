package com.renririo.googleplayinappreview

import android.app.Activity
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task
import com.renririo.googleplayinappreview.listeners.LifecycleListener
import com.renririo.googleplayinappreview.unity.listeners.UnityReviewListener
import com.unity3d.player.UnityPlayer

/**
 * The plugin mainly provides interactions with the Android InAppReview library.
 */
object InAppReviewPlugin {
    /**
     * Gates onActivityDestroyed so that closing the Play dialog is reported only while a request
     * is running, and not again after completeReview clears it.
     */
    private var processing: Boolean = false
    private lateinit var reviewListener: UnityReviewListener
    private lateinit var reviewManager: ReviewManager
    private lateinit var lifecycleListener: LifecycleListener

    /**
     * Plugin initialization. This method automatically creates the ReviewManager.
     * [UnityReviewListener.onCompleted] event fired when the user is done with the flow.
     */
    fun init(reviewListener: UnityReviewListener) {
        this.reviewListener = reviewListener
        // Uses the application context, so the manager holds no reference to the current activity.
        reviewManager = ReviewManagerFactory.create(UnityPlayer.currentActivity.applicationContext)

        lifecycleListener = LifecycleListener(UnityPlayer.currentActivity.application).apply {
            // Routes activity-destroy callbacks to onActivityDestroyed.
            setOnActivityDestroyedEvent { onActivityDestroyed(it) }
        }
    }

    /**
     * Executes a request to get a ReviewInfo object.
     */
    fun requestReview() {
        // Set before the request starts, so a dialog closed at any later point in the flow is
        // reported.
        processing = true
        reviewManager.requestReviewFlow().addOnCompleteListener(::handleRequestReviewFlow)
    }

    /**
     * Handles a request to get a ReviewInfo object.
     * If successful, starts a review launch.
     */
    private fun handleRequestReviewFlow(task: Task<ReviewInfo>) {
        when {
            // The activity is read when the request completes, not when requestReview was called.
            task.isSuccessful -> reviewManager.launchReviewFlow(UnityPlayer.currentActivity, task.result).addOnCompleteListener(::handleProcessReviewFlow)
            else -> completeReview(ReviewResponseCode.ErrorRequestFlow)
        }
    }

    /**
     * Shares a response code to UnityEvents
     */
    private fun completeReview(responseCode: Int) {
        processing = false
        reviewListener.onCompleted(responseCode)
    }

    /**
     * Executes after launching the review flow.
     * if success reports 1.
     * if error reports 3.
     */
    private fun handleProcessReviewFlow(task: Task<Void>) {
        if (task.isSuccessful) {
            completeReview(ReviewResponseCode.Success)
            return
        }
        completeReview(ReviewResponseCode.ErrorLaunchFlow)
    }

    /**
     * if the user closed the Google Play dialog while the flow was running
     * reports ErrorFlowClosed
     */
    internal fun onActivityDestroyed(activity: Activity) {
        // Only the Play dialog wrapper counts. Destroying other activities reports nothing.
        if (processing && activity is PlayCoreDialogWrapperActivity)
            completeReview(ReviewResponseCode.ErrorFlowClosed)
    }
}
