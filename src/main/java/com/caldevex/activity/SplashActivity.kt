/*
 * Shows a launch screen whose animated circle decides when to leave. onCreate inflates the layout
 * and starts the animation, and the animation's end callback calls goToNextScreen. That method
 * picks the dashboard or the login screen from the stored user id, then finishes this activity
 * with a fade transition.
 */
package com.caldevex.activity

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import com.caldevex.R
import com.caldevex.databinding.ActivitySplashBinding
import com.caldevex.utils.MovingCircleView
import com.caldevex.utils.Pref

class SplashActivity : AppCompatActivity() {

    private var _binding: ActivitySplashBinding? = null
    /**
     * Non-null accessor for the binding; it throws if read before onCreate inflates it or after
     * onDestroy clears it.
     */
    private val splashView get() = _binding!!


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        _binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(splashView.root)

        // for moving circle
        val movingCircleView: MovingCircleView = findViewById(R.id.movingCircleView)
        movingCircleView.startAnimation()
        movingCircleView.setListners(object : MovingCircleView.OnEndListener {
            override fun onAnimationEnd() {
                goToNextScreen()
            }

        })


    }


    private fun goToNextScreen() {
        val options = ActivityOptions.makeCustomAnimation(
            applicationContext, android.R.anim.fade_in, android.R.anim.fade_out
        ).toBundle()

        // If user is already logged in and user id is available, go to Dashboard.
        // Otherwise, redirect user to Login screen.
        if (!TextUtils.isEmpty(Pref.user_id) && !Pref.user_id.isNullOrBlank()) {
            val intent = Intent(this, DashboardActivity::class.java)
            startActivity(intent, options)
            // Finishing removes the launch screen from the back stack, so pressing Back on the
            // next screen does not return here.
            finish()

        } else {
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent, options)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }


}
