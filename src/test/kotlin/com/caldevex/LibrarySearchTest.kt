/*
 * Robolectric tests that drive the dashboard's Topics tab through its real views: the library grid
 * by category, the details screen for a topic the user is not assigned to with its WhatsApp
 * request, and the My Topics and library search screens. Each test logs in, taps its way forward,
 * then waits for adapters to fill before asserting. The private helpers build on each other:
 * openHandlingComplaints calls openCustomerService, which calls openLibrary, which ends in
 * libraryLists. Several tests stop the backend partway through to check the error toast, the
 * removal of the loader and leaving a screen while a request is still pending. RecordingMixpanel
 * stands in for the analytics client in one test and keeps the tracked events in a shared list.
 */
package com.caldevex

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.caldevex.activity.DashboardActivity
import com.caldevex.databinding.FragmentLibraryBinding
import com.caldevex.databinding.FragmentMyTopicWithLibraryBinding
import com.caldevex.databinding.FragmentMyTopicsSearchBinding
import com.caldevex.databinding.FragmentSearchLibraryBinding
import com.caldevex.databinding.FragmentTopicDetailsNotAssignBinding
import com.caldevex.databinding.ItemRecentSearchRowBinding
import com.caldevex.fragment.LibraryFragment
import com.caldevex.fragment.MyTopicsSearchFragment
import com.caldevex.fragment.SearchLibraryFragment
import com.caldevex.fragment.TopicDetailsNotAssign
import com.caldevex.loader.DialogLoading
import com.caldevex.utils.Pref
import com.mixpanel.android.mpmetrics.MPConfig
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.util.concurrent.Future

/** The library, a topic the user is not assigned to, and the two searches, reached from the dashboard. */
@RunWith(RobolectricTestRunner::class)
class LibrarySearchTest : TopicScreensTest() {

    @Test
    fun theLibraryShowsTheChosenCategorysTopicsAndOpensTheMatchingDetails() {
        val dashboard = loginAs("asha", "asha123")
        val (chips, grid) = openLibrary(dashboard)
        waitUntil { grid.adapter?.itemCount == 2 }
        // Three category chips are expected, and the grid first shows the two topics of the first
        // category, "Product Knowledge".
        assertEquals(listOf("Product Knowledge", "Customer Service", "Workplace Safety"), chips.texts(R.id.itemText))
        assertEquals(listOf("Product Basics", "Advanced Features"), grid.titles())

        // Tapping chip 1 switches the grid to "Customer Service", and the chosen index is saved in
        // Pref.
        chips.row(1).findViewById<View>(R.id.cardView).performClick()
        waitUntil { grid.shows("Greeting Customers", "Handling Complaints") }
        assertEquals(1, Pref.libraryLastHeaderSelectedPosition)
        grid.row(1).findViewById<View>(R.id.cardView).performClick()
        settle(300)
        // "Handling Complaints" is not assigned to this user, so it opens the not-assigned screen
        // rather than the regular details screen.
        assertEquals("Handling Complaints", notAssigned(dashboard).tvTitle.text.toString())

        // Going back rebuilds the library page, so the lists are fetched again, because the
        // earlier binding points at views that are gone. The grid still showing Customer Service
        // shows the saved position being restored.
        dashboard.dashView.dashToolbar.toolbarBackIcon.performClick()
        settle(300)
        val grid2 = libraryLists(dashboard).second
        waitUntil { grid2.shows("Greeting Customers", "Handling Complaints") }
        // "Greeting Customers", in the same category, is assigned to the user, so row 0 opens the
        // regular details screen.
        grid2.row(0).findViewById<View>(R.id.cardView).performClick()
        settle(300)
        val details = dashboard.details()
        assertEquals("Greeting Customers", details.tvTitle.text.toString())
    }

    @Test
    fun aTopicNotAssignedShowsItsVideosAndAsksTheAdminForItOnWhatsApp() {
        val dashboard = loginAs("asha", "asha123")
        val details = openHandlingComplaints(dashboard)
        assertEquals("Handling Complaints", details.tvTitle.text.toString())
        assertEquals("2 Videos", details.tvVdoCnt.text.toString())
        assertEquals("19 pts", details.tvPoint.text.toString())
        assertEquals("7 sec", details.tvDuration.text.toString())
        assertEquals(listOf("Listen first", "Closing the loop"), details.rvUnassignTopicL.texts(R.id.tvTitle))
        assertEquals(listOf("10 pts", "5 pts"), details.rvUnassignTopicL.texts(R.id.tvPoints))

        details.tvAssignToMyself.performClick()
        // Robolectric records started activities instead of launching them, so the WhatsApp intent
        // can be read back here.
        val request = shadowOf(dashboard).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, request.action)
        // The request goes to the WhatsApp web API with a fixed phone parameter. Its text must
        // quote the topic title and hold the user id in angle brackets.
        assertEquals("api.whatsapp.com", request.data!!.host)
        assertEquals("919000000000", request.data!!.getQueryParameter("phone"))
        val text = request.data!!.getQueryParameter("text")!!
        assertTrue(text, text.contains("'Handling Complaints'") && text.contains("<asha>"))
    }

    @Test
    @Config(shadows = [RecordingMixpanel::class], instrumentedPackages = ["com.mixpanel.android.mpmetrics"])
    fun theRequestIsTrackedWhenMixpanelIsOnAndWithoutWhatsAppTheUserIsTold() {
        // The tracked list sits in a companion object and outlives a single test, so it is cleared
        // before anything can track.
        RecordingMixpanel.tracked.clear()
        val dashboard = loginAs("asha", "asha123")
        Pref.enable_mixpanel = true
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent no
        // activity resolves. The app therefore takes its "WhatsApp is not installed" branch.
        shadowOf(app).checkActivities(true)
        openHandlingComplaints(dashboard).tvAssignToMyself.performClick()
        // single() fails on zero events or more than one, so the tap must track exactly one event.
        val (event, props) = RecordingMixpanel.tracked.single()
        assertEquals("Course Requested", event)
        assertEquals(listOf("asha", "Asha Rao", "Handling Complaints", "Pending"),
            listOf("user_id", "user_name", "course_id", "approval_status").map { props.getString(it) })
        assertEquals("WhatsApp is not installed on your device", lastToast())
    }

    @Test
    fun aTopicNotAssignedWithoutAnswerFromTheServerSaysSomethingWentWrongAndStopsLoading() {
        val dashboard = loginAs("asha", "asha123")
        val grid = openCustomerService(dashboard)
        // The backend is stopped only after the grid has loaded, so only the details request
        // fails.
        stopBackend()
        grid.row(1).findViewById<View>(R.id.cardView).performClick()
        waitUntil { lastToast() == app.getString(R.string.something_went_wrong) }
        settle(300)
        // No fragment tagged "DialogLoading" may remain after the failure, and the video list must
        // stay empty.
        assertEquals(null, dashboard.supportFragmentManager.findFragmentByTag("DialogLoading"))
        assertEquals(0, notAssigned(dashboard).rvUnassignTopicL.adapter!!.itemCount)
    }

    @Test
    fun aDoubleTapOnATopicNotAssignedShowsOneLoaderThatGoesWithTheAnswer() {
        val dashboard = loginAs("asha", "asha123")
        val grid = openCustomerService(dashboard)
        var loaders = 0
        // The callback counts every DialogLoading attached to the activity's fragment manager.
        // With recursive set to false, fragments nested in child managers are not counted.
        dashboard.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) { if (f is DialogLoading) loaders++ }
        }, false)
        val card = grid.row(1).findViewById<View>(R.id.cardView)
        // Both taps land before the main looper settles, so a second tap that opened another
        // loader would push the count to 2.
        card.performClick()
        card.performClick()
        settle(300)
        waitUntil { notAssigned(dashboard).rvUnassignTopicL.adapter!!.itemCount == 2 }
        assertEquals(1, loaders)
        assertEquals(null, dashboard.supportFragmentManager.findFragmentByTag("DialogLoading"))
    }

    @Test
    fun aTopicNotAssignedComesBackInANewProcess() {
        val dashboard = loginAs("asha", "asha123")
        openHandlingComplaints(dashboard)
        // The field is static on TopicDetailsNotAssign and survives activity recreation. Resetting
        // it before rebuilding copies what a freshly started process would hold, and the rebuilt
        // screen must still load both videos.
        TopicDetailsNotAssign.backgrndcolor = "" // what a new process holds
        val videos = notAssigned(rebuilt()).rvUnassignTopicL
        waitUntil { videos.adapter!!.itemCount == 2 }
    }

    @Test
    fun leavingATopicNotAssignedBeforeItsVideosComeIsSafe() {
        val dashboard = loginAs("asha", "asha123")
        val grid = openCustomerService(dashboard)
        stopBackend()
        // The backend is stopped and the tap runs inside leaveBeforeTheAnswers, so the details
        // request is still unanswered when the screen is left. The test has no assertion of its
        // own.
        dashboard.leaveBeforeTheAnswers { grid.row(1).findViewById<View>(R.id.cardView).performClick() }
    }

    @Test
    fun afterASwipeToTheLibraryTheSearchButtonSearchesTheLibrary() {
        val dashboard = loginAs("asha", "asha123")
        dashboard.dashView.bottomNavView.selectedItemId = R.id.topics
        settle(300)
        // Setting the pager page directly skips the library tab's click handler, the way a swipe
        // does. The toolbar search must therefore choose its screen from the visible page.
        dashboard.pager().currentItem = 1 // as a swipe leaves it
        dashboard.dashView.dashToolbar.toolbarSearch.performClick()
        settle(300)
        assertTrue(dashboard.getFragment() is SearchLibraryFragment)
    }

    @Test
    fun searchingMyTopicsFiltersAsTheUserTypesKeepsRecentSearchesAndOpensAResult() {
        val dashboard = loginAs("asha", "asha123")
        dashboard.dashView.bottomNavView.selectedItemId = R.id.topics
        settle(300)
        dashboard.dashView.dashToolbar.toolbarSearch.performClick()
        settle(300)
        var search = FragmentMyTopicsSearchBinding.bind((dashboard.getFragment() as MyTopicsSearchFragment).requireView())
        assertEquals(View.VISIBLE, search.defaultView.visibility)
        // Nine explore chips appear before anything is typed.
        assertEquals(9, search.rvExploreTopicMore.chips().size)

        // "e" matches "Advanced Features" and "Greeting Customers" but not "Product Basics", so
        // the result list narrows to two.
        search.etSearchTopic.setText("e")
        waitUntil { search.rvSearchResultView.adapter!!.itemCount == 2 }
        assertEquals(listOf("Advanced Features", "Greeting Customers"), search.rvSearchResultView.titles())
        search.etSearchTopic.setText("gre")
        waitUntil { search.rvSearchResultView.adapter!!.itemCount == 1 }
        assertEquals("Showing result for \"gre\"", search.searchtxt.text.toString())
        // Opening a result is what stores it as a recent search, as the check after coming back
        // shows.
        search.rvSearchResultView.row(0).performClick()
        settle(300)
        assertEquals("Greeting Customers", dashboard.details().tvTitle.text.toString())

        dashboard.dashView.dashToolbar.toolbarBackIcon.performClick()
        settle(300)
        search = FragmentMyTopicsSearchBinding.bind((dashboard.getFragment() as MyTopicsSearchFragment).requireView())
        // Clearing the box brings back the default view with recent searches and explore chips,
        // and hides the results.
        search.etSearchTopic.setText("")
        assertEquals(View.VISIBLE, search.defaultView.visibility)
        assertEquals(View.GONE, search.searchResultsView.visibility)
        val recent = search.rvRecentSearches.chips()
        assertEquals(listOf("Greeting Customers"), recent.map { it.findViewById<TextView>(R.id.tvTitleRecent).text.toString() })
        // Tapping a recent chip puts its title in the box, which runs the search again and gives
        // one match.
        recent[0].findViewById<View>(R.id.llContainer).performClick()
        assertEquals("Greeting Customers", search.etSearchTopic.text.toString())
        waitUntil { search.rvSearchResultView.adapter!!.itemCount == 1 }

        // The first explore chip fills in "CSS", which matches none of the user's topics, so the
        // results empty out.
        search.rvExploreTopicMore.chips()[0].findViewById<View>(R.id.llContainer).performClick()
        assertEquals("CSS", search.etSearchTopic.text.toString())
        waitUntil { search.rvSearchResultView.adapter!!.itemCount == 0 }
    }

    @Test
    fun searchingMyTopicsWithoutAnswerFromTheServerSaysSomethingWentWrong() {
        val dashboard = loginAs("asha", "asha123")
        dashboard.dashView.bottomNavView.selectedItemId = R.id.topics
        settle(300)
        dashboard.dashView.dashToolbar.toolbarSearch.performClick()
        settle(300)
        stopBackend()
        val box = FragmentMyTopicsSearchBinding.bind((dashboard.getFragment() as MyTopicsSearchFragment).requireView()).etSearchTopic
        // The first search fails and shows the toast. A second change of text is then left pending
        // while the screen is left.
        box.setText("pro")
        waitUntil { lastToast() == app.getString(R.string.something_went_wrong) }
        dashboard.leaveBeforeTheAnswers { box.setText("prod") }
    }

    @Test
    fun searchingTheLibraryFiltersTopicsOfAllCategoriesAndKeepsRecentSearches() {
        val dashboard = loginAs("asha", "asha123")
        openLibrary(dashboard)
        dashboard.dashView.dashToolbar.toolbarSearch.performClick()
        settle(1000)
        var search = FragmentSearchLibraryBinding.bind((dashboard.getFragment() as SearchLibraryFragment).requireView())
        assertEquals(View.VISIBLE, search.defaultView.visibility)
        assertEquals(9, search.rvExploreTopicMore.chips().size)
        // The library search loads the topics of all categories, six in all, into the results
        // adapter even while the default view hides them.
        waitUntil { search.rvSearchResultView.adapter!!.itemCount == 6 } // every category's topics, kept out of sight
        // "ing" matches one topic in Customer Service twice over, "Greeting Customers" and
        // "Handling Complaints", and nothing in the other categories.
        search.etSearchTopic.setText("ing")
        waitUntil { search.rvSearchResultView.adapter!!.itemCount == 2 }
        assertEquals(listOf("Greeting Customers", "Handling Complaints"), search.rvSearchResultView.titles())
        // "Fire Safety" belongs to the third category, which shows that the search covers more
        // than the selected chip.
        search.etSearchTopic.setText("fire")
        waitUntil { search.rvSearchResultView.adapter!!.itemCount == 1 }
        search.rvSearchResultView.row(0).performClick()
        settle(300)
        assertEquals("Fire Safety", dashboard.details().tvTitle.text.toString())

        dashboard.dashView.dashToolbar.toolbarBackIcon.performClick()
        settle(300)
        search = FragmentSearchLibraryBinding.bind((dashboard.getFragment() as SearchLibraryFragment).requireView())
        search.etSearchTopic.setText("")
        assertEquals(View.VISIBLE, search.defaultView.visibility)
        assertEquals(listOf("Fire Safety"),
            search.rvRecentSearches.chips().map { it.findViewById<TextView>(R.id.tvTitleRecent).text.toString() })
        settle(300)
        val explore = search.rvExploreTopicMore.chips()
        // The ninth and last explore chip is checked by its title to fix the order of the list.
        assertEquals("Artificial Intelligence", explore[8].textOf(R.id.tvTitleRecent))
        explore[0].findViewById<View>(R.id.llContainer).performClick()
        assertEquals("CSS", search.etSearchTopic.text.toString())
        // Coming back reloads the topics into the same list. The "ing" check confirms the same two
        // titles come back with nothing added twice.
        search.etSearchTopic.setText("ing") // the topics reloaded on coming back are not added twice
        waitUntil { search.rvSearchResultView.shows("Greeting Customers", "Handling Complaints") }
    }

    @Test
    fun leavingTheLibrarySearchBeforeItsTopicsComeIsSafe() {
        val dashboard = loginAs("asha", "asha123")
        openLibrary(dashboard)
        stopBackend()
        // With the backend stopped, opening the library search starts a topics request that never
        // answers before the screen is left.
        dashboard.leaveBeforeTheAnswers { dashboard.dashView.dashToolbar.toolbarSearch.performClick() }
    }

    // ---- helpers ----

    private fun libraryLists(dashboard: DashboardActivity): Pair<RecyclerView, RecyclerView> {
        // runCatching turns the exception from page() into a failure, so the wait keeps polling
        // until the pager has attached the library page.
        waitUntil { runCatching { dashboard.page<LibraryFragment>() }.isSuccess }
        val page = FragmentLibraryBinding.bind(dashboard.page<LibraryFragment>().requireView())
        // The first list holds the category chips and the second holds the topics grid of the
        // chosen category.
        return page.topicsStatusStaticRecyclerView to page.topicsRecyclerView
    }

    private fun openLibrary(dashboard: DashboardActivity): Pair<RecyclerView, RecyclerView> {
        dashboard.dashView.bottomNavView.selectedItemId = R.id.topics
        settle(300)
        // The current fragment must be the Topics container, or the binding fails. Its library tab
        // opens the library page inside the pager.
        FragmentMyTopicWithLibraryBinding.bind(dashboard.getFragment()!!.requireView()).libraryTab.performClick()
        settle(300)
        return libraryLists(dashboard)
    }

    /**
     * The cast throws if the current fragment is not TopicDetailsNotAssign, so callers must
     * already be on that screen.
     */
    private fun notAssigned(dashboard: DashboardActivity) =
        FragmentTopicDetailsNotAssignBinding.bind((dashboard.getFragment() as TopicDetailsNotAssign).requireView())

    /** The library's topics grid showing the Customer Service category. */
    private fun openCustomerService(dashboard: DashboardActivity): RecyclerView {
        val (chips, grid) = openLibrary(dashboard)
        // The test waits for all three chips before tapping, because chip row 1 does not exist
        // until the adapter has filled.
        waitUntil { chips.adapter?.itemCount == 3 }
        chips.row(1).findViewById<View>(R.id.cardView).performClick()
        waitUntil { grid.shows("Greeting Customers", "Handling Complaints") }
        return grid
    }

    private fun openHandlingComplaints(dashboard: DashboardActivity): FragmentTopicDetailsNotAssignBinding {
        openCustomerService(dashboard).row(1).findViewById<View>(R.id.cardView).performClick()
        settle(300)
        val details = notAssigned(dashboard)
        // The wait for both videos lets callers assert on the screen's full contents straight
        // away.
        waitUntil { details.rvUnassignTopicL.adapter!!.itemCount == 2 }
        return details
    }

    /** The chips of a recent-search or explore list, all in its one row. */
    private fun RecyclerView.chips(): List<View> {
        // A recent-search or explore list is one adapter row wrapping a FlexboxLayout, and each
        // chip is a direct child of that layout.
        val flex = ItemRecentSearchRowBinding.bind(row(0)).flexboxLayout
        return (0 until flex.childCount).map { flex.getChildAt(it) }
    }
}

/** Keeps the events the app tracks instead of sending them to Mixpanel's servers. */
@Implements(MixpanelAPI::class)
class RecordingMixpanel {
    /**
     * Robolectric runs this in place of MixpanelAPI's real constructor body, so no storage or
     * network setup takes place.
     */
    @Suppress("FunctionName", "UNUSED_PARAMETER")
    @Implementation
    protected fun __constructor__(context: Context?, prefs: Future<SharedPreferences>?, token: String?, config: MPConfig?,
                                  optOut: Boolean, superProps: JSONObject?, instanceName: String?, trackAutomatic: Boolean) {}

    /**
     * Each event is appended with its properties object as passed, to be read back by the test.
     */
    @Implementation
    fun track(eventName: String, properties: JSONObject) { tracked += eventName to properties }

    /**
     * An empty flush means nothing queued is ever sent.
     */
    @Implementation
    fun flush() {}

    companion object {
        /**
         * Shared across instances and tests, the list must be cleared by every test that reads it.
         */
        val tracked = mutableListOf<Pair<String, JSONObject>>()

        /**
         * This static factory replaces the real instance lookup. It calls the constructor by
         * reflection with null prefs, config, properties and instance name and with opt-out set to
         * false, which is safe only because the shadowed constructor above ignores its arguments.
         */
        @JvmStatic
        @Implementation
        fun getInstance(context: Context, token: String, trackAutomaticEvents: Boolean): MixpanelAPI =
            ReflectionHelpers.callConstructor(MixpanelAPI::class.java,
                ClassParameter.from(Context::class.java, context), ClassParameter.from(Future::class.java, null),
                ClassParameter.from(String::class.java, token), ClassParameter.from(MPConfig::class.java, null),
                ClassParameter.from(Boolean::class.javaPrimitiveType, false), ClassParameter.from(JSONObject::class.java, null),
                ClassParameter.from(String::class.java, null), ClassParameter.from(Boolean::class.javaPrimitiveType, trackAutomaticEvents))
    }
}
