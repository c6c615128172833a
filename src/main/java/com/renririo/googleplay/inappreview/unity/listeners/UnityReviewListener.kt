/*
 * Callback the review plugin calls with a ReviewResponseCode value when a review request finishes,
 * fails or is closed.
 */
package com.renririo.googleplay.inappreview.unity.listeners

interface UnityReviewListener {
    fun onCompleted(responseCode: Int)
}
