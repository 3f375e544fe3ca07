/*
 * Checks where the splash screen leads: with no user id in Pref it starts login, and with one it
 * starts the dashboard, which shows Home first. The splash waits before leaving, so splashEndsOn
 * moves the looper's clock three seconds before it reads the started activity.
 */
package com.caldevex

import android.os.Looper
import com.caldevex.activity.DashboardActivity
import com.caldevex.activity.LoginActivity
import com.caldevex.activity.SplashActivity
import com.caldevex.fragment.HomeFragment
import com.caldevex.utils.Pref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest : BackendTest() {

    private fun splashEndsOn(): String {
        val splash = launch(SplashActivity::class.java).get()
        // A shorter idle would leave nextStartedActivity null, and the !! below would throw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        return shadowOf(splash).nextStartedActivity.component!!.className
    }

    @Test
    fun withoutAStoredUserTheSplashOpensLogin() {
        assertEquals(LoginActivity::class.java.name, splashEndsOn())
    }

    @Test
    fun withAStoredUserTheSplashOpensTheDashboardOnHome() {
        // Only Pref is set here; no login request is made before the splash runs.
        Pref.user_id = "1"
        Pref.user_name = "Asha Rao"
        assertEquals(DashboardActivity::class.java.name, splashEndsOn())
        val dashboard = launch(DashboardActivity::class.java).get()
        assertTrue(dashboard.getFragment() is HomeFragment)
    }
}
