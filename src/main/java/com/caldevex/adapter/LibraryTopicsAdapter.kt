/*
 * Binds topic cards in a grid. Each card's background and decoration image come from the topic's
 * status text, and a click hands the chosen hex colour back to the caller. Items arrive through
 * ListAdapter's submitted list and are compared with TopicUnAssignItemDiffCallback. A not-started
 * card's colour depends on its rank among the other not-started items, so every list change
 * rebinds all rows. The status label, its tint and its visibility come from the same string.
 */
package com.caldevex.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.caldevex.R
import com.caldevex.TopicUnAssignItemDiffCallback
import com.caldevex.data.TopicItem_
import com.caldevex.databinding.TopicCardItemGridBinding

/**
 * onItemClick receives the clicked topic and the card colour as a hex string such as "#e9f4ff".
 */
class LibraryTopicsAdapter(
    private val onItemClick: (TopicItem_, String) -> Unit
) : ListAdapter<TopicItem_, LibraryTopicsAdapter.TopicViewHolder>(TopicUnAssignItemDiffCallback()) {

    class TopicViewHolder(val binding: TopicCardItemGridBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        val binding = TopicCardItemGridBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TopicViewHolder(binding)
    }

    /** A not-started card's colour follows the other items, so each new list binds every row again. */
    override fun onCurrentListChanged(previousList: MutableList<TopicItem_>, currentList: MutableList<TopicItem_>) {
        notifyItemRangeChanged(0, currentList.size)
    }

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        val topic = getItem(position)

        // Get drawable for status background
        val statusDrawable = when {
            // Branches are tried in order, so a status matching several checks takes the first.
            // Each matched branch sets the decoration image as a side effect and yields the card
            // drawable. Unmatched statuses yield null and fall through to the not-started logic
            // below.
            topic.topicstatus.equals("In Progress", ignoreCase = true) -> {
                holder.binding.backgrndImg.setImageResource(R.drawable.topic_box_bg_design_img)
                R.drawable.card_background_with_shadow_1
            }

            topic.topicstatus.contains("Topic expire soon", ignoreCase = true) -> {
                holder.binding.backgrndImg.setImageResource(R.drawable.topicboxbgdesignimg)
                R.drawable.card_background_with_shadow_2
            }

            topic.topicstatus.equals("Completed", ignoreCase = true) -> {
                holder.binding.backgrndImg.setImageResource(R.drawable.grp_)
                R.drawable.card_background_with_shadow_3
            }

            else -> null
        }

        // Get a list of all topics with "Not started" status for alternating colors
        val notStartedTopics = currentList.filter {
            // Blank statuses count as not started, so they share the alternation sequence with
            // "Not started" items.
            it.topicstatus.equals("Not started", ignoreCase = true) ||
                    it.topicstatus.equals("", ignoreCase = true)
        }

        // Check if this topic is in the "Not started" list
        val isNotStarted = topic.topicstatus.equals("Not started", ignoreCase = true)
        val isEmpty = topic.topicstatus.equals("", ignoreCase = true)

        // Alternating color for not-started topics
        var backgroundColorHex: String? = null

        // For "Not started" status, alternate background colors
        val selectedDrawable = if (statusDrawable != null) {
            statusDrawable
        } else if (isNotStarted || isEmpty) {
            // The index counts only not-started items, not all rows: with rows [Completed, Not
            // started, Not started] the second row gets index 0 (lilac, shadow_5) and the third
            // gets index 1 (cream, shadow_4). A repeated topic_id matches its first occurrence, so
            // duplicates share a colour.
            val index = notStartedTopics.indexOfFirst { it.topic_id == topic.topic_id }

            backgroundColorHex = if (index % 2 == 0) "#f0e8ff" else "#fff8e7"

            when (backgroundColorHex) {
                "#f0e8ff" -> {
                    holder.binding.backgrndImg.setImageResource(R.drawable.topicboxbgdesignimg__)
                    R.drawable.card_background_with_shadow_5
                }

                "#fff8e7" -> {
                    holder.binding.backgrndImg.setImageResource(R.drawable.topic_box_bg_design_img_)
                    R.drawable.card_background_with_shadow_4
                }

                else -> null
            }
        } else {
            null
        }

        // Determine the color passed on click, based on drawable or alternating color
        val bgColor = backgroundColorHex ?: when (statusDrawable) {
            R.drawable.card_background_with_shadow_1 -> "#e9f4ff"
            R.drawable.card_background_with_shadow_2 -> "#fff2f5"
            R.drawable.card_background_with_shadow_3 -> "#f1fff3"
            R.drawable.card_background_with_shadow_4 -> "#fff8e7"
            R.drawable.card_background_with_shadow_5 -> "#f0e8ff"
            else -> "#FFFFFF" // Default white
        }


        // Apply the drawable if available
        if (selectedDrawable != null) {
            holder.binding.cardView.setBackgroundResource(selectedDrawable)
        }

        // Set status text views
        with(holder.binding.statusText) {
            visibility = if (topic.topicstatus.equals("Not started") ||
                topic.topicstatus.equals("")) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }

            // For expiring topics only the text inside the first parentheses is shown, e.g. "Topic
            // expire soon (3 days Left)" displays "3 days Left"; without parentheses the full
            // status is kept.
            text = if (topic.topicstatus.contains("Topic expire soon")) {
                Regex("\\((.*?)\\)").find(topic.topicstatus)?.groupValues?.get(1)
                    ?: topic.topicstatus
            } else {
                topic.topicstatus
            }
        }

        // Other UI updates
        holder.binding.titleText.text = topic.title
        holder.binding.videoCountValue.text = topic.videoCount.toString()
        holder.binding.pointsTextValue.text = topic.points.toString()
        holder.binding.timeRequiredValue.text = topic.timeRequired

        // Status text color
        val statusColor = when {
            // The colour is chosen from the displayed text, so an extracted "3 days Left" matches
            // the "Left" check and is tinted "#fa4b63"; other texts leave the current tint
            // untouched.
            holder.binding.statusText.text.toString() == "In Progress" -> "#F48F01"
            holder.binding.statusText.text.toString() == "Completed" -> "#10B981"
            holder.binding.statusText.text.toString().contains("Left") -> "#fa4b63"
            else -> null
        }

        statusColor?.let {
            // The ?. skips tinting when the status view has no background drawable.
            holder.binding.statusText.background?.setTint(
                Color.parseColor(it)
            )
        }

        // For the status text visibility
        if (topic.topicstatus.equals("Not started") || topic.topicstatus.equals("")) {
            holder.binding.statusText.visibility = View.INVISIBLE
        } else {
            holder.binding.statusText.visibility = View.VISIBLE
        }

        // Handle item click
        holder.binding.cardView.setOnClickListener {
            // The listener captures this bind's topic and colour, so a later rebind replaces them
            // with the current item's values.
            onItemClick(topic, bgColor)
        }
    }
}
