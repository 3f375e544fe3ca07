/*
 * Shows the user's assigned topics in a two-column grid under a horizontal row of status tabs
 * (All, To-Do, In Progress, Completed) with counts, plus a "continue watching" card for the last
 * played video. When the view is created it sets up the dashboard toolbar and fetches topics for
 * Pref.user_id. It sorts them by status priority into sortedTopics and then filters by the tab
 * index saved in Pref. filterTopicsByStatus rebuilds the tab counts and either shows the no-data
 * GIF or passes the subset to loadData_, which fills the grid and the last-played card. Tapping a
 * grid item or the card writes values onto the destination fragment's class before
 * DashboardActivity loads it.
 */
package com.caldevex.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.caldevex.NetworkConstant
import com.caldevex.R
import com.caldevex.activity.DashboardActivity
import com.caldevex.adapter.TopicsAdapterGridView
import com.caldevex.adapter.TopicsStatusStaticAdapter
import com.caldevex.data.ContentL
import com.caldevex.data.TopicItem
import com.caldevex.data.TopicList
import com.caldevex.data.TopicStatusStaticItem
import com.caldevex.databinding.FragmentTopicsBinding
import com.caldevex.utils.Pref
import com.bumptech.glide.Glide

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import unnamed.LMSRepoProvider

class MyTopicsFragment : Fragment() {

    private var _binding : FragmentTopicsBinding?= null
    /**
     * Valid only between onCreateView and onDestroyView; reading it while _binding is null throws
     * a NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Set in onAttach and used for layout managers, colors and toasts; several calls cast it to
     * DashboardActivity.
     */
    private lateinit var mContext: Context
    /**
     * Raw topic list in the order the API returned it.
     */
    private var my_topicL: List<TopicList> = emptyList() // Store full list
    private lateinit var topicsStatusStaticAdapter: TopicsStatusStaticAdapter
    /**
     * Source for every count and filter; it stays empty until a successful, non-empty response
     * arrives, and until then filterTopicsByStatus does nothing.
     */
    private var sortedTopics: List<TopicList> = emptyList()
    private val disposables = CompositeDisposable()
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext=context
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentTopicsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
    /**
     * The status adapter must be created before setSelectedPosition and before the API callback
     * runs, because both use the lateinit topicsStatusStaticAdapter.
     */
    fun initView(){
        (context as DashboardActivity).dashView.llBttmIndctr.visibility = View.VISIBLE
        (context as DashboardActivity).dashView.dashToolbar.toolbarSearch.visibility = View.VISIBLE
        (context as DashboardActivity).dashView.dashToolbar.profileImage.visibility = View.GONE

   ////////////////////////////////////////////////////Static Status////////////////////
        binding.topicsStatusStaticRecyclerView.layoutManager = LinearLayoutManager(
            mContext,
            LinearLayoutManager.HORIZONTAL,
            false
        )


        // The value from a tab click is passed straight on as the status key, so it must match one
        // of the labels built in loadStatusTabs.
        topicsStatusStaticAdapter = TopicsStatusStaticAdapter { statusItem ->
            filterTopicsByStatus(statusItem)
            System.out.println("filter_tag inside adapter")
        }
        binding.topicsStatusStaticRecyclerView.adapter = topicsStatusStaticAdapter
////////////////////////////////////////////////////End Static Status////////////////////

        requireActivity().window.statusBarColor = ContextCompat.getColor(mContext, R.color.status_bar_color)
        (context as DashboardActivity).dashView.dashToolbar.customToolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.status_bar_color))

        setupRecyclerViews()
        // The !! throws if no user id has been stored in Pref.
        myTopicsApiCalling(Pref.user_id!!)

        // Only the tab highlight is restored here; the matching filter is applied later, in the
        // API success callback.
        topicsStatusStaticAdapter.setSelectedPosition(Pref.myTopicLastHeaderSelectedPosition)

        (context as DashboardActivity).dashView.dashToolbar.toolbarSearch.setOnClickListener{
            (mContext as DashboardActivity).loadFrag(MyTopicsSearchFragment(), MyTopicsSearchFragment::class.java.name)

        }

    }

    /**
     * Counts use exact string equality, so a topic whose status only contains a phrase such as
     * "Topic expire soon" is counted only under All. For example, statuses [In Progress,
     * Completed, Topic expire soon] give All 3, To-Do 0, In Progress 1, Completed 1.
     */
    private fun loadStatusTabs() {
        val allTopicsCount = sortedTopics.size
        val toDoTopicsCount = sortedTopics.count { it.topic_status == "Not started" }
        val inProgressTopicsCount = sortedTopics.count { it.topic_status == "In Progress" }
        val completedTopicsCount = sortedTopics.count { it.topic_status == "Completed" }

        val topicsData = listOf(
            TopicStatusStaticItem("All", allTopicsCount),
            TopicStatusStaticItem("To-Do", toDoTopicsCount),
            TopicStatusStaticItem("In Progress", inProgressTopicsCount),
            TopicStatusStaticItem("Completed", completedTopicsCount))
        topicsStatusStaticAdapter.submitList(topicsData)
    }

    private fun myTopicsApiCalling( user_id: String) {
        try {
            // The subscription is held by this fragment and disposed when its view is destroyed.
            disposables.add(
                LMSRepoProvider.provideLMSRepository().getTopics("${user_id}")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        // Points and rank are written to the toolbar on every successful response,
                        // even when the topic list is empty.
                        if (it.status == NetworkConstant.SUCCESS) {
                            try {
                            (requireActivity() as DashboardActivity).dashView.dashToolbar.tvPoint.text = it.user_point.toString()
                            (requireActivity() as DashboardActivity).dashView.dashToolbar.tvRank.text = it.user_rank.toString()
                            // Check if 'my_topic_list' is not empty
                                    if (it.my_topic_list.isNotEmpty()) {
                                        my_topicL = it.my_topic_list

                                        // sortedBy is stable, so topics with equal priority keep
                                        // their server order. For example, [Completed A, Not
                                        // started B, In Progress C] becomes C, B, A.
                                        sortedTopics = it.my_topic_list.sortedBy { topic ->
                                            when {
                                                topic.topic_status == "In Progress" -> 1 // In Progress gets the highest priority
                                                topic.topic_status.contains("Topic expire soon") -> 2 // Contains "Topic expire soon"
                                                topic.topic_status.contains("Not started") -> 3 // Contains "Not started"
                                                topic.topic_status == "Completed" -> 4 // Completed gets the least priority
                                                else -> 5 // Default for other statuses
                                            }
                                        }

                                        // Maps the saved tab index 0 to 3 to its label; any other
                                        // stored value applies no filter and leaves the grid as it
                                        // was.
                                        if (Pref.myTopicLastHeaderSelectedPosition == 0) {
                                            filterTopicsByStatus("All")
                                        } else if (Pref.myTopicLastHeaderSelectedPosition == 1) {
                                            filterTopicsByStatus("To-Do")
                                        } else if (Pref.myTopicLastHeaderSelectedPosition == 2) {
                                            filterTopicsByStatus("In Progress")
                                        } else if (Pref.myTopicLastHeaderSelectedPosition == 3) {
                                            filterTopicsByStatus("Completed")
                                        }
                                    } else {
                                        // Show a toast message if no topics are found
                                        Toast.makeText(mContext, "No topics found", Toast.LENGTH_SHORT).show()
                                    }

                            } catch (e: Exception) {
                                // Exceptions raised while handling a successful response, such as
                                // a failed activity cast, are only logged.
                                e.printStackTrace()
                            }
                        } else {
                            // A response whose status is not SUCCESS gets the same generic toast
                            // as a transport error.
                            Toast.makeText(
                                mContext,
                                getString(R.string.something_went_wrong),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }, {
                        // Error callback for network or parsing failures from the repository
                        // stream.
                        Toast.makeText(
                            mContext,
                            getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT
                        ).show()

                    })
            )

        } catch (ex: Exception) {
            // Catches only exceptions thrown while building or subscribing the stream, not those
            // that happen later on the subscription.
            ex.printStackTrace()
            Toast.makeText(mContext, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Callers in this class pass only non-empty lists, so the empty branch applies only to other
     * inputs. The non-empty branch calls setupRecyclerViews again because the empty path detaches
     * the adapter from the RecyclerView.
     */
    private fun loadData_(topicData: List<TopicList>) {
        if (topicData.isEmpty()) {
            // The commit callback runs after the empty list is applied and then removes the
            // adapter from the RecyclerView.
            topicsAdapter.submitList(emptyList()) {
                binding.topicsRecyclerView.adapter = null
            }
            binding.gifNoData.visibility = View.VISIBLE
            binding.topicsRecyclerView.visibility = View.GONE
            Glide.with(this)
                .asGif()
                .load(R.drawable.nodatafound)
                .into(binding.gifNoData)
            binding.tvNoDataFound.visibility = View.VISIBLE
            binding.tvNoData.visibility = View.VISIBLE
            return
        } else {
            binding.gifNoData.visibility = View.GONE
            binding.tvNoDataFound.visibility = View.GONE
            binding.tvNoData.visibility = View.GONE
            binding.topicsRecyclerView.visibility = View.VISIBLE

            // Convert API data to your model if needed
            val topicsData = topicData.map {
                // toIntOrNull falls back to 0 for any text that is not a whole number. For
                // example, "12" becomes 12, while "" or "12.5" becomes 0.
                TopicItem(
                    topic_id = it.topic_id,
                    topic_name = it.topic_name,
                    topicstatus = it.topic_status,
                    title = it.topic_name,
                    videoCount = it.total_no_of_videos.toIntOrNull() ?: 0, // Convert video count to Int
                    points = it.total_points.toIntOrNull() ?: 0, // Convert points to Int
                    timeRequired = it.time_required,
                    backgroundColor = -1 // Placeholder color
                )
            }
            // Now update RecyclerView
            setupRecyclerViews()
            topicsAdapter.submitList(topicsData)
            topicsAdapter.notifyDataSetChanged() // Ensure UI updates

        }
        // Tab counts are rebuilt from the full sortedTopics, not from the filtered subset shown in
        // the grid.
        loadStatusTabs()
        setLastPlayed()
        // The listener is replaced on each load. After 500 ms it copies the last-played values
        // from Pref into VideoPlayLMS's fields, reading Pref at that moment, and then opens
        // VideoPlayLMS.
        binding.cvPlayContinueWtchng.setOnClickListener{
            Handler().postDelayed({
                VideoPlayLMS.lastvideoplayTopicname= ""
                VideoPlayLMS.fromPageHome = "MyTopics"
                VideoPlayLMS.contentL = ContentL(content_id = Pref.lastVideoPlay_ContentID, content_url = Pref.lastVideoPlay_BitmapURL , content_title = Pref.lastVideoPlay_ContentName, content_description = Pref.lastVideoPlay_ContentDesc,)
                VideoPlayLMS.topic_id = Pref.lastVideoPlay_TopicID
                VideoPlayLMS.topic_name = Pref.lastVideoPlay_TopicName
                (mContext as DashboardActivity).loadFrag(VideoPlayLMS(),VideoPlayLMS::class.java.name)
            }, 500)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setLastPlayed(){
        try {

            // The card appears only when a last-played content ID has been stored.
            if(Pref.lastVideoPlay_ContentID!="") {
                binding.cvPlayContinueWtchng.visibility = View.VISIBLE
                binding.tvCntn.visibility = View.VISIBLE

                binding.titleText.text = Pref.lastVideoPlay_ContentName
                // parseInt throws on non-numeric text; the catch below then leaves the card
                // visible with stale progress. Values are clamped, so "130" shows 100 and "-5"
                // shows 0.
                binding.topicPacent?.setProgress(Integer.parseInt(Pref.lastVideoPlay_ContentParcent).coerceIn(0, 100), true)
                binding.tvParcent.text = "${Integer.parseInt(Pref.lastVideoPlay_ContentParcent).coerceIn(0, 100)}% Completed"
                Glide.with(this)
                    .load(Pref.lastVideoPlay_BitmapURL).placeholder(R.drawable.img_login_).error(R.drawable.img_login_)
                    .into(binding.ivTopicImg)
                binding.cvPlayContinueWtchng.visibility = View.VISIBLE
                binding.tvCntn.visibility = View.VISIBLE
            }else{
                binding.cvPlayContinueWtchng.visibility = View.GONE
                binding.tvCntn.visibility = View.GONE
            }

        }catch (e:Exception){
            e.printStackTrace()
        }
    }


    /**
     * Created on first access and kept for the fragment's lifetime, so the same instance is
     * reattached after the view is recreated. Its click callback forwards the assigned color as a
     * string.
     */
    private val topicsAdapter: TopicsAdapterGridView by lazy {
        TopicsAdapterGridView(emptyList()) { topic, assignedColor ->
            onItemClick(topic, assignedColor.toString())
        }
    }

    /**
     * Each call installs a new two-column GridLayoutManager and reattaches the shared adapter.
     */
    private fun setupRecyclerViews() {
        binding.topicsRecyclerView.apply {
            layoutManager = GridLayoutManager(mContext, 2)
            adapter = topicsAdapter
        }
    }

    private fun filterTopicsByStatus(statusItem: String) {
        // With no topics loaded, tab taps do nothing and the tab counts are not resubmitted.
        if (sortedTopics.isEmpty()) return

        val allTopicsCount = sortedTopics.size
        val toDoTopicsCount = sortedTopics.count { it.topic_status == "Not started" }
        val inProgressTopicsCount = sortedTopics.count { it.topic_status == "In Progress" }
        val completedTopicsCount = sortedTopics.count { it.topic_status == "Completed" }

        val topicsData = listOf(TopicStatusStaticItem("All", allTopicsCount),  TopicStatusStaticItem("To-Do", toDoTopicsCount),
            TopicStatusStaticItem("In Progress", inProgressTopicsCount),   TopicStatusStaticItem("Completed", completedTopicsCount))
        topicsStatusStaticAdapter.submitList(topicsData)
        // Any label other than the three listed, including "All", shows the full sorted list.
        val filteredTopics = when (statusItem) {
            "In Progress" -> sortedTopics.filter {  it.topic_status == "In Progress" }
            "To-Do" -> sortedTopics.filter {   it.topic_status == "Not started"  }
            "Completed" -> sortedTopics.filter {   it.topic_status == "Completed"  }
            else  -> sortedTopics // Show all for "All"
        }

        // For example, choosing "Completed" when no topic is completed shows the no-data GIF and
        // texts, while the tabs still show their counts.
        if (filteredTopics.isEmpty()) {
            topicsAdapter.submitList(emptyList()) {
                binding.topicsRecyclerView.adapter = null
            }
            binding.gifNoData.visibility = View.VISIBLE
            binding.topicsRecyclerView.visibility = View.GONE
            Glide.with(this)
                .asGif()
                .load(R.drawable.nodatafound)
                .into(binding.gifNoData)
            binding.tvNoDataFound.visibility = View.VISIBLE
            binding.tvNoData.visibility = View.VISIBLE
            topicsAdapter.submitList(emptyList())
        } else {
            loadData_(filteredTopics)
        }
    }


    /**
     * Clearing the disposables first drops any pending topic request, so its callback cannot run
     * against the binding that is nulled next.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        _binding =null
    }



    override fun onResume() {
        super.onResume() 
    }
    /**
     * The destination reads these values from fields on its class, so they must be set before
     * loadFrag creates and shows the new instance.
     */
    private fun onItemClick(topic: TopicItem, assignedColor: String) {
        AssignTopicDetails.backgrndcolor = assignedColor
        AssignTopicDetails.topic_name = topic.topic_name
        AssignTopicDetails.topic_id = topic.topic_id
        AssignTopicDetails.topic_point = topic.points
        AssignTopicDetails.topic_time = topic.timeRequired
        (requireActivity() as DashboardActivity).loadFrag(
            AssignTopicDetails(),
            AssignTopicDetails::class.java.name
        )
    }
}
