/*
 * A singleton function object that takes a BaseResponse and checks its status against
 * NetworkConstant.SUCCESS.
 */
package com.caldevex.fragment

import com.caldevex.NetworkConstant
import com.caldevex.response.BaseResponse

internal object LikeApiSuccessHandler : (BaseResponse) -> Unit {
    override fun invoke(response: BaseResponse) {
        if (response.status == NetworkConstant.SUCCESS) {
        }
    }
}
