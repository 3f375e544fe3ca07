/*
 * Shows a search screen that fetches every category from the LMS repository, then each category's
 * topics, merges them into one list and filters it by topic name as the user types. onViewCreated
 * restyles the DashboardActivity toolbar, starts the category fetch and then wires the
 * recent-search, explore and result lists. The category reply fans out into one topic request per
 * category, and a pair of counters shows the merged list only once the last reply is in. Tapping a
 * result may record the term in SharedPreferences history, copies the topic's details into
 * AssignTopicDetails' static fields and opens that fragment.
 */
package com.caldevex.fragment

import android.content.Context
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
import com.caldevex.NetworkConstant
import com.caldevex.R
import com.caldevex.activity.DashboardActivity
import com.caldevex.adapter.ExploreTopicsAdapter
import com.caldevex.adapter.RecentSearchAdapter
import com.caldevex.adapter.SearchResultsLibraryAdapter
import com.caldevex.data.TopicItem
import com.caldevex.data.TopicItemStaticForSearch
import com.caldevex.databinding.FragmentSearchLibraryBinding
import com.caldevex.utils.Pref
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import unnamed.LMSRepoProvider

class SearchLibraryFragment : Fragment() {
    private var binding: FragmentSearchLibraryBinding? = null
    private lateinit var mContext: Context
    /**
     * Number of topic requests started by the last successful category reply;
     * getCategoryWiseTopicList compares answeredCategoryCount against it.
     */
    private var expectedCategoryCount: Int = 0
    /**
     * Counts successful topic replies since the last fan-out; reset to zero before each fan-out.
     */
    private var answeredCategoryCount: Int = 0
    private val disposables = CompositeDisposable()
    /**
     * Merged topics from every category reply, on the main thread only; it is the single source
     * the text filter searches.
     */
    private val allCategoryTopics = mutableListOf<TopicItem>()
    /**
     * Built on first use in initView; the click callback turns the assigned colour into a String
     * before passing it to onItemClick.
     */
    private val searchResultsAdapter: SearchResultsLibraryAdapter by lazy {
        SearchResultsLibraryAdapter(emptyList()) { topic, assignedColor ->
            onItemClick(topic,assignedColor.toString())
        }
    }
    /**
     * Valid only between onCreateView and onDestroyView; after onDestroyView nulls binding, this
     * throws a NullPointerException.
     */
    private val searchLibraryViewF get() = binding!!
    private lateinit var recentSearchAdapter: RecentSearchAdapter
    private lateinit var exploreTopicsAdapter: ExploreTopicsAdapter
    /**
     * Fixed suggestions for the explore list; tapping one copies its title into the search box,
     * which runs the search through the text watcher.
     */
    private val exploreTopics = listOf(
        TopicItemStaticForSearch(1, "CSS"),
        TopicItemStaticForSearch(2, "Advance Python"),
        TopicItemStaticForSearch(3, "Advance SQL"),
        TopicItemStaticForSearch(4, "Corporate Guidelines"),
        TopicItemStaticForSearch(5, "UI/UX Design"),
        TopicItemStaticForSearch(6, "DevOps"),
        TopicItemStaticForSearch(7, "Cloud Computing"),
        TopicItemStaticForSearch(8, "Blockchain"),
        TopicItemStaticForSearch(9, "Artificial Intelligence")
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for Toasts and SharedPreferences, which are used from Rx callbacks and click
        // handlers.
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSearchLibraryBinding.inflate(inflater, container, false)
        return searchLibraryViewF.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every cast below assumes the host is DashboardActivity; any other host throws
        // ClassCastException.
        binding = FragmentSearchLibraryBinding.bind(view)
        (context as DashboardActivity).dashView.bottomNavView.visibility = View.GONE
        (context as DashboardActivity).dashView.llBttmIndctr.visibility = View.GONE
        (context as DashboardActivity).dashView.dashToolbar.profileImage.visibility = View.GONE
        (context as DashboardActivity).dashView.dashToolbar.customToolbar!!.visibility =
            View.VISIBLE
        (context as DashboardActivity).dashView.dashToolbar.customToolbar!!.setBackgroundColor(
            mContext.resources.getColor(R.color.custom_toolbar_color)
        )
        (context as DashboardActivity).dashView.dashToolbar.toolbarText.visibility = View.VISIBLE
        (context as DashboardActivity).dashView.dashToolbar.toolbarText.text = "Search"
        (context as DashboardActivity).dashView.dashToolbar.toolbarText.setTextColor(resources.getColor(R.color.color_black))
        (context as DashboardActivity).dashView.dashToolbar.toolbarText.setClickable(false)
        (context as DashboardActivity).dashView.dashToolbar.toolbarText.setFocusable(false)
        (context as DashboardActivity).dashView.dashToolbar.toolbarText.setFocusableInTouchMode(false)
        (context as DashboardActivity).dashView.dashToolbar.toolbarBackIcon.visibility =
            View.VISIBLE
        (context as DashboardActivity).dashView.dashToolbar.llRank.visibility = View.GONE
        (context as DashboardActivity).dashView.dashToolbar.toolbarSearch.visibility = View.GONE
        (context as DashboardActivity).dashView.dashToolbar.toolbarBookmarkIcon.visibility =
            View.GONE
        (context as DashboardActivity).dashView.dashToolbar.pointL.visibility = View.GONE
        (context as DashboardActivity).dashView.dashToolbar.tvSavedCount.visibility = View.GONE
        (mContext as DashboardActivity).setStatusBarColor()
        // Results arrive through the main-thread scheduler after this method returns, so the
        // adapters set up by initView already exist when they land.
        loadAllCategoryTopics()
        initView()
    }
    companion object {
        var backgrndcolor: String = ""
    }

    private fun initView() {
        // Setting the text fires onTextChanged, so picking a recent search reruns the filter with
        // that title.
        recentSearchAdapter = RecentSearchAdapter().apply {
            setOnItemClickListener { topic ->
                searchLibraryViewF.etSearchTopic.setText(topic.title)
            }
        }
        searchLibraryViewF.rvRecentSearches.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = recentSearchAdapter
        }
        // Must follow the adapter assignment, since loadSearchHistory submits to
        // recentSearchAdapter.
        loadSearchHistory()
        exploreTopicsAdapter = ExploreTopicsAdapter().apply {
            setOnItemClickListener { topic ->
                searchLibraryViewF.etSearchTopic.setText(topic.title)
            }
        }
        searchLibraryViewF.rvExploreTopicMore.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = exploreTopicsAdapter
        }
        exploreTopicsAdapter.submitList(exploreTopics)
        searchLibraryViewF.rvSearchResultView.apply {
            // Two-column grid for result cards.
            layoutManager = GridLayoutManager(mContext, 2)
            adapter = searchResultsAdapter
        }
        searchLibraryViewF.etSearchTopic.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // All filtering is done here; the other two callbacks are empty.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val query = s.toString()
                // An empty query restores the default view and reloads the explore suggestions
                // instead of showing results.
                if (query.isEmpty()) {
                    searchLibraryViewF.defaultView.visibility = View.VISIBLE
                    searchLibraryViewF.searchResultsView.visibility = View.GONE
                    searchLibraryViewF.searchtxt.visibility = View.GONE
                    exploreTopicsAdapter.submitList(exploreTopics)
                } else {
                    searchLibraryViewF.defaultView.visibility = View.GONE
                    searchLibraryViewF.searchResultsView.visibility = View.VISIBLE
                    searchLibraryViewF.searchtxt.visibility = View.VISIBLE
                    searchLibraryViewF.searchtxt.text = "Showing result for \"$query\""
                    // Case-insensitive substring match: the query "sql" matches "Advance SQL".
                    // Only topics loaded at the time of the keystroke are searched; later replies
                    // do not refilter.
                    val filteredList = allCategoryTopics.filter { it.topic_name.contains(query, ignoreCase = true) }
                    searchResultsAdapter.submitList(filteredList)
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun loadAllCategoryTopics() {
        try {
            // A null session_token throws here, before subscribing, and lands in the catch below.
            // The network call runs on the io scheduler and the reply is handled on the main
            // thread.
            val disposable = LMSRepoProvider.provideLMSRepository().getCategoryListApi(Pref.session_token!!)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { response ->
                        if (response.status == NetworkConstant.SUCCESS && response.category_list.isNotEmpty()) {
                            // The counters and the list are reset before the fan-out so a reload
                            // does not add to earlier results; a failed or empty reply leaves them
                            // unchanged.
                            expectedCategoryCount = response.category_list.size
                            answeredCategoryCount = 0
                            allCategoryTopics.clear()
                            response.category_list.forEach { category ->
                                getCategoryWiseTopicList(category.category_id.toString())
                            }
                        }
                    },
                    {
                        // Network or parsing failure of the category list: no topic requests are
                        // made.
                        Toast.makeText(mContext, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()

                    }
                )
            // Subscriptions are held by this fragment and disposed when its view is destroyed.
            disposables.add(disposable)
        } catch (ex: Exception) {
            ex.printStackTrace()
            Toast.makeText(mContext, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
        }
    }

    private fun getCategoryWiseTopicList(categoryId: String) {
        try {
            // A null user_id throws before subscribing and is handled by the catch below.
            val disposable = LMSRepoProvider.provideLMSRepository()
                .getCategoryWiseTopicListApi(Pref.user_id!!, categoryId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { response ->
                        if (response.status == NetworkConstant.SUCCESS) {
                            // total_points and total_no_of_videos must be decimal integer strings;
                            // for example "12" becomes 12. backgroundColor holds a colour resource
                            // id, not a colour value.
                            val topicList = response.category_topic_list.map { topic ->
                                TopicItem(
                                    topic_id = topic.topic_id,
                                    topic_name = topic.topic_name,
                                    topicstatus = topic.topic_status,
                                    title = topic.topic_name,
                                    points = Integer.parseInt(topic.total_points),
                                    timeRequired = topic.time_required,
                                    videoCount = Integer.parseInt(topic.total_no_of_videos),
                                    backgroundColor = R.color.color_white
                                )
                            }
                            allCategoryTopics.addAll(topicList)
                            // Pre-increment: with 3 categories, the third successful reply makes 3
                            // == 3 and shows the full list, but only if the search box is empty.
                            // Only SUCCESS replies advance the count.
                            if (++answeredCategoryCount == expectedCategoryCount && searchLibraryViewF.etSearchTopic.text.isEmpty()) {
                                processAllTopics()
                            }
                        } else {
                            allCategoryTopics.addAll(emptyList())
                        }
                    },
                    {
                        allCategoryTopics.addAll(emptyList())
                        Toast.makeText(mContext, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                    }
                )
            disposables.add(disposable)
        } catch (ex: Exception) {
            ex.printStackTrace()
            allCategoryTopics.addAll(emptyList())
            Toast.makeText(mContext, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
        }
    }

    private fun processAllTopics() {
        // Submits the shared list itself, so later changes to allCategoryTopics are not copied.
        searchResultsAdapter.submitList(allCategoryTopics)
    }

    internal fun onItemClick(topic: TopicItem,assignedColor:String) {
        // Trimmed, so a box holding only spaces counts as empty.
        val enteredText = searchLibraryViewF.etSearchTopic.text.toString().trim()

        // History is recorded only when the tap follows a typed query, and it stores the tapped
        // topic's name rather than the typed text.
        if (enteredText.length > 0) {
            saveSearchHistory(topic.topic_name)
            loadSearchHistory()
        }
        // These static fields must be set before the fragment is created, because
        // AssignTopicDetails is handed no arguments.
        AssignTopicDetails.backgrndcolor = assignedColor
        AssignTopicDetails.topic_name = topic.topic_name
        AssignTopicDetails.topic_id = topic.topic_id
        AssignTopicDetails.topic_point = topic.points
        AssignTopicDetails.topic_time = topic.timeRequired
        (requireActivity() as DashboardActivity).loadFrag(
            AssignTopicDetails(),
            AssignTopicDetails::class.java.getName()
        )
    }

    private fun saveSearchHistory(searchText: String) {
        val sharedPrefs = mContext.getSharedPreferences("SearchLibraryHistory", Context.MODE_PRIVATE)
        val editor = sharedPrefs.edit()
        // Copied into a mutable set because the set returned by getStringSet must not be modified
        // in place; adding a term already present changes nothing.
        val history = getSearchHistory().toMutableSet()
        history.add(searchText)
        // Keep at most 10 entries, dropping an older one rather than the new search
        if (history.size > 10) {
            // Runs only when the add pushed the size to 11, bringing it back to 10.
            history.remove(history.first())
        }
        editor.putStringSet("recent_searches", history)
        editor.apply()
    }

    private fun getSearchHistory(): Set<String> {
        val sharedPrefs = mContext.getSharedPreferences("SearchLibraryHistory", Context.MODE_PRIVATE)
        // The elvis operator turns a null from getStringSet into an empty set, so callers never
        // see null.
        return sharedPrefs.getStringSet("recent_searches", emptySet()) ?: emptySet()
    }

    private fun loadSearchHistory() {
        val history = getSearchHistory()
        // Numbers entries from 1 in the set's iteration order, with the recent-search icon on
        // each.
        val searchList = history.mapIndexed { index, searchText ->
            TopicItemStaticForSearch(index + 1, searchText, R.drawable.recentsearch)
        }
        // With no history, the list is hidden and the txt placeholder is shown in its place.
        if(searchList.isNotEmpty()){
            searchLibraryViewF.rvRecentSearches.visibility=View.VISIBLE
            searchLibraryViewF.txt.visibility=View.GONE
        }else{
            searchLibraryViewF.rvRecentSearches.visibility=View.GONE
            searchLibraryViewF.txt.visibility=View.VISIBLE
        }
        recentSearchAdapter.submitList(searchList)
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes pending requests but keeps the container usable, so a recreated view
        // can add new subscriptions; it also stops late replies from touching the nulled binding.
        disposables.clear()
        binding = null
    }
}
