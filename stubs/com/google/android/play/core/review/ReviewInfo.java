// Stand-in for Play Core's review info (see ReviewManager).
package com.google.android.play.core.review;

public final class ReviewInfo {
}
