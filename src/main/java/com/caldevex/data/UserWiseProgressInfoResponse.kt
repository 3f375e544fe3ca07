/*
 * BaseResponse with three user progress totals, each kept as text and empty by default.
 */
package com.caldevex.data

import com.caldevex.response.BaseResponse

data class UserWiseProgressInfoResponse(
    var user_total_numberof_topic_completed: String = "",
    var user_total_learning_time: String = "",
    var user_total_numberof_quiz_completed: String = ""
) : BaseResponse()
