/*
 * Drives the dashboard's home screen. It shows the signed-in user's assigned topics in a
 * horizontal list, a card to resume the last video, and the user's points and rank in the host
 * activity's toolbar. On view creation it wires click handlers, attaches the adapter, reconfigures
 * the DashboardActivity toolbar and fetches the like-point value. Each onResume then fetches the
 * topics again; they fill the adapter and, once loaded, decide whether the resume card shows.
 * Playback details and navigation choices travel through Pref and through fields set on the next
 * fragment's class before DashboardActivity.loadFrag swaps that fragment in.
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
import androidx.recyclerview.widget.LinearLayoutManager
import com.caldevex.NetworkConstant
import com.caldevex.R
import com.caldevex.activity.DashboardActivity
import com.caldevex.adapter.TopicsAdapter
import com.caldevex.data.ContentL
import com.caldevex.data.TopicItem
import com.caldevex.data.TopicList
import com.caldevex.databinding.FragmentHomeBinding
import com.caldevex.utils.Pref
import com.bumptech.glide.Glide
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import unnamed.LMSRepoProvider

class HomeFragment : Fragment(), View.OnClickListener {

    private var binding: FragmentHomeBinding? = null
    /**
     * Throws NullPointerException when read while binding is null, that is before onCreateView or
     * after onDestroy has cleared it.
     */
    private val homeViewF get() = binding!!

    private lateinit var mContext: Context

    /**
     * Built on first access from setupRecyclerViews and kept for the fragment's whole life, so a
     * recreated view reattaches the same adapter with its last list. It starts empty, and its
     * click callback turns the assigned color into a string before forwarding both values to
     * onItemClick.
     */
    private val topicsAdapter by lazy {
        TopicsAdapter(emptyList()) { topic, assignedColor ->
            onItemClick(topic, assignedColor.toString())
        }
    }
    private var isProfileActivityOpen = false
    /**
     * Holds only the topics request. The points request is added to DashboardActivity's composite
     * instead.
     */
    private val disposables = CompositeDisposable()

    /**
     * Keeps the host context for the many DashboardActivity casts. The host must be
     * DashboardActivity, or those casts throw ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to container; the fragment manager adds the returned root
        // itself.
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return homeViewF.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentHomeBinding.bind(view)
        (context as DashboardActivity).dashView.bottomNavView.visibility = View.VISIBLE
        (context as DashboardActivity).dashView.dashToolbar.customToolbar!!.visibility = View.VISIBLE
        // initView reads homeViewF, so it has to come after the binding assignment.
        initView()
    }


    @SuppressLint("SetTextI18n")
    private fun initView() {
        // All four views are routed to onClick, but the card's listener is replaced further down
        // in this method.
        homeViewF.llMyTopicClick.setOnClickListener(this)
        homeViewF.tvTopicListSize.setOnClickListener(this)
        homeViewF.ivmytopic.setOnClickListener(this)
        homeViewF.cvPlayContinueWtchng.setOnClickListener(this)

        // Attaches the adapter before any topics request can deliver data into it.
        setupRecyclerViews()

        (mContext as DashboardActivity).dashView.bottomNavView.visibility = View.VISIBLE
        (mContext as DashboardActivity).dashView.dashToolbar.customToolbar!!.visibility = View.VISIBLE
        ((mContext as DashboardActivity)).dashView.dashToolbar.toolbarBackIcon!!.visibility = View.GONE
        ((mContext as DashboardActivity)).dashView.dashToolbar.toolbarBookmarkIcon!!.visibility = View.GONE
        ((mContext as DashboardActivity)).dashView.dashToolbar.frameBookmark!!.visibility = View.GONE
        ((mContext as DashboardActivity)).dashView.dashToolbar.toolbarText.visibility = View.VISIBLE
        ((mContext as DashboardActivity)).dashView.dashToolbar.llRank.visibility = View.VISIBLE
        ((mContext as DashboardActivity)).dashView.dashToolbar.pointL!!.visibility = View.VISIBLE
        ((mContext as DashboardActivity)).dashView.dashToolbar.toolbarSearch.visibility = View.GONE
        (mContext as DashboardActivity).dashView.dashToolbar.profileImage.visibility = View.VISIBLE
        ((mContext as DashboardActivity)).dashView.dashToolbar.toolbarText.isClickable = true
        ((mContext as DashboardActivity)).dashView.dashToolbar.toolbarText.isFocusable = true
        ((mContext as DashboardActivity)).dashView.dashToolbar.toolbarText.isFocusableInTouchMode =
            true
        (mContext as DashboardActivity).dashView.dashToolbar.toolbarText.setOnClickListener(this)

        // onResume paints both the status bar and the toolbar again with custom_toolbar_color.
        // Since onResume runs after onViewCreated, that later color is the one left on screen.
        requireActivity().window!!.statusBarColor =
            ContextCompat.getColor(mContext, R.color.status_bar_color)

        ((mContext as DashboardActivity)).dashView.dashToolbar.customToolbar!!.setBackgroundColor(
            ContextCompat.getColor(
                mContext, R.color.status_bar_color
            )
        )
        (mContext as DashboardActivity).dashView.llBttmIndctr.visibility = View.VISIBLE

        // Replaces the listener set on this card above, so a tap runs this block instead of
        // onClick. After a 500 ms delay on the main looper, it copies the last-played details
        // saved in Pref onto VideoPlayLMS and then loads that fragment.
        homeViewF.cvPlayContinueWtchng.setOnClickListener {
            Handler().postDelayed({
                VideoPlayLMS.lastvideoplayTopicname = Pref.lastVideoPlay_TopicName

                // content_url is filled from the saved bitmap URL, the same value setLastPlayed
                // uses for the card's thumbnail.
                VideoPlayLMS.contentL = ContentL(
                    content_id = Pref.lastVideoPlay_ContentID,
                    content_url = Pref.lastVideoPlay_BitmapURL,
                    content_title = Pref.lastVideoPlay_ContentName,
                    content_description = Pref.lastVideoPlay_ContentDesc
                )

                VideoPlayLMS.topic_id = Pref.lastVideoPlay_TopicID
                VideoPlayLMS.topic_name = Pref.lastVideoPlay_TopicName
                VideoPlayLMS.fromPageHome = "Home"
                (mContext as DashboardActivity).loadFrag(
                    VideoPlayLMS(),
                    VideoPlayLMS::class.java.name
                )
            }, 500)
        }

        getPointsMasterData()

    }

    /**
     * Shows the resume card only when a content id is saved, the stored percent is neither 0 nor
     * 100, and the video is not flagged completed. For example, "45" shows 45% Completed with the
     * saved title and thumbnail. Every other case hides both the card and its label, including a
     * percent such as "45.5" that toInt cannot parse, which lands in the catch.
     */
    private fun setLastPlayed() {
        try {
            if (Pref.lastVideoPlay_ContentID != "" && Pref.lastVideoPlay_ContentParcent.toInt() != 0 && Pref.lastVideoPlay_ContentParcent.toInt() != 100 && !Pref.isLastPlayedVidCompleted) {
                homeViewF.cvPlayContinueWtchng.visibility = View.VISIBLE
                homeViewF.tvCntn.visibility = View.VISIBLE
                homeViewF.titleText.text = Pref.lastVideoPlay_ContentName

                // coerceIn limits values the first check lets through. A stored "130" passes
                // because it is not exactly 100 and is displayed as 100, while "-5" is displayed
                // as 0.
                homeViewF.topicPacent?.setProgress(Pref.lastVideoPlay_ContentParcent.toInt().coerceIn(0, 100),true)
                homeViewF.tvParcent.text = "${Pref.lastVideoPlay_ContentParcent.toInt().coerceIn(0, 100)}% Completed"

                // Falls back to img_login_ when the saved URL cannot be loaded.
                Glide.with(this).load(Pref.lastVideoPlay_BitmapURL)
                    .error(R.drawable.img_login_).into(homeViewF.ivTopicImg)

            } else if (Pref.lastVideoPlay_ContentID != "" && Pref.lastVideoPlay_ContentParcent.toInt() == 0) {
                homeViewF.cvPlayContinueWtchng.visibility = View.GONE
                homeViewF.tvCntn.visibility = View.GONE
            } else {
                homeViewF.cvPlayContinueWtchng.visibility = View.GONE
                homeViewF.tvCntn.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
            homeViewF.cvPlayContinueWtchng.visibility = View.GONE
            homeViewF.tvCntn.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()

        println("tag_noti_chk"+" HomeFrag onResume")

        // A failure while updating the badge count is printed and ignored, so the rest of onResume
        // still runs.
        try {
            (mContext as DashboardActivity).updateBottomNavNotiCnt()
        }catch (e: Exception){e.printStackTrace()}

        // Topics, points and rank are fetched again on every resume. Pref.user_id must be non-null
        // here; otherwise the !! throws before the request starts.
        mytopicsapicalling(Pref.user_id!!)

        (mContext as DashboardActivity).setStatusBarColor()
        (mContext as DashboardActivity).setToolbarText()
        ((mContext as DashboardActivity)).dashView.dashToolbar.customToolbar!!.visibility =
            View.VISIBLE
        ((mContext as DashboardActivity)).dashView.dashToolbar.customToolbar!!.setBackgroundColor(
            ContextCompat.getColor(
                mContext, R.color.custom_toolbar_color
            )
        )
        requireActivity().window!!.statusBarColor =
            ContextCompat.getColor(mContext, R.color.custom_toolbar_color)
    }

    /**
     * Only a success status with a non-empty list fills the topic row. A non-success status, an
     * empty list, an exception while filling the views and a network error all end in the same
     * state: the list is hidden and the no-data panel shows the admin contact number. The outer
     * catch only covers failures while building the subscription, and it reports them with a
     * toast.
     */
    @SuppressLint("CheckResult")
    private fun mytopicsapicalling(userId: String) {
        try {
            // The subscription is held in this fragment's composite, cleared when its view is
            // destroyed. Work runs on the io scheduler and results arrive on the main thread.
            disposables.add(
                LMSRepoProvider.provideLMSRepository().getTopics(Pref.user_id!!)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        { response ->
                            if (response.status == NetworkConstant.SUCCESS) {
                                homeViewF.assignedLl?.visibility = View.VISIBLE
                                homeViewF.noAssignedData?.visibility = View.GONE

                                try {
                                    (mContext as DashboardActivity).dashView.dashToolbar.tvPoint.setText(response.user_point.toString())
                                    (mContext as DashboardActivity).dashView.dashToolbar.tvRank.setText(response.user_rank.toString())

                                    // Points and rank are saved in Pref as well as shown in the
                                    // toolbar.
                                    Pref.myPoint = response.user_point
                                    Pref.myRank = response.user_rank

                                    if (response.my_topic_list.isNotEmpty()) {
                                        // In progress first, then expiring, completed, blank status, everything else
                                        val sortedTopics =
                                            response.my_topic_list.sortedBy {
                                                // sortedBy is stable, so topics of equal rank keep
                                                // the server's order. Matching is case-sensitive:
                                                // "in progress" ranks 5, while any status containing
                                                // "expire soon" ranks 2.
                                                when {
                                                    it.topic_status == "In Progress" -> 1
                                                    it.topic_status.contains("expire soon") -> 2
                                                    it.topic_status == "Completed" -> 3
                                                    it.topic_status.isBlank() -> 4
                                                    else -> 5
                                                }
                                            }

                                        // At most five topics are shown. With 7 in the response,
                                        // the first 5 after sorting are loaded and the header
                                        // reads My Topics (5), not the full count.
                                        val finalTopics = if (sortedTopics.size >= 5) {
                                            sortedTopics.take(5)
                                        } else {
                                            sortedTopics
                                        }
                                        loadData(finalTopics)
                                        homeViewF.tvTopicListSize.text = "My Topics (" + finalTopics.size + ")"
                                        // The resume card is evaluated only after a successful,
                                        // non-empty load. On every other outcome it keeps whatever
                                        // visibility it already had.
                                        setLastPlayed()
                                    } else {
                                        homeViewF.assignedLl?.visibility = View.GONE
                                        homeViewF.noAssignedData?.visibility = View.VISIBLE
                                        homeViewF.tvNoAssign?.text =
                                            "No Topic assign.\n Please contact to Admin ${Pref.contactAdminNumber}"
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    homeViewF.assignedLl?.visibility = View.GONE
                                    homeViewF.noAssignedData?.visibility = View.VISIBLE
                                    homeViewF.tvNoAssign?.text = "No Topic assign.\nPlease contact to Admin ${Pref.contactAdminNumber}"
                                }
                            } else {
                                homeViewF.assignedLl?.visibility = View.GONE
                                homeViewF.noAssignedData?.visibility = View.VISIBLE
                                homeViewF.tvNoAssign?.text = "No Topic assign.\nPlease contact to Admin ${Pref.contactAdminNumber}"
                            }
                        },
                        { error ->
                            homeViewF.assignedLl?.visibility = View.GONE
                            homeViewF.noAssignedData?.visibility = View.VISIBLE
                            homeViewF.tvNoAssign?.text =
                                "No Topic assign.\nPlease contact to Admin ${Pref.contactAdminNumber}"
                        })
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            Toast.makeText(mContext, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
                .show()
        }

    }

    private fun setupRecyclerViews() {

        homeViewF.topicsRecyclerView.apply {
            adapter = topicsAdapter
            // Horizontal layout with reverseLayout set to false.
            layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    /**
     * Maps server rows to TopicItem. topic_name fills two fields, video counts and points that are
     * not integer strings become 0, and the last argument is always -1.
     */
    private fun loadData(topicList: List<TopicList>) {

        if (topicList.isEmpty()) {
            // Keep the current list when there is nothing to show
            return
        }

        val topicsData =
            topicList.map {
                TopicItem(
                    it.topic_id,
                    it.topic_name,
                    it.topic_status,
                    it.topic_name,
                    it.total_no_of_videos.toIntOrNull() ?: 0,
                    it.total_points.toIntOrNull() ?: 0,
                    it.time_required,
                    -1
                )
            }

        topicsAdapter?.submitList(topicsData)


    }

    /**
     * Fetches the point value for liking content and stores it in Pref.pointForLike; a non-success
     * status leaves the previous value in place. The subscription is held by DashboardActivity's
     * shared composite, so destroying this view does not clear it. A network error shows its
     * message as a toast.
     */
    @SuppressLint("CheckResult")
    private fun getPointsMasterData() {
        try {
            DashboardActivity.compositeDisposable.add(
                LMSRepoProvider.provideLMSRepository().getPointsData(Pref.user_id!!)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        { response ->
                            if (response.status == NetworkConstant.SUCCESS) {
                                try {
                                    Pref.pointForLike = response.content_like_point
                                    println("tag_point ${Pref.pointForLike}")
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }

                            }
                        },
                        { error ->
                            Toast.makeText(
                                mContext,
                                error.message.toString(),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        })
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onClick(v: View) {
        when (v.id) {
            // The topic header row, its icon and the count label all lead to the same screen. The
            // bottom nav selection moves to topics first. Then the lastVisit flag is set and both
            // header positions are reset to 0 before the fragment loads.
            homeViewF.llMyTopicClick.id, homeViewF.ivmytopic.id, homeViewF.tvTopicListSize.id -> {
                (mContext as DashboardActivity).bottomNav.selectedItemId = R.id.topics

                Pref.lastVisitMytopicOrLibrary = true
                Pref.libraryLastHeaderSelectedPosition = 0
                Pref.myTopicLastHeaderSelectedPosition = 0

                (mContext as DashboardActivity).loadFrag(
                    MyTopicWithLibrary(),
                    MyTopicWithLibrary::class.java.name
                )
            }

        }
    }

    /**
     * Passes the tapped topic and its list color to AssignTopicDetails through fields on that
     * class, then loads it. It uses requireActivity, which throws if the fragment is no longer
     * attached when the adapter calls back.
     */
    fun onItemClick(topic: TopicItem, assignedColor: String) {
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

    override fun onDestroyView() {
        super.onDestroyView()
        // clear, unlike dispose, leaves the composite usable, so the next onResume can add a new
        // topics request.
        disposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // binding lives until the fragment itself is destroyed, which is later than onDestroyView.
        binding = null
    }

    companion object {

    }
}
