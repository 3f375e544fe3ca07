/*
 * Same fields as TopicItem plus user_id, which data-class equality also compares, so one topic
 * under two users is unequal.
 */
package com.caldevex.data

data class TopicItem_(
    var user_id:Int,
    var topic_id:Int,
    var topic_name:String,

    val topicstatus: String,
    val title: String,
    val videoCount: Int,
    val points: Int,

    val timeRequired: String,

    var backgroundColor:Int


)
