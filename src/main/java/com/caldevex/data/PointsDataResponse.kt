/*
 * Holds the point values for watching, liking, sharing and commenting on content.
 */
package com.caldevex.data

import com.caldevex.response.BaseResponse

data class PointsDataResponse(

    var content_watch_point: Int = 0,
    var content_like_point: Int = 0,
    var content_share_point: Int = 0,
    var content_comment_point: Int = 0
) : BaseResponse()
