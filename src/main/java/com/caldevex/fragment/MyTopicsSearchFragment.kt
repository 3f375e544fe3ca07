/*
 * Runs a topic search screen with two states, chosen by whether the search field is empty. The
 * default state shows recent searches loaded from shared preferences and a fixed list of explore
 * topics. The results state shows a two-column grid of the user's topics whose names contain the
 * typed text. Tapping a result saves its name to the history, stores its details in
 * AssignTopicDetails' static fields and opens that fragment through the dashboard activity. The
 * binding, and so every view access, is only valid from onCreateView until onDestroyView, where
 * pending requests are disposed.
 */
package com.caldevex.fragment

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.caldevex.NetworkConstant
import com.caldevex.R
import com.caldevex.activity.DashboardActivity
import com.caldevex.adapter.ExploreTopicsAdapter
import com.caldevex.adapter.RecentSearchAdapter
import com.caldevex.adapter.SearchResultsAdapter
import com.caldevex.data.TopicItem
import com.caldevex.data.TopicItemStaticForSearch
import com.caldevex.databinding.FragmentMyTopicsSearchBinding
import com.caldevex.utils.Pref

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import unnamed.LMSRepoProvider

class MyTopicsSearchFragment : Fragment() {

    /**
     * Set in onCreateView, rebound in onViewCreated and nulled in onDestroyView;
     * searchMyTopicViewF throws NullPointerException outside that window.
     */
    private var binding: FragmentMyTopicsSearchBinding? = null

    private lateinit var recentSearchAdapter: RecentSearchAdapter
    private lateinit var mContext: Context
    private val recentSearchesList = mutableListOf<TopicItemStaticForSearch>() // Dynamic recent searches
    private lateinit var exploreTopicsAdapter:ExploreTopicsAdapter
    /**
     * Holds at most one request at a time, because it is cleared before each add; clear() disposes
     * the entries but leaves the container usable, unlike dispose().
     */
    private val disposables = CompositeDisposable()
      private val searchMyTopicViewF get() = binding!!

    companion object {
        var backgrndcolor: String = ""
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for shared preferences, toasts and resources; being lateinit, any use before attach
        // throws.
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the root to the fragment manager.
        binding = FragmentMyTopicsSearchBinding.inflate(inflater, container, false)
        return searchMyTopicViewF.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Creates a second binding over the same inflated views; the views and listeners are
        // unchanged.
        binding = FragmentMyTopicsSearchBinding.bind(view)

        (context as DashboardActivity).dashView.bottomNavView.visibility = View.GONE
        (context as DashboardActivity).dashView.llBttmIndctr.visibility = View.GONE

        (context as DashboardActivity).dashView.dashToolbar.customToolbar!!.visibility =
            View.VISIBLE
        (context as DashboardActivity).dashView.dashToolbar.customToolbar!!.setBackgroundColor(
            mContext.resources.getColor(R.color.custom_toolbar_color))

        (context as DashboardActivity).dashView.dashToolbar.toolbarText.visibility =
            View.VISIBLE
        (context as DashboardActivity).dashView.dashToolbar.toolbarText.text = "Search"
        (context as DashboardActivity).dashView.dashToolbar.toolbarText.setTextColor(resources.getColor(R.color.color_black))
        (context as DashboardActivity).dashView.dashToolbar.toolbarText.isClickable = false;
        (context as DashboardActivity).dashView.dashToolbar.toolbarText.isFocusable = false;
        (context as DashboardActivity).dashView.dashToolbar.toolbarText.isFocusableInTouchMode =
            false;

        (context as DashboardActivity).dashView.dashToolbar.toolbarBackIcon.visibility =
            View.VISIBLE
        (context as DashboardActivity).dashView.dashToolbar.llRank.visibility = View.GONE
        (context as DashboardActivity).dashView.dashToolbar.toolbarSearch.visibility =
            View.GONE
        (context as DashboardActivity).dashView.dashToolbar.profileImage.visibility =
            View.GONE
        (context as DashboardActivity).dashView.dashToolbar.toolbarBookmarkIcon.visibility =
            View.GONE
        (context as DashboardActivity).dashView.dashToolbar.pointL.visibility = View.GONE
        (context as DashboardActivity).dashView.dashToolbar.tvSavedCount.visibility =
            View.GONE




        // Set Status Bar Color
        (mContext as DashboardActivity).setStatusBarColor()

        // Order matters: loadSearchHistory submits to recentSearchAdapter, which only initView
        // assigns, so swapping these throws UninitializedPropertyAccessException.
        initView()
        loadSearchHistory()


    }

    private fun initView() {
        recentSearchAdapter = RecentSearchAdapter()
        // Filling the field fires the text watcher below, so a tap on a recent search starts a
        // search for that title.
        recentSearchAdapter.setOnItemClickListener {
            searchMyTopicViewF.etSearchTopic.setText(it.title)
        }
        searchMyTopicViewF.rvRecentSearches.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = recentSearchAdapter
        }
        exploreTopicsAdapter = ExploreTopicsAdapter()
        // As with recent searches, the tap starts a search through the text watcher.
        exploreTopicsAdapter.setOnItemClickListener {
            searchMyTopicViewF.etSearchTopic.setText(it.title)
        }
        searchMyTopicViewF.rvExploreTopicMore.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = exploreTopicsAdapter

        }
        // exploreTopics is declared at the end of the class, but property initializers run at
        // construction, so it is filled long before this call.
        exploreTopicsAdapter.submitList(exploreTopics)

        // The span count of 2 must match the span count given to GridSpacingItemDecoration, or the
        // column math there goes wrong.
        searchMyTopicViewF.rvSearchResultView.layoutManager = GridLayoutManager(mContext, 2)

        // Spacing is a twentieth of the screen width in pixels
        val itemSpacing = Resources.getSystem().displayMetrics.widthPixels / 20
        // Example: on a 1080 px wide screen the spacing is 54 px, which gives a 54 px gap between
        // the two columns and 54 px above each item.
        searchMyTopicViewF.rvSearchResultView.addItemDecoration(GridSpacingItemDecoration(2, itemSpacing))
        // First access to the lazy property creates the adapter here.
        searchMyTopicViewF.rvSearchResultView.adapter = searchResultsAdapter


        // TextWatcher for search functionality
        searchMyTopicViewF.etSearchTopic.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                val query = s.toString()

                if(query.isEmpty())
                {
                    // An empty field restores the default state and resubmits the fixed explore
                    // list.
                    searchMyTopicViewF.defaultView.visibility =View.VISIBLE
                    searchMyTopicViewF.searchResultsView.visibility =View.GONE
                    searchMyTopicViewF.searchtxt.visibility =View.GONE
                    exploreTopicsAdapter.submitList(exploreTopics)
                }

                else
                {
                    searchMyTopicViewF.defaultView.visibility =View.GONE
                    searchMyTopicViewF.searchResultsView.visibility =View.VISIBLE
                    searchMyTopicViewF.searchtxt.visibility =View.VISIBLE
                    // The query is used untrimmed, so a leading space in " css" stops it from
                    // matching "CSS".
                    searchMyTopicViewF.searchtxt.text ="Showing result for \"$query\""
                    // Every non-empty keystroke starts its own request that fetches all of the
                    // user's topics and filters them on the device, and cancels the one before, so
                    // the list is for the latest query. This throws if Pref.user_id is null.
                    mytopicsapicalling(Pref.user_id!!,query)


                }


            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Fetches the whole topic list for user_id on an IO thread and filters it on the main thread.
     * It then replaces the grid contents with the matches. Any earlier request is disposed first,
     * so a slow older response cannot overwrite newer results.
     */
    private fun mytopicsapicalling(user_id: String, query:String) {

        try {

            // Only the latest search is kept; all are disposed when the view is destroyed.
            disposables.clear()
            // subscribeOn puts the network call on the IO scheduler wherever it appears in the
            // chain; observeOn makes both callbacks run on the main thread, where views may be
            // touched.
            disposables.add(
                LMSRepoProvider.provideLMSRepository().getTopics(user_id)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ result ->
                        if (result!!.status == NetworkConstant.SUCCESS) {
                            // parseInt throws NumberFormatException on a non-numeric count; the
                            // whole batch is then dropped and the grid keeps its previous results.
                            // A non-SUCCESS status also leaves the grid unchanged.
                            try {

                                // A case-insensitive substring match: Kotlin's lowercase() uses
                                // the root locale, so "sql" matches "Advance SQL".
                                val filteredTopics = result.my_topic_list
                                    .filter { it.topic_name.lowercase()
                                        .contains(query.lowercase()) }
                                    .map {
                                        // title repeats topic_name; backgroundColor holds a color
                                        // resource id, not a resolved color.
                                        TopicItem(
                                            topic_id = it.topic_id,
                                            topic_name = it.topic_name,
                                            topicstatus = it.topic_status,
                                            title = it.topic_name,
                                            videoCount = Integer.parseInt(it.total_no_of_videos),
                                            points = Integer.parseInt(it.total_points),
                                            timeRequired = it.time_required,
                                            backgroundColor = R.color.color_white
                                        )
                                    }

                                // When nothing matches, this submits an empty list, which clears
                                // the grid.
                                searchResultsAdapter.submitList(filteredTopics)

                            }

                            catch (e: Exception) {
                                e.printStackTrace()

                            }

                        }


                    }, {
                        // On a network or parsing error in the stream, only a toast is shown and
                        // the grid keeps its last results.
                        Toast.makeText(
                            mContext,
                            getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT
                        ).show()

                    })
            )

        } catch (ex: Exception) {
            // Handle any unexpected errors
            ex.printStackTrace()
            // Catches errors thrown while building or subscribing to the chain, not errors
            // delivered through it.
            Toast.makeText(mContext, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
                .show()
        }


    }

    // Method when User clicks on result
    private fun onItemClick(topic: TopicItem, assignedColor: String) {
        // Start AssignTopicDetails Fragment
        // Get the search query from the input field
        val searchQuery = searchMyTopicViewF.etSearchTopic.text.toString().trim()

        // Results only appear for a non-empty query, so normally this holds. What is saved is the
        // tapped topic's name, not the typed text.
        if (searchQuery.isNotEmpty()) {
            saveSearchHistory(topic.topic_name)  // Save the search query
            // Reading straight after apply() works because apply updates the in-memory preferences
            // at once and writes to disk later.
            loadSearchHistory()
        }

        // These static fields are set before the new fragment is created, so the values are in
        // place when loadFrag runs.
        AssignTopicDetails.backgrndcolor = assignedColor
        AssignTopicDetails.topic_name = topic.topic_name
        AssignTopicDetails.topic_id = topic.topic_id
        AssignTopicDetails.topic_point = topic.points
        AssignTopicDetails.topic_time = topic.timeRequired


        (requireActivity() as DashboardActivity).loadFrag(AssignTopicDetails(), AssignTopicDetails::class.java.name)

    }

    // Grid Spacing ItemDecoration for 2-column grid
    class GridSpacingItemDecoration(
        private val spanCount: Int,
        private val spacing: Int
    ) : RecyclerView.ItemDecoration() {
        /**
         * Only column 0 is told apart from the rest, so the layout is balanced for two columns.
         * Example with spacing 54: position 4 is column 0 and gets right 27; position 5 is column
         * 1 and gets left 27.
         */
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            val column = position % spanCount

            outRect.left = if (column == 0) 0 else spacing / 2
            outRect.right = if (column == 0) spacing / 2 else 0
            outRect.top = spacing
        }
    }

    /* Method to save search history in shared prefrence */

    private fun saveSearchHistory(searchQuery: String) {
        // History lives in the "SearchHistory" file under the key "recentSearches" as one
        // comma-joined string.
        val sharedPreferences = mContext.getSharedPreferences("SearchHistory", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()

        // Get the current list of searches
        val currentSearches = getSearchHistory().toMutableList()

        // Check if the search query already exists, remove it
        currentSearches.remove(searchQuery)

        // Add the new query to the beginning of the list
        currentSearches.add(0, searchQuery)

        // Limit the size to 10 recent searches
        if (currentSearches.size > 10) {
            // Each save adds at most one entry, so dropping the single oldest keeps the list at
            // 10.
            currentSearches.removeAt(currentSearches.size - 1)
        }

        // Save the list as a comma-separated string in shared preferences
        editor.putString("recentSearches", currentSearches.joinToString(","))
        // A name that contains a comma is split into separate entries when the history is read
        // back.
        editor.apply()
    }

    private fun getSearchHistory(): List<String> {
        val sharedPreferences = mContext.getSharedPreferences("SearchHistory", Context.MODE_PRIVATE)
        val savedSearches = sharedPreferences.getString("recentSearches", "") ?: ""

        // The check matters because split on an empty string returns one empty element, not an
        // empty list.
        return if (savedSearches.isNotEmpty()) {
            savedSearches.split(",")
        } else {
            emptyList()
        }
    }

    private fun loadSearchHistory() {
        // Ids are 1-based positions, with the most recent search first, in the stored order.
        val searchHistory = getSearchHistory().mapIndexed { index, it -> TopicItemStaticForSearch(id = index + 1, title = it, icon = R.drawable.recentsearch) }

        if (searchHistory.isNotEmpty()) {
            // Show recent searches and hide default message
            searchMyTopicViewF.rvRecentSearches.visibility = View.VISIBLE
            // txt is the message shown in place of the list when there is no history.
            searchMyTopicViewF.txt.visibility = View.GONE
        } else {
            // Show default message and hide recent searches
            searchMyTopicViewF.rvRecentSearches.visibility = View.GONE
            searchMyTopicViewF.txt.visibility= View.VISIBLE
        }

        recentSearchAdapter.submitList(searchHistory)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing the pending request here stops its callbacks from reaching the binding after
        // it is nulled.
        disposables.clear()
        // Clear binding to avoid memory leaks
        binding = null
    }


    // Dynamic Search Results Adapter
    private val searchResultsAdapter by lazy {
        // Because this belongs to the fragment instance, the same adapter is reused if the view is
        // recreated. It starts empty and gets contents through submitList.
        SearchResultsAdapter(emptyList(),
            onItemClick = { topic, assignedColor -> onItemClick(topic, assignedColor.toString()) }
        )
    }


    // Static List of Explore Topics
    private val exploreTopics = listOf(
        TopicItemStaticForSearch(id = 1, title = "CSS"),
        TopicItemStaticForSearch(id = 2, title = "Advance Python"),
        TopicItemStaticForSearch(id = 3, title = "Advance SQL"),
        TopicItemStaticForSearch(id = 4, title = "Corporate Guidelines"),
        TopicItemStaticForSearch(id = 5, title = "UI/UX Design"),
        TopicItemStaticForSearch(id = 6, title = "DevOps"),
        TopicItemStaticForSearch(id = 7, title = "Cloud Computing"),
        TopicItemStaticForSearch(id = 8, title = "Blockchain"),
        TopicItemStaticForSearch(id = 9, title = "Artificial Intelligence")
    )
}
