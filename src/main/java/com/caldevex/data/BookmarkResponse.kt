package com.caldevex.data

/**
 * The request that adds ("1") or removes ("0") one bookmark, named for the saved item it carries.
 */
data class BookmarkResponse(
    var user_id: String = "",
    var topic_id: String = "",
    var topic_name: String = "",
    var content_id: String = "",
    var content_name: String = "",
    var content_desc: String = "",
    var content_bitmap: String = "",
    var content_url: String = "",
    var addBookmark: String? = null
)
