package com.caldevex.data

/**
 * One quiz question of a content; option_list[0] holds all four options.
 */
data class QuestionL(
    var topic_id: String = "",
    var content_id: String = "",
    var question_id: String = "",
    var question: String = "",
    var question_description: String = "",
    var option_list: ArrayList<OptionL> = ArrayList()
)
