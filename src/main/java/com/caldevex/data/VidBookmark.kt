package com.caldevex.data

/**
 * A saved video; isBookmarked is "1" while it is saved and "0" once removed.
 */
data class VidBookmark(
    var topic_id: String = "",
    var topic_name: String = "",
    var content_id: String = "",
    var content_name: String = "",
    var content_desc: String = "",
    var content_bitmap: String = "",
    var content_url: String = "",
    var isBookmarked: String? = null
)
