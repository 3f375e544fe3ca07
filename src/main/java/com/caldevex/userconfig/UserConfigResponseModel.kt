/*
 * Extends BaseResponse with a nullable list of configuration key-value entries.
 */
package com.caldevex.userconfig

import com.caldevex.response.BaseResponse

class UserConfigResponseModel : BaseResponse() {
    var getconfigure: ArrayList<UserConfigDataModel>? = null

}
