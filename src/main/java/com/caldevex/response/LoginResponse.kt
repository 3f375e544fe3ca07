/*
 * Extends BaseResponse with a session token and user details, both defaulting to null.
 */
package com.caldevex.response

import com.caldevex.UserDetail

class LoginResponse : BaseResponse() {
    var session_token: String? = null
    var user_details: UserDetail? = null
}
