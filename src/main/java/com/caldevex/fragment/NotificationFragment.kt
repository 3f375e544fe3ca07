/*
 * Shows the signed-in user's notifications inside the dashboard screen by refreshing a local
 * database cache from the server and then rendering whatever the cache holds. After the view is
 * created, the dashboard toolbar is restyled and a request is sent. Each reply, success or error,
 * ends in notiData, which fills the list or shows an empty-state animation. The request is held in
 * a CompositeDisposable so that it lives only as long as the view binding.
 */
package com.caldevex.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caldevex.NetworkConstant
import com.caldevex.R
import com.caldevex.activity.DashboardActivity
import com.caldevex.data.AppDatabase
import com.caldevex.databinding.FragmentNotificationBinding
import com.caldevex.domain.LMSNotiEntity
import com.caldevex.utils.Pref
import com.bumptech.glide.Glide
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import unnamed.LMSRepoProvider

class NotificationFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, and read through notificationView.
     */
    private var _binding: FragmentNotificationBinding? = null

    /**
     * Set in onAttach and later cast to DashboardActivity when a notification is tapped.
     */
    private lateinit var mContext: Context
    private lateinit var recyclerView: RecyclerView
    private lateinit var notificationAdapter: NotificationAdapter
    private var fromProfile = false
    /**
     * Holds the server request so that onDestroyView can dispose of it before the binding is
     * released.
     */
    private val disposables = CompositeDisposable()

    companion object {
        fun newInstance() = NotificationFragment()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to false when there is no activity or the extra is absent.
        fromProfile = activity?.intent?.getBooleanExtra("FROM_PROFILE", false) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNotificationBinding.inflate(inflater, container, false)
        return notificationView.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        initView(view)

        // toolbar
        val dash = (context as DashboardActivity)
        // The cast above requires the host to be DashboardActivity; any other host throws
        // ClassCastException.
        dash.setStatusBarColor_fornotification()
        // customToolbar is asserted non-null. The toolbar is shown with a title and back icon,
        // while the rank, profile, points, bookmark and search views are hidden.
        dash.dashView.dashToolbar.customToolbar!!.visibility = View.VISIBLE
        dash.dashView.dashToolbar.customToolbar!!.setBackgroundColor(
            ContextCompat.getColor(
                mContext,
                R.color.color_white_btmnav
            )
        )
        dash.dashView.dashToolbar.toolbarText.visibility = View.VISIBLE
        dash.dashView.dashToolbar.toolbarText.text = "Notifications"
        dash.dashView.dashToolbar.toolbarText.setTextColor(resources.getColor(R.color.color_black))
        dash.dashView.dashToolbar.toolbarBackIcon.visibility = View.VISIBLE
        dash.dashView.dashToolbar.toolbarBackIcon.setImageResource(R.drawable.back)
        dash.dashView.dashToolbar.llRank.visibility = View.GONE

        dash.dashView.dashToolbar.profileImage.visibility = View.GONE
        dash.dashView.dashToolbar.pointL.visibility = View.GONE
        dash.dashView.dashToolbar.toolbarBookmarkIcon.visibility = View.GONE
        dash.dashView.dashToolbar.frameBookmark.visibility = View.GONE
        dash.dashView.dashToolbar.tvSavedCount.visibility = View.GONE

        // Hiding the bottom navigation and its indicator gives this screen the full height.
        dash.dashView.bottomNavView.visibility = View.GONE
        dash.dashView.llBttmIndctr.visibility = View.GONE
        dash.dashView.dashToolbar.toolbarSearch.visibility = View.GONE
    }

    private fun initView(view: View) {
        // The binding must already exist, so initView is valid only after onCreateView.
        recyclerView = notificationView.notificationsRecyclerView
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        // Exceptions thrown while the request is being built are printed and swallowed, so neither
        // the list nor the empty state is shown.
        try {
            getNotiFromApi()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun getNotiFromApi() {
        try {
            // A null Pref.user_id throws before any request is sent and is caught below. Work is
            // subscribed on the io scheduler and observed on the main thread, so the database
            // calls in the callbacks run on the main thread.
            disposables.add(
                LMSRepoProvider.provideLMSRepository()
                    .getNotiApicall(Pref.user_id!!)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        if (response.status == NetworkConstant.SUCCESS) {
                            // A successful reply with no items clears the stored rows, so the
                            // empty state shows.
                            if (response.noti_list.isNotEmpty()) {
                                // Stored rows are replaced rather than merged, so the cache
                                // mirrors the latest server list.
                                AppDatabase.getDBInstance()!!.lmsNotiDao().deleteAll()
                                for (noti in response.noti_list) {
                                    val objNoti = LMSNotiEntity()
                                    objNoti.noti_datetime = noti.noti_date_time
                                    objNoti.noti_date = noti.noti_date
                                    objNoti.noti_time = noti.noti_time
                                    objNoti.noti_header = noti.header
                                    objNoti.noti_message = noti.body
                                    objNoti.isViwed = true
                                    AppDatabase.getDBInstance()!!.lmsNotiDao().insert(objNoti)
                                }
                                // After this, every stored row has isViwed true, so notiData
                                // shows none of them as unread.
                                AppDatabase.getDBInstance()!!.lmsNotiDao().updateISViwed(true)
                                notiData()
                            } else {
                                AppDatabase.getDBInstance()!!.lmsNotiDao().deleteAll()
                                notiData()
                            }
                        } else {
                            // The cache is left untouched here, so notifications stored earlier
                            // still show.
                            notiData()
                        }
                    }, { it ->
                        it.printStackTrace()
                        // As with a non-success status, the stored rows or the empty state show.
                        notiData()
                    })
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun notiData() {
        try {
            // Rows come in the order given by getAllByDateTime. A header containing "leaderboard"
            // in any letter case, such as "Weekly Leaderboard Results", maps to LEADERBOARD; any
            // other header, such as "New lesson added", maps to COURSE.
            val notiDataL = AppDatabase.getDBInstance()!!.lmsNotiDao().getAllByDateTime()
                .map { notiItem ->
                    NotificationItem(
                        title = notiItem.noti_header,
                        description = notiItem.noti_message,
                        time = notiItem.noti_time,
                        type = if (notiItem.noti_header.lowercase(Locale.ROOT)
                                .contains("leaderboard")
                        ) {
                            NotificationType.LEADERBOARD
                        } else {
                            NotificationType.COURSE
                        },
                        hasUnread = !notiItem.isViwed
                    )
                }
            if (notiDataL.isNotEmpty()) {
                notificationView.notificationsRecyclerView.visibility = View.VISIBLE
                notificationView.gifNoData.visibility = View.GONE
                // A new adapter is built from the full list on each call. Tapping any notification
                // opens MyTopicWithLibrary, whichever item was selected.
                notificationAdapter = NotificationAdapter(notiDataL, { selectedNotification ->
                    (mContext as DashboardActivity).loadFrag(MyTopicWithLibrary(),
                        MyTopicWithLibrary::class.java.name)
                })
                recyclerView.adapter = notificationAdapter
            } else {
                notificationView.notificationsRecyclerView.visibility = View.GONE
                notificationView.gifNoData.visibility = View.VISIBLE
                Glide.with(this).asGif().load(R.drawable.nodatafound).into(notificationView.gifNoData);
            }
        } catch (ex: Exception) {
            // Any failure here, such as a null database instance or a missing binding, is printed
            // and leaves the views unchanged.
            ex.printStackTrace()
        }
    }

    /**
     * Throws NullPointerException before onCreateView and after onDestroyView.
     */
    private val notificationView get() = _binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        // The request is disposed first so that a late reply cannot reach notiData after the
        // binding is nulled.
        disposables.clear()
        _binding = null
    }
}
