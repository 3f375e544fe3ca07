/*
 * Supplies two tab pages, progress at position 0 and leaderboard at 1, with any other position
 * giving an empty Fragment. refresh calls notifyDataSetChanged, and because getItemPosition always
 * returns POSITION_NONE, every page is then recreated.
 */
package com.caldevex.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.caldevex.data.ActionFeed
import com.caldevex.fragment.MyLeaderboardFragment
import com.caldevex.fragment.MyProgressFragment

@Suppress("DEPRECATION")
class MyProgressWithLeaderboardTabPagerAdapter(fm: FragmentManager?) : FragmentStatePagerAdapter(fm!!), ActionFeed{

    override fun refresh() {
       notifyDataSetChanged()
    }
    override fun getItem(position: Int): Fragment {
        when(position) {
            0 -> return MyProgressFragment()
            1 -> return MyLeaderboardFragment()
        }
        return Fragment()
    }

    override fun getCount(): Int {
        return 2
    }

    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

}
