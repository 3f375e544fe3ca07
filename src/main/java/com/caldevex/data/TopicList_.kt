/*
 * Carries the same topic fields as TopicList plus a user_id, and every field defaults to zero or
 * an empty string.
 */
package com.caldevex.data

data class TopicList_(

    var user_id: Int = 0,
    var topic_id: Int = 0,
    var topic_name: String = "",
    var topic_status: String = "",
    var total_no_of_videos: String = "",
    var total_points: String = "",
    var time_required: String = ""
)
