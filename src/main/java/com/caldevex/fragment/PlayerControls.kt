/*
 * Holds three steps shared by the player screens. playUrl creates and starts a player,
 * bindPlayerControls wires its mute and full-screen buttons, and leavePlayerScreen releases it and
 * restores portrait and the toolbar. The caller keeps the returned player and must pass it to
 * leavePlayerScreen when its view goes, because nothing else here releases it.
 */
package com.caldevex.fragment

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.view.View
import android.widget.ImageView
import com.caldevex.R
import com.caldevex.activity.DashboardActivity
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView

/**
 * A player on playerView that starts playing url at once; listener hears its state changes.
 */
internal fun playUrl(context: Context, playerView: StyledPlayerView, url: String, listener: Player.Listener): ExoPlayer =
    ExoPlayer.Builder(context).build().also { player ->
        playerView.player = player
        // The listener is added before prepare, so it hears the first buffering state.
        player.addListener(listener)
        player.setMediaItem(MediaItem.fromUri(url))
        player.prepare()
        player.play()
    }

/**
 * The mute toggle and the full-screen toggle of a player screen hosted by DashboardActivity, as
 * VideoPlayLMS has them: full screen turns the screen to landscape and hides the toolbar.
 */
internal fun bindPlayerControls(activity: Activity, player: ExoPlayer, soundToggle: ImageView, fullScreenRow: View, fullScreenIcon: ImageView) {
    soundToggle.setOnClickListener {
        // Any volume above zero mutes to 0, and zero restores full volume 1 rather than the
        // earlier level. The icon is then chosen from the new volume.
        player.volume = if (player.volume > 0f) 0f else 1f
        soundToggle.setImageResource(if (player.volume == 0f) R.drawable.mute else R.drawable.volumeicon)
    }
    fullScreenRow.setOnClickListener {
        // Any orientation other than landscape, unspecified included, counts as not full screen,
        // so the first tap always goes to landscape. When the activity is not a DashboardActivity,
        // only the orientation and the icon change.
        val toFullScreen = activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        fullScreenIcon.setBackgroundResource(if (toFullScreen) R.drawable.full_screenfff else R.drawable.switch_to_full_screen_button)
        if (toFullScreen) (activity as? DashboardActivity)?.hideToolbar() else (activity as? DashboardActivity)?.showToolbar()
        activity.requestedOrientation =
            if (toFullScreen) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}

/**
 * When a player screen closes: the player is released, and the toolbar and portrait come back.
 */
internal fun leavePlayerScreen(activity: Activity?, player: ExoPlayer?) {
    player?.release()
    (activity as? DashboardActivity)?.showToolbar()
    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
}
