package com.caldevex.data

/**
 * The four options of one question as numbered field groups; ids and points are numeric text.
 */
data class OptionL(
    var question_id: String = "",
    var option_id: String = "",
    var option_no_1: String = "",
    var option_no_1_desc: String = "",
    var option_point_1: String = "",
    var isCorrect_1: Boolean = false,
    var isAnswer_1: Boolean = false,
    var option_no_2: String = "",
    var option_no_2_desc: String = "",
    var option_point_2: String = "",
    var isCorrect_2: Boolean = false,
    var isAnswer_2: Boolean = false,
    var option_no_3: String = "",
    var option_no_3_desc: String = "",
    var option_point_3: String = "",
    var isCorrect_3: Boolean = false,
    var isAnswer_3: Boolean = false,
    var option_no_4: String = "",
    var option_no_4_desc: String = "",
    var option_point_4: String = "",
    var isCorrect_4: Boolean = false,
    var isAnswer_4: Boolean = false
)
