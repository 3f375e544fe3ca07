package com.caldevex.data

/**
 * What the user did with one content: watch times and length, like, quiz and completion. Built
 * either empty and filled field by field, or with all 26 values in this order.
 */
data class LMS_CONTENT_INFO(
    var user_id: String = "",
    var topic_id: Int = 0,
    var topic_name: String = "",
    var content_id: Int = 0,
    var like_flag: Boolean = false,
    var share_count: Int = 0,
    var no_of_comment: Int = 0,
    var content_length: String = "",
    var content_watch_length: String = "",
    var content_watch_start_date: String = "",
    var content_watch_end_date: String = "",
    var content_watch_completed: Boolean = false,
    var content_last_view_date_time: String = "",
    var watchStartTime: String = "",
    var watchEndTime: String = "",
    var watchedDuration: String = "",
    var timestamp: String = "",
    var deviceType: String = "",
    var operating_System: String = "",
    var location: String = "",
    var playbackSpeed: String = "",
    var watch_Percentage: Int = 0,
    var quizAttemptsNo: Int = 0,
    var quizScores: Int = 0,
    var completionStatus: Boolean = false,
    var comment_list: ArrayList<CommentL> = ArrayList()
)
