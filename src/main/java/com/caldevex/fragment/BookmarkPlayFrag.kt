/*
 * Plays one video with a buffering spinner through the shared player helpers. onViewCreated builds
 * and starts the player with playUrl and wires the mute and full-screen buttons with
 * bindPlayerControls. onDestroyView hands the player to leavePlayerScreen. The URL is read from
 * the static play_url when the view is created, so it must be set before that; all instances share
 * it.
 */
package com.caldevex.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.caldevex.databinding.FragmentBookmarkPlayBinding
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player

/**
 * Plays a saved video, play_url, set by the caller before loading it.
 */
class BookmarkPlayFrag : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentBookmarkPlayBinding? = null
    private var exoPlayer: ExoPlayer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBookmarkPlayBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val player = playUrl(requireContext(), binding!!.stylePlayerBookmark, play_url, object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // Read with ?. because onDestroyView clears binding. The spinner shows only while
                // the player is buffering and hides in every other state.
                binding?.progressWheelBookmarkPlay?.visibility =
                    if (playbackState == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
            }
        })
        exoPlayer = player
        bindPlayerControls(requireActivity(), player, binding!!.ivSoundToggle, binding!!.llPotrait, binding!!.exoFullscreen)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        leavePlayerScreen(activity, exoPlayer)
        exoPlayer = null
        binding = null
    }

    companion object {
        var play_url = ""
    }
}
