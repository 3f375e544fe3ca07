/*
 * Invoking an instance as a function prints randomNumber in a played-progress message, then calls
 * pointAnim on lms.
 */
package com.caldevex.fragment

internal class PlayRetryTracker(private val randomNumber: Int, val lms: VideoPlayLMS) : () -> Unit {
    override fun invoke() = logPlayed()
    private fun logPlayed() {
        println("tag_lk_chk $randomNumber % of the video has been played!")
        lms.pointAnim()
    }
}
