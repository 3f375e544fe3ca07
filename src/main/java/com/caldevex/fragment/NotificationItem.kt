/*
 * Holds one notification, already mapped and ready for the list.
 */
package com.caldevex.fragment

data class NotificationItem(
    val title: String,
    val description: String,
    val time: String,
    val type: NotificationType,
    val hasUnread: Boolean
)
