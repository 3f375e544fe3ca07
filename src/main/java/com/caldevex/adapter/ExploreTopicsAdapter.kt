/*
 * Lays out search topics as tappable chips inside a single flexbox row. submitList replaces the
 * adapter's content with one list, so the adapter has at most one item, and that row's holder
 * inflates one chip per topic. Taps on a chip are passed to the listener set through
 * setOnItemClickListener.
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

class ExploreTopicsAdapter : RecyclerView.Adapter<ExploreTopicsAdapter.RecentSearchViewHolder>() {

    private var onItemClickListener: ((TopicItemStaticForSearch) -> Unit)? = null
    /**
     * Holds whole rows, not single topics; submitList always leaves exactly one entry, even for an
     * empty topic list, which then binds as an empty row.
     */
    private val items = mutableListOf<List<TopicItemStaticForSearch>>()

    fun setOnItemClickListener(listener: (TopicItemStaticForSearch) -> Unit) {
        this.onItemClickListener = listener
    }

    fun submitList(topics: List<TopicItemStaticForSearch>) {
        items.clear()
        items.add(topics)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentSearchViewHolder {
        val binding = ItemRecentSearchRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RecentSearchViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecentSearchViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class RecentSearchViewHolder(private val binding: ItemRecentSearchRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(rowItems: List<TopicItemStaticForSearch>) {
            // Old chips are removed first because holders are reused; without this, a rebind would
            // append a second copy of every topic.
            binding.flexboxLayout.removeAllViews()
            for (topic in rowItems) {
                val itemView = LayoutInflater.from(binding.root.context).inflate(R.layout.item_topic_recent_search, binding.flexboxLayout, false)
                val tvTitle = itemView.findViewById<TextView>(R.id.tvTitleRecent)
                val ivIcon = itemView.findViewById<ImageView>(R.id.ivIconRecent)
                val llContainer = itemView.findViewById<LinearLayout>(R.id.llContainer)

                tvTitle.text = topic.title
                ivIcon.visibility = View.GONE

                llContainer.setOnClickListener {
                    // The listener is read at tap time, so a listener set after binding still
                    // receives taps.
                    onItemClickListener?.invoke(topic)
                }

                binding.flexboxLayout.addView(itemView)
            }
        }
    }
}
