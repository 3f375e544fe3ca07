/*
 * Shows a two-page screen inside DashboardActivity, switching between a my-topics page (index 0)
 * and a library page (index 1) in a ViewPager. The last chosen page is kept in the Boolean
 * Pref.lastVisitMytopicOrLibrary, where true means page 0. Tab taps in onClick, swipes in
 * onPageSelected and each onResume all read or write that flag, so the tab highlight, the page and
 * the search target agree. onViewCreated sets which toolbar and bottom-navigation controls of the
 * activity are visible, then runs initView and initAdapter. selectTab moves a sliding indicator by
 * one tab width and marks one tab view as selected.
 */
package com.caldevex.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.caldevex.R
import com.caldevex.activity.DashboardActivity
import com.caldevex.adapter.TopicLibraryTabPagerAdapter
import com.caldevex.databinding.FragmentMyTopicWithLibraryBinding
import com.caldevex.utils.Pref

class MyTopicWithLibrary : Fragment(),View.OnClickListener {

    /**
     * Holds the inflated layout between onCreateView and onDestroyView, and is null outside that
     * span.
     */
    private var binding: FragmentMyTopicWithLibraryBinding? = null
    /**
     * Non-null view of binding. It throws if used before onCreateView or after onDestroyView sets
     * binding to null.
     */
    private val myTopicWithLibraryF get() = binding!!
    /**
     * Set in onAttach and cast to DashboardActivity throughout, so hosting this fragment in any
     * other activity throws ClassCastException.
     */
    private lateinit var mContext: Context
    private lateinit var topicLibraryTabPagerAdapter: TopicLibraryTabPagerAdapter
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        println("tag_chk_lf onAttach")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        println("tag_chk_lf onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passes false for attachToParent because the fragment manager adds the returned root to
        // the container itself.
        binding = FragmentMyTopicWithLibraryBinding.inflate(inflater, container, false)

        return myTopicWithLibraryF.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        println("from_page_after")
        // Rebinds the same view, so binding now refers to a new binding object over the root
        // inflated in onCreateView.
        binding = FragmentMyTopicWithLibraryBinding.bind(view)
        (context as DashboardActivity).dashView.bottomNavView.visibility = View.VISIBLE
        (context as DashboardActivity).dashView.dashToolbar.customToolbar!!.visibility = View.VISIBLE
        (context as DashboardActivity).dashView.dashToolbar.toolbarBackIcon!!.visibility =
            View.VISIBLE
        (context as DashboardActivity).dashView.dashToolbar.toolbarBookmarkIcon!!.visibility =
            View.VISIBLE
        (context as DashboardActivity).dashView.dashToolbar.toolbarText.visibility =
            View.INVISIBLE
        (context as DashboardActivity).dashView.dashToolbar.profileImage.visibility = View.GONE
        (context as DashboardActivity).dashView.dashToolbar.llRank.visibility = View.GONE
        (context as DashboardActivity).dashView.dashToolbar.frameBookmark!!.visibility = View.VISIBLE

        // initView must run first because it creates the lateinit adapter that initAdapter
        // assigns; the reverse order throws UninitializedPropertyAccessException.
        initView()
        initAdapter()

        println("tag_chk_lf onViewCreated")
    }

    fun initView() {

        (mContext as DashboardActivity).setStatusBarColor()
        (mContext as DashboardActivity).dashView.dashToolbar.customToolbar!!.visibility = View.VISIBLE
        (mContext as DashboardActivity).dashView.dashToolbar.toolbarSearch.visibility = View.VISIBLE
        (mContext as DashboardActivity).dashView.dashToolbar.customToolbar!!.setBackgroundColor(
            ContextCompat.getColor(mContext, R.color.custom_toolbar_color)
        )
        requireActivity().window.statusBarColor =
            ContextCompat.getColor(mContext, R.color.custom_toolbar_color)
        // Builds the adapter with this fragment's fragmentManager; the !! throws if that manager
        // is null.
        topicLibraryTabPagerAdapter = TopicLibraryTabPagerAdapter(fm = fragmentManager!!)

        myTopicWithLibraryF.mytopicTab.setOnClickListener(this)
        myTopicWithLibraryF.libraryTab.setOnClickListener(this)

        // The flag maps true to page 0 (my topics) and false to page 1 (library).
        if (Pref.lastVisitMytopicOrLibrary)
        {
            myTopicWithLibraryF.mytopicViewPager.setCurrentItem(0)
        }
        else{
            myTopicWithLibraryF.mytopicViewPager.setCurrentItem(1)

        }

        // The tab highlight and the indicator start on the my-topics tab here, whichever page the
        // flag chose.
        selectTab(true)
        myTopicWithLibraryF.tabIndicator.animate().translationX(0f).setDuration(200).start()

        myTopicWithLibraryF.mytopicViewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Follows the finger. With a 300 px tab, dragging halfway from page 0 (position 0,
                // offset 0.5) puts the indicator at 150. Resting on page 1 puts it at 300, the
                // same spot selectTab(false) animates to.
                val tabWidth = myTopicWithLibraryF.mytopicTab.width
                myTopicWithLibraryF.tabIndicator.translationX =
                    (position + positionOffset) * tabWidth
            }

            // Swiping keeps the tab highlight and the choice in Pref in sync with the page.
            override fun onPageSelected(position: Int) {
                Pref.lastVisitMytopicOrLibrary = position == 0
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
        myTopicWithLibraryF.mytopicViewPager.adapter = topicLibraryTabPagerAdapter
    }

    override fun onClick(p0: View?) {


        // Only the two tab ids are handled and any other view is ignored; the !! throws if the
        // view is null.
        when (p0!!.id) {
            R.id.mytopicTab -> {
                selectTab(true)
                Pref.lastVisitMytopicOrLibrary = true
                myTopicWithLibraryF.mytopicViewPager.setCurrentItem(0)
            }

            R.id.libraryTab -> {
                selectTab(false)
                Pref.lastVisitMytopicOrLibrary=false
                myTopicWithLibraryF.mytopicViewPager.setCurrentItem(1)
            }
        }
    }

    fun selectTab(isMyTopicTab: Boolean) {
        // Before the tab has been laid out its width is 0, so the library case then animates the
        // indicator to 0 rather than to the second tab.
        val tabWidth = myTopicWithLibraryF.mytopicTab.width
        if (isMyTopicTab) {

            myTopicWithLibraryF.mytopicTab.isSelected=true
            myTopicWithLibraryF.libraryTab.isSelected=false
            myTopicWithLibraryF.tabIndicator.animate().translationX(0f).setDuration(200).start()
        } else {
            myTopicWithLibraryF.mytopicTab.isSelected=false
            myTopicWithLibraryF.libraryTab.isSelected=true
            myTopicWithLibraryF.tabIndicator.animate().translationX(tabWidth.toFloat()).setDuration(200).start()
        }
    }
    /**
     * The search listener is set again on every resume. It replaces any earlier listener on the
     * shared toolbar icon, so the icon acts for this fragment while it is resumed.
     */
    override fun onResume() {
        super.onResume()
        println("tag_chk_lf onResume")

        // Every resume, including returning from a search screen, reselects the page stored in
        // Pref, which taps and swipes keep up to date.
        if (Pref.lastVisitMytopicOrLibrary) {
            myTopicWithLibraryF.mytopicViewPager.setCurrentItem(0)
        }
        else {

            myTopicWithLibraryF.mytopicViewPager.setCurrentItem(1)

        }

        (mContext as DashboardActivity).dashView.dashToolbar.toolbarSearch.setOnClickListener {

            // The search target follows the stored Pref flag, which follows the page on screen.
            if (Pref.lastVisitMytopicOrLibrary)
            {
                (mContext as DashboardActivity).loadFrag(
                    MyTopicsSearchFragment(),
                    MyTopicsSearchFragment::class.java.name
                )
            }else{

                (mContext as DashboardActivity).loadFrag(
                    SearchLibraryFragment(),
                    SearchLibraryFragment::class.java.name
                )
            }





        }


        (mContext as DashboardActivity).updateBookmarkCnt()
        println("tag_lf : MyTopicWithLibrary onResume")
    }

    override fun onDestroy() {
        super.onDestroy()
        println("tag_chk_lf onDestroy")

        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        println("tag_chk_lf onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        println("tag_chk_lf onDestroy")
        // After this, any access through myTopicWithLibraryF throws until onCreateView inflates a
        // new binding.
        binding = null
    }

}
