/*
 * Binds topic cards for a grid layout, using the same rules as the list adapter but inflating
 * TopicCardItemGridBinding rows. The status rules set the card image, card drawable and a colour
 * string. Not-started or blank items alternate two colours by their order among such items in
 * currentList, so each new list rebinds every row. The status badge is chosen by exact,
 * case-sensitive text, and its tint follows the text it ends up showing. A tap passes the item and
 * its colour string to onItemClick.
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
import com.caldevex.databinding.TopicCardItemGridBinding

/**
 * Rows come only from the list given to submitList. onItemClick receives the tapped item and the
 * hex colour resolved during bind.
 */
class TopicsAdapterGridView(
    private var topics: List<TopicList>,
    private val onItemClick: (TopicItem, String) -> Unit
) : ListAdapter<TopicItem, TopicsAdapterGridView.TopicViewHolder>(TopicItemDiffCallback()) {

    class TopicViewHolder(val binding: TopicCardItemGridBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        /**
         * attachToParent is false because RecyclerView attaches the row view itself.
         */
        val binding = TopicCardItemGridBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TopicViewHolder(binding)
    }

    /** A not-started card's colour follows the other items, so each new list binds every row again. */
    override fun onCurrentListChanged(previousList: MutableList<TopicItem>, currentList: MutableList<TopicItem>) {
        notifyItemRangeChanged(0, currentList.size)
    }

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        try {
            val topic = getItem(position)
            // Stays null unless a status rule matches, and it later decides bgColor when the item
            // is not a not-started one.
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
            // Recomputed on every bind, so each bind scans the whole current list.
            val notStartedTopics = currentList.filter {
                it.topicstatus.equals("Not started", ignoreCase = true) || it.topicstatus.equals("", ignoreCase = true)
            }
            val isNotStarted = topic.topicstatus.equals("Not started", ignoreCase = true)
            var bgColor = "#f0e8ff"
            var altColorType: String? = null
            // Not-started topics alternate between two colours by their position among the not-started ones
            if (isNotStarted || topic.topicstatus.equals("", ignoreCase = true)) {
                // Example: statuses [In Progress, "", Not started] give this list two entries, so
                // "" gets index 0 and Not started gets index 1.
                val index = notStartedTopics.indexOfFirst { it.topic_id == topic.topic_id }
                // Even indices get #f0e8ff and odd ones #fff8e7, so the example's cards are
                // #f0e8ff and #fff8e7. A shared topic_id reuses the first match's index.
                altColorType = if (index % 2 == 0) "#f0e8ff" else "#fff8e7"
            }
            // Not-started and blank items always take one of these two branches. An unmatched
            // status leaves drawableRes null, and the card image and background stay untouched.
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
            // Maps each card drawable back to its colour string. #FFFFFF is reached only when no
            // drawable was chosen.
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
                // Takes the text inside the first bracket pair, e.g. "(3 days Left)" shows "3 days
                // Left". With no brackets, the text becomes null.
                val regex = Regex("\\((.*?)\\)")
                val matchResult = regex.find(topic.topicstatus)
                val extractedText = matchResult?.groupValues?.get(1)
                holder.binding.statusText.text = extractedText
            } else if (topic.topicstatus == "In Progress") {
                holder.binding.statusText.visibility = View.VISIBLE
                holder.binding.statusText.text = topic.topicstatus
            } else if (topic.topicstatus == "Completed") {
                holder.binding.statusText.visibility = View.VISIBLE
                holder.binding.statusText.text = topic.topicstatus
            } else if (topic.topicstatus == "Not started" || topic.topicstatus == "") {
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
            // Only these three texts set a tint. Extracted bracket text without "Left", and other
            // statuses, keep the background's existing tint.
            if (holder.binding.statusText.text.toString() == "In Progress") {
                holder.binding.statusText.background?.setTint(inProgressColor)
            } else if (holder.binding.statusText.text.toString() == "Completed") {
                holder.binding.statusText.background?.setTint(completedColor)
            } else if (holder.binding.statusText.text.toString().contains("Left")) {
                holder.binding.statusText.background?.setTint(expireSoonColor)
            }
            // The listener captures this bind's topic and bgColor and is replaced on the holder's
            // next bind.
            holder.itemView.setOnClickListener {
                onItemClick.invoke(topic, bgColor)
            }
        } catch (e: Exception) {
            // Exceptions are only printed, so a failing bind leaves the row partly updated.
            e.printStackTrace()
        }
    }
}
