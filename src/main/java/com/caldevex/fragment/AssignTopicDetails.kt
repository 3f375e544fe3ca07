/*
 * Shows one assigned topic's details: its title, points and time, a header themed from the topic's
 * background color, and a list of its videos. The caller fills the companion fields before showing
 * the fragment. onViewCreated sets up the host toolbar and the list. Each onResume then refreshes
 * the user's points and runs a chain of two requests: one gets the topic list to find this topic's
 * status, and one gets its videos, which are deduplicated, totalled and shown. Requests run on the
 * io scheduler and report on the main thread; the disposables are cleared in onDestroyView.
 * Tapping a video copies topic state into VideoPlayLMS's static fields and loads that fragment
 * through DashboardActivity.
 */
package com.caldevex.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.caldevex.NetworkConstant
import com.caldevex.R
import com.caldevex.activity.DashboardActivity
import com.caldevex.adapter.TopicAssignListAdapter
import com.caldevex.data.ContentL
import com.caldevex.data.OptionL
import com.caldevex.data.TopicListResponse
import com.caldevex.data.VideoTopicWiseResponse
import com.caldevex.databinding.FragmentAssignTopicDetailsBinding
import com.caldevex.utils.Pref

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import unnamed.LMSRepoProvider

class AssignTopicDetails : Fragment() {
    private var binding: FragmentAssignTopicDetailsBinding? = null
    /**
     * Throws if binding is null. The binding is set in onCreateView and cleared only in onDestroy,
     * so use this only between those two calls.
     */
    private val assignTopicF get() = binding!!

    /**
     * Set in onAttach and cast to DashboardActivity throughout, so the fragment must be hosted by
     * DashboardActivity or the casts throw ClassCastException.
     */
    private lateinit var mContext: Context
    private lateinit var videoAdapter: TopicAssignListAdapter

    /**
     * Replaced by the deduplicated video list on each successful load; content_idL holds the same
     * items' ids in the same order.
     */
    var contentL: ArrayList<ContentL> = ArrayList<ContentL>()
    var content_idL: ArrayList<String> = ArrayList<String>()
    var content_idListSize: Int = 0
    /**
     * totalTopicPoints adds option points to each video's content_total_point, while
     * totalVideoWatchPoints counts content_total_point only; both are handed to VideoPlayLMS when
     * a video is tapped.
     */
    var totalTopicPoints: Int = 0
    var totalVideoWatchPoints: Int = 0
    /**
     * Holds every request subscription so onDestroyView can cancel them together.
     */
    private val disposables = CompositeDisposable()

    /**
     * Static, so the values are shared by all instances and remain after the fragment is gone;
     * initview and the click handler read them at the time they run.
     */
    companion object {
        var backgrndcolor = ""
        var topic_name = ""
        var topic_id = 0
        var topic_point = 0
        var topic_time = ""
    }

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
    ): View {
        binding = FragmentAssignTopicDetailsBinding.inflate(inflater, container, false)
        return assignTopicF.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rebinds to the root returned by onCreateView, so both binding objects refer to the same
        // view tree.
        binding = FragmentAssignTopicDetailsBinding.bind(view)
        (mContext as DashboardActivity).dashView.bottomNavView.visibility = View.VISIBLE
        (mContext as DashboardActivity).dashView.dashToolbar.llRank.visibility = View.GONE
        (mContext as DashboardActivity).dashView.dashToolbar.customToolbar.visibility =
            View.VISIBLE
        (mContext as DashboardActivity).dashView.llBttmIndctr.visibility = View.VISIBLE
        (mContext as DashboardActivity).dashView.dashToolbar.toolbarText.visibility = View.INVISIBLE
        (mContext as DashboardActivity).dashView.dashToolbar.toolbarBackIcon.visibility =
            View.VISIBLE
        (mContext as DashboardActivity).dashView.dashToolbar.toolbarBackIcon.setImageResource(R.drawable.back_)
        (mContext as DashboardActivity).dashView.dashToolbar.pointL.visibility = View.VISIBLE
        (mContext as DashboardActivity).dashView.dashToolbar.profileImage.visibility = View.GONE
        (mContext as DashboardActivity).dashView.dashToolbar.toolbarBookmarkIcon.visibility =
            View.VISIBLE
        (mContext as DashboardActivity).dashView.dashToolbar.frameBookmark.visibility = View.VISIBLE
        (mContext as DashboardActivity).dashView.dashToolbar.toolbarBookmarkIcon.setImageResource(R.drawable.save_bkmrk_)

        // Compares strings, not numbers: "5" or "10" sort after "0" and show the badge, while "0"
        // gives 0 and "-1" gives a negative result because '-' sorts before '0', so both hide it.
        val tvSavedCnt =
            (mContext as DashboardActivity).dashView.dashToolbar.tvSavedCount.text.toString()
        if (tvSavedCnt.compareTo("0") > 0) {
            (mContext as DashboardActivity).dashView.dashToolbar.tvSavedCount.visibility =
                View.VISIBLE
        } else {
            (mContext as DashboardActivity).dashView.dashToolbar.tvSavedCount.visibility =
                View.GONE
        }
        (mContext as DashboardActivity).dashView.dashToolbar.toolbarSearch.visibility = View.GONE

        // Asks for dark status bar icons, through the insets controller on API 30+ and the older
        // flag below that. Assigning systemUiVisibility replaces every other flag already set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val insetsController = (mContext as DashboardActivity).window.insetsController
            insetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else {
            (mContext as DashboardActivity).window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        // Must run before onResume, because getVideoTopicWise calls submitList on videoAdapter,
        // which is lateinit and would throw if still unset.
        setupRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        // This call and gettopicStatus both request getTopics; this one uses only the points and
        // rank. Both run again on every resume, so returning from a video reloads the data.
        getCurrentPoint()
        initview()
        (mContext as DashboardActivity).updateBookmarkCnt()
    }

    /**
     * The try catches only errors thrown while building the chain, such as the
     * NullPointerException from a null Pref.user_id; request failures reach the error lambda. A
     * non-success status is ignored without a message.
     */
    private fun getCurrentPoint() {
        try {
            // The subscription is held by this fragment and disposed when its view is destroyed.
            disposables.add(
                LMSRepoProvider.provideLMSRepository().getTopics(Pref.user_id!!)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe({ response: TopicListResponse ->
                        if (response.status == NetworkConstant.SUCCESS) {
                            // Stores point and rank in Pref and shows the point in the activity's
                            // toolbar.
                            Pref.myPoint = response.user_point
                            Pref.myRank = response.user_rank
                            println("tag_score_chk " + Pref.myPoint)
                            (mContext as DashboardActivity).dashView.dashToolbar.tvPoint.text =
                                Pref.myPoint.toString()

                        }
                    }, { t: Throwable ->
                        Toast.makeText(mContext, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                    })
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            Toast.makeText(mContext, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
        }
    }

    private fun initview() {
        assignTopicF.tvTitle.text = topic_name
        assignTopicF.tvPoint.text = "$topic_point pts"
        assignTopicF.tvTime.text = topic_time

        // Uses the fragment's context, which is non-null only while attached; during onResume it
        // is.
        val dashboardActivity = (context as DashboardActivity)

        // null when the stored color cannot be parsed
        val parsedBackground: Any? = try {
            try {
                Color.parseColor(backgrndcolor)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        var backgroundRes: Int? = null
        // Compares the boxed color ints, not the strings, so case and explicit alpha don't matter:
        // "#E9F4FF" and "#ffe9f4ff" both parse to the same value as "#e9f4ff" and pick the first
        // branch. Each branch sets a toolbar color, a status bar color and a header drawable.
        if (parsedBackground == Color.parseColor("#e9f4ff")) {

            dashboardActivity.dashView.dashToolbar.customToolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.status_bar_color_light_blue))
            (mContext as DashboardActivity).setStatusBarColor_Light_blue()
            backgroundRes = R.drawable.topic_lisiting_backgrnd_1
        } else if (parsedBackground == Color.parseColor("#fff2f5")) {
            dashboardActivity.dashView.dashToolbar.customToolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.status_bar_color_light_orng))
            (mContext as DashboardActivity).setStatusBarColor_Light_orng()
            backgroundRes = R.drawable.topic_lisiting_backgrnd_2
        } else if (parsedBackground == Color.parseColor("#f1fff3")) {

            dashboardActivity.dashView.dashToolbar.customToolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.status_bar_color_light_green))
            (mContext as DashboardActivity).setStatusBarColor_Light_gren()
            backgroundRes = R.drawable.topic_lisiting_backgrnd_3
        } else if (parsedBackground == Color.parseColor("#fff8e7")) {
            dashboardActivity.dashView.dashToolbar.customToolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.status_bar_color_light_yllw))
            (mContext as DashboardActivity).setStatusBarColor_Light_yllw()
            backgroundRes = R.drawable.topic_lisiting_backgrnd_4

        } else if (parsedBackground == Color.parseColor("#f0e8ff")) {
            dashboardActivity.dashView.dashToolbar.customToolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.status_bar_color_light_prpl))
            (mContext as DashboardActivity).setStatusBarColor_Light_prpl()
            backgroundRes = R.drawable.topic_lisiting_backgrnd_5
        }

        // For any other color the header gets a GradientDrawable filled with that color and a 4 px
        // stroke; if parsing fails again, the header background stays as it was.
        if (backgroundRes != null) {
            assignTopicF.vShadecolor.setBackgroundResource(backgroundRes)
        } else {
            // Unknown color: plain fill with a border
            try {
                val parsedColor = Color.parseColor(backgrndcolor)
                val borderColor = Color.parseColor("#F48F01")
                val drawable = GradientDrawable().apply {
                    setColor(parsedColor)
                    setStroke(4, borderColor)
                }
                assignTopicF.vShadecolor.background = drawable
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Starts the request chain that ends in getVideoTopicWise.
        gettopicStatus(topic_id)
    }

    /**
     * The parameter shadows the companion topic_id; it is used for the lookup, and the companion
     * value is passed on explicitly. From initview both hold the same value.
     */
    private fun gettopicStatus(topic_id: Int) {
        try {
            disposables.add(
                LMSRepoProvider.provideLMSRepository().getTopics(Pref.user_id!!)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe({ response: TopicListResponse ->
                        if (response.status == NetworkConstant.SUCCESS) {
                            try {
                                if (response.my_topic_list.isNotEmpty()) {
                                    // If no topic matches, topic_status is null and is still
                                    // passed on; its toString() is then "null", which matches no
                                    // tint branch.
                                    val topic = response.my_topic_list.find { it.topic_id == topic_id }
                                    val topic_status = topic?.topic_status
                                    getVideoTopicWise(topic_status, AssignTopicDetails.topic_id)
                                } else {
                                    // An empty topic list stops the chain, so no videos are
                                    // requested.
                                    Toast.makeText(mContext, "No topics found", Toast.LENGTH_SHORT).show()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            Toast.makeText(mContext, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                        }
                    }, { t: Throwable ->
                        Toast.makeText(mContext, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                    })
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            Toast.makeText(mContext, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Loads the topic's videos, fills the list and count, recomputes both point totals and tints
     * the status label from topic_status.
     */
    private fun getVideoTopicWise(topic_status: String?, topic_id: Int) {
        try {
            disposables.add(
                LMSRepoProvider.provideLMSRepository().getTopicsWiseVideo(Pref.user_id!!, topic_id.toString())
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe({ response: VideoTopicWiseResponse ->
                        if (response.status == NetworkConstant.SUCCESS) {

                            try {
                                // A null or empty content_list shows a message and leaves the list
                                // and totals as they were.
                                if (response.content_list != null && response.content_list?.size!! > 0) {
                                    // distinctBy keeps the first item for each content_id string:
                                    // ids [3, 5, 3] become [3, 5] and the label reads "2 Videos".
                                    contentL = ArrayList(response.content_list.distinctBy { it.content_id.toString() })
                                    content_idL = ArrayList()
                                    content_idL = ArrayList(contentL.map { it.content_id.toString() })
                                    // Gives the adapter a new ArrayList built on each load, not
                                    // the previous list.
                                    videoAdapter.submitList(contentL)
                                    assignTopicF.tvVdoCnt.text = "${contentL.size} Videos"

                                    try {
                                        // Reset first so that repeated resumes don't add to the
                                        // previous totals. Example: one video with
                                        // content_total_point 10 and one option with points 1, 2,
                                        // 0, 0 gives totalTopicPoints 13 and totalVideoWatchPoints
                                        // 10.
                                        totalTopicPoints = 0
                                        totalVideoWatchPoints = 0
                                        contentL.forEach { content ->
                                            totalTopicPoints += content.content_total_point
                                            totalVideoWatchPoints += content.content_total_point
                                            content.question_list?.forEach { questionL ->
                                                questionL.option_list?.forEach { optionL: OptionL ->
                                                    val point1 =
                                                        optionL.option_point_1.toInt()
                                                    val point2 =
                                                        optionL.option_point_2.toInt()
                                                    val point3 =
                                                        optionL.option_point_3.toInt()
                                                    val point4 =
                                                        optionL.option_point_4.toInt()
                                                    totalTopicPoints += point1 + point2 + point3 + point4
                                                }
                                            }
                                        }
                                    } catch (e: Exception) {
                                        // If anything in the loop throws, the totals keep what was
                                        // summed so far, and the status label below is still
                                        // updated.
                                        e.printStackTrace()
                                    }

                                    // The status row appears only when an end date is present; the
                                    // label shows that date, tinted by status.
                                    if (response.topic_end_date != "") {
                                        assignTopicF.llToolbar.visibility = View.VISIBLE

                                        assignTopicF.statusText.text = response.topic_end_date

                                        val colorInProgress = Color.parseColor("#F48F01")
                                        val colorCompleted = Color.parseColor("#10B981")
                                        val colorExpireSoon = Color.parseColor("#fa4b63")
                                        // Only "In Progress", "Completed" or text containing
                                        // "Left" change the tint; any other status keeps the tint
                                        // the label already has.
                                        if (topic_status.toString() == "In Progress") {
                                            assignTopicF.statusText.background?.setTint(colorInProgress)
                                        } else if (topic_status.toString() == "Completed") {
                                            assignTopicF.statusText.background?.setTint(
                                                colorCompleted
                                            )
                                        } else if (topic_status.toString().contains("Left")) {
                                            assignTopicF.statusText.background?.setTint(
                                                colorExpireSoon
                                            )
                                        }
                                    } else {
                                        // INVISIBLE keeps the row's space in the layout, unlike
                                        // GONE.
                                        assignTopicF.llToolbar.visibility = View.INVISIBLE
                                    }
                                } else {
                                    Toast.makeText(mContext, "No video found", Toast.LENGTH_SHORT).show()
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        } else {
                            Toast.makeText(mContext, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                        }
                    }, { t: Throwable ->
                        Toast.makeText(mContext, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                    })
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            Toast.makeText(mContext, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The click handler copies values into VideoPlayLMS's static fields right before loading it.
     * It reads topic_id, topic_name, backgrndcolor and the totals at tap time, so a tap before the
     * videos load passes the totals from the previous load, or 0.
     */
    private fun setupRecyclerView() {
        videoAdapter = TopicAssignListAdapter { contentL: ContentL, lastItem: Boolean ->
            VideoPlayLMS.lastvideoplayTopicname = contentL.content_title
            VideoPlayLMS.contentL = contentL
            VideoPlayLMS.topic_id = "${topic_id}"
            VideoPlayLMS.topic_name = topic_name
            VideoPlayLMS.isLastItem = lastItem
            VideoPlayLMS.totalTopicPoints = totalTopicPoints
            VideoPlayLMS.totalVideoWatchPoints = totalVideoWatchPoints
            VideoPlayLMS.fromPageHome = "AssignTopics"
            if (VideoPlayLMS.fromPageHome == "AssignTopics") {
                VideoPlayLMS.backgrndcolor = backgrndcolor
            }
            (requireActivity() as DashboardActivity).loadFrag(
                VideoPlayLMS(),
                VideoPlayLMS::class.java.name
            )
        }
        // Lays out the videos in a vertical list.
        assignTopicF.rvAssignTopicL.apply {
            adapter = videoAdapter
            layoutManager = LinearLayoutManager(context)

        }
    }

    /**
     * clear() cancels pending requests so their callbacks don't touch views that are gone, and it
     * leaves the container usable for the next onResume.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    /**
     * Restores status bar icons to match the night mode, puts the toolbar's default back and
     * bookmark icons back, and releases the binding.
     */
    override fun onDestroy() {
        super.onDestroy()
        // True when the night-mode bits of uiMode equal UI_MODE_NIGHT_YES.
        val isDarkMode = (resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val insetsController = (requireActivity() as DashboardActivity).window.insetsController
            if (isDarkMode) {
                // Dark mode -> white status bar icons
                insetsController?.setSystemBarsAppearance(
                    0,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            } else {
                // Light mode -> dark status bar icons
                insetsController?.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            }
        } else {
            // Below API 30 the whole flag value is assigned, which also clears any other system UI
            // flags.
            if (isDarkMode) {
                // Dark mode: clear the light status bar flag
                (requireActivity() as DashboardActivity).window.decorView.systemUiVisibility = 0
            } else {
                // Light mode: set dark icons
                (requireActivity() as DashboardActivity).window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
        (mContext as DashboardActivity).dashView.dashToolbar.toolbarBackIcon.setImageResource(R.drawable.back)
        (mContext as DashboardActivity).dashView.dashToolbar.toolbarBookmarkIcon.setImageResource(
            R.drawable.save_bkmrk
        )
        // Any later use of assignTopicF throws from here on.
        binding = null
    }

}
