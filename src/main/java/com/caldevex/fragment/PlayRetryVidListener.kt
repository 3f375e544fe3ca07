/*
 * Listens to an ExoPlayer instance for a learning video and turns its state changes into progress
 * records sent through the owning VideoPlayLMS fragment. Each state change recomputes position,
 * duration, percentage and HH:mm:ss strings into fields on the fragment. It then builds an
 * LMS_CONTENT_INFO record and passes it to the fragment's content-info call, unless playback is at
 * exactly 2x or the last jump was ten seconds or more forward, which onPositionDiscontinuity flags
 * through seek_dragging. On STATE_READY the start time is stamped; on STATE_ENDED the fragment's
 * completeVideoPlayback runs in its lifecycle scope, and when it finishes the listener goes back,
 * opens the congratulations screen or the question page, or sends a final record. The fragment,
 * the VideoPlayLMS companion fields and Pref are the shared state all three callbacks read and
 * write.
 */
package com.caldevex.fragment

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.caldevex.VideoProgressTracker
import com.caldevex.activity.DashboardActivity
import com.caldevex.data.CommentL
import com.caldevex.data.LMS_CONTENT_INFO
import com.caldevex.utils.AppUtils
import com.caldevex.utils.Pref
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.launch
import org.apache.commons.lang3.time.DurationFormatUtils

/**
 * Holds no state of its own: tracker is only started and stopped, and every other value lives on
 * lmsFragment, whose exoPlayer must be non-null whenever a callback fires because
 * onPlayerStateChanged dereferences it with !!.
 */
class PlayRetryVidListener (private val tracker: VideoProgressTracker, private val lmsFragment: VideoPlayLMS
):
    Player.Listener {
    /**
     * Starts the tracker on each entry to STATE_READY, so again after every buffering pause, and
     * stops it at STATE_ENDED; other states leave it as it is.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> tracker.startTracking()
            Player.STATE_ENDED -> tracker.stopTracking()
        }
    }

    /**
     * Runs whenever playWhenReady or the playback state changes, so pausing, resuming, buffering
     * and ending can each send a fresh progress record through the block below before the
     * state-specific handling at the end.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        lmsFragment.position_ = lmsFragment.exoPlayer!!.currentPosition
        lmsFragment.duration = lmsFragment.exoPlayer!!.duration
        // Integer percentage, truncated: 45,500 ms of a 60,000 ms video gives 4,550,000 / 60,000 =
        // 75.
        lmsFragment.percentageWatched =
            lmsFragment.position_ * 100 / lmsFragment.duration
        // Completion is decided here, before the cap further down, so any position at or past the
        // duration counts as completed.
        if (lmsFragment.percentageWatched.toInt() >= 100) {
            lmsFragment.video_watch_completed = true
        } else {
            lmsFragment.video_watch_completed = false
        }
        try {
            // Negative values are clamped to zero because DurationFormatUtils.formatDuration
            // rejects negative durations; 3,723,000 ms formats as 01:02:03.
            val totalDuration = Math.max(0L, lmsFragment.duration)
            val watchDuration = Math.max(0L, lmsFragment.position_)
            lmsFragment.video_total_duration = DurationFormatUtils.formatDuration(totalDuration, "HH:mm:ss")
            lmsFragment.video_watch_duration = DurationFormatUtils.formatDuration(watchDuration, "HH:mm:ss")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Caps the stored percentage so a position past the duration, such as 61,000 of 60,000 ms
        // giving 101, is reported as 100.
        if (lmsFragment.percentageWatched.toInt() > 100) {
            lmsFragment.percentageWatched = 100
        }
        // ExoPlayer reports an unknown duration as a negative constant, so no record is sent until
        // the duration is known.
        if (lmsFragment.duration >= 0 && lmsFragment.position_ >= 0) {
            Log.d("ExoPlayer", "Video is running")
            // Progress is reported at any speed except exactly 2.0x and only when the last
            // position jump was not flagged as a seek, so skipping ahead does not count as
            // watching.
            if (lmsFragment.exoPlayer?.playbackParameters?.speed != 2.0f && lmsFragment.seek_dragging == false) {
                // endTime stays on the fragment; the congratulations branch in the ENDED handler
                // reuses it in its record without stamping it again.
                lmsFragment.endTime = System.currentTimeMillis()
                lmsFragment.convertDate(
                    lmsFragment.endTime.toString(),
                    "hh:mm:ss a"
                )
                lmsFragment.convertTo24HourFormat(
                    lmsFragment.convertDate(
                        lmsFragment.endTime.toString(),
                        "hh:mm:ss a"
                    )
                )
                val comment_list: ArrayList<CommentL> =
                    ArrayList<CommentL>()
                // Falls back to the last stored topic id when the companion topic_id is null or
                // empty; whichever is used must parse as an integer, since parseInt throws
                // otherwise and nothing here catches it.
                val topicId: Int = if (VideoPlayLMS.topic_id == null || VideoPlayLMS.topic_id!!.length == 0) Integer.parseInt(
                    Pref.lastVideoPlay_TopicID
                ) else Integer.parseInt(
                    VideoPlayLMS.topic_id
                )
                // Content already marked completed is reported as fully watched, overriding the
                // percentage-based flag set above and making the watch duration equal the total.
                if (VideoPlayLMS.contentL.content_watch_completed) {
                    lmsFragment.video_watch_completed = true
                    lmsFragment.video_watch_duration = lmsFragment.video_total_duration
                }
                // This record carries like_flag, while the ENDED branches below pass isVideoLiked
                // in the same position.
                val data_end = LMS_CONTENT_INFO(
                    Pref.user_id!!, topicId, VideoPlayLMS.topic_name,
                    Integer.parseInt(VideoPlayLMS.contentL.content_id), lmsFragment.like_flag, 0, 0,
                    lmsFragment.video_total_duration, lmsFragment.video_watch_duration,
                    AppUtils.getCurrentDateTimeNew(), AppUtils.getCurrentDateTimeNew(),
                    lmsFragment.video_watch_completed, AppUtils.getCurrentDateTimeNew(),
                    lmsFragment.convertTo24HourFormat(
                        lmsFragment.convertDate(
                            lmsFragment.starttime.toString(),
                            "hh:mm:ss a"
                        )
                    ),
                    lmsFragment.convertTo24HourFormat(
                        lmsFragment.convertDate(
                            lmsFragment.endTime.toString(),
                            "hh:mm:ss a"
                        )
                    ), lmsFragment.video_watch_duration, AppUtils.getCurrentDateTimeNew(), "Mobile", "Android", "",
                    lmsFragment.exoPlayer?.playbackParameters?.speed.toString(), lmsFragment.percentageWatched.toInt(), 0, 0, false, comment_list
                )
                Pref.lastVideoPlay_ContentParcent = lmsFragment.percentageWatched.toString()
                lmsFragment.onContentInfoAPICalling_(
                    data_end
                )
            }
        } else {
            Log.d("ExoPlayer", "Video is not running")
        }
        super.onPlayerStateChanged(playWhenReady, playbackState)
        when (playbackState) {
            // Every branch of the completion handler reads updateContentL[0], so the list must
            // hold at least one item once completeVideoPlayback finishes.
            Player.STATE_ENDED -> {
                // The handler attached by invokeOnCompletion runs only after
                // completeVideoPlayback's coroutine has finished or been cancelled. A cancelled
                // one (the screen was left) does nothing; otherwise the branches below read
                // updateContentL as that call left it.
                lmsFragment.lifecycleScope.launch {
                    lmsFragment.completeVideoPlayback()
                }.invokeOnCompletion {
                    if (it != null) return@invokeOnCompletion
                    System.out.println("tag_coroutine end")
                    // Completed content that is not the last item just returns to the previous
                    // screen; this handler sends no further record for it.
                    if (lmsFragment.updateContentL[0].completionStatus && !VideoPlayLMS.isLastItem) {
                        lmsFragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                    } else if (lmsFragment.watchedVidL.getWatchVideos().contains(Integer.parseInt(Pref.lastVideoPlay_ContentID)) && lmsFragment.updateContentL[0].completionStatus
                        && !VideoPlayLMS.isLastItem) {
                        System.out.println("tag_chk vid already watched")
                        lmsFragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                    }else if (lmsFragment.updateContentL[0].question_list == null && !lmsFragment.updateContentL[0].completionStatus && VideoPlayLMS.isLastItem) {
                        val comment_list: ArrayList<CommentL> =
                            ArrayList<CommentL>()
                        val topicId: Int = if (VideoPlayLMS.topic_id == null || VideoPlayLMS.topic_id!!.length == 0) Integer.parseInt(
                            Pref.lastVideoPlay_TopicID
                        ) else Integer.parseInt(
                            VideoPlayLMS.topic_id
                        )
                        val data_end = LMS_CONTENT_INFO(
                            Pref.user_id!!, topicId, VideoPlayLMS.topic_name,
                            Integer.parseInt(VideoPlayLMS.contentL.content_id),
                            lmsFragment.isVideoLiked, 0, 0,
                            lmsFragment.video_total_duration,
                            lmsFragment.video_watch_duration,
                            AppUtils.getCurrentDateTimeNew(), AppUtils.getCurrentDateTimeNew(),
                            lmsFragment.video_watch_completed, AppUtils.getCurrentDateTimeNew(),
                            lmsFragment.convertTo24HourFormat(
                                lmsFragment.convertDate(
                                    lmsFragment.starttime.toString(),
                                    "hh:mm:ss a"
                                )
                            ),
                            lmsFragment.convertTo24HourFormat(
                                lmsFragment.convertDate(
                                    lmsFragment.endTime.toString(),
                                    "hh:mm:ss a"
                                )
                            ), lmsFragment.video_watch_duration, AppUtils.getCurrentDateTimeNew(), "Mobile", "Android", "",
                            lmsFragment.exoPlayer?.playbackParameters?.speed.toString(), lmsFragment.percentageWatched.toInt(), 0, 0, false, comment_list
                        )
                        lmsFragment.onContentInfoAPICallingForCongrats(
                            data_end, lmsFragment.updateContentL
                        )
                        // The watch-count API is only called for content not yet marked as watched
                        if (lmsFragment.updateContentL[0].content_watch_completed) {
                            System.out.println("watch api not called")
                        } else {
                            lmsFragment.contentCountSaveAPICalling()
                        }
                        // Topic points and id are handed over by copying them into
                        // CongratulationsFrag's companion fields before it is loaded; the load
                        // casts the host to DashboardActivity, so any other host throws
                        // ClassCastException.
                        CongratulationsFrag.totalTopicPoints = VideoPlayLMS.totalTopicPoints
                        CongratulationsFrag.totalVideoWatchPoints =
                            VideoPlayLMS.totalVideoWatchPoints
                        CongratulationsFrag.topic_id = VideoPlayLMS.topic_id
                        System.out.println("tag_topicischeck  videoplaylms "+ VideoPlayLMS.topic_id)
                        (lmsFragment.requireActivity() as DashboardActivity).loadFrag(
                            CongratulationsFrag(),
                            CongratulationsFrag::class.java.getName()
                        )
                    }else {
                        // Reached for a completed last item and for any uncompleted item except a
                        // last one without questions; it counts one more watch in Pref whether or
                        // not a record is sent below.
                        System.out.println("tag_chk vid not watched")
                        Pref.content_watch_count += 1

                        val comment_list: ArrayList<CommentL> =
                            ArrayList<CommentL>()
                        val topicId: Int

                        if (VideoPlayLMS.topic_id == null || VideoPlayLMS.topic_id!!.length == 0) {
                            topicId = Integer.parseInt(Pref.lastVideoPlay_TopicID)
                        } else {
                            topicId = Integer.parseInt(VideoPlayLMS.topic_id)
                        }
                        Pref.lastVideoPlay_ContentParcent =
                            lmsFragment.percentageWatched.toString()

                        // The same speed and seek gate as the progress block above decides whether
                        // anything is sent; when it fails, the handler ends after the count and
                        // percentage updates.
                        if (lmsFragment.exoPlayer?.playbackParameters?.speed != 2.0f && lmsFragment.seek_dragging == false) {
                            lmsFragment.endTime = System.currentTimeMillis()
                            lmsFragment.convertDate(
                                lmsFragment.endTime.toString(),
                                "hh:mm:ss a"
                            )
                            lmsFragment.convertTo24HourFormat(
                                lmsFragment.convertDate(
                                    lmsFragment.endTime.toString(),
                                    "hh:mm:ss a"
                                )
                            )
                            val comment_list: ArrayList<CommentL> =
                                ArrayList<CommentL>()
                            val topicId: Int =
                                if (VideoPlayLMS.topic_id == null || VideoPlayLMS.topic_id!!.length == 0) Integer.parseInt(
                                    Pref.lastVideoPlay_TopicID
                                ) else Integer.parseInt(
                                    VideoPlayLMS.topic_id
                                )
                            if (VideoPlayLMS.contentL.content_watch_completed) {
                                lmsFragment.video_watch_completed = true
                                lmsFragment.video_watch_duration = lmsFragment.video_total_duration
                            }
                            val data_end = LMS_CONTENT_INFO(
                                Pref.user_id!!, topicId, VideoPlayLMS.topic_name,
                                Integer.parseInt(VideoPlayLMS.contentL.content_id), lmsFragment.isVideoLiked, 0, 0,
                                lmsFragment.video_total_duration, lmsFragment.video_watch_duration,
                                AppUtils.getCurrentDateTimeNew(), AppUtils.getCurrentDateTimeNew(),
                                lmsFragment.video_watch_completed, AppUtils.getCurrentDateTimeNew(),
                                lmsFragment.convertTo24HourFormat(
                                    lmsFragment.convertDate(
                                        lmsFragment.starttime.toString(),
                                        "hh:mm:ss a"
                                    )
                                ),
                                lmsFragment.convertTo24HourFormat(
                                    lmsFragment.convertDate(
                                        lmsFragment.endTime.toString(),
                                        "hh:mm:ss a"
                                    )
                                ), lmsFragment.video_watch_duration, AppUtils.getCurrentDateTimeNew(), "Mobile", "Android", "",
                                lmsFragment.exoPlayer?.playbackParameters?.speed.toString(),  lmsFragment.percentageWatched.toInt(), 0, 0, false, comment_list
                            )
                            Pref.lastVideoPlay_ContentParcent =
                                lmsFragment.percentageWatched.toString()
                            try {
                                // Replaces a null question list with an empty one so the size
                                // check below can use !!; an empty list then leads to the else
                                // branch.
                                if (lmsFragment.updateContentL[0].question_list == null) {
                                    lmsFragment.updateContentL[0].question_list = ArrayList()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // With the speed and seek checks already passed by the enclosing if,
                            // this picks the question page when the content has questions and is
                            // not yet completed; otherwise the record goes to
                            // onContentInfoAPICalling together with updateContentL.
                            if (lmsFragment.exoPlayer?.playbackParameters?.speed != 2.0f && lmsFragment.seek_dragging == false && lmsFragment.updateContentL[0].question_list!!.size != 0 &&
                                !lmsFragment.updateContentL[0].completionStatus
                            ) {
                                try {
                                    lmsFragment.onContentInfoAPICalling_(data_end)

                                    // The watch-count API is only called once per content in this session
                                    if (lmsFragment.watchedVidL.getWatchVideos().contains(Integer.parseInt(lmsFragment.updateContentL[0].content_id))) {
                                        System.out.println("watch api not called")
                                    } else {
                                        lmsFragment.contentCountSaveAPICalling()
                                    }
                                    lmsFragment.watchedVidL.addWatchVideo(Integer.parseInt(lmsFragment.updateContentL[0].content_id))

                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                try {
                                    if (lmsFragment.updateContentL[0].question_list == null || lmsFragment.updateContentL[0].completionStatus){

                                    }else{
                                        try {
                                            // The question page gets a copy of the question list
                                            // and the last-item flag; failures here and in the
                                            // calls above within this branch are printed and
                                            // swallowed.
                                            lmsFragment.onQuestionAnswerSetPageLoad(
                                                lmsFragment.updateContentL, ArrayList(
                                                    lmsFragment.updateContentL[0].question_list!!
                                                ),
                                                VideoPlayLMS.isLastItem
                                            )
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {

                                lmsFragment.onContentInfoAPICalling(
                                    data_end,lmsFragment.updateContentL
                                )
                                // The watch-count API is only called for content not yet marked as watched
                                if (lmsFragment.updateContentL[0].content_watch_completed) {
                                    System.out.println("watch api not called")
                                } else {
                                    lmsFragment.contentCountSaveAPICalling()
                                }
                            }
                        }
                    }
                }
            }
            Player.STATE_READY -> {
                // Stamps the start of a watching span each time this callback sees READY, which
                // includes resuming after a pause because playWhenReady changes also arrive with
                // the state still READY. The progress record above is built earlier in the same
                // call, so it still carries the previous start time.
                lmsFragment.starttime = System.currentTimeMillis()
                lmsFragment.convertDate(
                    lmsFragment.starttime.toString(),
                    "hh:mm:ss a"
                )
                lmsFragment.convertTo24HourFormat(
                    lmsFragment.convertDate(
                        lmsFragment.starttime.toString(),
                        "hh:mm:ss a"
                    )
                )
            }
        }
    }

    /**
     * Only forward jumps can set the flag, because a backward seek gives a negative difference;
     * any other discontinuity, whatever its reason, clears it, and the flag then holds until the
     * next discontinuity.
     */
    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        @Player.DiscontinuityReason reason: Int
    ) {
        super.onPositionDiscontinuity(oldPosition, newPosition, reason)
        // A jump of 10 seconds or more counts as seeking
        if (
            (newPosition.positionMs / 1000).toInt()
            -
            (oldPosition.positionMs / 1000).toInt()
            >= 10){
            // Positions are truncated to whole seconds first: 5,999 ms to 15,000 ms gives 15 - 5 =
            // 10 and sets the flag, while 5,000 ms to 14,999 ms gives 14 - 5 = 9 and clears it.
            lmsFragment.seek_dragging = true
        }else
            lmsFragment.seek_dragging = false
    }
}
