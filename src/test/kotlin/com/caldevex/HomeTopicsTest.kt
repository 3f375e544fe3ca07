/*
 * Tests the dashboard's topic screens against the test backend: Home's cards, counts and continue
 * card, My Topics' status tabs and ordering, and an assigned topic's details with locked and
 * unlocked videos. Each test logs in as a seeded user and acts through real clicks and
 * bottom-navigation changes. Asynchronous answers are awaited with waitUntil on a visible result
 * rather than a fixed delay wherever one exists. Watch records are seeded straight through the
 * repository. Pref is written directly to mimic what the player leaves behind.
 */
package com.caldevex

import android.os.Looper
import android.os.Process
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.caldevex.activity.DashboardActivity
import com.caldevex.adapter.TopicAssignListAdapter
import com.caldevex.data.LMS_CONTENT_INFO
import com.caldevex.databinding.FragmentAssignTopicDetailsBinding
import com.caldevex.databinding.FragmentHomeBinding
import com.caldevex.databinding.FragmentTopicsBinding
import com.caldevex.fragment.AssignTopicDetails
import com.caldevex.fragment.HomeFragment
import com.caldevex.fragment.MyTopicWithLibrary
import com.caldevex.fragment.MyTopicsFragment
import com.caldevex.fragment.VideoPlayLMS
import com.caldevex.utils.Pref
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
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
import java.time.Duration
import java.time.LocalDate

/** Home, continue watching, my topics and an assigned topic's details, reached from the dashboard. */
@RunWith(RobolectricTestRunner::class)
class HomeTopicsTest : TopicScreensTest() {

    @Test
    fun homeShowsPointsRankAndTheAssignedTopicsAndLeadsToDetailsAndMyTopics() {
        // This seeded user has three assigned topics.
        val dashboard = loginAs("dara", "dara123")
        val toolbar = dashboard.dashView.dashToolbar
        val home = FragmentHomeBinding.bind((dashboard.getFragment() as HomeFragment).requireView())
        val cards = home.topicsRecyclerView
        // Waiting for pointForLike as well as the cards keeps the assertions from running before
        // both answers are in.
        waitUntil { cards.adapter!!.itemCount == 3 && Pref.pointForLike == 1 }

        assertEquals("Welcome!\nDara Singh", toolbar.toolbarText.text.toString())
        assertEquals("13", toolbar.tvPoint.text.toString())
        assertEquals("3", toolbar.tvRank.text.toString())
        assertEquals("My Topics (3)", home.tvTopicListSize.text.toString())
        assertEquals(listOf("Product Basics", "Ergonomics", "Advanced Features"), cards.titles())
        val first = cards.row(0)
        // The first card's status, video count, points and time, in that order of ids.
        assertEquals(listOf("In Progress", "2", "20", "7 sec"),
            listOf(R.id.statusText, R.id.videoCountValue, R.id.pointsTextValue, R.id.timeRequiredValue).map { first.textOf(it) })
        // The third card shows days left instead of a status.
        assertEquals("6 days Left", cards.row(2).textOf(R.id.statusText))

        // The topic count doubles as a link to My Topics, which opens on the first page of its
        // pager, not the library.
        home.tvTopicListSize.performClick()
        settle()
        assertTrue(dashboard.getFragment() is MyTopicWithLibrary)
        assertEquals(R.id.topics, dashboard.dashView.bottomNavView.selectedItemId)
        assertEquals(0, dashboard.pager().currentItem)

        dashboard.dashView.bottomNavView.selectedItemId = R.id.home
        settle(300)
        // Home is built anew on return, so its view is bound again rather than reusing the old
        // binding.
        val cards2 = FragmentHomeBinding.bind((dashboard.getFragment() as HomeFragment).requireView()).topicsRecyclerView
        waitUntil { cards2.adapter!!.itemCount == 3 }
        cards2.row(1).performClick()
        settle(300)
        val details = dashboard.details()
        assertEquals("Ergonomics", details.tvTitle.text.toString())
    }

    @Test
    fun homeShowsOnlyTheFirstFiveOfMoreAssignedTopics() {
        val dashboard = loginAs("eli", "eli123") // six topics assigned
        val home = FragmentHomeBinding.bind((dashboard.getFragment() as HomeFragment).requireView())
        // The header counts the shown cards, so it reads five, not the six assigned.
        waitUntil { home.tvTopicListSize.text.toString() == "My Topics (5)" }
        assertEquals(5, home.topicsRecyclerView.adapter!!.itemCount)
    }

    @Test
    fun withoutAnswerFromTheServerHomeAsksToContactTheAdmin() {
        val dashboard = loginAs("asha", "asha123")
        // Stopping the server after login and then leaving Home makes Home's next load fail.
        stopBackend()
        dashboard.dashView.bottomNavView.selectedItemId = R.id.topics
        settle(300)
        dashboard.dashView.bottomNavView.selectedItemId = R.id.home
        settle(300)
        val home = FragmentHomeBinding.bind((dashboard.getFragment() as HomeFragment).requireView())
        waitUntil { home.noAssignedData.visibility == View.VISIBLE }
        assertEquals(View.GONE, home.assignedLl.visibility)
        // The admin number still appears while the server is down, so it must come from what login
        // stored.
        assertEquals("No Topic assign.\nPlease contact to Admin 919000000000", home.tvNoAssign.text.toString())
    }

    @Test
    fun leavingTheAppBeforeHomesTopicsArriveDoesNotCrashIt() {
        val dashboard = loginAs("asha", "asha123")
        dashboard.dashView.bottomNavView.selectedItemId = R.id.topics
        settle(300)
        synchronized(backend) { // the server answers only once Home is gone
            dashboard.dashView.bottomNavView.selectedItemId = R.id.home
            settle(300)
            // The first back on Home shows the exit hint and the second closes the dashboard, all
            // while the server's answer is held.
            repeat(2) { dashboard.onBackPressed() }
            settle()
        }
        settle()
        // The crash handler kills the process on any uncaught exception, so no recorded kill means
        // the late answer caused no crash.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()))
    }

    @Test
    fun homeOffersThePartlyWatchedVideoAndReopensItInThePlayer() {
        // Taking the video from the repository keeps its id, title and URL in line with the
        // server's data.
        val video = LMSRepoProvider.provideLMSRepository().getTopicsWiseVideo("1", "1").blockingFirst().content_list!!.first()
        val dashboard = loginAs("asha", "asha123")
        // Leaves Pref as the player would after stopping this video at 40 percent, not completed.
        leaveThePlayerAt(video.content_id, video.content_title, video.content_url, percent = "40")
        val home = reopenHome(dashboard)
        val card = home.cvPlayContinueWtchng
        waitUntil { card.visibility == View.VISIBLE }
        assertEquals("What we sell", home.titleText.text.toString())
        assertEquals("40% Completed", home.tvParcent.text.toString())
        // The progress bar takes the same number as the text.
        assertEquals(40, home.topicPacent.progress)

        card.performClick()
        // 600 ms of looper time lets the player screen come up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertTrue(dashboard.getFragment() is VideoPlayLMS)
        // The player receives the stored content and topic ids.
        assertEquals("101", VideoPlayLMS.contentL.content_id)
        assertEquals(video.content_url, VideoPlayLMS.contentL.content_url)
        assertEquals("1", VideoPlayLMS.topic_id)
        dashboard.playerAnswered()
    }

    @Test
    fun theContinueCardShowsOnlyForAVideoLeftPartWay() {
        val dashboard = loginAs("asha", "asha123")
        // Only the last case, 40 percent, lies strictly between the edges, and it is marked
        // completed. So none of the three may show the card.
        for ((percent, completed) in listOf("0" to false, "100" to false, "40" to true)) {
            leaveThePlayerAt("101", "What we sell", "", percent, completed)
            val home = reopenHome(dashboard)
            // Waiting for the cards and a little longer lets Home decide on the card before its
            // visibility is checked. Otherwise GONE would pass simply because loading had not
            // finished.
            waitUntil { home.topicsRecyclerView.adapter!!.itemCount == 3 }
            settle(300)
            // The message names the failing case, such as "100/false".
            assertEquals("$percent/$completed", View.GONE, home.cvPlayContinueWtchng.visibility)
        }
    }

    @Test
    fun myTopicsOffersThePartlyWatchedVideoAndReopensItInThePlayer() {
        VideoPlayLMS.topic_id = "" // as in a new process: no video opened yet
        val dashboard = loginAs("asha", "asha123")
        // The same stored state as on Home, read this time by the My Topics page.
        leaveThePlayerAt("101", "What we sell", "", percent = "40")
        dashboard.dashView.bottomNavView.selectedItemId = R.id.topics
        myTopicsLists(dashboard)
        val page = FragmentTopicsBinding.bind(dashboard.page<MyTopicsFragment>().requireView())
        waitUntil { page.cvPlayContinueWtchng.visibility == View.VISIBLE }
        assertEquals("40% Completed", page.tvParcent.text.toString())

        page.cvPlayContinueWtchng.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // Here the ids can only come from Pref, because VideoPlayLMS.topic_id was emptied above.
        assertTrue(dashboard.getFragment() is VideoPlayLMS)
        assertEquals("101", VideoPlayLMS.contentL.content_id)
        assertEquals("1", VideoPlayLMS.topic_id)
        dashboard.playerAnswered()
    }

    @Test
    fun myTopicsCountsTopicsByStatusShowsTheChosenTabAndRemembersTheChoice() {
        // Two watch records for user 3 are saved before login; the test expects one topic to count
        // as completed and one as in progress.
        saveWatch("3", 2, 203, completed = true)
        saveWatch("3", 5, 501, completed = false)
        val dashboard = loginAs("chen", "chen123")
        dashboard.dashView.bottomNavView.selectedItemId = R.id.topics
        val (tabs, grid) = myTopicsLists(dashboard)
        waitUntil { grid.adapter?.itemCount == 3 }
        // To-Do, In Progress and Completed split the three topics one each, and All counts them
        // all.
        assertEquals(listOf("All (3)", "To-Do (1)", "In Progress (1)", "Completed (1)"), tabs.texts(R.id.itemText))
        assertEquals(listOf("Fire Safety", "Ergonomics", "Advanced Features"), grid.titles())

        // Index 3 is the Completed tab. The click goes to the card inside the row, not the row
        // itself.
        tabs.row(3).findViewById<View>(R.id.cardView).performClick()
        waitUntil { grid.adapter?.itemCount == 1 }
        assertEquals(listOf("Advanced Features"), grid.titles())
        // The choice is stored in Pref, so My Topics reopens on it below.
        assertEquals(3, Pref.myTopicLastHeaderSelectedPosition)

        dashboard.dashView.bottomNavView.selectedItemId = R.id.home
        settle(300)
        dashboard.dashView.bottomNavView.selectedItemId = R.id.topics
        val grid2 = myTopicsLists(dashboard).second
        waitUntil { grid2.adapter?.itemCount == 1 }
        assertEquals(listOf("Advanced Features"), grid2.titles())
        grid2.row(0).performClick()
        settle(300)
        val details = dashboard.details()
        assertEquals("Advanced Features", details.tvTitle.text.toString())
    }

    @Test
    fun homeAndMyTopicsEachOrderTopicsByStatus() {
        // Same seeding as the tab test: one topic in progress, one completed and one not started.
        saveWatch("3", 2, 203, completed = true)
        saveWatch("3", 5, 501, completed = false)
        val dashboard = loginAs("chen", "chen123")
        val cards = FragmentHomeBinding.bind((dashboard.getFragment() as HomeFragment).requireView()).topicsRecyclerView
        waitUntil { cards.adapter!!.itemCount == 3 }
        // Home: in progress, (expiring,) completed, then the rest
        assertEquals(listOf("Fire Safety", "Advanced Features", "Ergonomics"), cards.titles())
        // The same three topics come out in a different order on My Topics, with the completed one
        // last instead of second.
        dashboard.dashView.bottomNavView.selectedItemId = R.id.topics
        val grid = myTopicsLists(dashboard).second
        waitUntil { grid.adapter?.itemCount == 3 }
        // My topics: in progress, (expiring,) not started, completed last
        assertEquals(listOf("Fire Safety", "Ergonomics", "Advanced Features"), grid.titles())
    }

    @Test
    fun aStatusTabWithNoTopicsShowsNoDataAndExpiringTopicsCountOnlyUnderAll() {
        val dashboard = loginAs("asha", "asha123")
        dashboard.dashView.bottomNavView.selectedItemId = R.id.topics
        val (tabs, grid) = myTopicsLists(dashboard)
        waitUntil { grid.adapter?.itemCount == 3 }
        // The counts add up to two, not three, because the expiring topic counts under All only.
        assertEquals(listOf("All (3)", "To-Do (2)", "In Progress (0)", "Completed (0)"), tabs.texts(R.id.itemText))
        // Index 2 is In Progress, which is empty for this user.
        tabs.row(2).findViewById<View>(R.id.cardView).performClick()
        settle(300)
        val page = FragmentTopicsBinding.bind(dashboard.page<MyTopicsFragment>().requireView())
        // An empty tab swaps the grid for the no-data image.
        assertEquals(View.VISIBLE, page.gifNoData.visibility)
        assertEquals(View.GONE, grid.visibility)
        tabs.row(1).findViewById<View>(R.id.cardView).performClick()
        // Choosing a tab that has topics brings the grid back with them.
        waitUntil { grid.visibility == View.VISIBLE && grid.adapter?.itemCount == 2 }
        assertEquals(listOf("Product Basics", "Greeting Customers"), grid.titles())
    }

    @Test
    fun bothTopicsTabsWithoutAnswerFromTheServerSaySomethingWentWrong() {
        val dashboard = loginAs("asha", "asha123")
        // With the server stopped after login, both pages of the topics pager load and fail.
        stopBackend()
        val toasts = ShadowToast.shownToastCount()
        dashboard.dashView.bottomNavView.selectedItemId = R.id.topics
        // One toast for each page's failed request.
        waitUntil { ShadowToast.shownToastCount() == toasts + 2 }
        assertTrue(ShadowToast.showedToast(app.getString(R.string.something_went_wrong)))
        assertEquals(0, myTopicsLists(dashboard).second.adapter!!.itemCount)
    }

    @Test
    fun assignedTopicDetailsShowTheTopicAndItsVideosInOrder() {
        // Only the first video of topic 2 is watched, which unlocks the second video but not the
        // third.
        saveWatch("4", 2, 201, completed = true)
        val dashboard = loginAs("dara", "dara123")
        val cards = FragmentHomeBinding.bind((dashboard.getFragment() as HomeFragment).requireView()).topicsRecyclerView
        waitUntil { cards.adapter!!.itemCount == 3 }
        cards.row(2).performClick()
        settle(300)
        val details = dashboard.details()
        val videos = details.rvAssignTopicL
        waitUntil { videos.adapter!!.itemCount == 3 }
        assertEquals("Advanced Features", details.tvTitle.text.toString())
        assertEquals("24 pts", details.tvPoint.text.toString())
        assertEquals("12 sec", details.tvTime.text.toString())
        assertEquals("3 Videos", details.tvVdoCnt.text.toString())
        // The status line shows the end date, six days from today, in yyyy-MM-dd form.
        assertEquals(LocalDate.now().plusDays(6).toString(), details.statusText.text.toString())
        assertEquals(View.VISIBLE, details.llToolbar.visibility)
        assertEquals(listOf("Smart settings", "Warranty rules", "Accessories"), videos.texts(R.id.tvTitle))
        // Per-video points in list order, matching the titles above.
        assertEquals(listOf("5 Pts", "10 Pts", "5 Pts"), videos.texts(R.id.tvPoints))

        // 203 is locked because 202 before it is unwatched. The click only raises a toast, and the
        // details screen stays.
        videos.row(2).performClick()
        assertEquals("This content is locked", lastToast())
        assertTrue(dashboard.getFragment() is AssignTopicDetails)
        // 202 opens because 201 before it is watched.
        videos.row(1).performClick()
        waitUntil { dashboard.getFragment() is VideoPlayLMS }
        assertEquals("202", VideoPlayLMS.contentL.content_id)
        assertEquals("2", VideoPlayLMS.topic_id)
    }

    @Test
    fun assignedTopicDetailsWithoutAnswerFromTheServerSaySomethingWentWrong() {
        val dashboard = loginAs("asha", "asha123")
        val cards = FragmentHomeBinding.bind((dashboard.getFragment() as HomeFragment).requireView()).topicsRecyclerView
        waitUntil { cards.adapter!!.itemCount == 3 }
        // The cards arrive before the server stops, so only the details request fails.
        stopBackend()
        cards.row(1).performClick()
        waitUntil { lastToast() == app.getString(R.string.something_went_wrong) }
        val details = dashboard.details()
        // The title still shows, taken from what Home passed along, while the video list stays
        // empty.
        assertEquals("Product Basics", details.tvTitle.text.toString())
        assertEquals(0, details.rvAssignTopicL.adapter!!.itemCount)
    }

    @Test
    fun assignedTopicDetailsComeBackInANewProcess() {
        val dashboard = loginAs("dara", "dara123")
        dashboard.homeCards().row(2).performClick()
        settle(300)
        AssignTopicDetails.backgrndcolor = "" // what a new process holds
        // The restored details screen must still load its three videos.
        val videos = rebuilt().details().rvAssignTopicL
        waitUntil { videos.adapter!!.itemCount == 3 }
    }

    @Test
    fun leavingAssignedTopicDetailsBeforeTheAnswersComeIsSafe() {
        val dashboard = loginAs("asha", "asha123")
        val cards = dashboard.homeCards()
        // With the server down, the held answers are failures, and they arrive only after the
        // screen has gone.
        stopBackend()
        dashboard.leaveBeforeTheAnswers { cards.row(1).performClick() }
    }

    @Test
    fun aVideoOpensWhenFirstWatchedOrAfterAWatchedOneAndIsLockedOtherwise() {
        // Only 203, the third video, is marked as watched.
        saveWatch("4", 2, 203, completed = true)
        val dashboard = loginAs("dara", "dara123")
        val cards = FragmentHomeBinding.bind((dashboard.getFragment() as HomeFragment).requireView()).topicsRecyclerView
        waitUntil { cards.adapter!!.itemCount == 3 }
        cards.row(2).performClick()
        settle(300)
        // 201 unwatched but first, 202 after an unwatched one, 203 watched
        fun openRow(i: Int): String? {
            val videos = dashboard.details().rvAssignTopicL
            waitUntil { videos.adapter!!.itemCount == 3 }
            // Reset so that a toast from an earlier row can't end the wait below.
            ShadowToast.reset()
            videos.row(i).performClick()
            // Either outcome ends the wait: the player opens, or a toast says the video is locked.
            waitUntil { dashboard.getFragment() is VideoPlayLMS || ShadowToast.shownToastCount() > 0 }
            if (dashboard.getFragment() !is VideoPlayLMS) return null
            // Goes back to the details, so the next row is tried from the same list.
            dashboard.onBackPressedDispatcher.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
            // The id of the video the player received.
            return VideoPlayLMS.contentL.content_id
        }
        // The locked row is tried before any video has been opened.
        assertEquals(null, openRow(1))
        assertEquals("This content is locked", lastToast())
        assertEquals("203", openRow(2))
        assertEquals("201", openRow(0))
    }

    @Test
    fun aVideoWatchedMeanwhileUnlocksTheNextOneWhenTheDetailsResume() {
        val dashboard = loginAs("dara", "dara123")
        val cards = FragmentHomeBinding.bind((dashboard.getFragment() as HomeFragment).requireView()).topicsRecyclerView
        waitUntil { cards.adapter!!.itemCount == 3 }
        cards.row(2).performClick()
        settle(300)
        val videos = dashboard.details().rvAssignTopicL
        waitUntil { videos.adapter!!.itemCount == 3 }
        saveWatch("4", 2, 201, completed = true) // watched elsewhere while the app was away
        // Takes the activity through the background and back, so the details screen resumes and
        // asks for its list again.
        dashboardController.pause().stop().restart().start().resume()
        // The first video now comes back as watched.
        waitUntil { (videos.adapter as TopicAssignListAdapter).currentList[0].content_watch_completed }
        settle(300)
        // The now unlocked second row is expected at full opacity.
        assertEquals(1f, videos.row(1).findViewById<View>(R.id.ll_vw).alpha)
        videos.row(1).performClick()
        waitUntil { dashboard.getFragment() is VideoPlayLMS }
        assertEquals("202", VideoPlayLMS.contentL.content_id)
    }

    // ---- helpers ----

    private fun saveWatch(user: String, topic: Int, content: Int, completed: Boolean) {
        // Writes a watch record straight through the repository and blocks until it is answered.
        // The assertion stops the test early if seeding fails.
        val answer = LMSRepoProvider.provideLMSRepository().saveContentInfoApi(LMS_CONTENT_INFO(user_id = user, topic_id = topic,
            content_id = content, content_watch_length = "00:00:02", content_watch_completed = completed)).blockingFirst()
        assertEquals(NetworkConstant.SUCCESS, answer.status)
    }

    /** The values the player leaves behind for the last video it played. */
    private fun leaveThePlayerAt(contentId: String, title: String, url: String, percent: String, completed: Boolean = false) {
        // Always topic 1, Product Basics; only the video, the percentage and the completion flag
        // vary.
        Pref.lastVideoPlay_TopicID = "1"
        Pref.lastVideoPlay_TopicName = "Product Basics"
        Pref.lastVideoPlay_ContentID = contentId
        Pref.lastVideoPlay_ContentName = title
        Pref.lastVideoPlay_ContentDesc = ""
        Pref.lastVideoPlay_BitmapURL = url
        Pref.lastVideoPlay_ContentParcent = percent
        Pref.isLastPlayedVidCompleted = completed
    }

    private fun reopenHome(dashboard: DashboardActivity): FragmentHomeBinding {
        // Switching away and back gives a new Home, which loads again and so reads Pref as just
        // written.
        dashboard.dashView.bottomNavView.selectedItemId = R.id.topics
        settle(300)
        dashboard.dashView.bottomNavView.selectedItemId = R.id.home
        settle(300)
        return FragmentHomeBinding.bind((dashboard.getFragment() as HomeFragment).requireView())
    }

    /** Home's topic cards, once the three assigned topics are in. */
    private fun DashboardActivity.homeCards(): RecyclerView {
        val cards = FragmentHomeBinding.bind((getFragment() as HomeFragment).requireView()).topicsRecyclerView
        waitUntil { cards.adapter!!.itemCount == 3 }
        return cards
    }

    /** Waits for the opened player's own request to be answered, so that its answer cannot land in the next test. */
    private fun DashboardActivity.playerAnswered() = waitUntil { (getFragment() as VideoPlayLMS).updateContentL.isNotEmpty() }

    private fun myTopicsLists(dashboard: DashboardActivity): Pair<RecyclerView, RecyclerView> {
        // page() throws until exactly one My Topics fragment sits in the pager, so runCatching
        // turns it into a condition to wait on.
        waitUntil { runCatching { dashboard.page<MyTopicsFragment>() }.isSuccess }
        val page = FragmentTopicsBinding.bind(dashboard.page<MyTopicsFragment>().requireView())
        // The status tabs first, then the topics grid.
        return page.topicsStatusStaticRecyclerView to page.topicsRecyclerView
    }
}

// ---- shared by the topic tests ----

/**
 * Dashboard screens of the topics: each test starts as a fresh app process would. A video that
 * opens plays in real time, so it is still on screen when the test looks for it.
 */
@Config(shadows = [PhoneSpeaker::class])
abstract class TopicScreensTest : BackendTest() {

    /** The assigned topic's details on screen. */
    fun DashboardActivity.details(): FragmentAssignTopicDetailsBinding =
        FragmentAssignTopicDetailsBinding.bind((getFragment() as AssignTopicDetails).requireView())

    /**
     * Valid only while MyTopicWithLibrary is the current fragment; otherwise the cast throws.
     */
    fun DashboardActivity.pager(): ViewPager =
        (getFragment() as MyTopicWithLibrary).requireView().findViewById(R.id.mytopicViewPager)

    /** The page of the topics/library pager that shows a fragment of type T. */
    inline fun <reified T : Fragment> DashboardActivity.page(): T {
        val pager = pager()
        // Matching on the view's direct parent picks the fragment that is a page of this pager.
        // single throws when there are none or several.
        return supportFragmentManager.fragments.filterIsInstance<T>().single { it.view?.parent === pager }
    }

    /** Row i of a list, scrolled into view and laid out as on screen. */
    fun RecyclerView.row(i: Int): View {
        // Scrolling first makes the holder exist for a row that is off screen. The !! throws if
        // the row still isn't laid out after settling.
        scrollToPosition(i)
        settle(100)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * Reads every item, scrolling each row into view in turn, not only the rows already visible.
     */
    fun RecyclerView.texts(id: Int): List<String> = (0 until adapter!!.itemCount).map { row(it).textOf(id) }

    fun RecyclerView.titles(): List<String> = texts(R.id.titleText)

    /** For waiting: the list shows these titles (false while it is being replaced). */
    fun RecyclerView.shows(vararg expected: String): Boolean = runCatching { titles() == expected.toList() }.getOrDefault(false)

    /** The dashboard loginAs opened, as the system builds it anew (the phone turned, or a new process), its screens restored. */
    fun rebuilt(): DashboardActivity = dashboardController.recreate().get()

    /** Opens a screen with [open] and goes back at once; the answers it asked for come only then, and the app lives on. */
    fun DashboardActivity.leaveBeforeTheAnswers(open: () -> Unit) {
        // Every task later scheduled on Schedulers.io() lands on this scheduler and waits there,
        // so the requests that open() starts are held.
        val held = TestScheduler()
        RxJavaPlugins.setIoSchedulerHandler { held }
        try {
            open()
            settle(300)
            onBackPressedDispatcher.onBackPressed()
            settle(300)
        } finally {
            // Restored even if open() throws, so later tests get the normal io scheduler.
            RxJavaPlugins.setIoSchedulerHandler(null)
        }
        // Runs the held work only now, after the screen is gone.
        held.triggerActions()
        settle()
        // A recorded kill means the crash handler ran.
        assertFalse("the app crashed", ShadowProcess.wasKilled(Process.myPid()))
    }
}
