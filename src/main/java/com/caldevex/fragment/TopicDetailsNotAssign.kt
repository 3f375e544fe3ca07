/*
 * Shows a topic the user has not yet been assigned: header text and a colour-themed banner come
 * from the companion fields, and the topic's video list is fetched from the repository.
 * onViewCreated styles the host DashboardActivity's toolbar and status bar, starts the fetch on an
 * io thread, and creates the adapter that receives the deduplicated result on the main thread. The
 * assign button logs an optional Mixpanel event and opens a WhatsApp link that asks an admin to
 * assign the topic. onDestroyView cancels the pending fetch, sets the status bar icons to match
 * night mode and resets the toolbar icons before dropping the binding.
 */
package com.caldevex.fragment

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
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
import com.caldevex.adapter.TopicUnassignListAdapter
import com.caldevex.data.ContentL
import com.caldevex.databinding.FragmentTopicDetailsNotAssignBinding
import com.caldevex.loader.DialogLoading
import com.caldevex.utils.Pref
import com.mixpanel.android.mpmetrics.MixpanelAPI

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

import unnamed.LMSRepoProvider

class TopicDetailsNotAssign : Fragment(), View.OnClickListener {
    private var _binding: FragmentTopicDetailsNotAssignBinding? = null
    /**
     * Non-null view of _binding, valid only between onCreateView and onDestroyView; any access
     * outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Set in onAttach and cast to DashboardActivity in several places, so this fragment works only
     * inside that activity.
     */
    private lateinit var mContext: Context
    private lateinit var videoAdapter: TopicUnassignListAdapter
    /**
     * Replaced on each successful fetch by the list with duplicate content ids removed.
     */
    var contentL: ArrayList<ContentL> = ArrayList<ContentL>()
    /**
     * Holds the content ids of contentL as strings, in the same order.
     */
    var content_idL: ArrayList<String> = ArrayList<String>()
    /**
     * Holds the fetch subscription so onDestroyView can cancel it.
     */
    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding =
            FragmentTopicDetailsNotAssignBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initview()
        // The adapter is created in the next call; the response reaches it only through a
        // main-thread callback that runs after onViewCreated returns, so videoAdapter is set by
        // then.
        getVideoTopicWise(topic_id)
        setupRecyclerView()

    }

    private fun initview() {
        binding.tvAssignToMyself.setOnClickListener(this)
        binding.tvTitle.setText(topic_name)
        // Placeholder count from the companion field; a successful fetch overwrites it with the
        // size of the deduplicated list.
        binding.tvVdoCnt.setText("" + topic_video_size + " Videos")
        binding.tvPoint.setText(topic_point.toString() + " pts")
        binding.tvDuration.setText(topic_duration)

        // Stays null when backgrndcolor is not a colour string that Color.parseColor accepts; the
        // exception is only printed.
        var colorI: Int? = null
        try {
            colorI = Color.parseColor(backgrndcolor)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val dashboardActivity: DashboardActivity = context as DashboardActivity
        dashboardActivity.dashView.bottomNavView.setVisibility(View.VISIBLE)
        dashboardActivity.dashView.dashToolbar.llRank.setVisibility(View.GONE)
        dashboardActivity.dashView.dashToolbar.customToolbar!!.setVisibility(View.VISIBLE)
        dashboardActivity.dashView.llBttmIndctr.setVisibility(View.VISIBLE)
        dashboardActivity.dashView.dashToolbar.toolbarBookmarkIcon.setVisibility(View.VISIBLE)
        dashboardActivity.dashView.dashToolbar.toolbarBookmarkIcon.setImageResource(R.drawable.save_bkmrk_)
        dashboardActivity.dashView.dashToolbar.toolbarBackIcon.setVisibility(View.VISIBLE)
        dashboardActivity.dashView.dashToolbar.frameBookmark.setVisibility(View.VISIBLE)
        dashboardActivity.dashView.dashToolbar.profileImage.setVisibility(View.GONE)
        dashboardActivity.dashView.dashToolbar.toolbarBackIcon.setImageResource(R.drawable.back_)

        // Lexicographic string comparison, not numeric: "3" and "12" sort after "0" and show the
        // badge, while "0" and blank text hide it.
        if (dashboardActivity.dashView.dashToolbar.tvSavedCount.getText().toString()
                .compareTo("0") > 0
        ) {
            dashboardActivity.dashView.dashToolbar.tvSavedCount.setVisibility(View.VISIBLE)
        } else {
            dashboardActivity.dashView.dashToolbar.tvSavedCount.setVisibility(View.GONE)
        }

        dashboardActivity.dashView.dashToolbar.toolbarSearch.setVisibility(View.GONE)

        // API 30 and up sets dark status bar icons through the insets controller; older versions
        // use the deprecated light-status-bar flag for the same effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            (mContext as DashboardActivity).window.insetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else {
            (mContext as DashboardActivity).window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        // The topic colour is matched against these five values by their parsed int, so hex letter
        // case does not matter: "#E9F4FF" and "#e9f4ff" both pick the blue branch.
        val blueColor = Color.parseColor("#e9f4ff")
        val orngColor = Color.parseColor("#fff2f5")
        val gren = Color.parseColor("#f1fff3")
        val yllw = Color.parseColor("#fff8e7")
        val prpl = Color.parseColor("#f0e8ff")

        // Drawable for one of the known topic colours; stays null for any other colour
        var drawableI: Int? = null
        // Each matching branch tints the toolbar, calls the activity's matching status bar method
        // and picks the banner drawable for that colour.
        if (colorI != null && colorI == blueColor) {
            dashboardActivity.dashView.dashToolbar.customToolbar!!.setBackgroundColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.status_bar_color_light_blue
                )
            )
            (mContext as DashboardActivity).setStatusBarColor_Light_blue()
            drawableI = R.drawable.topic_lisiting_backgrnd_1
        } else if (colorI != null && colorI == orngColor) {
            dashboardActivity.dashView.dashToolbar.customToolbar!!.setBackgroundColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.status_bar_color_light_orng
                )
            )
            (mContext as DashboardActivity).setStatusBarColor_Light_orng()
            drawableI = R.drawable.topic_lisiting_backgrnd_2
        } else if (colorI != null && colorI == gren) {
            dashboardActivity.dashView.dashToolbar.customToolbar!!.setBackgroundColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.status_bar_color_light_green
                )
            )
            (mContext as DashboardActivity).setStatusBarColor_Light_gren()
            drawableI = R.drawable.topic_lisiting_backgrnd_3
        } else if (colorI != null && colorI == yllw) {
            dashboardActivity.dashView.dashToolbar.customToolbar!!.setBackgroundColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.status_bar_color_light_yllw
                )
            )
            (mContext as DashboardActivity).setStatusBarColor_Light_yllw()
            drawableI = R.drawable.topic_lisiting_backgrnd_4
        } else if (colorI != null && colorI == prpl) {
            dashboardActivity.dashView.dashToolbar.customToolbar!!.setBackgroundColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.status_bar_color_light_prpl
                )
            )
            (mContext as DashboardActivity).setStatusBarColor_Light_prpl()
            drawableI = R.drawable.topic_lisiting_backgrnd_5
        }
        // Any other colour that parses gets a GradientDrawable filled with it and a 4-pixel orange
        // stroke; a colour that does not parse throws again here and leaves the banner background
        // unchanged.
        if (drawableI != null) {
            binding.vShadecolor.setBackgroundResource(drawableI)
        } else {
            try {
                colorI = Color.parseColor(backgrndcolor)
                val borderColorI = Color.parseColor("#F48F01")

                val defaultShape = GradientDrawable()
                defaultShape.setColor(colorI)
                defaultShape.setStroke(4, borderColorI)
                binding.vShadecolor.setBackground(defaultShape)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    private fun getVideoTopicWise(topic_id: Int) {
        // The loading dialog is shown before the request, and every outcome path below dismisses
        // it.
        DialogLoading.show(parentFragmentManager)
        try {
            val repository = LMSRepoProvider.provideLMSRepository()
            // The subscription is held by this fragment and disposed when its view is destroyed.
            disposables.add(
                repository.getTopicsWiseVideo(
                    Pref.user_id!!,
                    topic_id.toString()
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()) // Ensure it runs on background thread
                    .subscribe({ response ->
                        DialogLoading.dismiss(parentFragmentManager)
                        // The dialog is dismissed before the status is checked, so it closes even
                        // when the list is empty.
                        if (response.status == NetworkConstant.SUCCESS) {
                            try {
                                if (response.content_list != null && response.content_list.size > 0) {
                                    // distinctBy keeps the first item for each content id: ids [5,
                                    // 7, 5] become [5, 7], and the header then reads "2 Videos".
                                    contentL = ArrayList(response.content_list.distinctBy { it.content_id.toString() })
                                    content_idL = ArrayList(contentL.map { it.content_id.toString() })
                                    videoAdapter.submitList(contentL)
                                    binding.tvVdoCnt.text = "${contentL.size} Videos"
                                } else {
                                    // A null or empty list leaves the adapter and the header count
                                    // untouched and only shows a toast.
                                    Toast.makeText(mContext, "No video found", Toast.LENGTH_SHORT).show()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                DialogLoading.dismiss(parentFragmentManager)
                            }
                        } else {
                            Toast.makeText(mContext, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                            DialogLoading.dismiss(parentFragmentManager)
                        }
                    }, { error ->
                        Toast.makeText(mContext, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
                            .show()
                        // Network or parsing errors end here: a generic toast and the dialog
                        // closed, with the list left as it was.
                        DialogLoading.dismiss(parentFragmentManager)
                    })
            )
        } catch (e: Exception) {
            // Catches failures raised while building the request, for example a null Pref.user_id
            // hitting the !! operator.
            e.printStackTrace()
            Toast.makeText(mContext, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
            DialogLoading.dismiss(parentFragmentManager)
        }
    }


    private fun setupRecyclerView() {
        // A new adapter is created with each view, so the list starts empty after the view is
        // recreated until a fetch succeeds.
        videoAdapter = TopicUnassignListAdapter()
        binding.rvUnassignTopicL.apply {
            adapter = videoAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes the pending subscription so no callback touches the binding after it is
        // nulled below, and it leaves the container usable for the next view.
        disposables.clear()

        // With night mode on, the light-status-bar appearance is cleared so the icons turn light;
        // otherwise dark icons are kept, which undoes the theming from initview.
        val nightModeFlags: Int = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val controller = requireActivity().window.insetsController
            if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
                controller?.setSystemBarsAppearance(
                    0,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            } else {
                controller?.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            }
        } else {
            if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
                requireActivity().window.decorView.systemUiVisibility = 0
            } else {
                requireActivity().window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

            }
        }

        (mContext as DashboardActivity).dashView.dashToolbar.toolbarBackIcon.setImageResource(R.drawable.back)
        (mContext as DashboardActivity).dashView.dashToolbar.toolbarBookmarkIcon.setImageResource(R.drawable.save_bkmrk)

        // From here on, any use of binding throws until onCreateView runs again.
        _binding = null
    }

    /**
     * Only the assign button is registered with this listener, in initview.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_assignToMyself -> {
                openWhatsApp()
            }
        }
    }

    private fun openWhatsApp() {
        // Analytics failures are caught and printed, and the WhatsApp request still goes ahead.
        if (Pref.enable_mixpanel) {
            try {
                val mixpanel = MixpanelAPI.getInstance(
                    mContext,
                    getString(R.string.mixpanel_key),
                    false
                )
                val props = JSONObject()
                props.put("user_id", Pref.loginID.toString())
                props.put("user_name", Pref.user_name.toString())
                // The course_id property carries the topic name, not a numeric id.
                props.put("course_id", topic_name)
                props.put("approval_status", "Pending")
                mixpanel.track("Course Requested", props)
                mixpanel.flush()
            }catch (e: Exception){
                e.printStackTrace()
            }
        }

        val phone = Pref.contactAdminNumber
        val message =
            "Hello, I request the assignment of the topic '$topic_name' to my Userid <${Pref.loginID}>. Kindly confirm at your earliest convenience. Thank you."
        // The message is URI-encoded so its spaces, quotes and angle brackets survive in the
        // query; the phone number is inserted unencoded.
        val url = "https://api.whatsapp.com/send?phone=$phone&text=${Uri.encode(message)}"
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        }
        // startActivity throws when no app can handle the link; this catch shows a toast instead
        // of crashing.
        try {
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(context, "WhatsApp is not installed on your device", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Static state shared by every instance and read in initview and onViewCreated, so these
     * fields must hold the chosen topic before the fragment's view is created.
     */
    companion object {
        var topic_id: Int = 0
        var topic_point: Int = 0
        var topic_video_size: Int = 0
        var backgrndcolor: String = ""
        var topic_name: String = ""
        var topic_duration: String = ""
    }


}
