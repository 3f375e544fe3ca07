/*
 * Shows a two-page ViewPager with a My Progress page and a Leaderboard page, controlled by two
 * clickable tabs and a sliding indicator underneath. When the view is created, it changes the host
 * DashboardActivity's toolbar and bottom navigation. It then sets the status bar icon contrast for
 * night mode, creates the pager adapter, and attaches it. Tab clicks, swipes and onResume all go
 * through selectTab to mark the active tab and move the indicator. Only clicks write
 * Pref.lastVisitMyProgressOrLEaderboard, and onResume uses that flag to pick the page. The view
 * binding is usable only between onCreateView and onDestroyView.
 */
package com.caldevex.fragment

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.caldevex.R
import com.caldevex.activity.DashboardActivity
import com.caldevex.adapter.MyProgressWithLeaderboardTabPagerAdapter
import com.caldevex.databinding.FragmentMyProgressWithLeaderboardBinding
import com.caldevex.utils.Pref

class MyProgressWithLeaderboardFrag : Fragment(), View.OnClickListener {
    /**
     * Set in onCreateView, replaced by bind in onViewCreated, and set to null in onDestroyView, so
     * the fragment keeps no view references while its view is gone.
     */
    private var binding: FragmentMyProgressWithLeaderboardBinding? = null
    /**
     * Throws a NullPointerException outside the window from onCreateView to onDestroyView, when
     * binding is null.
     */
    private val myProgressWithLeaderboardF: FragmentMyProgressWithLeaderboardBinding
        get() = binding!!
    /**
     * Assigned in onAttach. Every cast of it to DashboardActivity assumes the fragment is hosted
     * by that activity, and throws ClassCastException otherwise.
     */
    private lateinit var mContext: Context
    /**
     * Created in initView and read in initAdapter. Calling initAdapter first would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var myProgressWithLeaderboardTabPagerAdapter: MyProgressWithLeaderboardTabPagerAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = FragmentMyProgressWithLeaderboardBinding.inflate(inflater, container, false)
        return myProgressWithLeaderboardF.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        println("from_page_after")

        // bind creates a new binding object over the same views that were inflated in
        // onCreateView.
        binding = FragmentMyProgressWithLeaderboardBinding.bind(view)

        (context as DashboardActivity).dashView.bottomNavView.visibility = View.VISIBLE
        (context as DashboardActivity).dashView.dashToolbar.customToolbar.visibility =
            View.VISIBLE
        (context as DashboardActivity).dashView.dashToolbar.toolbarBackIcon.visibility =
            View.VISIBLE
        (context as DashboardActivity).dashView.dashToolbar.toolbarBackIcon.setImageResource(R.drawable.back)
        (context as DashboardActivity).dashView.dashToolbar.toolbarBookmarkIcon.visibility =
            View.VISIBLE
        (context as DashboardActivity).dashView.dashToolbar.toolbarText.visibility =
            View.INVISIBLE
        (context as DashboardActivity).dashView.dashToolbar.llRank.visibility = View.GONE
        (context as DashboardActivity).dashView.dashToolbar.toolbarSearch.visibility =
            View.GONE
        (context as DashboardActivity).dashView.dashToolbar.frameBookmark.visibility =
            View.VISIBLE
        (mContext as DashboardActivity).dashView.dashToolbar.profileImage.visibility =
            View.GONE

        // The mask keeps only the night bits of uiMode, so an undefined night mode is treated as
        // light mode.
        val isNightMode =
            resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

        // API 30 and above use WindowInsetsController; older versions use the deprecated
        // systemUiVisibility flags. setSystemBarsAppearance changes only the bits named in its
        // mask, so passing 0 with the LIGHT mask clears that bit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // insetsController is nullable, so both calls below do nothing when it returns null.
            val windowInsetsController =
                (requireActivity() as DashboardActivity).window.insetsController

            if (isNightMode) {
                // Dark mode: light status bar icons
                windowInsetsController?.setSystemBarsAppearance(
                    0,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            } else {
                // Light mode: dark status bar icons
                windowInsetsController?.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            }
        } else {
            // Below API 30
            if (isNightMode) {
                // Dark mode: clear the light status bar flag so the icons are light
                (requireActivity() as DashboardActivity).window.decorView.systemUiVisibility =
                    0
            } else {
                // Light mode: Set status bar icons to dark
                (requireActivity() as DashboardActivity).window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR // Makes the icons dark
            }
        }
        // This order is required: initView creates the adapter that initAdapter attaches.
        initView()
        initAdapter()
    }

    fun initView() {

        (mContext as DashboardActivity).setStatusBarColor()

        (mContext as DashboardActivity).dashView.dashToolbar.customToolbar.visibility =
            View.VISIBLE

        (mContext as DashboardActivity).dashView.dashToolbar.customToolbar.setBackgroundColor(
            ContextCompat.getColor(
                mContext, R.color.custom_toolbar_color
            )
        )


        (mContext as DashboardActivity).dashView.dashToolbar.frameBookmark.visibility = View.GONE

        (mContext as DashboardActivity).dashView.dashToolbar.pointL.visibility = View.VISIBLE



        val window = requireActivity().window // Get the Window object from the activity
        // Runs after setStatusBarColor, so this color is the one left on the status bar.
        window.statusBarColor =
            ContextCompat.getColor(mContext, R.color.custom_toolbar_color) // Get the color resource



        myProgressWithLeaderboardTabPagerAdapter =
            MyProgressWithLeaderboardTabPagerAdapter(childFragmentManager)

        // Both tabs share this fragment's onClick, which branches on the view id.
        myProgressWithLeaderboardF.myprogressTab.setOnClickListener(this)
        myProgressWithLeaderboardF.leaderboardTab.setOnClickListener(this)

        // A true flag maps to page 0 (My Progress) and a false flag maps to page 1 (Leaderboard).
        if (Pref.lastVisitMyProgressOrLEaderboard) {
            myProgressWithLeaderboardF.myprogresswithleaderboardViewPager.currentItem = 0
        } else {
            myProgressWithLeaderboardF.myprogresswithleaderboardViewPager.currentItem = 1
        }

        selectTab(true)
        myProgressWithLeaderboardF.tabIndicator.animate().translationX(0f).setDuration(200).start()

        myProgressWithLeaderboardF.myprogresswithleaderboardViewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
                // The indicator follows the drag. For example, with a tab width of 300 px at
                // position 0 and offset 0.5, translationX becomes 150. It uses binding!! directly,
                // so a callback after onDestroyView would throw.
                val tabWidth = binding!!.myprogressTab.width
                binding!!.tabIndicator.translationX = (position + positionOffset) * tabWidth
            }

            // Keeps the tab selection in step with swipes but does not update Pref, so only clicks
            // are remembered.
            override fun onPageSelected(position: Int) {

                if (position == 0) {
                    selectTab(true)

                } else {
                    selectTab(false)

                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    fun initAdapter() {
        myProgressWithLeaderboardF.myprogresswithleaderboardViewPager.adapter = myProgressWithLeaderboardTabPagerAdapter


    }


    override fun onClick(v: View?) {
        // A null view throws here. Any id other than the two tabs is ignored.
        when (v!!.id) {
            R.id.myprogressTab -> {

                selectTab(true)


                // The flag is saved before the page changes, so a later onResume reopens this
                // page.
                Pref.lastVisitMyProgressOrLEaderboard = true
                myProgressWithLeaderboardF.myprogresswithleaderboardViewPager.currentItem = 0

            }

            R.id.leaderboardTab -> {

                selectTab(false)

                Pref.lastVisitMyProgressOrLEaderboard = false
                myProgressWithLeaderboardF.myprogresswithleaderboardViewPager.currentItem = 1

            }
        }
    }

    fun selectTab(isMyProgress: Boolean) {
        // The width is read at call time and is 0 before the first layout, so before then the
        // Leaderboard branch animates to 0. With a width of 540 px, the indicator slides to 540.
        val tabWidth = myProgressWithLeaderboardF.myprogressTab.width
        if (isMyProgress) {
            myProgressWithLeaderboardF.myprogressTab.isSelected = true
            myProgressWithLeaderboardF.leaderboardTab.isSelected = false
            myProgressWithLeaderboardF.tabIndicator.animate().translationX(0f).setDuration(200).start()
        } else {
            myProgressWithLeaderboardF.myprogressTab.isSelected = false
            myProgressWithLeaderboardF.leaderboardTab.isSelected = true
            myProgressWithLeaderboardF.tabIndicator.animate().translationX(tabWidth.toFloat()).setDuration(200).start()
        }
    }


    override fun onResume() {
        super.onResume()

        // Runs after the adapter is attached, so the page from Pref is applied. A change of page
        // fires onPageSelected, which calls selectTab.
        if (Pref.lastVisitMyProgressOrLEaderboard) {
            myProgressWithLeaderboardF.myprogresswithleaderboardViewPager.currentItem = 0
        } else {
            myProgressWithLeaderboardF.myprogresswithleaderboardViewPager.currentItem = 1
        }

        (mContext as DashboardActivity).updateBookmarkCnt()

        println("tag_lf : MyProgressWithLeaderboardFrag onResume")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The destroyed view hierarchy is not kept while the fragment waits on the back stack.
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // In the normal lifecycle, binding is already null here because onDestroyView ran first.
        binding = null
    }

}
