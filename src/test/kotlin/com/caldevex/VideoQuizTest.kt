/*
 * Drives a learner from Home through a topic, its videos, the quiz and the screens after it,
 * against the StubServer. It checks both what is on screen and what the server stored.
 * PhoneSpeaker replaces Robolectric's AudioTrack so that playback time advances with the test
 * clock, which lets ExoPlayer reach mid-points and ends at realistic times. LearnerTest adds
 * helpers that wait for a fragment, tap list rows and quiz options, and walk a video through to
 * its quiz; each helper waits or settles so the next one finds its screen ready. Which users,
 * topics and points the tests use comes from the server's data file, as noted beside each call.
 */
package com.caldevex

import android.content.pm.ActivityInfo
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.caldevex.activity.DashboardActivity
import com.caldevex.adapter.TopicsAdapter
import com.caldevex.bottomsheet.CorrectAnswerBottomSheet
import com.caldevex.bottomsheet.WrongAnswerBottomSheet
import com.caldevex.databinding.AssignVideoItemBinding
import com.caldevex.databinding.CorrectAnswerBottomSheetBinding
import com.caldevex.databinding.FragmentAssignTopicDetailsBinding
import com.caldevex.databinding.FragmentCongratulationsBinding
import com.caldevex.databinding.FragmentHomeBinding
import com.caldevex.databinding.FragmentQuestionListBinding
import com.caldevex.databinding.FragmentRetryBinding
import com.caldevex.databinding.FragmentRetryQuestionBinding
import com.caldevex.databinding.FragmentScorePageBinding
import com.caldevex.databinding.FragmentVideoPlayLMSBinding
import com.caldevex.fragment.AssignTopicDetails
import com.caldevex.fragment.CongratulationsFrag
import com.caldevex.fragment.HomeFragment
import com.caldevex.fragment.MyTopicWithLibrary
import com.caldevex.fragment.Question_ListFragment
import com.caldevex.fragment.RetryFrag
import com.caldevex.fragment.RetryPlayFrag
import com.caldevex.fragment.RetryQuestionFrag
import com.caldevex.fragment.ScorePageFrag
import com.caldevex.fragment.VideoPlayLMS
import com.caldevex.utils.Pref
import com.google.android.exoplayer2.Player
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowProcess
import stubs.services.ShadowReviewManagerFactory
import unnamed.LMSRepoProvider
import java.net.ServerSocket
import java.nio.ByteBuffer
import java.util.TimeZone

/**
 * The phone's speaker. Robolectric's AudioTrack takes any amount of sound at once and counts it all
 * as played, paused or not, so a clip would be over the moment it loads. This one takes at most a
 * quarter second ahead and plays it on the test clock while the track plays (or drains after stop).
 */
@Implements(AudioTrack::class)
class PhoneSpeaker : ShadowAudioTrack() {
    @RealObject
    private lateinit var track: AudioTrack
    /**
     * Frames accepted since the last flush.
     */
    private var written = 0L
    /**
     * Frames counted as heard; tick keeps this value at or below written.
     */
    private var played = 0L
    /**
     * Set once the track has been seen playing, so a track stopped before it ever played does not
     * drain.
     */
    private var started = false
    /**
     * SystemClock follows Robolectric's clock, so playback advances only while the looper is
     * idled.
     */
    private var lastTick = SystemClock.uptimeMillis()

    private fun tick() {
        val now = SystemClock.uptimeMillis()
        if (track.playState == AudioTrack.PLAYSTATE_PLAYING) started = true
        if (track.playState == AudioTrack.PLAYSTATE_PLAYING || (track.playState == AudioTrack.PLAYSTATE_STOPPED && started))
            // At 44100 Hz, 100 ms since the last tick adds 4410 frames, capped at written. A
            // paused track still moves lastTick, so paused time is never counted afterwards.
            played = minOf(written, played + (now - lastTick) * track.sampleRate / 1000)
        lastTick = now
    }

    private fun take(bytes: Int): Int {
        tick()
        // One frame is two bytes per channel.
        val frame = track.channelCount * 2
        // Keeps at most a quarter second (sampleRate / 4 frames) unplayed. At 48000 Hz with 12000
        // written and 2000 played, the room is 12000 - 10000 = 2000 frames. A 16000-byte stereo
        // write (4000 frames) then takes 2000 frames and returns 8000 bytes. A full buffer returns
        // 0.
        val frames = minOf(bytes / frame, maxOf(0L, track.sampleRate / 4 - (written - played)).toInt())
        written += frames
        return frames * frame
    }

    /**
     * Every write path ends in take, so only the byte count matters and the data itself is
     * ignored.
     */
    @Implementation
    override fun native_write_byte(data: ByteArray, offset: Int, size: Int, format: Int, blocking: Boolean) = take(size)

    @Implementation
    override fun native_write_native_bytes(data: Any, position: Int, size: Int, format: Int, blocking: Boolean) = take(size)

    @Implementation
    override fun native_write_native_bytes(data: ByteBuffer, position: Int, size: Int, format: Int, blocking: Boolean) = take(size)

    @Implementation
    override fun getPlaybackHeadPosition(): Int {
        tick()
        // The head position is reported in frames, so the player's position follows the frames
        // counted as played.
        return played.toInt()
    }

    @Implementation
    override fun flush() {
        // Both counters restart from zero, so nothing written before the flush is played
        // afterwards.
        written = 0
        played = 0
    }
}

/** A learner's screens from the topic list on: the player, the quiz and the screens after it. */
@Config(shadows = [PhoneSpeaker::class])
abstract class LearnerTest : BackendTest() {

    /** Process-wide flags start as in a fresh app process. */
    @Before
    fun freshProcess() {
        // This static flag would otherwise keep its value from an earlier test in the same
        // process.
        VideoPlayLMS.is_portraitTouched = false
    }

    inline fun <reified T : Fragment> DashboardActivity.awaitScreen(): T {
        // Commits queued transactions first, so getFragment does not still report the screen being
        // left.
        supportFragmentManager.executePendingTransactions()
        waitUntil { getFragment() is T }
        return getFragment() as T
    }

    /** How many times a screen was opened and is still on the back stack. */
    inline fun <reified T : Fragment> DashboardActivity.timesOpened(): Int = supportFragmentManager.let { fm ->
        (0 until fm.backStackEntryCount).count { fm.getBackStackEntryAt(it).name == T::class.java.name }
    }

    fun RecyclerView.clickRow(i: Int, settleMs: Long = 300) {
        // Scrolling lays out the row only after the looper runs, so the settle must come first.
        // Otherwise findViewHolderForAdapterPosition returns null and the !! throws.
        scrollToPosition(i)
        settle(200)
        findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        settle(settleMs)
    }

    /** Taps a topic card on Home and waits for its video list. */
    fun DashboardActivity.openTopic(name: String): FragmentAssignTopicDetailsBinding {
        val cards = findViewById<RecyclerView>(R.id.topicsRecyclerView)
        waitUntil { (cards.adapter?.itemCount ?: 0) > 0 }
        // indexOfFirst gives -1 for a name that is not in the list, and clickRow then fails on a
        // null view holder.
        cards.clickRow((cards.adapter as TopicsAdapter).currentList.indexOfFirst { it.topic_name == name })
        return videoList()
    }

    /** The video list of the topic on screen, once it has arrived. */
    fun DashboardActivity.videoList(): FragmentAssignTopicDetailsBinding {
        val list = FragmentAssignTopicDetailsBinding.bind(awaitScreen<AssignTopicDetails>().requireView())
        // The list fragment appears before its videos come from the server, so the adapter count
        // is awaited as well.
        waitUntil { (list.rvAssignTopicL.adapter?.itemCount ?: 0) > 0 }
        return list
    }

    /** Taps a video of the open topic; it starts playing, and the learner pauses it at its first frame. */
    fun DashboardActivity.openVideo(list: FragmentAssignTopicDetailsBinding, row: Int): VideoPlayLMS {
        // No settle after the click, because awaitScreen waits for the player right away.
        list.rvAssignTopicL.clickRow(row, settleMs = 0)
        val player = awaitScreen<VideoPlayLMS>()
        waitUntil { player.exoPlayer?.playbackState == Player.STATE_READY }
        // The player starts by itself once ready, and one press of the play/pause toggle stops it.
        // Each test therefore starts from a paused player at the position the server returned.
        if (player.exoPlayer!!.isPlaying) pressPlay(player)
        return player
    }

    fun VideoPlayLMS.view() = FragmentVideoPlayLMSBinding.bind(requireView())

    /** The play button of the player's own controls. */
    fun pressPlay(screen: Fragment) =
        screen.requireView().findViewById<View>(com.google.android.exoplayer2.ui.R.id.exo_play_pause).performClick()

    /**
     * createdFromResId gives the drawable's resource id, which the tests compare with R.drawable
     * values.
     */
    fun ImageView.icon(): Int = shadowOf(drawable).createdFromResId

    /** Picks option 1-4 of the question on screen (quiz or retry) and confirms it; returns the feedback sheet shown. */
    fun DashboardActivity.answer(option: Int): BottomSheetDialogFragment {
        val question = getFragment()!!.requireView()
        // Options 1 to 4 map to the four radio buttons; any other number throws
        // IndexOutOfBoundsException.
        question.findViewById<View>(listOf(R.id.radioButton1, R.id.radioButton2, R.id.radioButton3, R.id.radioButton4)[option - 1]).performClick()
        question.findViewById<View>(R.id.btnNext).performClick()
        settle(300)
        // single() needs exactly one sheet, so next() must have dismissed the previous one.
        return supportFragmentManager.fragments.filterIsInstance<BottomSheetDialogFragment>().single()
    }

    fun BottomSheetDialogFragment.next() {
        requireView().findViewById<View>(R.id.ll_next_question).performClick()
        settle(300)
    }

    /** Watches a video of the list to its end and answers its quiz with the given options. */
    fun DashboardActivity.watchAndAnswer(list: FragmentAssignTopicDetailsBinding, row: Int, vararg options: Int) {
        val player = openVideo(list, row)
        pressPlay(player)
        awaitScreen<Question_ListFragment>()
        // Options are answered in order. With none given, the quiz stays on its first question,
        // and some tests then answer by hand.
        for (o in options) answer(o).next()
    }
}

@RunWith(RobolectricTestRunner::class)
class VideoQuizTest : LearnerTest() {

    @Test
    fun aVideoPlayedToItsEndIsSavedEarnsItsPointsAndOpensItsQuiz() {
        val dashboard = loginAs("asha", "asha123")
        val player = dashboard.openVideo(dashboard.openTopic("Product Basics"), 0) // 4 s, 10 points, 2 questions
        val view = player.view()
        assertEquals("What we sell", view.tvTopicName.text.toString())
        // The player's point counter starts at 0 before anything is watched.
        assertEquals("0", view.tvVidPlayPoint.text.toString())
        assertFalse(player.exoPlayer!!.isPlaying)

        // The sound toggle mutes by setting the volume to 0 and restores it to 1, swapping the
        // icon each time.
        view.ivSoundToggle.performClick()
        assertEquals(0f, player.exoPlayer!!.volume)
        assertEquals(R.drawable.mute, view.ivSoundToggle.icon())
        view.ivSoundToggle.performClick()
        assertEquals(1f, player.exoPlayer!!.volume)
        // Each tap flips the orientation the dashboard requests.
        view.llPotrait.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, dashboard.requestedOrientation)
        view.llPotrait.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, dashboard.requestedOrientation)

        pressPlay(player)
        // The progress tracker sends the watch count once 40-60 % of the video has played.
        waitUntil { backend.counts.isNotEmpty() }
        // The window of 1.6 s to 3.9 s of the 4 s clip shows the count was sent partway through
        // playback, not at the end.
        assertTrue(player.exoPlayer!!.currentPosition in 1_600L..3_900L)
        assertEquals(1, backend.counts.values.single()[5])

        val quiz = FragmentQuestionListBinding.bind(dashboard.awaitScreen<Question_ListFragment>().requireView())
        assertEquals("Question 1/2", quiz.tvQuestionNumber.text.toString())
        // The 10 points for watching are stored in Pref by the time the quiz appears.
        assertEquals(10, Pref.myPoint)
        val watch = backend.watchOf("1", 101)!!
        assertTrue(watch.completed)
        // The saved position is the clip's whole length, written as hh:mm:ss.
        assertEquals("00:00:04", watch.position)
        settle(500)
        // The end of the video opens the quiz exactly once, even after more looper time.
        assertEquals(1, dashboard.timesOpened<Question_ListFragment>())
        assertTrue(ShadowReviewManagerFactory.launched.isEmpty()) // Play's review waits for 100 points
    }

    @Test
    fun pointsReachingOneHundredAtTheEndOfAVideoRequestAndLaunchPlaysReview() {
        val dashboard = loginAs("asha", "asha123")
        val player = dashboard.openVideo(dashboard.openTopic("Product Basics"), 0) // 10 points
        // 90 plus this video's 10 points makes exactly 100.
        Pref.myPoint = 90 // as earned before
        pressPlay(player)
        waitUntil { ShadowReviewManagerFactory.launched.isNotEmpty() }
        assertTrue(ShadowReviewManagerFactory.launched.single().isSuccessful)
    }

    @Test
    fun leavingAVideoPartWaySavesWhereItStoppedForHomeToContinueFromThere() {
        val dashboard = loginAs("dara", "dara123")
        val player = dashboard.openVideo(dashboard.openTopic("Ergonomics"), 0) // dara stopped at 2 s of 4
        // Opening the video resumes from the 2 s position the server held for this user.
        assertTrue(player.exoPlayer!!.currentPosition in 2_000L..2_200L)
        pressPlay(player)
        waitUntil { player.exoPlayer!!.currentPosition >= 3_000 }
        dashboard.onBackPressed()
        dashboard.awaitScreen<AssignTopicDetails>()
        // Going back saves the stop point in whole seconds; the test waits for 00:00:03 because
        // the save happens asynchronously.
        waitUntil { backend.watchOf("4", 601)!!.position == "00:00:03" }
        assertFalse(backend.watchOf("4", 601)!!.completed)

        dashboard.dashView.bottomNavView.selectedItemId = R.id.home
        val home = FragmentHomeBinding.bind(dashboard.awaitScreen<HomeFragment>().requireView())
        settle()
        assertEquals(View.VISIBLE, home.cvPlayContinueWtchng.visibility)
        assertEquals("Lifting safely", home.titleText.text.toString())
        // The percentage may be 75 to 99: 3 s of 4 s gives 75 %, and playback can pass 3 s before
        // the back press lands.
        assertTrue(home.tvParcent.text.toString().matches(Regex("(7[5-9]|8\\d|9[0-9])% Completed")))
        home.cvPlayContinueWtchng.performClick()
        val again = dashboard.awaitScreen<VideoPlayLMS>()
        waitUntil { again.exoPlayer?.playbackState == Player.STATE_READY }
        // Continue reopens the video at the saved 3 s.
        assertTrue(again.exoPlayer!!.currentPosition in 3_000L..3_200L)
    }

    @Test
    fun aVideoPlaysOnOpeningAndGoesOnPlayingAfterASeek() {
        val dashboard = loginAs("dara", "dara123")
        dashboard.openTopic("Ergonomics").rvAssignTopicL.clickRow(0, settleMs = 0) // dara stopped at 2 s of 4
        val player = dashboard.awaitScreen<VideoPlayLMS>()
        waitUntil { player.exoPlayer?.isPlaying == true }
        // Seeks back to 0.5 s; reaching 1 s afterwards shows that playback went on rather than
        // stopping at the seek.
        player.exoPlayer!!.seekTo(500)
        waitUntil { player.exoPlayer!!.currentPosition >= 1_000 }
        assertTrue(player.exoPlayer!!.isPlaying)
    }

    @Test
    fun theLengthWatchedIsReportedAsALengthInAnyTimeZone() {
        val zone = TimeZone.getDefault()
        // The default zone is JVM-wide, so finally restores it even when an assertion fails.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        try {
            val dashboard = loginAs("asha", "asha123")
            val player = dashboard.openVideo(dashboard.openTopic("Greeting Customers"), 0) // 3 s, no quiz
            pressPlay(player)
            waitUntil { backend.watchOf("1", 301)?.completed == true }
            settle()
            // Asia/Kolkata is offset by half an hour, so a zone offset mixed into the length would
            // show here; 3 s must still come back as 00:00:03.
            assertEquals("00:00:03", backend.watchOf("1", 301)!!.position)
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun likingTogglesTheIconAndOnlyTheFirstLikeEarnsPoints() {
        val dashboard = loginAs("asha", "asha123")
        val player = dashboard.openVideo(dashboard.openTopic("Product Basics"), 0)
        val like = player.view().ivVdoPlyLike
        assertEquals(View.VISIBLE, like.visibility)

        like.performClick()
        // The icon changes at once, before the server has answered.
        assertEquals(R.drawable.likedicon, like.icon())
        waitUntil { backend.watchOf("1", 101)?.liked == true }
        assertEquals(1, Pref.myPoint) // the data file's like point
        waitUntil { backend.counts.values.sumOf { it[0] } == 1 }

        // Unliking and liking again flips the stored flag both times, but the points and the like
        // count stay at one.
        like.performClick()
        assertEquals(R.drawable.likeicon, like.icon())
        waitUntil { backend.watchOf("1", 101)?.liked == false }
        like.performClick()
        waitUntil { backend.watchOf("1", 101)?.liked == true }
        settle(500)
        assertEquals(1, Pref.myPoint)
        assertEquals(1, backend.counts.values.sumOf { it[0] })
    }

    @Test
    fun theQuizAsksOneQuestionAtATimeAndExplainsEachAnswer() {
        val dashboard = loginAs("asha", "asha123")
        dashboard.watchAndAnswer(dashboard.openTopic("Product Basics"), 0)
        val quiz = FragmentQuestionListBinding.bind(dashboard.getFragment()!!.requireView())
        // The progress bar has one segment per question.
        assertEquals(2, quiz.progressBarContainer.childCount)
        assertEquals("Next", quiz.tvSubmit.text.toString())
        quiz.btnNext.performClick()
        // Next with no option selected only shows a toast and stays on question 1.
        assertEquals("Please select an option", lastToast())

        val right = dashboard.answer(2) // "Three"
        assertTrue(right is CorrectAnswerBottomSheet)
        assertEquals("Three lines: home, office and outdoor.",
            CorrectAnswerBottomSheetBinding.bind(right.requireView()).tvcorrectDescription.text.toString())
        right.next()
        assertEquals("Question 2/2", quiz.tvQuestionNumber.text.toString())
        assertEquals("Confirm", quiz.tvSubmit.text.toString())
        // The second segment turns blue once question 2 is on screen.
        assertEquals(R.drawable.blue_view_bar, shadowOf(quiz.progressBarContainer.getChildAt(1).background).createdFromResId)

        val wrong = dashboard.answer(1) // "Home"
        assertTrue(wrong is WrongAnswerBottomSheet)
        assertEquals("Wrong!", wrong.requireView().contentDescription)
        wrong.next()
        dashboard.awaitScreen<RetryFrag>() // 50 % is below the data file's 60 % pass mark
        assertEquals(0, dashboard.timesOpened<ScorePageFrag>())
        // The server stores each answer per user and question id, right or wrong.
        assertTrue(backend.answers["1"]!![1011]!!.isCorrect)
        assertFalse(backend.answers["1"]!![1012]!!.isCorrect)
    }

    @Test
    fun theScorePageShowsPointsAndPercentAndNextVideoReturnsToTheUnlockedList() {
        val dashboard = loginAs("asha", "asha123")
        val list = dashboard.openTopic("Product Basics")
        // Row 1 stays locked until the first video and its quiz are done, so tapping it only shows
        // a toast.
        list.rvAssignTopicL.clickRow(1)
        assertEquals("This content is locked", lastToast())
        // Options 2 and 3 answer both questions correctly.
        dashboard.watchAndAnswer(list, 0, 2, 3)

        val score = FragmentScorePageBinding.bind(dashboard.awaitScreen<ScorePageFrag>().requireView())
        assertEquals("Points\n5", score.tvTotalpoints.text.toString())
        assertEquals("Scored\n100%", score.tvTotalscore.text.toString())
        assertEquals("Well Done", score.tvmsg.text.toString())
        assertEquals(1, dashboard.timesOpened<ScorePageFrag>())
        score.nextvideo.performClick()
        val videos = dashboard.videoList()
        waitUntil { dashboard.dashView.dashToolbar.tvPoint.text.toString() == "15" } // 10 watched + 5 answered
        settle(300)
        val first = AssignVideoItemBinding.bind(videos.rvAssignTopicL.findViewHolderForAdapterPosition(0)!!.itemView)
        // The first row's watch mark and quiz mark both show as done.
        assertEquals(R.drawable.check_circle, first.contentStatusWiseIcon.icon())
        assertEquals(R.drawable.check_circle, first.ivQuiz.icon())
        // The same row that was locked at the start now opens the player.
        videos.rvAssignTopicL.clickRow(1)
        dashboard.awaitScreen<VideoPlayLMS>()
    }

    @Test
    fun retryingReplaysTheVideoAndAsksOnlyTheWrongQuestionsAgain() {
        val dashboard = loginAs("asha", "asha123")
        dashboard.watchAndAnswer(dashboard.openTopic("Product Basics"), 0, 1, 1)
        val retry = FragmentRetryBinding.bind(dashboard.awaitScreen<RetryFrag>().requireView())
        // Two wrong answers out of two give 0.00 %; this screen shows two decimals, while the
        // score page shows a whole percent.
        assertEquals("0.00%", retry.tvScoreVal.text.toString())

        retry.tvRetry.performClick()
        // Retry first replays the video in RetryPlayFrag and then moves on to the retry questions.
        dashboard.awaitScreen<RetryPlayFrag>()
        val again = FragmentRetryQuestionBinding.bind(dashboard.awaitScreen<RetryQuestionFrag>().requireView())
        // Both questions are asked again because both were wrong.
        waitUntil { again.tvQuestionNumber.text.toString() == "Question 1/2" }
        dashboard.answer(2).next()
        // Each retry answer is saved as soon as it is confirmed, replacing the earlier wrong one
        // on the server.
        waitUntil { backend.answers["1"]!![1011]!!.isCorrect }
        assertEquals("Question 2/2", again.tvQuestionNumber.text.toString())
        dashboard.answer(3).next()
        val score = FragmentScorePageBinding.bind(dashboard.awaitScreen<ScorePageFrag>().requireView())
        assertEquals("Scored\n100%", score.tvTotalscore.text.toString())
        assertTrue(backend.answers["1"]!![1012]!!.isCorrect)
    }

    @Test
    fun finishingATopicCongratulatesWithItsPointsAndTopicsLeft() {
        val dashboard = loginAs("ben", "ben123") // ben has watched the first video of Greeting Customers
        // Row 1 is the second video of the topic; option 2 answers both of its questions.
        dashboard.watchAndAnswer(dashboard.openTopic("Greeting Customers"), 1, 2, 2)
        val done = FragmentCongratulationsBinding.bind(dashboard.awaitScreen<CongratulationsFrag>().requireView())
        waitUntil { done.leftTopicCnt.text.toString() == "2 more topics to become" }
        waitUntil { done.totalTopicPoints.text.toString() == "19" } // watch 5 + 10, quiz 2 + 2, no likes
        done.cntnLearng.performClick()
        // Continue learning leads to MyTopicWithLibrary.
        dashboard.awaitScreen<MyTopicWithLibrary>()
    }

    @Test
    fun leavingTheLastVideoAsItEndsStaysOnTheTopic() {
        val dashboard = loginAs("chen", "chen123")
        val player = dashboard.openVideo(dashboard.openTopic("Advanced Features"), 2) // last, no quiz, not yet watched
        player.exoPlayer!!.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                // Going back exactly as the video ends runs the end-of-video handling against the
                // removal of the fragment.
                if (state == Player.STATE_ENDED) dashboard.onBackPressed()
            }
        })
        pressPlay(player)
        dashboard.awaitScreen<AssignTopicDetails>()
        // ShadowProcess records killProcess calls. After three seconds the process must still be
        // alive and the topic list still on screen.
        settle(3_000)
        assertFalse(ShadowProcess.wasKilled(Process.myPid()))
        assertTrue(dashboard.getFragment() is AssignTopicDetails)
    }

    @Test
    fun passingIsAtOrAboveThePassMarkAndTheLastVideoOfATopicEndsOnCongratulations() {
        val dashboard = loginAs("ben", "ben123")
        // With the pass mark lowered to 50, one right answer out of two passes, which shows that a
        // score equal to the mark counts as a pass.
        Pref.retryPassPercentage = 50
        dashboard.watchAndAnswer(dashboard.openTopic("Handling Complaints"), 0, 2, 1) // one right of two
        val score = FragmentScorePageBinding.bind(dashboard.awaitScreen<ScorePageFrag>().requireView())
        assertEquals("Scored\n50%", score.tvTotalscore.text.toString())
        score.nextvideo.performClick()
        val last = dashboard.openVideo(dashboard.videoList(), 1) // "Closing the loop": no quiz, last of the topic
        pressPlay(last)
        dashboard.awaitScreen<CongratulationsFrag>()
        settle(3_000)
        // The last video of the topic, which has no quiz, opens congratulations only once, even
        // after more looper time.
        assertEquals(1, dashboard.timesOpened<CongratulationsFrag>())
    }

    @Test
    fun aVideoAlreadyCompletedEarnsNothingAgainAndReturnsToTheList() {
        val dashboard = loginAs("ben", "ben123") // ben finished "What we sell" and its quiz
        val player = dashboard.openVideo(dashboard.openTopic("Product Basics"), 0)
        assertTrue(player.exoPlayer!!.currentPosition < 200) // from the start, not from where it ended
        // myPoint is filled asynchronously, so the baseline is taken only after it becomes
        // non-zero.
        waitUntil { Pref.myPoint > 0 }
        val before = Pref.myPoint
        pressPlay(player)
        dashboard.awaitScreen<AssignTopicDetails>()
        // A completed video adds no points and returns to the list instead of opening its quiz.
        assertEquals(before, Pref.myPoint)
    }

    @Test
    fun aRetryStillBelowThePassMarkOffersRetryAgainAndWithoutReplayGoesToTheTopic() {
        val dashboard = loginAs("asha", "asha123")
        // Option 2 answers the first question correctly and option 1 answers the second wrongly.
        dashboard.watchAndAnswer(dashboard.openTopic("Product Basics"), 0, 2, 1)
        FragmentRetryBinding.bind(dashboard.awaitScreen<RetryFrag>().requireView()).tvRetry.performClick()
        val again = FragmentRetryQuestionBinding.bind(dashboard.awaitScreen<RetryQuestionFrag>().requireView())
        // Only the wrongly answered question is asked again, so the count reads 1/1.
        waitUntil { again.tvQuestionNumber.text.toString() == "Question 1/1" }
        assertEquals("Which line is newest?", again.tvQuestion.text.toString())
        // Option 4 is wrong as well, so the score stays at 50.00 % and retry is offered again.
        dashboard.answer(4).next()
        val retry = FragmentRetryBinding.bind(dashboard.awaitScreen<RetryFrag>().requireView())
        assertEquals("50.00%", retry.tvScoreVal.text.toString())

        // With this preference off, retry goes straight back to the topic instead of replaying the
        // video.
        Pref.showRetryIncorrectQuiz = false
        retry.tvRetry.performClick()
        dashboard.awaitScreen<AssignTopicDetails>()
    }

    @Test
    fun withTheServerDownTheLastAnswerIsNotSavedAndTheQuizStays() {
        val dashboard = loginAs("asha", "asha123")
        // Answers the first question and leaves the second one on screen.
        dashboard.watchAndAnswer(dashboard.openTopic("Product Basics"), 0, 1)
        val last = dashboard.answer(1)
        // Stopping the server while the feedback sheet is showing makes the save triggered by next
        // fail.
        stopBackend()
        last.next()
        waitUntil { lastToast() == "Something went wrong" }
        // After the failed save, the quiz stays on screen instead of moving on.
        assertTrue(dashboard.getFragment() is Question_ListFragment)
    }

    @Test
    fun withTheServerDownAVideoStillOpensFromTheTopicsList() {
        val dashboard = loginAs("asha", "asha123")
        val list = dashboard.openTopic("Product Basics")
        stopBackend()
        // The video list had already loaded, so only the requests made after this tap meet the
        // stopped server.
        list.rvAssignTopicL.clickRow(0)
        dashboard.awaitScreen<VideoPlayLMS>()
        settle()
        assertFalse(ShadowProcess.wasKilled(Process.myPid()))
        assertTrue(dashboard.getFragment() is VideoPlayLMS)
    }

    @Test
    fun quizAndResultScreensLeftBeforeTheirRequestsFailDoNotCrash() {
        val dashboard = loginAs("asha", "asha123")
        // Sets the static inputs these fragments read, so they can be shown directly without going
        // through the quiz flow.
        Question_ListFragment.contentL = LMSRepoProvider.provideLMSRepository().getTopicsWiseVideo("1", "1").blockingFirst().content_list!!.take(1)
        RetryQuestionFrag.topic_id = "1"
        RetryQuestionFrag.content_id = "101"
        val slow = ServerSocket(0) // takes each request and answers none until it closes
        // Only the base URL is redirected, and only after login, so the earlier calls still went
        // to the StubServer.
        System.setProperty("lms.base_url", "http://127.0.0.1:${slow.localPort}/")
        for (screen in listOf(Question_ListFragment(), ScorePageFrag(), RetryFrag(), RetryQuestionFrag(), CongratulationsFrag())) {
            dashboard.loadFrag(screen, screen.javaClass.name)
            settle()
            if (screen is CongratulationsFrag) { // back opens the topics first, and back again leaves it for Home
                dashboard.onBackPressed()
                settle()
            }
            dashboard.onBackPressed()
            settle()
            // Each screen must be gone while its request is still hanging.
            assertFalse(screen.isAdded)
        }
        slow.close() // the requests still waiting fail now
        settle()
        // Requests that fail after their screens are gone must not end the process.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()))
    }
}
