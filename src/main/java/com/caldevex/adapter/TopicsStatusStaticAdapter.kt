/*
 * Shows TopicStatusStaticItem rows as cards and keeps one row highlighted as selected. The row
 * content arrives through ListAdapter submissions, compared by TopicStatusStaticDiffCallback,
 * while the highlight lives only in selectedPosition. A tap moves the highlight, saves the new
 * index to Pref.myTopicLastHeaderSelectedPosition and hands the row's topicstatusstatic string to
 * onItemClick. setSelectedPosition lets the caller restore a saved index from outside.
 */
package com.caldevex.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.caldevex.R
import com.caldevex.TopicStatusStaticDiffCallback
import com.caldevex.data.TopicStatusStaticItem
import com.caldevex.databinding.TopicStatusStaticCardItemBinding
import com.caldevex.utils.Pref

class TopicsStatusStaticAdapter(private val onItemClick: (String) -> Unit) :
    ListAdapter<TopicStatusStaticItem, TopicsStatusStaticAdapter.TopicsStatusStaticViewHolder>(
        TopicStatusStaticDiffCallback()
    ) {

    /**
     * Starts at 0, so the first row is highlighted until a tap or setSelectedPosition changes it.
     */
    private var selectedPosition: Int = 0

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TopicsStatusStaticViewHolder {

        val binding = TopicStatusStaticCardItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return TopicsStatusStaticViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TopicsStatusStaticViewHolder, position: Int) {
        val topic = getItem(position)
        val context: Context = holder.itemView.context

        // For topicstatusstatic "Open" and count 5 the card reads "Open (5)".
        holder.binding.itemText.text = "${topic.topicstatusstatic} (${topic.count})"

        if (position == selectedPosition) {
            holder.binding.cardView.setBackgroundResource(R.drawable.card_selector)
            holder.binding.itemText.setTextColor(ContextCompat.getColor(context, R.color.color_white_))
        } else {
            holder.binding.cardView.setBackgroundResource(R.drawable.card_selector_white)
            holder.binding.itemText.setTextColor(ContextCompat.getColor(context, R.color.color_black))
        }

        holder.binding.cardView.setOnClickListener {
            val previousPosition = selectedPosition
            // Read at tap time instead of the bind position, since rows can shift after binding.
            // With selection 0 and a tap on row 3, rows 0 and 3 are rebound, so row 0 turns white
            // and row 3 takes the selected style.
            selectedPosition = holder.bindingAdapterPosition
            Pref.myTopicLastHeaderSelectedPosition = selectedPosition
            notifyItemChanged(previousPosition)
            notifyItemChanged(selectedPosition)
            onItemClick(topic.topicstatusstatic)

        }
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // Rebinds every row, because any row may have held the old highlight.
        notifyDataSetChanged()
    }

    class TopicsStatusStaticViewHolder(val binding: TopicStatusStaticCardItemBinding) :
        RecyclerView.ViewHolder(binding.root)


}
