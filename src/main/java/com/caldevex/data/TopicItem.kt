/*
 * Holds one topic's data; only the id, name and background colour can be reassigned after
 * construction.
 */
package com.caldevex.data

data class TopicItem(
    var topic_id:Int,
    var topic_name:String,
    val topicstatus: String,
    val title: String,
    val videoCount: Int,
    val points: Int,

    val timeRequired: String,
    var backgroundColor:Int
)
