/*
 * Tests saving videos: bookmarking and unbookmarking from the player, the toolbar's saved count,
 * and the saved list with playback and confirmed deletion. It also checks the list's empty state
 * and its failure state. The app is walked with openTopic, openVideo, videoList and awaitScreen,
 * and each result is checked both on screen and in backend.bookmarks, which is keyed by user id
 * and then by content id.
 */
package com.caldevex

import android.view.View
import android.view.ViewGroup
import com.caldevex.activity.DashboardActivity
import com.caldevex.activity.ProfileActivity
import com.caldevex.data.BookmarkResponse
import com.caldevex.databinding.ActivityProfileBinding
import com.caldevex.databinding.FragBookmarkedBinding
import com.caldevex.databinding.FragmentBookmarkPlayBinding
import com.caldevex.databinding.RowBookmarkBinding
import com.caldevex.fragment.AssignTopicDetails
import com.caldevex.fragment.BookmarkPlayFrag
import com.caldevex.fragment.BookmarkedFrag
import com.google.android.exoplayer2.Player
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import unnamed.LMSRepoProvider

@RunWith(RobolectricTestRunner::class)
class SavedVideosTest : LearnerTest() {

    private fun DashboardActivity.savedList(): FragBookmarkedBinding =
        FragBookmarkedBinding.bind(awaitScreen<BookmarkedFrag>().requireView())

    private fun FragBookmarkedBinding.row(i: Int) =
        RowBookmarkBinding.bind(rvFragBookmark.findViewHolderForAdapterPosition(i)!!.itemView)

    @Test
    fun theBookmarkInThePlayerSavesTheVideoAndTheToolbarCountFollows() {
        val dashboard = loginAs("asha", "asha123")
        val mark = dashboard.openVideo(dashboard.openTopic("Product Basics"), 0).view().ivVdoPlyBookmark
        assertEquals(R.drawable.bookmarkicon, mark.icon())
        // The icon changes as soon as it is clicked, but the server update arrives later, hence
        // the wait on user 1's keys.
        mark.performClick()
        assertEquals(R.drawable.bookmarkedicon, mark.icon())
        waitUntil { backend.bookmarks["1"]?.keys == setOf("101") }
        dashboard.onBackPressed()
        val list = dashboard.videoList()
        val count = dashboard.dashView.dashToolbar.tvSavedCount
        // Back on the video list, the toolbar's count appears and reads 1.
        waitUntil { count.visibility == View.VISIBLE && count.text.toString() == "1" }

        val again = dashboard.openVideo(list, 0).view().ivVdoPlyBookmark
        assertEquals(R.drawable.bookmarkedicon, again.icon())
        again.performClick()
        assertEquals(R.drawable.bookmarkicon, again.icon())
        // isNullOrEmpty accepts either a removed user entry or an empty map.
        waitUntil { backend.bookmarks["1"].isNullOrEmpty() }
        dashboard.onBackPressed()
        dashboard.awaitScreen<AssignTopicDetails>()
        // At zero saved videos the count is hidden rather than showing 0.
        waitUntil { count.visibility == View.GONE }
    }

    @Test
    fun savedVideosPlayFromTheListAndAreDeletedAfterYes() {
        // Two bookmarks are added through the repository before login, so the list has rows as
        // soon as it opens.
        for (id in listOf("101", "201")) LMSRepoProvider.provideLMSRepository()
            .bookmarkApiCall(BookmarkResponse(user_id = "1", content_id = id, addBookmark = "1")).blockingFirst()
        val dashboard = loginAs("asha", "asha123")
        dashboard.dashView.dashToolbar.toolbarBookmarkIcon.performClick()
        var saved = dashboard.savedList()
        waitUntil { saved.rvFragBookmark.adapter?.itemCount == 2 }
        settle(200)
        assertEquals("What we sell", saved.row(0).tvRowBookContentTitle.text.toString())
        assertEquals("Advanced Features", saved.row(1).tvRowBookTopicName.text.toString())

        saved.row(1).llBookmarkRoot.performClick()
        val player = FragmentBookmarkPlayBinding.bind(dashboard.awaitScreen<BookmarkPlayFrag>().requireView()).stylePlayerBookmark.player!!
        // The media path names the content id of the row that was tapped.
        assertEquals("/media/201.wav", player.currentMediaItem!!.localConfiguration!!.uri.path)
        // The clip plays to the end before the test goes back.
        waitUntil { player.playbackState == Player.STATE_ENDED }
        dashboard.onBackPressed()
        saved = dashboard.savedList()
        waitUntil { saved.rvFragBookmark.adapter?.itemCount == 2 }
        settle(200)

        saved.row(0).ivBookmarkDel.performClick()
        val ask = ShadowDialog.getLatestDialog()
        assertEquals("Are you sure you want to delete?", ask.findViewById<android.widget.TextView>(R.id.dialog_cancel_order_header_TV).text.toString())
        // Choosing No leaves both bookmarks on the server.
        ask.findViewById<View>(R.id.tv_dialog_yes_no_no).performClick()
        settle(300)
        assertEquals(setOf("101", "201"), backend.bookmarks["1"]!!.keys)
        saved.row(0).ivBookmarkDel.performClick()
        // Yes removes only the first row's id, and the list shrinks to one.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_yes_no_yes).performClick()
        waitUntil { saved.rvFragBookmark.adapter?.itemCount == 1 }
        assertEquals(setOf("201"), backend.bookmarks["1"]!!.keys)
    }

    @Test
    fun savedContentFromProfileWithNothingSavedShowsTheEmptyState() {
        loginAs("asha", "asha123")
        val profile = launch(ProfileActivity::class.java).get()
        ActivityProfileBinding.bind(profile.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).savedContent.performClick()
        // Saved content on Profile starts the dashboard, and that dashboard opens straight onto
        // the saved list.
        val saved = follow(profile, DashboardActivity::class.java).get().savedList()
        waitUntil { saved.ivNoData.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, saved.tvNoDataFound.visibility)
        assertEquals(View.GONE, saved.rvFragBookmark.visibility)
    }

    @Test
    fun withTheServerDownTheSavedListShowsNeitherRowsNorTheEmptyState() {
        val dashboard = loginAs("asha", "asha123")
        stopBackend()
        dashboard.dashView.dashToolbar.toolbarBookmarkIcon.performClick()
        val saved = dashboard.savedList()
        // When the request fails, the list, the empty-state image and the message are all hidden.
        waitUntil { saved.rvFragBookmark.visibility == View.GONE }
        assertEquals(View.GONE, saved.ivNoData.visibility)
        assertEquals(View.GONE, saved.tvNoDataFound.visibility)
    }
}
