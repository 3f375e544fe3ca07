/*
 * Uses the same player wiring as the bookmark screen, plus a hand-off. Reaching STATE_ENDED calls
 * openRetryQuestions, which copies this fragment's static inputs into RetryQuestionFrag's static
 * fields. It then asks DashboardActivity to load RetryQuestionFrag. Nothing is passed through
 * arguments, so the caller must fill the companion fields before this fragment's view is created.
 */
package com.caldevex.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.caldevex.activity.DashboardActivity
import com.caldevex.data.ContentL
import com.caldevex.databinding.FragmentRetryPlayBinding
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player

/**
 * Plays the video again before a quiz retry; when it ends, RetryQuestionFrag asks the questions
 * that were answered wrongly. The caller sets the companion fields before loading it.
 */
class RetryPlayFrag : Fragment() {
    private var binding: FragmentRetryPlayBinding? = null
    private var exoPlayer: ExoPlayer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRetryPlayBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.tvTopicName.text = topic_name
        val player = playUrl(requireContext(), binding!!.stylePlayerRetry, play_url, object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // Only the ended state matters here; this screen shows no buffering spinner.
                if (playbackState == Player.STATE_ENDED) openRetryQuestions()
            }
        })
        exoPlayer = player
        bindPlayerControls(requireActivity(), player, binding!!.ivSoundToggle, binding!!.llPotrait, binding!!.exoFullscreen)
    }

    /**
     * The fields are copied before loadFrag, so the new fragment finds them set when it starts.
     * The host must be DashboardActivity, or the cast throws.
     */
    private fun openRetryQuestions() {
        RetryQuestionFrag.contentL = contentL
        // Ids are kept as Int here and passed on as strings, so 7 becomes "7".
        RetryQuestionFrag.topic_id = topic_id.toString()
        RetryQuestionFrag.topic_name = topic_name
        // The same topic name goes into both topic_name and lastvideoplayTopicname.
        RetryQuestionFrag.lastvideoplayTopicname = topic_name
        RetryQuestionFrag.content_id = content_id.toString()
        // isLastItem comes from RetryFrag's static field, not from this fragment's own inputs.
        RetryQuestionFrag.isLastItem = RetryFrag.isLastItem
        RetryQuestionFrag.fromPageHome = fromPageHome
        RetryQuestionFrag.backgrndcolor = backgrndcolor
        RetryQuestionFrag.totalTopicPoints = totalTopicPoints
        (requireActivity() as DashboardActivity).loadFrag(RetryQuestionFrag(), RetryQuestionFrag::class.java.name)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        leavePlayerScreen(activity, exoPlayer)
        exoPlayer = null
        binding = null
    }

    /**
     * These fields are static and held in memory only, so a new process starts with these
     * defaults: empty strings, zeros and an empty list. Every instance reads the same values.
     */
    companion object {
        var play_url = ""
        var topic_id = 0
        var topic_name = ""
        var content_id = 0
        var contentL: List<ContentL> = emptyList()
        var totalTopicPoints = 0
        var fromPageHome = ""
        var backgrndcolor = ""
    }
}
