/*
 * Base class for server answers; both fields start as empty strings.
 */
package com.caldevex.response

/**
 * Every response carries status, compared with NetworkConstant.SUCCESS, and a message that says
 * why when it is not a success.
 */
open class BaseResponse {
    var status: String = ""
    var message: String = ""
}
