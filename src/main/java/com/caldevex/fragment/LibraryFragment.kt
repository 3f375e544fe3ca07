/*
 * Shows a library screen with a horizontal row of categories from the repository and a two-column
 * grid of topics for the chosen category, or a "no data" animation when there are none. After the
 * view is created, initView sets up the host toolbar and adapters and calls loadStatusTabs. Its
 * response picks the category at the stored header position and calls getCategoryWiseTopicList,
 * whose result goes to loadData_. loadData_ maps topics to colored TopicItem_ rows. Tapping a
 * topic writes its details into class-level fields of one of two detail fragments and opens it.
 * Every network subscription goes into disposables, which onDestroyView clears before dropping the
 * binding.
 */
package com.caldevex.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caldevex.NetworkConstant
import com.caldevex.R
import com.caldevex.activity.DashboardActivity
import com.caldevex.adapter.LibraryStatusStaticAdapter
import com.caldevex.adapter.LibraryTopicsAdapter
import com.caldevex.data.Category_List
import com.caldevex.data.TopicItem_
import com.caldevex.data.TopicList
import com.caldevex.data.TopicList_
import com.caldevex.databinding.FragmentLibraryBinding
import com.caldevex.utils.Pref
import com.bumptech.glide.Glide
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import unnamed.LMSRepoProvider

class LibraryFragment : Fragment() {

    private var _binding: FragmentLibraryBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because _binding is null outside that
     * window and the !! would throw.
     */
    private val binding get() = _binding!!

    /**
     * Set in onAttach, so reading it before the fragment is attached throws. It is cast to
     * DashboardActivity throughout, which means this fragment works only when hosted by that
     * activity.
     */
    private lateinit var mContext: Context
    private lateinit var topicsStatusStaticAdapter: LibraryStatusStaticAdapter
    /**
     * Created lazily once per fragment instance, so it survives view recreation. Its click
     * callback passes the topic and its color, as a string, to onTopicClicked.
     */
    private val libraryTopicsAdapter by lazy {
        LibraryTopicsAdapter { topic, assignedColor ->
            onTopicClicked(topic,assignedColor.toString())
        }
    }
    private var sortedTopics: List<TopicList> = emptyList()
    /**
     * Uses clear() rather than dispose() in onDestroyView, so the container still accepts new
     * subscriptions if the view is created again.
     */
    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLibraryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Shows the bottom indicator and search, hides the profile image, and tints the status bar and
     * toolbar, all through the host DashboardActivity.
     */
    private fun initView() {
        (context as DashboardActivity).dashView.llBttmIndctr.visibility = View.VISIBLE
        (context as DashboardActivity).dashView.dashToolbar.toolbarSearch.visibility = View.VISIBLE
        (mContext as DashboardActivity).dashView.dashToolbar.profileImage.visibility =View.GONE
        requireActivity().window.statusBarColor =
            ContextCompat.getColor(mContext, R.color.status_bar_color)
        (context as DashboardActivity).dashView.dashToolbar.customToolbar.setBackgroundColor(
            ContextCompat.getColor(
                mContext,
                R.color.status_bar_color
            )
        )

        binding.topicsStatusStaticRecyclerView.layoutManager =
            LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        // Picking a category tab reloads the topic grid for that category.
        topicsStatusStaticAdapter = LibraryStatusStaticAdapter { selectedCategory ->
            println("tag_loading_state from adapter ${selectedCategory.category_name}")
            onCategorySelected(selectedCategory)
        }
        // Restores the highlighted tab from Pref before any categories arrive, so the highlight
        // matches the category that loadStatusTabs later selects.
        topicsStatusStaticAdapter.setSelectedPosition(Pref.libraryLastHeaderSelectedPosition)
        binding.topicsStatusStaticRecyclerView.adapter = topicsStatusStaticAdapter

        // The category adapter must exist before this call, because the response handler submits
        // to it and reads the selection.
        loadStatusTabs()
        setupRecyclerViews()

        (context as DashboardActivity).dashView.dashToolbar.toolbarSearch.setOnClickListener {
            (mContext as DashboardActivity).loadFrag(
                SearchLibraryFragment(),
                SearchLibraryFragment::class.java.name
            )
        }
    }

    /**
     * Runs the request on the io scheduler and delivers results on the main thread. Only a success
     * status with a non-empty list changes the UI, so other responses leave the tabs and grid as
     * they were.
     */
    private fun loadStatusTabs() {
        try {
            val repository = LMSRepoProvider.provideLMSRepository()
            // The subscription is held by this fragment and disposed when its view is destroyed.
            disposables.add(
                repository.getCategoryListApi(Pref.session_token!!)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        if (response.status == NetworkConstant.SUCCESS && response.category_list.isNotEmpty()) {
                            topicsStatusStaticAdapter.submitList(response.category_list)
                            try {
                                if (response.category_list.isNotEmpty()){
                                    // Reuses the saved position as an index. If it is out of
                                    // range, for example 3 with only 2 categories, the exception
                                    // is caught and printed, and no topics load.
                                    onCategorySelected(response.category_list[Pref.libraryLastHeaderSelectedPosition])
                                }
                            }catch (e:Exception){
                                e.printStackTrace()
                            }
                        }
                    }, { error ->
                        Toast.makeText(mContext, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
                            .show()
                    })
            )
        } catch (ex: Exception) {
            // Catches failures raised before subscribing, such as a null session token hitting the
            // !! above.
            ex.printStackTrace()
            Toast.makeText(
                mContext,
                getString(R.string.something_went_wrong),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun onCategorySelected(selectedCategory: Category_List) {
        getCategoryWiseTopicList(selectedCategory.category_id)
    }

    /**
     * Any non-success status or request error goes through loadData_ with an empty list, which
     * shows the empty state. A success response whose processing throws is only printed.
     */
    private fun getCategoryWiseTopicList(categoryId: String) {
        try {
            val repository = LMSRepoProvider.provideLMSRepository()
            disposables.add(
                repository.getCategoryWiseTopicListApi(Pref.user_id!!, categoryId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        if (response.status == NetworkConstant.SUCCESS) {
                            try {
                                loadData_(response.category_topic_list)
                            }catch (e:Exception){
                                e.printStackTrace()
                            }
                        }else{
                            loadData_(emptyList())
                        }
                    }, { error ->
                        loadData_(emptyList())
                        Toast.makeText(mContext, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
                            .show()
                    })
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            // A failure while building the request, for example a null user_id, also falls back to
            // the empty state.
            loadData_(emptyList())

            Toast.makeText(
                mContext,
                getString(R.string.something_went_wrong),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun setupRecyclerViews() {
        binding.topicsRecyclerView.layoutManager = GridLayoutManager(mContext, 2)
        binding.topicsRecyclerView.adapter = libraryTopicsAdapter
    }

    /**
     * Switches the screen between the empty state and the grid, then rebuilds the grid's items.
     */
    private fun loadData_(topicList: List<TopicList_>) {
        if (topicList.isEmpty()) {
            // Force the adapter to clear
            libraryTopicsAdapter.submitList(emptyList()) {
                // Runs only after the empty list has been committed, so the adapter is detached
                // after its old rows are gone. The non-empty path attaches it again.
                binding.topicsRecyclerView.adapter = null
            }

            // Update UI visibility
            binding.gifNoData.visibility = View.VISIBLE
            binding.topicsRecyclerView.visibility = View.GONE
            // Glide.with(this) ties the GIF load to this fragment's lifecycle.
            Glide.with(this).asGif().load(R.drawable.nodatafound).into(binding.gifNoData)
            binding.tvNoDataFound.visibility = View.VISIBLE
            binding.tvNoData.visibility = View.VISIBLE
            return
        }else{
            binding.gifNoData.visibility = View.GONE

            binding.tvNoDataFound.visibility = View.GONE
            binding.tvNoData.visibility = View.GONE
            binding.topicsRecyclerView.visibility = View.VISIBLE
        }

        // Five pastel colors, shuffled on every call, so a topic's color can change between loads.
        val backgroundColorOptions = listOf(
            Color.parseColor("#e9f4ff"), Color.parseColor("#fff2f5"),
            Color.parseColor("#f1fff3"), Color.parseColor("#fff8e7"), Color.parseColor("#f0e8ff")
        ).shuffled()

        // Topics take the colors in cycle by index modulo 5. With 7 topics, index 5 gets the first
        // shuffled color and index 6 the second. Counts that are not numeric, such as "" or "12a",
        // become 0 through toIntOrNull.
        val topicsData = topicList.mapIndexed { index, topic ->
            TopicItem_(
                user_id = topic.user_id,
                topic_id = topic.topic_id,
                topic_name = topic.topic_name,
                topicstatus = topic.topic_status,
                title = topic.topic_name,
                videoCount = topic.total_no_of_videos.toIntOrNull() ?: 0,
                points = topic.total_points.toIntOrNull() ?: 0,
                timeRequired = topic.time_required,

                backgroundColor = backgroundColorOptions[index % backgroundColorOptions.size]
            )
        }
        // Force the adapter to clear and reset with fresh data
        libraryTopicsAdapter.submitList(emptyList()) {
            // Attaches the adapter again, since an earlier empty load may have set it to null. The
            // new list is submitted only after the empty list commits, so every row is rebuilt
            // rather than diffed against the old items.
            binding.topicsRecyclerView.adapter = libraryTopicsAdapter
            libraryTopicsAdapter.submitList(topicsData)
        }
    }

    /**
     * Both destination fragments are created with no arguments, so these class-level assignments
     * are the only topic data this method hands them.
     */
    private fun onTopicClicked(topic: TopicItem_,assignedColor:String) {
        TopicDetailsNotAssign.backgrndcolor = assignedColor
        TopicDetailsNotAssign.topic_name = topic.topic_name
        TopicDetailsNotAssign.topic_id = topic.topic_id
        TopicDetailsNotAssign.topic_video_size = topic.videoCount
        TopicDetailsNotAssign.topic_point = topic.points
        TopicDetailsNotAssign.topic_duration = topic.timeRequired

        AssignTopicDetails.backgrndcolor = assignedColor
        AssignTopicDetails.topic_name = topic.topic_name
        AssignTopicDetails.topic_id = topic.topic_id
        AssignTopicDetails.topic_point = topic.points
        AssignTopicDetails.topic_time = topic.timeRequired
        // Topics owned by the current user open AssignTopicDetails and all others open
        // TopicDetailsNotAssign. toInt() throws if the stored user_id is null or not numeric.
        if (topic.user_id == Pref.user_id!!.toInt()) {
            (requireActivity() as DashboardActivity).loadFrag(AssignTopicDetails(), AssignTopicDetails::class.java.name, true)
        } else {
            (requireActivity() as DashboardActivity).loadFrag(TopicDetailsNotAssign(), TopicDetailsNotAssign::class.java.name, true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels in-flight requests so their callbacks cannot reach the binding after it is set
        // to null on the next line.
        disposables.clear()
        _binding = null
    }
}
