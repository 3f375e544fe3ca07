/*
 * Search entry whose icon defaults to null and isRecent to false when omitted.
 */
package com.caldevex.data

data class TopicItemStaticForSearch(
    val id: Int,
    val title: String,
    val icon: Int? = null,
    val isRecent: Boolean = false
)
