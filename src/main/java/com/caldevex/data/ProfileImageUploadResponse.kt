/*
 * Carries the image link from a profile image upload response.
 */
package com.caldevex.data

import com.caldevex.response.BaseResponse

data class ProfileImageUploadResponse(
    var img_link: String = ""
) : BaseResponse()
