/*
 * Binds topic cards in a RecyclerView list. TopicItemDiffCallback diffs the items,
 * TopicCardItemBinding rows are inflated, and each bind picks the card's background image, card
 * drawable, status badge and badge tint from the item's topicstatus. Items whose status is not
 * started or blank alternate between two colours, chosen by their order among such items in
 * currentList, so every list change rebinds all rows. When a row is tapped, the colour string
 * chosen for that card goes to onItemClick together with the item.
 */
package com.caldevex.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.caldevex.R
import com.caldevex.TopicItemDiffCallback
import com.caldevex.data.TopicItem
import com.caldevex.data.TopicList
import com.caldevex.databinding.TopicCardItemBinding

/**
 * Rows come only from the list given to submitList. onItemClick receives the tapped item and the
 * hex colour string resolved during its bind.
 */
class TopicsAdapter(
    private var topics: List<TopicList>,
    private val onItemClick: (TopicItem, String) -> Unit
) : ListAdapter<TopicItem, TopicsAdapter.TopicViewHolder>(TopicItemDiffCallback()) {

    class TopicViewHolder(val binding: TopicCardItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        /**
         * attachToParent is false because RecyclerView attaches the row view itself.
         */
        val binding = TopicCardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TopicViewHolder(binding)
    }

    /** A not-started card's colour follows the other items, so each new list binds every row again. */
    override fun onCurrentListChanged(previousList: MutableList<TopicItem>, currentList: MutableList<TopicItem>) {
        notifyItemRangeChanged(0, currentList.size)
    }

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        try {
            val topic = getItem(position)
            // Stays null unless one of the three status rules below matches, and it later also
            // decides bgColor.
            var drawableRes: Int? = null
            if (topic.topicstatus.equals("In Progress", ignoreCase = true)) {
                holder.binding.backgrndImg.setImageResource(R.drawable.topic_box_bg_design_img)
                drawableRes = R.drawable.card_background_with_shadow_1
            } else if (topic.topicstatus.contains("Topic expire soon", ignoreCase = true)) {
                holder.binding.backgrndImg.setImageResource(R.drawable.topicboxbgdesignimg)
                drawableRes = R.drawable.card_background_with_shadow_2
            } else if (topic.topicstatus.equals("Completed", ignoreCase = true)) {
                holder.binding.backgrndImg.setImageResource(R.drawable.grp_)
                drawableRes = R.drawable.card_background_with_shadow_3
            }
            // Rebuilt on every bind, so each bind scans the whole current list.
            val notStartedTopics = currentList.filter {
                it.topicstatus.equals("Not started", ignoreCase = true) || it.topicstatus.equals("", ignoreCase = true)
            }
            val isNotStarted = topic.topicstatus.equals("Not started", ignoreCase = true)
            var bgColor = "#f0e8ff"
            var altColorType: String? = null
            // Not-started topics alternate between two colours by their position among the not-started ones
            if (isNotStarted || topic.topicstatus.equals("", ignoreCase = true)) {
                // Example: statuses [Completed, Not started, "", Not started] give this list three
                // entries, at indices 0, 1 and 2.
                val index = notStartedTopics.indexOfFirst { it.topic_id == topic.topic_id }
                // Continuing the example, the cards get #f0e8ff, #fff8e7 and #f0e8ff in turn.
                // Items sharing a topic_id share the first one's index and colour.
                altColorType = if (index % 2 == 0) "#f0e8ff" else "#fff8e7"
            }
            // Not-started and blank items always land in one of these two branches. A status that
            // matches no rule leaves drawableRes null, so the card image and background are not
            // set on this bind.
            if (drawableRes == null) {
                if (altColorType != null) {
                    if (altColorType == "#f0e8ff") {
                        holder.binding.backgrndImg.setImageResource(R.drawable.topicboxbgdesignimg__)
                        drawableRes = R.drawable.card_background_with_shadow_5
                    } else if (altColorType == "#fff8e7") {
                        holder.binding.backgrndImg.setImageResource(R.drawable.topic_box_bg_design_img_)
                        drawableRes = R.drawable.card_background_with_shadow_4
                    }
                }
            }
            // #FFFFFF is reached only when drawableRes is null, meaning the status matched no rule
            // at all.
            if (altColorType == null) {
                if (drawableRes != null && drawableRes == R.drawable.card_background_with_shadow_1) {
                    bgColor = "#e9f4ff"
                } else if (drawableRes != null && drawableRes == R.drawable.card_background_with_shadow_2) {
                    bgColor = "#fff2f5"
                } else if (drawableRes != null && drawableRes == R.drawable.card_background_with_shadow_3) {
                    bgColor = "#f1fff3"
                } else if (drawableRes != null && drawableRes == R.drawable.card_background_with_shadow_4) {
                    bgColor = "#fff8e7"
                } else if (drawableRes != null && drawableRes == R.drawable.card_background_with_shadow_5) {
                    bgColor = "#f0e8ff"
                } else {
                    bgColor = "#FFFFFF"
                }
            } else {
                bgColor = altColorType
            }
            drawableRes?.let { holder.binding.cardView.setBackgroundResource(it) }
            if (topic.topicstatus.contains("Topic expire soon")) {
                holder.binding.statusText.visibility = View.VISIBLE
                // The lazy group takes the text inside the first bracket pair, e.g. "Topic expire
                // soon (2 days Left)" shows "2 days Left". With no brackets, the text becomes
                // null.
                val regex = Regex("\\((.*?)\\)")
                val matchResult = regex.find(topic.topicstatus)
                val extractedText = matchResult?.groupValues?.get(1)
                holder.binding.statusText.text = extractedText
            } else if (topic.topicstatus == "Not started" || topic.topicstatus.equals("", ignoreCase = true)) {
                holder.binding.statusText.visibility = View.INVISIBLE
            } else {
                holder.binding.statusText.visibility = View.VISIBLE
                holder.binding.statusText.text = topic.topicstatus
            }
            holder.binding.titleText.text = topic.title
            holder.binding.videoCountValue.text = topic.videoCount.toString()
            holder.binding.pointsTextValue.text = topic.points.toString()
            holder.binding.timeRequiredValue.text = topic.timeRequired
            val inProgressColor = Color.parseColor("#F48F01")
            val completedColor = Color.parseColor("#10B981")
            val expireSoonColor = Color.parseColor("#fa4b63")
            // Tint follows the displayed text, so an expire-soon badge is tinted only if its
            // bracket text contains "Left". Any other text leaves the background's tint as it was.
            if (holder.binding.statusText.text.toString() == "In Progress") {
                holder.binding.statusText.background?.setTint(inProgressColor)
            } else if (holder.binding.statusText.text.toString() == "Completed") {
                holder.binding.statusText.background?.setTint(completedColor)
            } else if (holder.binding.statusText.text.toString().contains("Left")) {
                holder.binding.statusText.background?.setTint(expireSoonColor)
            }
            // The listener captures this bind's topic and bgColor, and the next bind of the holder
            // replaces it.
            holder.itemView.setOnClickListener {
                onItemClick.invoke(topic, bgColor)
            }
        } catch (e: Exception) {
            // Any failure is logged and swallowed, leaving the row with whatever was set before
            // the exception.
            e.printStackTrace()
        }
    }
}
