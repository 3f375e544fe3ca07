package com.caldevex.data

import com.caldevex.response.BaseResponse

/**
 * The videos of one topic; topic_end_date is empty when the topic has no end date for the user.
 */
data class VideoTopicWiseResponse(
    val content_list: ArrayList<ContentL>? = null,
    var topic_end_date: String = ""
) : BaseResponse()
