package com.caldevex.fragment

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.View
import android.widget.ImageView
import com.caldevex.R
import com.caldevex.activity.DashboardActivity
import com.google.android.exoplayer2.ExoPlayer

/**
 * The mute toggle and the full-screen toggle of a player screen hosted by DashboardActivity, as
 * VideoPlayLMS has them: full screen turns the screen to landscape and hides the toolbar.
 */
internal fun bindPlayerControls(activity: Activity, player: ExoPlayer, soundToggle: ImageView, fullScreenRow: View, fullScreenIcon: ImageView) {
    soundToggle.setOnClickListener {
        player.volume = if (player.volume > 0f) 0f else 1f
        soundToggle.setImageResource(if (player.volume == 0f) R.drawable.mute else R.drawable.volumeicon)
    }
    fullScreenRow.setOnClickListener {
        val toFullScreen = activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        fullScreenIcon.setBackgroundResource(if (toFullScreen) R.drawable.full_screenfff else R.drawable.switch_to_full_screen_button)
        if (toFullScreen) (activity as? DashboardActivity)?.hideToolbar() else (activity as? DashboardActivity)?.showToolbar()
        activity.requestedOrientation =
            if (toFullScreen) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
