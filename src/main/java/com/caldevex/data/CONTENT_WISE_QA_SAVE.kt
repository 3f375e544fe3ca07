package com.caldevex.data

/**
 * All answers of one quiz attempt.
 */
data class CONTENT_WISE_QA_SAVE(
    var user_id: String = "",
    var question_answer_save_list: ArrayList<Question_Answer_Save_Data> = ArrayList()
)
