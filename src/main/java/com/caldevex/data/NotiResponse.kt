/*
 * Wraps notification entries in a mutable list that starts empty when none is given.
 */
package com.caldevex.data

import com.caldevex.response.BaseResponse

data class NotiResponse(
    var noti_list: ArrayList<NotiViewData> = ArrayList<NotiViewData>()
) : BaseResponse()
