/*
 * Gives each Robolectric test class a fresh StubServer and helpers to drive the app against it.
 * Before each test the static flags are reset, the server starts on a port of its choosing, and
 * the app's base-URL system properties point at that port. After each test the server stops, and
 * any ExoPlayer left in an opened activity is released. waitUntil and settle both run the main
 * looper in 50 ms test-clock steps with short real sleeps between them, so answers that come in on
 * other threads get posted and handled. loginAs chains launch, waitUntil and follow, and keeps the
 * dashboard controller for later lifecycle moves.
 */
package com.caldevex

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import com.caldevex.activity.DashboardActivity
import com.caldevex.activity.LoginActivity
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stubs.server.LmsState
import stubs.server.StubServer
import java.time.Duration

/**
 * Each test gets a fresh stand-in server on a free port, and the app's backend setting points at it.
 */
abstract class BackendTest {
    /**
     * JUnit 4 creates a new instance for each test method, so each test gets its own server and
     * its own state.
     */
    private val server = StubServer()

    @Before
    fun startBackend() {
        // Process-wide flags start as in a fresh app process (Robolectric keeps statics between tests).
        CustomStatic.isHomeLoaded = false
        CustomStatic.isTopicLoaded = false
        CustomStatic.isProgressLoaded = false
        // start returns the port. Both URLs are set before any activity launches, so the first
        // request already goes to this server.
        val port = server.start()
        System.setProperty("lms.base_url", "http://127.0.0.1:$port/")
        System.setProperty("lms.add_shop_base_url", "http://127.0.0.1:$port/")
    }

    @After
    fun stopBackend() {
        server.stop()
    }

    val app get() = RuntimeEnvironment.getApplication()

    /** Runs the main looper, its clock moving on, until condition holds (network answers arrive meanwhile). */
    fun waitUntil(timeoutMs: Long = 15_000, condition: () -> Boolean) {
        // The timeout counts real milliseconds, while each pass moves the looper clock 50 ms, so
        // the test clock runs well ahead of wall time.
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The short real sleep gives the threads that serve network calls time to post their
            // results to the looper.
            Thread.sleep(5)
        }
    }

    /** Lets queued work and answers in flight settle for a while. */
    fun settle(ms: Long = 1_000) {
        val end = System.currentTimeMillis() + ms
        // Unlike waitUntil, settle always spends the full time; it is used where nothing
        // observable signals that the work is done.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    fun <T : AppCompatActivity> launch(type: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(type, intent).setup()

    /** The activity the given one started last, as the system would start it. */
    fun <T : AppCompatActivity> follow(from: AppCompatActivity, type: Class<T>): ActivityController<T> {
        // nextStartedActivity removes the intent from the shadow's queue, so a second follow for
        // the same start finds nothing and throws.
        val started = shadowOf(from).nextStartedActivity ?: throw AssertionError("no activity started")
        assert(started.component?.className == type.name) { "started ${started.component?.className}, not ${type.name}" }
        // The started intent itself is passed on, so the new activity receives the extras the app
        // put into it.
        return launch(type, started)
    }

    /** The dashboard loginAs opened, to pause and resume it as leaving the app and coming back would. */
    lateinit var dashboardController: ActivityController<DashboardActivity>

    /** Logs in through the login screen as a user of the server's data file and opens the dashboard. */
    fun loginAs(user: String, password: String): DashboardActivity {
        val login = launch(LoginActivity::class.java).get()
        login.binding!!.usernameEDT.setText(user)
        login.binding!!.passwordEDT.setText(password)
        login.binding!!.loginTV.performClick()
        // peek rather than next, so the intent stays queued for follow to take.
        waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        dashboardController = follow(login, DashboardActivity::class.java)
        return dashboardController.get()
    }

    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

    fun View.textOf(id: Int): String = findViewById<TextView>(id).text.toString()

    /** What the stand-in server holds now (watches, answers, bookmarks, counts), to see what the app saved. */
    val backend: LmsState get() = server.state!!

    private val opened = ArrayList<Activity>()

    @Before
    fun trackActivities() = app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        // Only creation is recorded, and the list keeps every activity of the test, so
        // releasePlayers can still reach windows that have left the screen.
        override fun onActivityCreated(activity: Activity, state: Bundle?) { opened += activity }
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    })

    /** A player left on screen keeps calling the app from its own thread, into the next test: release it. */
    @After
    fun releasePlayers() {
        // Walks the view tree depth first. A StyledPlayerView that holds a player yields just that
        // player; any other ViewGroup is searched through its children.
        fun View.players(): List<Player> = (this as? StyledPlayerView)?.player?.let { listOf(it) }
            ?: (this as? ViewGroup)?.children?.flatMap { it.players() }?.toList().orEmpty()
        opened.forEach { activity -> activity.window.decorView.players().forEach { it.release() } }
    }
}
