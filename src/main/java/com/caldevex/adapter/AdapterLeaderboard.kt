/*
 * Shows leaderboard rows from a fixed list of users. The adapter inflates one row layout per
 * holder. When a holder is bound, it reads its own entry by adapter position and formats the rank,
 * name, designation and score. It also picks a placeholder picture for the row.
 */
package com.caldevex.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.caldevex.R
import com.caldevex.data.LeaderboardUsers

class AdapterLeaderboard(
    val mContext: Context,
    private val mList: ArrayList<LeaderboardUsers>
) :
    RecyclerView.Adapter<AdapterLeaderboard.LeaderboardViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeaderboardViewHolder {
        return LeaderboardViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.row_leaderboard, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: LeaderboardViewHolder, position: Int) {
        holder.bindItems()
    }

    inner class LeaderboardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        /**
         * Looks up the row's views on every bind and fills them from mList at adapterPosition; any
         * exception thrown while filling is printed and leaves the row partly filled.
         */
        fun bindItems() {
            try {
                val tv_rank = itemView.findViewById<TextView>(R.id.tv_rank)
                val tv_name = itemView.findViewById<TextView>(R.id.tv_name)
                val tv_deg = itemView.findViewById<TextView>(R.id.tv_deg)
                val tv_points = itemView.findViewById<TextView>(R.id.tv_points)
                val iv_user_pic = itemView.findViewById<ImageView>(R.id.iv_user_pic)

                tv_rank.text = "#" + mList.get(adapterPosition).position
                // The name is trimmed and title-cased word by word, so "  alpha BETA " becomes
                // "Alpha Beta"; repeated inner spaces produce empty words that stay empty.
                tv_name.text = mList.get(adapterPosition).user_name.trim().lowercase().split(" ").joinToString(" ") {
                    it.replaceFirstChar { firstchar -> firstchar.uppercaseChar() }
                }
                tv_deg.text = mList.get(adapterPosition).user_designation.toString()
                tv_points.text = mList.get(adapterPosition).totalscore.toString() + " pts"

                // Positions 0 to 3 get four different placeholder pictures; every later position
                // reuses the first one, so row 4 looks like row 0.
                if (adapterPosition == 0) iv_user_pic.setImageResource(R.drawable.blank_user_2)
                else if (adapterPosition == 1) iv_user_pic.setImageResource(R.drawable.blank_user_3)
                else if (adapterPosition == 2) iv_user_pic.setImageResource(R.drawable.blank_user_4)
                else if (adapterPosition == 3) iv_user_pic.setImageResource(R.drawable.blank_user_1)
                else iv_user_pic.setImageResource(R.drawable.blank_user_2)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }
}
