/*
 * Stand-in for Google Play's in-app review service, which the phone's stand-in (Robolectric) does
 * not have: a Robolectric shadow, listed in robolectric.properties, so that ReviewManagerFactory
 * hands out the review library's own FakeReviewManager. It keeps the review flows it launched.
 */
package stubs.services

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter

/**
 * create returns a FakeReviewManager, which shows no review dialog unlike Play, and records each
 * launched flow's task in launched until reset clears it.
 */
@Implements(ReviewManagerFactory::class)
class ShadowReviewManagerFactory {
    companion object {
        /** The review flows launched so far, each as Play answered it. */
        val launched = mutableListOf<Task<Void>>()

        @JvmStatic
        @Implementation
        fun create(context: Context): ReviewManager = object : FakeReviewManager(context) {
            override fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void> =
                super.launchReviewFlow(activity, reviewInfo).also { launched += it }
        }

        @JvmStatic
        @Resetter
        fun reset() = launched.clear()
    }
}
