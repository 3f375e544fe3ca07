package com.caldevex.fragment

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.caldevex.activity.DashboardActivity
import com.caldevex.databinding.FragmentBookmarkPlayBinding
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player

/**
 * Plays a saved video, play_url, set by the caller before loading it.
 */
class BookmarkPlayFrag : Fragment() {
    private var binding: FragmentBookmarkPlayBinding? = null
    private var exoPlayer: ExoPlayer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBookmarkPlayBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val player = ExoPlayer.Builder(requireContext()).build()
        exoPlayer = player
        binding!!.stylePlayerBookmark.player = player
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                binding?.progressWheelBookmarkPlay?.visibility =
                    if (playbackState == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
            }
        })
        player.setMediaItem(MediaItem.fromUri(play_url))
        player.prepare()
        player.play()
        bindPlayerControls(requireActivity(), player, binding!!.ivSoundToggle, binding!!.llPotrait, binding!!.exoFullscreen)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        exoPlayer?.release()
        exoPlayer = null
        (activity as? DashboardActivity)?.showToolbar()
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding = null
    }

    companion object {
        var play_url = ""
    }
}
