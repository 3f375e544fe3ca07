/*
 * Holds one question's answer options as four fixed numbered slots, each with a label,
 * description, point value and correctness flag, so there is no room for a fifth option.
 */
package com.caldevex.data

/**
 * Every field defaults to empty, zero or false, so a slot left unset reads as blank and not
 * correct.
 */
data class Option_list(
    var question_id: Int = 0,
    var option_id: Int = 0,
    var option_no_1: String = "",
    var option_no_1_desc: String = "",
    var option_point_1: Int = 0,
    var isCorrect_1: Boolean = false,
    var option_no_2: String = "",
    var option_no_2_desc: String = "",
    var option_point_2: Int = 0,
    var isCorrect_2: Boolean = false,
    var option_no_3: String = "",
    var option_no_3_desc: String = "",
    var option_point_3: Int = 0,
    var isCorrect_3: Boolean = false,
    var option_no_4: String = "",
    var option_no_4_desc: String = "",
    var option_point_4: Int = 0,
    var isCorrect_4: Boolean = false
)
