/*
 * Shows library categories as selectable cards, with exactly one index highlighted. ListAdapter
 * diffs submitted lists with CatagoryStatusDiffCallback. Each bind colors its card by comparing
 * the card's position with selectedPosition. A click moves the highlight, saves the new index to
 * Pref and reports the item. setSelectedPosition lets the caller restore a highlight without
 * triggering the click callback.
 */
package com.caldevex.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.caldevex.CatagoryStatusDiffCallback
import com.caldevex.R
import com.caldevex.data.Category_List
import com.caldevex.databinding.TopicStatusStaticCardItemBinding
import com.caldevex.utils.Pref

class LibraryStatusStaticAdapter(
    private val onItemClick: (Category_List) -> Unit
) : ListAdapter<Category_List, LibraryStatusStaticAdapter.TopicsStatusStaticViewHolder>(
    CatagoryStatusDiffCallback()
) {

    /**
     * An index into the current list, not an item identity, so after a new list is submitted the
     * highlight stays on the same index even if the category there changed.
     */
    private var selectedPosition = 0

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TopicsStatusStaticViewHolder {
        val binding = TopicStatusStaticCardItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TopicsStatusStaticViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TopicsStatusStaticViewHolder, position: Int) {
        val item = getItem(position)
        val context = holder.itemView.context

        holder.binding.itemText.text = item.category_name

        // Set card selection colors based on selected state
        if (position == selectedPosition) {
            holder.binding.cardView.setBackgroundResource(R.drawable.card_selector)
            holder.binding.itemText.setTextColor(ContextCompat.getColor(context, R.color.color_white_))
        } else {
            holder.binding.cardView.setBackgroundResource(R.drawable.card_selector_white)
            holder.binding.itemText.setTextColor(ContextCompat.getColor(context, R.color.color_black))
        }

        // Handle item click events
        holder.binding.cardView.setOnClickListener {
            // Reads the holder's live position rather than the bound position, since rows can move
            // after binding; tapping the card that is already selected does nothing.
            if (selectedPosition != holder.bindingAdapterPosition) {
                val old = selectedPosition
                selectedPosition = holder.bindingAdapterPosition
                Pref.libraryLastHeaderSelectedPosition = selectedPosition
                // Only the old and new rows are redrawn, so moving the selection from 2 to 5
                // rebinds just those two cards.
                notifyItemChanged(old)
                notifyItemChanged(selectedPosition)
                println("tag_loading_state from adapter onItemClick 1")
                onItemClick(item)
            }
        }
    }

    override fun submitList(list: List<Category_List>?) {
        // Create a new ArrayList to avoid external modifications
        super.submitList(list?.let { ArrayList(it) })
        if(!list.isNullOrEmpty())
        {
            println("tag_loading_state from adapter onItemClick 2")
        }
    }

    fun setSelectedPosition(position: Int) {
        // Unlike a click, this neither writes to Pref nor calls onItemClick.
        selectedPosition = position
        notifyDataSetChanged() // This refreshes all items
    }

    class TopicsStatusStaticViewHolder(val binding: TopicStatusStaticCardItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
