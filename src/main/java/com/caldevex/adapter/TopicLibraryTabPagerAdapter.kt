/*
 * Supplies a fixed two-tab pager, MyTopicsFragment then LibraryFragment, and rebuilds both tabs
 * when refresh is called through ActionFeed.
 */
package com.caldevex.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.caldevex.data.ActionFeed
import com.caldevex.fragment.LibraryFragment
import com.caldevex.fragment.MyTopicsFragment

class TopicLibraryTabPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm),
    ActionFeed {
    override fun getCount(): Int {
        return 2
    }

     override fun getItem(position: Int): Fragment {
         return when (position) {
             0 -> MyTopicsFragment()
             1 -> LibraryFragment()
             else -> Fragment()
         }
     }

    /**
     * Returning POSITION_NONE makes notifyDataSetChanged drop and recreate every page instead of
     * keeping the existing fragments.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    override fun refresh() {
        notifyDataSetChanged()
    }
}
