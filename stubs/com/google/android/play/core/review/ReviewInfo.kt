// Stand-in for Play In-App Review's ReviewInfo (com.google.android.play:review): the handle a review
// flow is launched with.
package com.google.android.play.core.review

class ReviewInfo internal constructor()
