package com.caldevex.data

/**
 * One video of a topic, with the user's watch, like and bookmark state. Every field has a
 * default, so ContentL() builds an empty item.
 */
data class ContentL(
    var content_id: String = "",
    var content_title: String = "",
    var content_description: String = "",
    var content_url: String = "",
    var content_thumbnail: String = "",
    var content_length: String = "",
    var content_watch_length: String = "",
    var content_total_length: String = "",
    var content_total_point: Int = 0,
    var content_watch_completed: Boolean = false,
    var content_watch_sync_status: Boolean = false,
    var question_list: ArrayList<QuestionL>? = null,
    var completionStatus: Boolean = false,
    var isAllowLike: Boolean = false,
    var isBookmarked: String? = null,
    var like_flag: Boolean = false,
    var isLiked: Boolean = false,
    var isEvaluated: Boolean = false,
    var quiz_Marks: Int = 0,
    var watchStartTime: String = "",
    var watchEndTime: String = "",
    var watchedDuration: String = ""
)
