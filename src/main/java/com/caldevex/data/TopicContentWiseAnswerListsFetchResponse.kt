/*
 * BaseResponse wrapper and the per-question record it lists; every field defaults to zero, empty
 * text or an empty list.
 */
package com.caldevex.data

import com.caldevex.response.BaseResponse

/**
 * The saved answers of one content's quiz, each with whether it was right.
 */
data class TopicContentWiseAnswerListsFetchResponse(
    var question_answer_fetch_list: ArrayList<Question_Answer_Fetch_Data> = ArrayList()
) : BaseResponse()

/**
 * Ids are Int here, unlike QuestionL's text ids, so converting between the two needs parsing.
 */
data class Question_Answer_Fetch_Data(
    var topic_id: Int = 0,
    var content_id: Int = 0,
    var question_id: Int = 0,
    var question: String = "",
    var question_description: String = "",
    var isCorrectAnswer: Boolean = false,
    var option_list: ArrayList<Option_list> = ArrayList()
)
