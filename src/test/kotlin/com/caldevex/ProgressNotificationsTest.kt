/*
 * Covers the dashboard's My progress, leaderboard and notifications pages under Robolectric, with
 * the test backend as the source of points, ranks and lists. The helpers wait instead of sleeping.
 * shown polls every fragment manager for a resumed fragment of a type. dashboardOf waits until
 * Home has stored a rank. openProgress waits for both of the page's answers, and row lets a list
 * lay out before reading a holder. Some tests stop the backend or edit backend.data partway
 * through to reach failure and edge cases. Others read the local notification table to compare
 * what was stored with what is shown.
 */
package com.caldevex

import android.os.Process
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.caldevex.activity.DashboardActivity
import com.caldevex.activity.ProfileActivity
import com.caldevex.data.AppDatabase
import com.caldevex.data.LMS_CONTENT_INFO
import com.caldevex.databinding.FragmentMyLeaderboardBinding
import com.caldevex.databinding.FragmentMyProgressBinding
import com.caldevex.databinding.FragmentNotificationBinding
import com.caldevex.domain.LMSNotiEntity
import com.caldevex.fragment.MyLeaderboardFragment
import com.caldevex.fragment.MyProgressFragment
import com.caldevex.fragment.MyProgressWithLeaderboardFrag
import com.caldevex.fragment.MyTopicWithLibrary
import com.caldevex.fragment.NotificationFragment
import com.caldevex.utils.Pref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast
import unnamed.LMSRepoProvider

@RunWith(RobolectricTestRunner::class)
class ProgressNotificationsTest : BackendTest() {

    /** The resumed fragment of that type (other than [before], when one is being replaced). */
    private inline fun <reified T : Fragment> DashboardActivity.shown(before: Fragment? = null): T {
        var found: T? = null
        waitUntil {
            // Child managers are searched too, because the progress and leaderboard pages are
            // nested inside other fragments. Requiring isResumed skips pages that still exist but
            // are no longer shown.
            found = supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                .filterIsInstance<T>().firstOrNull { it.isResumed && it !== before }
            found != null
        }
        return found!!
    }

    /** Logs in and waits for Home to bring the user's points, as the user sees them before moving on. */
    private fun dashboardOf(user: String, password: String): DashboardActivity {
        val dashboard = loginAs(user, password)
        // A rank above zero means Home's points call has finished, so the screens opened next do
        // not race it.
        waitUntil { Pref.myRank > 0 }
        return dashboard
    }

    /** Opens the progress tab; [before] is the page of an earlier visit. */
    private fun DashboardActivity.openProgress(before: Fragment? = null): FragmentMyProgressBinding {
        dashView.bottomNavView.selectedItemId = R.id.progress
        val view = FragmentMyProgressBinding.bind(shown<MyProgressFragment>(before).requireView())
        // Both answers are in: the tag (its line is blank until then) and the totals ("0" until then).
        waitUntil { view.tvStageLearner.text.isNotEmpty() && view.tvLearningTime.text.toString() != "0" }
        return view
    }

    private fun DashboardActivity.openLeaderboard(): FragmentMyLeaderboardBinding {
        dashView.bottomNavView.selectedItemId = R.id.progress
        // The leaderboard is a tab inside the progress page. Clicking its tab view brings in
        // MyLeaderboardFragment, which the next shown call waits for.
        shown<MyProgressWithLeaderboardFrag>().requireView().findViewById<View>(R.id.leaderboardTab).performClick()
        return FragmentMyLeaderboardBinding.bind(shown<MyLeaderboardFragment>().requireView())
    }

    private fun RecyclerView.row(i: Int): View {
        // Without layout, findViewHolderForAdapterPosition returns null for rows not yet bound,
        // and the !! below would throw.
        settle(300)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    @Test
    fun myProgressShowsTheUsersStandingTagAchievementsAndTotals() {
        val dashboard = dashboardOf("chen", "chen123")
        val view = dashboard.openProgress()

        assertEquals("Chen Li", view.tvName.text.toString())
        // The number and its label share one TextView, separated by a newline.
        assertEquals("20\nPoints", view.tvTotalpoints.text.toString())
        assertEquals("1\nRank", view.tvRank.text.toString())
        assertEquals("Beginner", view.tvLearner.text.toString())
        assertEquals("Beginner Learner", view.tvStageLearner.text.toString())
        // The tag shown is also stored in Pref.learnerTag.
        assertEquals("Beginner", Pref.learnerTag)
        assertEquals(View.VISIBLE, view.llAchvmnt.visibility)
        assertEquals("#1", view.tvAcvRanking.text.toString())
        assertEquals(View.VISIBLE, view.llPointCollector.visibility)
        // Two videos watched (5 s and 4 s), one quiz answered, no topic finished.
        assertEquals("0", view.tvTotalCompleteTopic.text.toString())
        // The watch times are summed, 5 + 4 = 9, and shown with a "sec" suffix.
        assertEquals("9 sec", view.tvLearningTime.text.toString())
        assertEquals("1", view.tvTotalQuiz.text.toString())

        view.profileImage.performClick()
        assertEquals(ProfileActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)
    }

    @Test
    fun finishingATopicRaisesTheLearnerTagAndPointsPastTheCollectorThreshold() {
        val dashboard = dashboardOf("ben", "ben123")
        var view = dashboard.openProgress()
        // The first page instance is kept so the second openProgress waits for a fresh fragment
        // instead of reading this one again.
        val first = dashboard.shown<MyProgressFragment>()
        // 18 points is below the configured 20; no topic of three is finished.
        assertEquals("18\nPoints", view.tvTotalpoints.text.toString())
        assertEquals(View.GONE, view.llPointCollector.visibility)
        assertEquals("Beginner Learner", view.tvStageLearner.text.toString())

        // The player reports the last video of Product Basics watched to the end: 1 of 3 topics done.
        val done = LMS_CONTENT_INFO(user_id = "2", topic_id = 1, content_id = 102, content_watch_completed = true)
        // The save goes through the repository, and blockingFirst waits for the server's status
        // before the test moves on.
        assertEquals(NetworkConstant.SUCCESS, LMSRepoProvider.provideLMSRepository().saveContentInfoApi(done).blockingFirst().status)

        dashboard.dashView.bottomNavView.selectedItemId = R.id.home
        // Waiting for the toolbar to read 23 (up from 18) makes sure the server has counted the
        // finished topic before the progress page asks again.
        waitUntil { dashboard.dashView.dashToolbar.tvPoint.text.toString() == "23" }
        view = dashboard.openProgress(first)
        assertEquals("23\nPoints", view.tvTotalpoints.text.toString())
        assertEquals(View.VISIBLE, view.llPointCollector.visibility)
        // One of three topics done is about 33 percent, which falls in Intermediate (30 up to
        // below 50).
        assertEquals("Intermediate Learner", view.tvStageLearner.text.toString())
        assertEquals("1", view.tvTotalCompleteTopic.text.toString())
    }

    @Test
    fun theProgressPagesLeaveWithTheirTab() {
        loginAs("ben", "ben123")
        val screen = launch(DashboardActivity::class.java)
        // The progress page is opened and then left for Home. The backend is stopped next, so any
        // call that page makes later will fail.
        screen.get().openProgress()
        screen.get().dashView.bottomNavView.selectedItemId = R.id.home
        settle(300)
        stopBackend()
        // Earlier toasts are cleared, so showedToast only sees what this resume produces.
        ShadowToast.reset()
        screen.pause().resume() // back to Home from another app, offline
        settle()
        // The failure message must not appear, which shows that the progress pages left on the
        // other tab do not make calls when Home resumes.
        assertFalse(ShadowToast.showedToast(app.getString(R.string.something_went_wrong)))
    }

    @Test
    fun leavingMyProgressBeforeItsCallFailsDoesNotCrash() {
        val dashboard = dashboardOf("ben", "ben123")
        synchronized(backend) { // the server answers only once the screen is gone, and then fails
            dashboard.dashView.bottomNavView.selectedItemId = R.id.progress
            // The page is shown before back is pressed, so its request is already waiting on the
            // locked backend.
            dashboard.shown<MyProgressFragment>()
            dashboard.onBackPressed()
            settle()
            stopBackend()
        }
        settle()
        // A crash in the late failure callback would kill the process, and ShadowProcess records
        // that.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()))
    }

    @Test
    fun theLearnerTagFollowsTheShareOfCompletedTopics() {
        val progress = MyProgressFragment()
        // Values on each side of 30, 50 and 100 fix which bound is inclusive: each cut point
        // belongs to the higher tag.
        assertEquals("Beginner", progress.getLearnerTag(0f))
        assertEquals("Beginner", progress.getLearnerTag(29.9f))
        assertEquals("Intermediate", progress.getLearnerTag(30f))
        assertEquals("Intermediate", progress.getLearnerTag(49.9f))
        assertEquals("Advanced", progress.getLearnerTag(50f))
        assertEquals("Advanced", progress.getLearnerTag(99.9f))
        assertEquals("Expert", progress.getLearnerTag(100f))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's height, so the list below the podium has room
    fun theLeaderboardIsYearlyFirstThenMonthlyWithTheTopThreeOnThePodium() {
        val view = dashboardOf("asha", "asha123").openLeaderboard()

        // The first pass clicks nothing (card is null) because yearly is shown first. The next
        // passes switch to monthly and then back to yearly.
        for ((flag, card) in listOf("Y" to null, "M" to view.cvMonthly, "Y" to view.cvYearly)) {
            card?.performClick()
            // The expected board is fetched from the repository with the same flag, so no
            // standings are hard-coded.
            val board = LMSRepoProvider.provideLMSRepository().getLeaderboardList(flag).blockingFirst().user_list
            val podium = listOf(view.tvFirstUsr to view.tvFrstPnt, view.tvScndUsr to view.tvScndPnt, view.tvThrdUsr to view.tvThrdPnt)
            // The wait is keyed to the podium's points matching the board's top three, formatted
            // as the score followed by "pts".
            waitUntil { podium.map { it.second.text.toString() } == board.take(3).map { "${it.totalscore} pts" } }
            podium.forEachIndexed { i, (name, _) -> assertEquals(board[i].user_name, name.text.toString()) }

            // Everyone after the top three goes into the list, so list position i is rank i + 4;
            // for example, row 0 shows #4.
            val rest = board.drop(3)
            assertEquals(rest.size, view.rvLeaderboardUsers.adapter!!.itemCount)
            rest.forEachIndexed { i, user ->
                val row = view.rvLeaderboardUsers.row(i)
                assertEquals("#${i + 4}", row.textOf(R.id.tv_rank))
                assertEquals(user.user_name, row.textOf(R.id.tv_name))
                assertEquals(user.user_designation, row.textOf(R.id.tv_deg))
                assertEquals("${user.totalscore} pts", row.textOf(R.id.tv_points))
            }
        }
    }

    @Test
    fun aLeaderboardOfFewerThanThreeShowsOnlyThoseUsers() {
        val view = dashboardOf("asha", "asha123").openLeaderboard()
        waitUntil { view.tvFrstPnt.text.isNotEmpty() } // the whole yearly board
        val yearly = LMSRepoProvider.provideLMSRepository().getLeaderboardList("Y").blockingFirst().user_list
        // Only the last two yearly users are kept in backend.data, which leaves a monthly board of
        // two.
        backend.data.users = backend.data.users.filter { u -> yearly.takeLast(2).any { it.user_id == u.user_id } }
        val two = LMSRepoProvider.provideLMSRepository().getLeaderboardList("M").blockingFirst().user_list

        view.cvMonthly.performClick()
        waitUntil { listOf(view.tvFirstUsr, view.tvScndUsr).map { it.text.toString() } == two.map { it.user_name } }
        // The unused third podium slot is left blank rather than keeping text from the earlier
        // board.
        assertEquals(listOf("", ""), listOf(view.tvThrdUsr, view.tvThrdPnt).map { it.text.toString() })
        assertEquals(0, view.rvLeaderboardUsers.adapter!!.itemCount)
    }

    @Test
    fun aFailedLeaderboardCallShowsItsMessage() {
        val view = dashboardOf("asha", "asha123").openLeaderboard()
        // The yearly board must load first, so the failure below comes from the monthly click
        // alone.
        waitUntil { view.tvFrstPnt.text.isNotEmpty() }

        stopBackend()
        view.cvMonthly.performClick()
        // The failure toast carries the connection error, which names the local address the
        // backend listened on.
        waitUntil { lastToast()?.contains("127.0.0.1") == true }
    }

    @Test
    fun notificationsAreStoredAndListedNewestFirstAndARowOpensTopics() {
        val dashboard = dashboardOf("asha", "asha123")
        dashboard.dashView.bottomNavView.selectedItemId = R.id.notifications
        val view = FragmentNotificationBinding.bind(dashboard.shown<NotificationFragment>().requireView())
        waitUntil { view.notificationsRecyclerView.adapter != null }

        // Fetching stores the notifications locally and marks them viewed. getAllByDateTime reads
        // them back in the same order the list shows them.
        val stored = AppDatabase.getDBInstance()!!.lmsNotiDao().getAllByDateTime()
        assertEquals(listOf("Leaderboard refreshed", "New topic assigned", "Reminder"), stored.map { it.noti_header })
        assertEquals(listOf("09:00", "10:30", "17:45"), stored.map { it.noti_time })
        assertTrue(stored.all { it.isViwed })

        val list = view.notificationsRecyclerView
        assertEquals(3, list.adapter!!.itemCount)
        // The first row's notice uses the progress icon and the other two use the topics icon.
        // createdFromResId below identifies which drawable each row loaded.
        val icons = listOf(R.drawable.progress_icon, R.drawable.topics_icon, R.drawable.topics_icon)
        stored.forEachIndexed { i, noti ->
            val row = list.row(i)
            assertEquals(noti.noti_header, row.textOf(R.id.title))
            assertEquals(noti.noti_message, row.textOf(R.id.description))
            assertEquals(noti.noti_time, row.textOf(R.id.time))
            assertEquals(icons[i], shadowOf(row.findViewById<ImageView>(R.id.icon).drawable).createdFromResId)
            assertEquals(View.GONE, row.findViewById<View>(R.id.unreadIndicator).visibility)
        }
        assertEquals(View.GONE, view.gifNoData.visibility)

        // Tapping the second row, a topic notice, switches the dashboard to the topics page.
        list.row(1).performClick()
        dashboard.shown<MyTopicWithLibrary>()
    }

    @Test
    fun theBadgeCountsUnreadNotificationsUntilTheListIsFetched() {
        val dao = AppDatabase.getDBInstance()!!.lmsNotiDao()
        // Unviewed rows inserted before login make the badge read 2 without any fetch.
        dao.insert(LMSNotiEntity(noti_datetime = "2026-01-01 08:00:00", noti_header = "Pushed one", isViwed = false))
        dao.insert(LMSNotiEntity(noti_datetime = "2026-01-01 09:00:00", noti_header = "Pushed two", isViwed = false))
        val dashboard = dashboardOf("asha", "asha123")
        assertEquals(2, dashboard.dashView.bottomNavView.getBadge(R.id.notifications)!!.number)

        dashboard.dashView.bottomNavView.selectedItemId = R.id.notifications
        val view = FragmentNotificationBinding.bind(dashboard.shown<NotificationFragment>().requireView())
        waitUntil { view.notificationsRecyclerView.adapter != null }
        dashboard.onBackPressed()
        // Once the fetch has marked the rows viewed, the badge is removed entirely (getBadge
        // returns null) rather than left showing zero.
        waitUntil { dashboard.dashView.bottomNavView.getBadge(R.id.notifications) == null }
    }

    @Test
    fun aFailedFetchShowsTheStoredNotificationsOrTheEmptyState() {
        // A user the server does not know: the call answers with a failure status.
        Pref.user_id = "99"
        Pref.user_name = "Nobody"
        // No login is done; the dashboard is launched with only the Pref values set above.
        val dashboard = launch(DashboardActivity::class.java).get()
        dashboard.dashView.bottomNavView.selectedItemId = R.id.notifications
        var view = FragmentNotificationBinding.bind(dashboard.shown<NotificationFragment>().requireView())
        waitUntil { view.gifNoData.visibility == View.VISIBLE }
        assertEquals(View.GONE, view.notificationsRecyclerView.visibility)

        // The empty page is kept so that the next visit waits for a new instance.
        val empty = dashboard.getFragment()
        val dao = AppDatabase.getDBInstance()!!.lmsNotiDao()
        // One read row and one unread row. When the fetch fails again, the page falls back to
        // these, newest first, and only the unread row shows its indicator.
        dao.insert(LMSNotiEntity(noti_datetime = "2026-01-01 08:00:00", noti_time = "08:00", noti_header = "Old, read", isViwed = true))
        dao.insert(LMSNotiEntity(noti_datetime = "2026-01-02 08:00:00", noti_time = "08:00", noti_header = "New Leaderboard", isViwed = false))
        dashboard.dashView.bottomNavView.selectedItemId = R.id.notifications
        view = FragmentNotificationBinding.bind(dashboard.shown<NotificationFragment>(empty).requireView())
        waitUntil { view.notificationsRecyclerView.adapter?.itemCount == 2 }
        val list = view.notificationsRecyclerView
        assertEquals("New Leaderboard", list.row(0).textOf(R.id.title))
        assertEquals(View.VISIBLE, list.row(0).findViewById<View>(R.id.unreadIndicator).visibility)
        assertEquals(View.GONE, list.row(1).findViewById<View>(R.id.unreadIndicator).visibility)
        assertEquals(View.GONE, view.gifNoData.visibility)
    }
}
