package com.renririo.googleplay.inappreview

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.renririo.googleplay.inappreview.lifecycle.ActivityLifecycleObserver
import com.renririo.googleplay.inappreview.unity.listeners.UnityReviewListener
import com.renririo.googleplayinappreview.ReviewResponseCode
import com.unity3d.player.UnityPlayer

internal object InAppReviewPlugin {
    private lateinit var reviewManager: ReviewManager
    private lateinit var reviewListener: UnityReviewListener
    private var lifecycleObserver: ActivityLifecycleObserver? = null
    private var awaitingReview = false

    fun init(reviewListener: UnityReviewListener) {
        this.reviewListener = reviewListener
        reviewManager = ReviewManagerFactory.create(UnityPlayer.currentActivity.applicationContext)

        val observer = ActivityLifecycleObserver(UnityPlayer.currentActivity.application)
        lifecycleObserver = observer
        observer.onActivityDestroyed = { activity ->
            // If we're on the in-app review activity, it means the user force
            // closed it themselves. We only need to react to this event if
            // the user was already awaiting a callback from the ReviewManager.
            // In all other cases, we return early.
            if (awaitingReview && activity is PlayCoreDialogWrapperActivity) {
                // 4: the review dialog was closed before the flow completed
                notifyCompleted(ReviewResponseCode.ErrorFlowClosed)
            }
        }
    }

    /**
     * Clears the flag before calling out, so a review dialog destroyed after this point is not
     * reported again as code 4.
     */
    private fun notifyCompleted(responseCode: Int) {
        awaitingReview = false
        reviewListener.onCompleted(responseCode)
    }

    /**
     * Requires init to have run first; otherwise the lateinit fields throw.
     */
    fun requestReview() {
        // Set before the request starts, so closing the dialog at any later point reaches the
        // destroy callback.
        awaitingReview = true
        reviewManager.requestReviewFlow().addOnCompleteListener { requestReviewTask ->
            if (!requestReviewTask.isSuccessful) {
                // 2: fetching the ReviewInfo object failed
                notifyCompleted(ReviewResponseCode.ErrorRequestFlow)
                return@addOnCompleteListener
            }

            // We have retrieved the ReviewInfo object; launch the InAppReview flow with it.
            val reviewInfo: ReviewInfo = requestReviewTask.result

            // Uses whichever activity is current when the first task completes, not the one
            // current at the request.
            reviewManager.launchReviewFlow(UnityPlayer.currentActivity, reviewInfo)
                .addOnCompleteListener { launchReviewTask ->
                    // 1: the review flow finished, 3: launching the review flow failed
                    notifyCompleted(if (launchReviewTask.isSuccessful) ReviewResponseCode.Success else ReviewResponseCode.ErrorLaunchFlow)
                }
        }
    }
}
