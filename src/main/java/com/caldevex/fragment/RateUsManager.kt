/*
 * Requests review info asynchronously, then launches the review flow on the given activity.
 */
package com.caldevex.fragment

import android.app.Activity
import android.content.Context
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * Asks Google Play for its in-app review sheet; when Play cannot show it, nothing happens.
 */
class RateUsManager(context: Context) {
    private val reviewManager = ReviewManagerFactory.create(context)

    fun launchInAppReview(activity: Activity) {
        reviewManager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) {
                reviewManager.launchReviewFlow(activity, request.result)
            }
        }
    }
}
