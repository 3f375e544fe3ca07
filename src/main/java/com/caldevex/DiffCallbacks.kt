/*
 * Supplies DiffUtil item callbacks for four list item types. Each one matches rows by a single key
 * field, then compares the whole items with ==. A row keeps its identity while its key is
 * unchanged, and any difference under == makes the adapter rebind it.
 */
package com.caldevex

import androidx.recyclerview.widget.DiffUtil
import com.caldevex.data.Category_List
import com.caldevex.data.TopicItem
import com.caldevex.data.TopicItem_
import com.caldevex.data.TopicStatusStaticItem

/**
 * Topic cards match by topic_id; any other field change rebinds the card.
 */
class TopicItemDiffCallback : DiffUtil.ItemCallback<TopicItem>() {
    override fun areItemsTheSame(oldItem: TopicItem, newItem: TopicItem) = oldItem.topic_id == newItem.topic_id
    override fun areContentsTheSame(oldItem: TopicItem, newItem: TopicItem) = oldItem == newItem
}

/**
 * Follows the same rule as TopicItemDiffCallback, for TopicItem_ rows matched by topic_id.
 */
class TopicUnAssignItemDiffCallback : DiffUtil.ItemCallback<TopicItem_>() {
    override fun areItemsTheSame(oldItem: TopicItem_, newItem: TopicItem_) = oldItem.topic_id == newItem.topic_id
    override fun areContentsTheSame(oldItem: TopicItem_, newItem: TopicItem_) = oldItem == newItem
}

/**
 * Status tabs match by their label; a new count rebinds the tab.
 */
class TopicStatusStaticDiffCallback : DiffUtil.ItemCallback<TopicStatusStaticItem>() {
    override fun areItemsTheSame(oldItem: TopicStatusStaticItem, newItem: TopicStatusStaticItem) =
        oldItem.topicstatusstatic == newItem.topicstatusstatic
    override fun areContentsTheSame(oldItem: TopicStatusStaticItem, newItem: TopicStatusStaticItem) = oldItem == newItem
}

/**
 * Categories match by category_id, and a change in any other field under == rebinds the row.
 */
class CatagoryStatusDiffCallback : DiffUtil.ItemCallback<Category_List>() {
    override fun areItemsTheSame(oldItem: Category_List, newItem: Category_List) = oldItem.category_id == newItem.category_id
    override fun areContentsTheSame(oldItem: Category_List, newItem: Category_List) = oldItem == newItem
}
