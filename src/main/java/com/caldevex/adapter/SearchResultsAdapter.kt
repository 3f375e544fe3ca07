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
 * Rows come from currentList, which is filled through submitList and compared with
 * TopicItemDiffCallback.
 */
class SearchResultsAdapter(
    private var topics: List<TopicList>,
    private val onItemClick: (TopicItem, String) -> Unit // Pass TopicItem and color on click
) : ListAdapter<TopicItem, SearchResultsAdapter.SearchTopicViewHolder>(TopicItemDiffCallback()) {


    // ViewHolder class for holding the view references
    class SearchTopicViewHolder(val binding: TopicCardItemGridBinding) : RecyclerView.ViewHolder(binding.root)

    // Called when the view holder is created
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchTopicViewHolder {
        val binding = TopicCardItemGridBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SearchTopicViewHolder(binding)
    }

    /** A not-started card's colour follows the other items, so each new list binds every row again. */
    override fun onCurrentListChanged(previousList: MutableList<TopicItem>, currentList: MutableList<TopicItem>) {
        notifyItemRangeChanged(0, currentList.size)
    }

    // Called when the view holder is bound to data
    override fun onBindViewHolder(holder: SearchTopicViewHolder, position: Int) {
        // Any exception while binding is only printed, so that row keeps whatever the recycled
        // view last showed.
        try {
            val topic = getItem(position)

            // Set background based on status
            var borderDrawableRes: Int? = when {
                // The drawable checks ignore case, but the badge branches below compare exactly,
                // so "completed" gets the completed card while its badge shows the raw text.
                topic.topicstatus.equals("In Progress", ignoreCase = true) -> R.drawable.card_background_with_shadow_1
                topic.topicstatus.contains("Topic expire soon", ignoreCase = true) -> R.drawable.card_background_with_shadow_2
                topic.topicstatus.equals("Completed", ignoreCase = true) -> R.drawable.card_background_with_shadow_3
                else -> null // No specific background for other statuses
            }

            // Logic for "Not started" topics to assign backgrounds in alternating rows
            val notStartedTopics = currentList.filter { it.topicstatus.equals("Not started", ignoreCase = true) || it.topicstatus.equals("", ignoreCase = true) }

            // Alternating row backgrounds for "Not started" or "" topic status (order across the entire list)
            val stripeColor = if (topic.topicstatus.equals("Not started", ignoreCase = true) || topic.topicstatus.equals("", ignoreCase = true)) {
                // Stripe parity counts only "Not started" or blank rows across the whole list,
                // matched by topic_id. Example: [A Not started, B Completed, C blank, D Not
                // started] gives A index 0 (#f0e8ff), C index 1 (#fff8e7), D index 2 (#f0e8ff).
                // Rows sharing a topic_id all take the first one's index.
                val indexInNotStartedTopics = notStartedTopics.indexOfFirst { it.topic_id == topic.topic_id }
                if (indexInNotStartedTopics % 2 == 0) {
                    "#f0e8ff"  // Background color for even rows
                } else {
                    "#fff8e7"  // Background color for odd rows
                }
            } else {
                null
            }

            // If no prior background set, assign based on stripe color
            borderDrawableRes = borderDrawableRes ?: when (stripeColor) {
                "#f0e8ff" -> R.drawable.card_background_with_shadow_5
                "#fff8e7" -> R.drawable.card_background_with_shadow_4
                else -> null

            }

            // Set background resource based on the final border drawable
            borderDrawableRes?.let { holder.binding.cardView.setBackgroundResource(it) }

            // Set visibility and text based on topic status
            when {
                // The badge shows only the first text in parentheses, e.g. "Topic expire soon (2
                // days Left)" shows "2 days Left". With no parentheses the text is set to null and
                // shows empty.
                topic.topicstatus.contains("Topic expire soon") -> {
                    holder.binding.statusText.visibility = View.VISIBLE
                    val regex = Regex("\\((.*?)\\)")
                    val matchResult = regex.find(topic.topicstatus)
                    holder.binding.statusText.text = matchResult?.groupValues?.get(1)
                }

                topic.topicstatus == "In Progress" -> {
                    holder.binding.statusText.visibility = View.VISIBLE
                    holder.binding.statusText.text = topic.topicstatus
                }

                topic.topicstatus == "Completed" -> {
                    holder.binding.statusText.visibility = View.VISIBLE
                    holder.binding.statusText.text = topic.topicstatus
                }

                // INVISIBLE keeps the badge's space in the layout. Its text is not cleared here.
                topic.topicstatus == "Not started" || topic.topicstatus == "" -> {
                    holder.binding.statusText.visibility = View.INVISIBLE
                }

                else -> {
                    holder.binding.statusText.visibility = View.VISIBLE
                    holder.binding.statusText.text = topic.topicstatus
                }
            }

            // Set other data to the views
            holder.binding.titleText.text = topic.title
            // Numbers go through toString(), because passing an Int to setText would be read as a
            // string resource id.
            holder.binding.videoCountValue.text = topic.videoCount.toString()
            holder.binding.pointsTextValue.text = topic.points.toString()
            holder.binding.timeRequiredValue.text = topic.timeRequired

            // Define colors for the status messages
            val colorInProgress = Color.parseColor("#F48F01")
            // parseColor throws on a malformed string, and the catch above would swallow that.
            val colorCompleted = Color.parseColor("#10B981")
            val colorExpireSoon = Color.parseColor("#fa4b63")

            // Tint the status badge background based on the shown status
            if (holder.binding.statusText.text.toString() == "In Progress") {
                // The tint follows the badge's displayed text, not topicstatus, so the expiry tint
                // needs "Left" inside the extracted parentheses.
                holder.binding.statusText.background?.setTint(colorInProgress)
            } else if (holder.binding.statusText.text.toString() == "Completed") {
                holder.binding.statusText.background?.setTint(colorCompleted)
            } else if (holder.binding.statusText.text.toString().contains("Left")) {
                holder.binding.statusText.background?.setTint(colorExpireSoon)
            }

            // Set click listener on the item view
            holder.itemView.setOnClickListener {
                // Determine card color based on drawable and pass topic and color on click
                val selectedColor = stripeColor ?: when (borderDrawableRes) {
                    // The stripe color takes priority. Otherwise the click color is the light
                    // shade paired with the status drawable, or white when no drawable was chosen.
                    R.drawable.card_background_with_shadow_1 -> "#e9f4ff"
                    R.drawable.card_background_with_shadow_2 -> "#fff2f5"
                    R.drawable.card_background_with_shadow_3 -> "#f1fff3"
                    R.drawable.card_background_with_shadow_4 -> "#fff8e7"
                    R.drawable.card_background_with_shadow_5 -> "#f0e8ff"
                    else -> "#FFFFFF"  // Default color
                }
                onItemClick(topic, selectedColor)  // Pass TopicItem and selected color
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



}
