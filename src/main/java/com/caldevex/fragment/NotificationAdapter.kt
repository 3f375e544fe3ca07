/*
 * Binds a list of NotificationItem objects to rows of the notifications item layout in a
 * RecyclerView. Each row shows the title, description and time, picks an icon from the
 * notification type, and tints a circular icon background with one color. It shows an unread dot
 * only when hasUnread is set and passes taps to onItemClick with that row's item. The adapter
 * reads the list by index and by size and does not watch it for changes, so the caller must send
 * notify calls to refresh rows.
 */
package com.caldevex.fragment

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.caldevex.R
import com.caldevex.databinding.ItemNotificationsBinding

class NotificationAdapter(
    private val notifications: List<NotificationItem>,
    private val onItemClick: (NotificationItem) -> Unit
) : RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemNotificationsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(notifications[position])
    }

    override fun getItemCount() = notifications.size

    /**
     * Declared inner so that bind can reach the adapter's onItemClick.
     */
    inner class ViewHolder(private val binding: ItemNotificationsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(notification: NotificationItem) {
            binding.apply {
                title.text = notification.title
                description.text = notification.description
                time.text = notification.time

                // Set icon based on notification type
                icon.setImageResource(
                    when (notification.type) {

                        NotificationType.COURSE -> R.drawable.topics_icon
                        NotificationType.LEADERBOARD -> R.drawable.progress_icon
                    }
                )

                // Set icon background
                iconBackground.setBackgroundResource(R.drawable.circle_background)
                iconBackground.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(itemView.context, R.color.color_button_light)
                )

                // Show/hide unread indicator
                unreadIndicator.visibility  = if (notification.hasUnread) View.VISIBLE else View.GONE

                // Recycled rows get a new listener on each bind, so a tap reports the item
                // currently shown, not the one first bound to that row.
                root.setOnClickListener { onItemClick(notification) }
            }
        }
    }
}
