/*
 * BaseResponse carrying VidBookmark entries; the list defaults to empty rather than null.
 */
package com.caldevex.data

import com.caldevex.response.BaseResponse

data class BookmarkFetchResponse(
    var bookmark_list: ArrayList<VidBookmark> = ArrayList()
) : BaseResponse()
