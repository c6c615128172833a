package com.renririo.googleplayinappreview

/**
 * List of possible response codes.
 */
object ReviewResponseCode {
    /**
     * These plain ints are passed to Unity, so the receiving side must use the same values.
     */
    const val Unknown = 0
    const val Success = 1
    const val ErrorRequestFlow = 2
    const val ErrorLaunchFlow = 3
    const val ErrorFlowClosed = 4
}
