package com.caldevex.data

/**
 * The counts one content gathered on a day.
 */
data class ContentCountSave_Data(
    var user_id: String = "",
    var save_date: String = "",
    var like_count: Int = 0,
    var comment_count: Int = 0,
    var share_count: Int = 0,
    var correct_answer_count: Int = 0,
    var wrong_answer_count: Int = 0,
    var content_watch_count: Int = 0
)
