/*
 * Shows topic search results as grid cards: each TopicItem gets a card background, a status badge
 * and its title, video count, points and time values, and a tap passes the item and a card colour
 * to onItemClick. The background comes from the status first. Items that are "Not started" or have
 * an empty status alternate between two colours by their order among such items in the whole
 * current list. That is why onCurrentListChanged rebinds every row: one item's change can shift
 * the stripe of others. The click colour is worked out again from the same stripe or drawable.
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

class SearchResultsLibraryAdapter(
    private var topics: List<TopicList>,
    private val onItemClick: (TopicItem, String) -> Unit // Pass TopicItem and color on click
) : ListAdapter<TopicItem, SearchResultsLibraryAdapter.SearchTopicViewHolder>(TopicItemDiffCallback()) {

    class SearchTopicViewHolder(val binding: TopicCardItemGridBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The binding is inflated with attachToRoot false, because RecyclerView attaches item views
     * itself.
     */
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

    /**
     * Any exception during binding is caught and printed, so a failing row can be left half bound
     * instead of crashing the list.
     */
    override fun onBindViewHolder(holder: SearchTopicViewHolder, position: Int) {
        try {
            val topic = getItem(position)

            // Set background based on topic status
            var borderDrawableRes: Int? = when {
                topic.topicstatus.equals("In Progress", ignoreCase = true) -> R.drawable.card_background_with_shadow_1
                // This uses contains rather than equals, so a status that carries extra text, such
                // as a parenthesised remainder, still matches.
                topic.topicstatus.contains("Topic expire soon", ignoreCase = true) -> R.drawable.card_background_with_shadow_2
                topic.topicstatus.equals("Completed", ignoreCase = true) -> R.drawable.card_background_with_shadow_3
                else -> null
            }

            // Using the adapter's current list for alternating logic
            val notStartedTopics = currentList.filter { it.topicstatus.equals("Not started", ignoreCase = true) || it.topicstatus.equals("", ignoreCase = true) }

            val stripeColor = if (topic.topicstatus.equals("Not started", ignoreCase = true) || topic.topicstatus.equals("", ignoreCase = true)) {
                // The stripe index counts only not-started items, matched by topic_id, so other
                // statuses between them don't break the pattern. For statuses [Completed, Not
                // started, In Progress, "", Not started], the three not-started items get indices
                // 0, 1 and 2, giving #f0e8ff, #fff8e7 and #f0e8ff. Items that share a topic_id all
                // get the index of the first one.
                val indexInNotStartedTopics = notStartedTopics.indexOfFirst { it.topic_id == topic.topic_id }
                if (indexInNotStartedTopics % 2 == 0) {
                    "#f0e8ff"  // Background color for even rows
                } else {
                    "#fff8e7"  // Background color for odd rows
                }
            } else {
                null
            }

            // If borderDrawableRes is null, apply stripe color logic for border
            borderDrawableRes = borderDrawableRes ?: when (stripeColor) {
                "#f0e8ff" -> R.drawable.card_background_with_shadow_5
                "#fff8e7" -> R.drawable.card_background_with_shadow_4
                else -> null
            }

            // Set background for the card
            borderDrawableRes?.let { holder.binding.cardView.setBackgroundResource(it) }

            // Handle statusText for various topic statuses
            if (topic.topicstatus.contains("Topic expire soon")) {
                holder.binding.statusText.visibility = View.VISIBLE
                // The badge shows only the text inside the first pair of parentheses; with no
                // parentheses the match is null and the badge text is set to null.
                val regex = Regex("\\((.*?)\\)")
                val matchResult = regex.find(topic.topicstatus)
                holder.binding.statusText.text = matchResult?.groupValues?.get(1)
            } else if (topic.topicstatus == "In Progress") {
                holder.binding.statusText.visibility = View.VISIBLE
                holder.binding.statusText.text = topic.topicstatus
            } else if (topic.topicstatus == "Completed") {
                holder.binding.statusText.visibility = View.VISIBLE
                holder.binding.statusText.text = topic.topicstatus
            } else if (topic.topicstatus == "Not started" || topic.topicstatus == "") {
                // INVISIBLE keeps the badge's space in the layout, so card content doesn't shift
                // between statuses.
                holder.binding.statusText.visibility = View.INVISIBLE
            } else {
                holder.binding.statusText.visibility = View.VISIBLE
                holder.binding.statusText.text = topic.topicstatus
            }

            // Assign topic details to the respective views
            holder.binding.titleText.text = topic.title
            holder.binding.videoCountValue.text = topic.videoCount.toString()
            holder.binding.pointsTextValue.text = topic.points.toString()
            holder.binding.timeRequiredValue.text = topic.timeRequired

            val colorInProgress = Color.parseColor("#F48F01")
            val colorCompleted = Color.parseColor("#10B981")
            val colorExpireSoon = Color.parseColor("#fa4b63")

            // Tint the status badge background based on the shown status
            if (holder.binding.statusText.text.toString() == "In Progress") {
                holder.binding.statusText.background?.setTint(colorInProgress)
            } else if (holder.binding.statusText.text.toString() == "Completed") {
                holder.binding.statusText.background?.setTint(colorCompleted)
            } else if (holder.binding.statusText.text.toString().contains("Left")) {
                holder.binding.statusText.background?.setTint(colorExpireSoon)
            }

            // Set click listener for the item
            holder.itemView.setOnClickListener {
                // The stripe colour wins when set. Otherwise a lighter shade is picked for the
                // drawable chosen above, and white is used when no drawable was picked.
                val selectedColor = stripeColor ?: when (borderDrawableRes) {
                    R.drawable.card_background_with_shadow_1 -> "#e9f4ff"
                    R.drawable.card_background_with_shadow_2 -> "#fff2f5"
                    R.drawable.card_background_with_shadow_3 -> "#f1fff3"
                    R.drawable.card_background_with_shadow_4 -> "#fff8e7"
                    R.drawable.card_background_with_shadow_5 -> "#f0e8ff"
                    else -> "#FFFFFF"
                }
                onItemClick(topic, selectedColor) // Pass the color to the callback
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
