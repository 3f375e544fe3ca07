/*
 * Pairs a status label with a count that defaults to zero when omitted.
 */
package com.caldevex.data

data class TopicStatusStaticItem(val topicstatusstatic: String, val count: Int = 0)
