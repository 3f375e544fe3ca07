/*
 * When the last played content is neither in the watched list nor marked watched, clears
 * isAnimationViwed, awards vidPoint through increasePoints, then suspends for 2.5 seconds;
 * otherwise it only logs.
 */
package com.caldevex.fragment

import com.caldevex.utils.Pref
import kotlinx.coroutines.delay

class PlayRetryVidCheck(private val videoPlay: VideoPlayLMS) {
    suspend fun run() {
        if (!(videoPlay.watchedVidL.getWatchVideos().contains(Pref.lastVideoPlay_ContentID.toInt()) || videoPlay.updateContentL[0].content_watch_completed)) {
            println("tag_coroutine start")
            videoPlay.isAnimationViwed = false
            videoPlay.increasePoints(videoPlay.vidPoint, true)
            delay(2500L)
        } else {
            println("tag_chk vid already watcheddd")
        }
    }
}
