/*
 * Polls an ExoPlayer on the main thread by rescheduling one Runnable until the played share
 * reaches the threshold. After that it never polls again, and startTracking does nothing.
 */
package com.caldevex

import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.ExoPlayer

/**
 * Calls onReached once, when the player has played percent of the media. It checks the position
 * every half second while tracking.
 */
class VideoProgressTracker(
    private val player: ExoPlayer,
    private val percent: Int,
    private val onReached: () -> Unit
) {
    private val handler = Handler(Looper.getMainLooper())
    private var reached = false

    private val check = object : Runnable {
        override fun run() {
            val duration = player.duration
            // The check cross-multiplies instead of dividing: with 40000 ms of media and percent
            // 75, it fires at position 30000 ms. An unknown or zero duration never matches, so
            // polling goes on.
            if (duration > 0 && player.currentPosition * 100 >= duration * percent) {
                reached = true
                onReached()
            } else {
                handler.postDelayed(this, CHECK_INTERVAL_MS)
            }
        }
    }

    fun startTracking() {
        if (reached) return
        handler.removeCallbacks(check)
        handler.post(check)
    }

    fun stopTracking() {
        handler.removeCallbacks(check)
    }

    companion object {
        private const val CHECK_INTERVAL_MS = 500L
    }
}
