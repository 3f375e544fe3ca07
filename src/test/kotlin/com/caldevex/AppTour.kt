/*
 * Drives one scripted path from the launcher intent through login, the dashboard's tabs and the
 * profile screen. shot() captures each stop into a numbered PNG, so the files sort in visit order.
 * NATIVE graphics mode makes the drawn bitmaps hold real pixels.
 */
package com.caldevex

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.caldevex.activity.DashboardActivity
import com.caldevex.activity.LoginActivity
import com.caldevex.activity.ProfileActivity
import com.caldevex.activity.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start: the app in its host, Robolectric, from the manifest's launcher against the stand-in
 * server, logging in as a user of the data file; each screen it reaches is saved as a PNG under
 * target/screens. Run it with the README's start command (it is left out of the test run).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class AppTour : BackendTest() {
    /**
     * Emptied and recreated whenever the class is instantiated, so a run never mixes with an
     * earlier run's screenshots.
     */
    private val dir = File("target/screens").apply { deleteRecursively(); mkdirs() }
    private var count = 0

    private fun shot(activity: Activity, name: String) {
        // Waits with settle(800) before drawing. At the configured 400 by 800 dp and xhdpi, the
        // decor view, and so each PNG, is 800 by 1600 pixels.
        settle(800)
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // ++count numbers the file before it is written, giving "01-splash.png", then
        // "02-login.png".
        File(dir, "%02d-%s.png".format(++count, name)).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun tour() {
        // The manifest's launcher intent, as a home screen would use it to start the app.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = launch(SplashActivity::class.java, launcher).get()
        shot(splash, "splash")
        // Moves the main looper's clock 3 s ahead, so the splash screen's delayed work runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val login = follow(splash, LoginActivity::class.java).get()
        shot(login, "login")
        // The credentials can be set through the lms.user and lms.password system properties; the
        // defaults are used otherwise.
        login.binding!!.usernameEDT.setText(System.getProperty("lms.user", "asha"))
        login.binding!!.passwordEDT.setText(System.getProperty("lms.password", "asha123"))
        login.binding!!.loginTV.performClick()
        // Waits for login to start its next activity, which follow then opens as the dashboard.
        waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        val dashboard = follow(login, DashboardActivity::class.java).get()
        shot(dashboard, "home")
        val cards = dashboard.findViewById<RecyclerView>(R.id.topicsRecyclerView)
        waitUntil { cards.findViewHolderForAdapterPosition(0) != null }
        cards.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shot(dashboard, "topic-details")
        // Notifications has no second tab. My topics and my progress also capture their other tab,
        // library or leaderboard.
        for ((item, name) in listOf(R.id.topics to "my-topics", R.id.progress to "my-progress", R.id.notifications to "notifications")) {
            dashboard.dashView.bottomNavView.selectedItemId = item
            shot(dashboard, name)
            if (item != R.id.notifications) {
                dashboard.findViewById<View>(if (item == R.id.topics) R.id.libraryTab else R.id.leaderboardTab).performClick()
                shot(dashboard, if (item == R.id.topics) "library" else "leaderboard")
            }
        }
        dashboard.dashView.bottomNavView.selectedItemId = R.id.home
        settle()
        // Tapping the toolbar title opens the profile screen.
        dashboard.dashView.dashToolbar.toolbarText.performClick()
        shot(follow(dashboard, ProfileActivity::class.java).get(), "profile")
    }
}
