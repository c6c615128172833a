/*
 * Callback that receives a ReviewResponseCode value once a review flow ends.
 */
package com.renririo.googleplayinappreview.unity.listeners

interface UnityReviewListener {
    fun onCompleted(responseCode: Int)
}
