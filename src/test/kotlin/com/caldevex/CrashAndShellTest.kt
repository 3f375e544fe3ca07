/*
 * Covers the app's shell around its screens: the crash handler and crash screen, the offline
 * dashboard, double back to exit and the push-token log. Each case runs against the test backend,
 * which a test can stop and start to force failures and recovery.
 */
package com.caldevex

import android.net.ConnectivityManager
import android.os.Process
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.caldevex.activity.CrashActivity
import com.caldevex.activity.DashboardActivity
import com.caldevex.data.AppDatabase
import com.caldevex.fragment.HomeFragment
import com.caldevex.fragment.NoNetFragment
import com.caldevex.utils.CustomExceptionHandler
import com.caldevex.utils.Pref
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CrashAndShellTest : BackendTest() {

    /**
     * A getter, so each use reads the current database instance.
     */
    private val crashDao get() = AppDatabase.getDBInstance()!!.crashReportDao()

    /** A background thread dies of an uncaught exception; returns the crash screen it leads to. */
    private fun crash(message: String): CrashActivity {
        // The app's default handler runs on this thread. join waits until it has stored the report
        // and requested the crash screen.
        val thread = Thread { throw IllegalStateException(message) }
        thread.start()
        thread.join()
        // Robolectric records killProcess instead of ending the test process. Clearing the record
        // means later checks start from none.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        ShadowProcess.clearKilledProcesses()
        // The crash screen is launched from the intent the handler started.
        return launch(CrashActivity::class.java, shadowOf(app).nextStartedActivity).get()
    }

    private fun CrashActivity.send(note: String) {
        // Fills in the note in the crash screen's dialog and confirms it. The screen finishes
        // whether or not the send reached the server.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.editTextAdditionalInfo)!!.setText(note)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { isFinishing }
    }

    @Test
    fun anUncaughtExceptionIsKeptAndSentFromTheCrashScreenAndAFailedSendWaitsForTheNext() {
        Pref.user_id = "1"
        // The app installs the handler as the default; this is checked before the test relies on
        // it.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is CustomExceptionHandler)

        // With the server down the send fails, so the report stays unuploaded with its note and
        // user id.
        stopBackend()
        val first = crash("first failure")
        assertTrue(first.findViewById<TextView>(R.id.error_text).text.contains("IllegalStateException: first failure"))
        first.send("I opened my topics")
        val kept = crashDao.getNotUploadedCrashReports().single()
        assertEquals("1", kept.user_id)
        assertEquals("I opened my topics", kept.user_note)
        assertTrue(kept.crash_details.contains("first failure"))

        settle(1_500) // the next report gets its own timestamp
        startBackend()
        // The second send also uploads the kept report, oldest first. Both notes arrive and
        // nothing stays unuploaded.
        crash("second failure").send("")
        assertTrue(crashDao.getNotUploadedCrashReports().isEmpty())
        assertEquals(listOf("I opened my topics", ""), backend.crashReports.map { it["user_note"] })
    }

    @Test
    fun withoutAConnectionTheDashboardCoversItsContainerAndHidesTheBottomNavigation() {
        Pref.user_id = "1"
        Pref.user_name = "Asha Rao"
        // No active network makes NetworkUtils report offline.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val dashboard = launch(DashboardActivity::class.java).get()
        settle(500)
        assertTrue(dashboard.getFragment() is NoNetFragment)
        assertEquals(View.GONE, dashboard.dashView.bottomNavView.visibility)
    }

    @Test
    fun aSecondBackWithinTwoSecondsOnHomeClosesTheApp() {
        val dashboard = loginAs("asha", "asha123")
        waitUntil { dashboard.getFragment() is HomeFragment }
        val exitHint = app.getString(R.string.alert_exit)

        // The first back only shows the exit hint.
        dashboard.onBackPressed()
        assertEquals(exitHint, lastToast())
        assertFalse(dashboard.isFinishing)
        settle(2_100) // the app reads the wall clock
        ShadowToast.reset()
        // After two seconds the window has lapsed, so this back counts as a first one again.
        dashboard.onBackPressed()
        assertEquals(exitHint, lastToast())
        assertFalse(dashboard.isFinishing)
        // Within the window, the second back finishes the dashboard.
        dashboard.onBackPressed()
        assertTrue(dashboard.isFinishing)
    }

    @Test
    fun theDashboardLogsThePushTokenOfThisInstallOnEachScreenLoad() {
        val dashboard = loginAs("asha", "asha123")
        // Everything logged so far under the token_firebase tag.
        val logged = { ShadowLog.getLogsForTag("token_firebase").map { it.msg } }
        waitUntil { logged().isNotEmpty() }
        dashboard.dashView.bottomNavView.selectedItemId = R.id.progress
        // Switching tabs loads another screen, which adds one more line with the same token.
        waitUntil { logged().size == 2 }
        val token = FirebaseMessaging.getInstance().token.result
        assertEquals(listOf("FCM Token: $token", "FCM Token: $token"), logged())
    }
}
