/*
 * Holds one topic's id, name and status plus video count, points and time as strings; every field
 * has a default, so it can be built with no arguments.
 */
package com.caldevex.data

data class TopicList(

    var topic_id: Int = 0,
    var topic_name: String = "",
    var topic_status: String = "",
    var total_no_of_videos: String = "",
    var total_points: String = "",
    var time_required: String = ""



)
