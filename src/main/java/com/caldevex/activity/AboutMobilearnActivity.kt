/*
 * Shows a fixed description of the app with a back button routed through the back-press
 * dispatcher, so registered back callbacks get the first chance to handle it.
 */
package com.caldevex.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.caldevex.databinding.ActivityAboutMobilearnBinding

class AboutMobilearnActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityAboutMobilearnBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvAbout.text = ABOUT_TEXT
        binding.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    companion object {
        /**
         * The text is kept in code rather than in string resources, so it reads the same in every
         * locale.
         */
        private const val ABOUT_TEXT =
            "This app brings your assigned learning topics to your phone. Each topic is a short " +
                "series of videos, most followed by a quiz. Watching, liking and answering earn " +
                "points, and the leaderboard shows how you compare with your colleagues this " +
                "month and this year. Topics outside your assignments are in the library, where " +
                "you can ask your admin for them."
    }
}
