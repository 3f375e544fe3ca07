/*
 * BaseResponse wrapping TopicList_ entries; the list is empty when none are set.
 */
package com.caldevex.data

import com.caldevex.response.BaseResponse

data class CategoryTopicListResponse(
    var category_topic_list: ArrayList<TopicList_> = ArrayList()
) : BaseResponse()
