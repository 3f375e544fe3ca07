package com.caldevex.data

/**
 * One answered question; option_number is the chosen option's text and option_point its points
 * when correct, else 0.
 */
data class Question_Answer_Save_Data(
    var topic_id: Int = 0,
    var topic_name: String = "",
    var content_id: Int = 0,
    var question_id: Int = 0,
    var question: String = "",
    var option_id: Int = 0,
    var option_number: String = "",
    var option_point: Int = 0,
    var isCorrect: Boolean = false,
    var isAnswer: Boolean = false
)
