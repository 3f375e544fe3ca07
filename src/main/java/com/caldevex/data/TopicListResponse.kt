/*
 * Pairs a user's id, points and rank with their TopicList entries; my_topic_list alone has no
 * default and must always be passed.
 */
package com.caldevex.data

import com.caldevex.response.BaseResponse
import java.util.ArrayList

data class TopicListResponse(

    var user_id: String = "",
    var user_point: Int =0,
    var user_rank: Int = 0,

    var my_topic_list:ArrayList<TopicList>

): BaseResponse()
