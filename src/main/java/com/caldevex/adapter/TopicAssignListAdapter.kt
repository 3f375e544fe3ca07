/*
 * Shows an ordered list of assigned content in which each row after the first unlocks only when
 * the row before it has been watched. A new list goes through the DiffUtil callback, and
 * onCurrentListChanged then rebinds every row. onBindViewHolder gives each VideoViewHolder the
 * whole current list and its position, so bind can read the previous row. bind sets the status
 * circle, quiz icon, connector and opacity. It also installs a click listener that either passes
 * the item to the onItemClick callback given to the constructor or shows a locked toast.
 */
package com.caldevex.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.caldevex.R
import com.caldevex.data.ContentL
import com.caldevex.databinding.AssignVideoItemBinding

/**
 * onItemClick receives the tapped item and whether it is the last row; it is called only for rows
 * that pass the lock check in bind.
 */
class TopicAssignListAdapter(
    private val onItemClick: (ContentL, Boolean) -> Unit
) : ListAdapter<ContentL, TopicAssignListAdapter.VideoViewHolder>(VideoDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val binding = AssignVideoItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return VideoViewHolder(binding, parent.context, onItemClick)
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        // Computed from itemCount at bind time, so when rows are appended the old last row gets
        // its connector back only because onCurrentListChanged rebinds the full range.
        val isLastItem = position == itemCount - 1
        holder.bind(getItem(position), isLastItem, currentList, position, isLastItem)
    }

    /** A row's lock follows the row before it, so each new list binds every row again. */
    override fun onCurrentListChanged(previousList: MutableList<ContentL>, currentList: MutableList<ContentL>) {
        // An empty list gives a range of size 0, so nothing is notified.
        notifyItemRangeChanged(0, currentList.size)
    }

    class VideoDiffCallback : DiffUtil.ItemCallback<ContentL>() {
        /**
         * Rows match by content_id. Any other field change counts as a content change; the rows
         * around it are bound again by onCurrentListChanged.
         */
        override fun areItemsTheSame(oldItem: ContentL, newItem: ContentL) = oldItem.content_id == newItem.content_id
        override fun areContentsTheSame(oldItem: ContentL, newItem: ContentL) = oldItem == newItem
    }

    class VideoViewHolder(
        private val binding: AssignVideoItemBinding,
        private val context: Context,
        private val onItemClick: (ContentL, Boolean) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Reads allItems[position - 1] only when position is above 0, so position must index into
         * allItems. Example: watched flags [true, false, false] give row 0 open, row 1 unlocked
         * with the blue play icon, and row 2 locked in red at half opacity.
         */
        fun bind(item: ContentL, isPlayable: Boolean, allItems: List<ContentL>, position: Int, isLastItem: Boolean) {
            // Set visibility for llQuiz and tvQuizOrNot based on question_list availability
            val hasQuestions = !item.question_list.isNullOrEmpty()
            binding.llQuiz.visibility = if (hasQuestions) View.VISIBLE else View.GONE
            binding.tvQuizOrNot.visibility = if (hasQuestions) View.VISIBLE else View.GONE

            // Set visibility & completion status for quiz icon
            if (!item.question_list.isNullOrEmpty()) {
                binding.ivQuiz.visibility = View.VISIBLE
                // The quiz icon becomes a check when completionStatus is true, whether or not the
                // video itself was watched.
                binding.ivQuiz.setImageResource(if (item.completionStatus) R.drawable.check_circle else R.drawable.quiz_icon)
            } else {
                binding.ivQuiz.visibility = View.GONE
            }

            // Set visibility of view connector
            binding.viewConnector.visibility = if (isLastItem) View.GONE else View.VISIBLE

            // An item is unlocked once the previous item has been watched
            val isClickable = position > 0 && allItems[position - 1].content_watch_completed
            val isVideoCompleted = item.content_watch_completed

            // Set background and opacity for the first item separately
            if (position == 0) {
                binding.fmContentStatusWiseBckgrnd.setBackgroundResource(
                    if (isVideoCompleted) R.drawable.circle_background_green else R.drawable.circle_background_blue
                )
                binding.contentStatusWiseIcon.setImageResource(
                    if (isVideoCompleted) R.drawable.check_circle else R.drawable.video_play_icon
                )
                binding.viewConnector.setBackgroundColor(
                    ContextCompat.getColor(context, if (isVideoCompleted) R.color.view_color_green else R.color.color_button)
                )
                binding.llVw.alpha = 1.0f
            } else {
                when {
                    isClickable && isVideoCompleted -> {
                        binding.fmContentStatusWiseBckgrnd.setBackgroundResource(R.drawable.circle_background_green)
                        binding.contentStatusWiseIcon.setImageResource(R.drawable.check_circle)
                        binding.viewConnector.setBackgroundColor(ContextCompat.getColor(context, R.color.view_color_green))
                        binding.llVw.alpha = 1.0f
                    }
                    isClickable -> {
                        binding.fmContentStatusWiseBckgrnd.setBackgroundResource(R.drawable.circle_background_blue)
                        binding.contentStatusWiseIcon.setImageResource(R.drawable.video_play_icon)
                        binding.viewConnector.setBackgroundColor(ContextCompat.getColor(context, R.color.color_button))
                        binding.llVw.alpha = 1.0f
                    }
                    else -> {
                        binding.fmContentStatusWiseBckgrnd.setBackgroundResource(R.drawable.circle_background_red)
                        binding.contentStatusWiseIcon.setImageResource(
                            if (isVideoCompleted) R.drawable.check_circle else R.drawable.lock_icon
                        )
                        binding.viewConnector.setBackgroundColor(
                            ContextCompat.getColor(context, if (isVideoCompleted) R.color.view_color_green else R.color.color_button)
                        )
                        binding.llVw.alpha = 0.5f
                    }
                }
            }

            // Set title and points
            binding.tvTitle.text = item.content_title
            binding.tvDuration.text = item.content_total_length
            binding.tvPoints.text = "${item.content_total_point} Pts"

            // Set click listener with UI feedback
            binding.root.setOnClickListener {
                // A watched row stays tappable even when locked, so this rule is wider than
                // isClickable alone. The listener captures position and lock state from this bind,
                // and a rebind replaces it.
                if (isClickable || isVideoCompleted || position == 0) {
                    binding.root.alpha = 0.6f
                    // The whole row dims for 200 ms as tap feedback, separate from the 0.5 alpha
                    // that llVw uses for locked rows.
                    binding.root.postDelayed({ binding.root.alpha = 1.0f }, 200)
                    onItemClick(item, isLastItem)
                } else {
                    Toast.makeText(context, "This content is locked", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
