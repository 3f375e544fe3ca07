/*
 * Shows recent-search topics as clickable chips laid out in a FlexboxLayout inside a single
 * RecyclerView row. submitList wraps the whole list as that one row and triggers a rebind. The
 * view holder then inflates one chip per topic and forwards each chip's clicks to the listener
 * registered through setOnItemClickListener.
 */
package com.caldevex.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.caldevex.R
import com.caldevex.data.TopicItemStaticForSearch
import com.caldevex.databinding.ItemRecentSearchRowBinding

class RecentSearchAdapter : RecyclerView.Adapter<RecentSearchAdapter.RecentSearchViewHolder>() {
    //Here topic model contains title and icon (Resource ID of the Icon)
    private var onItemClickListener: ((TopicItemStaticForSearch) -> Unit)? = null
    // List of rows shown in the flexbox
    private var items: MutableList<List<TopicItemStaticForSearch>> =
        mutableListOf()

    fun setOnItemClickListener(listener: (TopicItemStaticForSearch) -> Unit) {
        onItemClickListener = listener
    }

    /**
     * After any call the adapter holds exactly one row, even for an empty list, so getItemCount
     * returns 1; before the first call it returns 0.
     */
    fun submitList(topics: List<TopicItemStaticForSearch>) {
        // All topics go into a single row
        items.clear()
        items.add(topics)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentSearchViewHolder {
        val binding = ItemRecentSearchRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return RecentSearchViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecentSearchViewHolder, position: Int) {
        val rowItems = items[position]
        holder.bind(rowItems)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Declared inner so chip clicks can reach the adapter's onItemClickListener.
     */
    inner class RecentSearchViewHolder(private val binding: ItemRecentSearchRowBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(rowItems: List<TopicItemStaticForSearch>) {
            // Clear existing views to avoid duplicates
            binding.flexboxLayout.removeAllViews()

            rowItems.forEach { item ->
                val itemView =
                    LayoutInflater.from(binding.root.context)
                        .inflate(R.layout.item_topic_recent_search, binding.flexboxLayout, false)

                val tvTitle = itemView.findViewById<TextView>(R.id.tvTitleRecent)
                val ivIcon = itemView.findViewById<ImageView>(R.id.ivIconRecent)
                val llContainer = itemView.findViewById<LinearLayout>(R.id.llContainer)
                // Set data to views
                tvTitle.text = item.title
                // A null icon leaves the image view as inflated from the layout.
                item.icon?.let { ivIcon.setImageResource(it) }

                // Notify the listener on click, then add the view to the FlexboxLayout
                llContainer.setOnClickListener {
                    // The listener is looked up at click time, so one set after binding still
                    // receives clicks; with none set, clicks do nothing.
                    onItemClickListener?.invoke(item)
                }
                binding.flexboxLayout.addView(itemView)
            }
        }
    }
}
