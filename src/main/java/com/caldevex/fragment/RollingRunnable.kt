/*
 * Reposts itself on the fragment's handler every interval ms until duration ms have passed since
 * startTime. Each pass writes currentPoint into tvVidPlayPoint as "N pts" and spins the view once
 * around the X axis.
 */
package com.caldevex.fragment

import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator
import kotlin.jvm.internal.Ref

class RollingRunnable(
    private val startTime: Long,
    private val duration: Long,
    private val videoPlay: VideoPlayLMS,
    private val currentPoint: Ref.IntRef,
    private val interval: Long) : Runnable {
    override fun run() {
        val elapsedTime = System.currentTimeMillis() - startTime
        // Example: startTime 1000 and duration 2000 keep it rescheduling at 2500; from 3000 on it
        // sets the final text and stops.
        if (elapsedTime < duration) {
            videoPlay.videoViewF?.tvVidPlayPoint?.text = "${(currentPoint.element).toString()} pts"
            println("tag_pts_chk ${currentPoint.element} x")
            // Flip or rotate text
            val flipAnimator = ObjectAnimator.ofFloat(
                videoPlay.videoViewF?.tvVidPlayPoint, "rotationX", 0f, 360f
            ).apply {
                this.duration = 30 // Animation duration per step
                interpolator = LinearInterpolator()
            }
            flipAnimator.start()
            // Posting itself keeps the loop running; removing this runnable's callbacks from the
            // handler ends it early.
            videoPlay.handler.postDelayed(this, interval)
        } else {
            videoPlay.videoViewF?.tvVidPlayPoint?.text = "${(currentPoint.element).toString()} pts"
            println("tag_pts_chk ${currentPoint.element} xx")
        }
    }
}
