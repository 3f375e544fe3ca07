/*
 * Fetches the user's bookmarked videos, shows them in a list with duplicates removed, and lets the
 * user play one or remove it after a yes/no confirmation. Loading runs through getBookmarked,
 * whose success path hands the list to showData. A delete sets the item's flag to "0", sends it
 * through bookmarkDelApi, and on success calls getBookmarked again so the list reloads from the
 * server. Both requests are added to DashboardActivity's shared compositeDisposable. onResume
 * reconfigures the host DashboardActivity's toolbar, bottom navigation and status bar, and
 * installs a back-key handler that either finishes the activity or returns to a tab fragment.
 */
package com.caldevex.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.caldevex.NetworkConstant
import com.caldevex.R
import com.caldevex.activity.AdapterBookmarked
import com.caldevex.activity.DashboardActivity
import com.caldevex.data.BookmarkResponse
import com.caldevex.data.VidBookmark
import com.caldevex.databinding.FragBookmarkedBinding
import com.caldevex.loader.DialogLoading
import com.caldevex.utils.Pref
import com.bumptech.glide.Glide
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.LMSRepoProvider

class BookmarkedFrag : Fragment(), View.OnClickListener {
    private lateinit var mContext : Context
    private var binding : FragBookmarkedBinding?=null
    /**
     * Asserts non-null, so any access before onCreateView assigns binding throws
     * NullPointerException.
     */
    private val bookmarkView get()=binding!!
    private lateinit var adapterBookmarked: AdapterBookmarked
    /**
     * Decides what the back key does in onResume: true finishes the host activity, false pops back
     * to a tab fragment.
     */
    private var fromProfile = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read from the host activity's intent extra "FROM_PROFILE"; stays false when there is no
        // activity or no such extra.
        fromProfile = activity?.intent?.getBooleanExtra("FROM_PROFILE", false) ?: false
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        println("tag_lf : BookmarkedFrag onAttach")
    }
    override fun onAttach(context : Context)
    {
        super.onAttach(context)
        // Later code casts mContext to DashboardActivity in many places, so hosting this fragment
        // in any other activity throws ClassCastException there.
        mContext = context
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding= FragBookmarkedBinding.inflate(inflater,container,false)
        return bookmarkView.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts here, so the list is fetched again each time the view is recreated.
        initView()
    }

    private fun initView()
    {
        getBookmarked()
    }

    private fun getBookmarked()
    {
        try
        {
            // Shown before the request; the success, non-success, error and exception paths each
            // dismiss it.
            DialogLoading.show(parentFragmentManager)
            // subscribeOn(io) runs the network call off the main thread, and observeOn(mainThread)
            // delivers both callbacks on the main thread so they can touch the views.
            DashboardActivity.compositeDisposable.add(LMSRepoProvider.provideLMSRepository().getBookmarkedApiCall(Pref.user_id.toString()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({
                    response->
                if(response.status == NetworkConstant.SUCCESS)
                {
                    // On success the list is shown and all three empty-state views are hidden.
                    bookmarkView.rvFragBookmark.visibility = View.VISIBLE
                    bookmarkView.ivNoData.visibility = View.GONE
                    bookmarkView.tvNoDataFound.visibility = View.GONE
                    bookmarkView.tvNoData.visibility = View.GONE


                    DialogLoading.dismiss(parentFragmentManager)
                    showData(response.bookmark_list)
                }
                else
                {
                    // Any status other than SUCCESS shows the empty state, with the nodatafound
                    // drawable loaded as an animated GIF.
                    DialogLoading.dismiss(parentFragmentManager)
                    bookmarkView.rvFragBookmark.visibility = View.GONE
                    bookmarkView.ivNoData.visibility = View.VISIBLE
                    bookmarkView.tvNoDataFound.visibility = View.VISIBLE
                    bookmarkView.tvNoData.visibility = View.VISIBLE
                    Glide.with(this)
                        .asGif()
                        .load(R.drawable.nodatafound)
                        .into(bookmarkView.ivNoData);
                }
            },{error->
                error.printStackTrace()
                // Unlike a non-success status, a failed call hides both the list and the empty
                // state, leaving the area blank.
                bookmarkView.rvFragBookmark.visibility = View.GONE
                bookmarkView.ivNoData.visibility = View.GONE
                bookmarkView.tvNoDataFound.visibility = View.GONE
                bookmarkView.tvNoData.visibility = View.GONE
                DialogLoading.dismiss(parentFragmentManager)
            }))
        }
        catch (ex : Exception)
        {
            // Catches exceptions thrown synchronously while building or subscribing to the call,
            // and leaves the same blank state as the error callback.
            ex.printStackTrace()
            bookmarkView.rvFragBookmark.visibility = View.GONE
            bookmarkView.ivNoData.visibility = View.GONE
            bookmarkView.tvNoDataFound.visibility = View.GONE
            bookmarkView.tvNoData.visibility = View.GONE
            DialogLoading.dismiss(parentFragmentManager)
        }
    }

    fun showData(bookmark_list: ArrayList<VidBookmark>) {
        // Keeps the first item for each content_id string; for ids 5, 5, 7 the list shows two
        // rows, the first 5 and the 7. Because of toString, items with null ids collapse into a
        // single "null" key.
        val filterL = bookmark_list.distinctBy { it.content_id.toString() }
        // A new adapter is built on every load and replaces the previous one, so a reload after a
        // delete redraws the whole list.
        adapterBookmarked= AdapterBookmarked(mContext,filterL as ArrayList<VidBookmark>,object :AdapterBookmarked.OnClick{
            override fun onClick(obj: VidBookmark) {
                // The URL reaches the player through a static field on BookmarkPlayFrag, so it
                // must be set before loadFrag creates that fragment.
                BookmarkPlayFrag.play_url=obj.content_url
                (mContext as DashboardActivity).loadFrag(BookmarkPlayFrag(), BookmarkPlayFrag::class.java.name)
            }

            override fun onDelClick(obj: VidBookmark) {
                val simpleDialog = Dialog(mContext)
                // Not cancelable, so only the yes and no buttons close the dialog.
                simpleDialog.setCancelable(false)
                simpleDialog.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
                simpleDialog.setContentView(R.layout.dialog_yes_no)
                val dialogHeader = simpleDialog.findViewById(R.id.dialog_yes_no_headerTV) as TextView
                val dialogBody = simpleDialog.findViewById(R.id.dialog_cancel_order_header_TV) as TextView
                // Pref.user_name!! throws if no user name is stored.
                dialogHeader.text = "Hi ${Pref.user_name!!}!"
                dialogBody.text ="Are you sure you want to delete?"
                val dialogYes = simpleDialog.findViewById(R.id.tv_dialog_yes_no_yes) as TextView
                val dialogNo = simpleDialog.findViewById(R.id.tv_dialog_yes_no_no) as TextView
                dialogYes.setOnClickListener {
                    simpleDialog.cancel()
                    // "0" is copied into addBookmark by bookmarkDelApi and marks the removal; the
                    // item shown in the adapter is changed before the request is even sent.
                    obj.isBookmarked = "0"
                    bookmarkDelApi(obj)
                }
                dialogNo.setOnClickListener {
                    simpleDialog.cancel()
                }
                simpleDialog.show()
            }
        })
        bookmarkView.rvFragBookmark.adapter=adapterBookmarked
    }

    private fun bookmarkDelApi(obj: VidBookmark) {
        // The request copies the item's fields, and the addBookmark flag tells bookmarkApiCall
        // whether to add or remove.
        var apiObj=BookmarkResponse()
        apiObj.user_id=Pref.user_id.toString()
        apiObj.topic_id=obj.topic_id
        apiObj.topic_name=obj.topic_name
        apiObj.content_id=obj.content_id
        apiObj.content_name=obj.content_name
        apiObj.content_desc=obj.content_desc
        apiObj.content_bitmap=obj.content_bitmap
        apiObj.content_url=obj.content_url
        apiObj.addBookmark=obj.isBookmarked

        try
        {
            // No loading dialog is shown for the delete, and on a non-success status or an error
            // the screen is left unchanged.
            DashboardActivity.compositeDisposable.add(LMSRepoProvider.provideLMSRepository().bookmarkApiCall(apiObj).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({
                    response->
                if(response.status == NetworkConstant.SUCCESS)
                {
                    // A successful delete reloads the full list from the server instead of
                    // removing the row locally.
                    getBookmarked()
                }
            },{error->
                error.printStackTrace()
            }))
        }
        catch (ex : Exception)
        {
            ex.printStackTrace()
        }
    }

    override fun onClick(p0: View?) {
    }

    override fun onResume() {
        // The toolbar and bottom navigation belong to the host activity and are shared with its
        // other fragments, so they are set again on every resume: navigation, search, rank,
        // bookmark and profile views are hidden, and the back icon and the points from
        // Pref.myPoint are shown.
        super.onResume()
        (mContext as DashboardActivity).setStatusBarColor()
        (mContext as DashboardActivity).dashView.dashToolbar.customToolbar!!.setBackgroundColor(ContextCompat.getColor(mContext, R.color.status_bar_color))
        (mContext as DashboardActivity).dashView.llBttmIndctr.visibility= View.GONE
        (mContext as DashboardActivity).dashView.dashToolbar.toolbarBookmarkIcon.visibility= View.GONE
        (mContext as DashboardActivity).dashView.dashToolbar.tvSavedCount.visibility= View.GONE
        (mContext as DashboardActivity).dashView.dashToolbar.pointL.visibility= View.VISIBLE
        (mContext as DashboardActivity).dashView.dashToolbar.toolbarBackIcon.visibility= View.VISIBLE
        (mContext as DashboardActivity).dashView.dashToolbar.toolbarBackIcon.setImageResource(R.drawable.back)
        (mContext as DashboardActivity).dashView.dashToolbar.llRank.visibility= View.GONE
        (mContext as DashboardActivity).dashView.dashToolbar.toolbarText.visibility= View.INVISIBLE
        (mContext as DashboardActivity).dashView.bottomNavView.visibility = View.GONE
        (mContext as DashboardActivity).dashView.dashToolbar.tvPoint.text=Pref.myPoint.toString()
        (mContext as DashboardActivity).dashView.dashToolbar.toolbarSearch.visibility = View.GONE
        (mContext as DashboardActivity).dashView.dashToolbar.frameBookmark.visibility = View.GONE
        (mContext as DashboardActivity).dashView.dashToolbar.profileImage.visibility = View.GONE
        // Masking uiMode keeps only the night-mode bits, so the comparison ignores the other mode
        // flags.
        val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val isNightMode = currentNightMode == Configuration.UI_MODE_NIGHT_YES
        // On API 30 and above the WindowInsetsController sets dark status-bar icons in day mode
        // and clears them at night. Older versions use the systemUiVisibility flags on the decor
        // view for the same effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val controller = (requireActivity() as DashboardActivity).window.insetsController
            if (isNightMode) {
                // A value of 0 under the APPEARANCE_LIGHT_STATUS_BARS mask clears only that bit
                // and leaves the other appearance flags as they are.
                controller?.setSystemBarsAppearance(
                    0,  // flag to remove
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            } else {
                controller?.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            }
        } else {
            // Assigning 0 here clears every systemUiVisibility flag, not only the light status bar
            // one.
            if (isNightMode) {
                // Reset light status bar
                (requireActivity() as DashboardActivity).window.decorView.systemUiVisibility = 0
            } else {
                // Set light status bar
                (requireActivity() as DashboardActivity).window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
        // setOnKeyListener only receives keys while the root has focus, so the root is made
        // focusable in touch mode and given focus first.
        bookmarkView.root.isFocusableInTouchMode = true
        bookmarkView.root.requestFocus()
        // Only ACTION_UP of the back key is acted on, so one press runs the handler once rather
        // than on both down and up.
        bookmarkView.root.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                // When opened from the profile, back closes the whole host activity instead of
                // popping this fragment.
                if(fromProfile){
                    activity?.finish()
                }
                else
                {
                    // The pop is immediate so that the fragments list read next already reflects
                    // the state after the pop. The remaining tab fragment is then re-initialised
                    // and the bottom navigation selection is synced to it, through mContext, since
                    // the pop may already have detached this fragment.
                    parentFragmentManager.popBackStackImmediate()
                    // Each MyTopicWithLibrary or MyProgressWithLeaderboardFrag found is
                    // re-initialised. If both are present, the one later in the list sets the
                    // final bottom-navigation selection.
                    val list = (mContext as DashboardActivity).supportFragmentManager.fragments
                    for (i in list) {
                        if (i is MyTopicWithLibrary) {
                            (mContext as DashboardActivity).dashView.bottomNavView.selectedItemId =
                                (R.id.topics)
                            i.initView()
                            i.initAdapter()
                        } else if (i is MyProgressWithLeaderboardFrag) {
                            (mContext as DashboardActivity).dashView.bottomNavView.selectedItemId =
                                (R.id.progress)
                            i.initView()
                            i.initAdapter()
                        }
                    }
                }
                // Returning true consumes the back event so the activity's default back handling
                // does not pop a second time.
                return@setOnKeyListener true//so we intercept it
            }
            // Other keys and the ACTION_DOWN of back are passed on unhandled.
            return@setOnKeyListener false//we don't care about other keys
        }
    }
}
