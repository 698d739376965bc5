// Stand-in for Play In-App Review's ReviewException (com.google.android.play:review): a failed review
// request, with its error code (GoogleReviewManager makes one with -1 when the Play Store is missing).
package com.google.android.play.core.review

class ReviewException(val errorCode: Int) : Exception("Review Error($errorCode)")
