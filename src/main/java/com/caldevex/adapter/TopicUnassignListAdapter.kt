/*
 * Shows unassigned content as read-only rows with a thumbnail, title, duration, quiz badge and
 * points. Lists are diffed by content_id, and any other field change rebinds that row; no click
 * handling or lock state is attached to the rows.
 */
package com.caldevex.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.caldevex.R
import com.caldevex.data.ContentL
import com.caldevex.databinding.UnassignVideoItemBinding
import com.bumptech.glide.Glide

class TopicUnassignListAdapter : ListAdapter<ContentL, TopicUnassignListAdapter.VideoViewHolder>(VideoDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val binding = UnassignVideoItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return VideoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        // Each row depends only on its own item, so no neighbouring rows need rebinding when the
        // list changes.
        val item = getItem(position)
        holder.bind(item)
    }

    class VideoDiffCallback : DiffUtil.ItemCallback<ContentL>() {
        /**
         * Rows keep their identity by content_id, while areContentsTheSame relies on ContentL
         * equality to decide whether a matched row must be rebound.
         */
        override fun areItemsTheSame(oldItem: ContentL, newItem: ContentL): Boolean =
            oldItem.content_id == newItem.content_id

        override fun areContentsTheSame(oldItem: ContentL, newItem: ContentL): Boolean =
            oldItem == newItem
    }

    class VideoViewHolder(
        private val binding: UnassignVideoItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ContentL) {
            // Load Image
            if (item.content_thumbnail != "") {
                Glide.with(binding.root.context)
                    .load(item.content_thumbnail)
                    .into(binding.ivTopicImg)
            } else {
                Glide.with(binding.root.context)
                    .load(R.drawable.img_login_)
                    .into(binding.ivTopicImg)
            }

            // Set Title & Duration
            binding.tvTitle.text = item.content_title
            binding.tvDuration.text = item.content_total_length

            // Check if question_list exists and handle visibility
            if (!item.question_list.isNullOrEmpty()) {
                binding.llQuiz.visibility = View.VISIBLE
                binding.tvQuizOrNot.visibility = View.VISIBLE
                binding.quizeicon.visibility = View.VISIBLE
            } else {
                binding.llQuiz.visibility = View.GONE
                binding.tvQuizOrNot.visibility = View.GONE
                binding.quizeicon.visibility = View.GONE
            }

            // Set Points
            binding.tvPoints.text = "${item.content_total_point} pts"
        }
    }
}
