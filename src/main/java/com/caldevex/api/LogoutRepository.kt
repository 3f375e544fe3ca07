/*
 * Forwards logout for a user id to LogoutApi, returning its Observable unsubscribed.
 */
package com.caldevex.api

import com.caldevex.response.BaseResponse

import io.reactivex.Observable

class LogoutRepository(val apiService: LogoutApi) {

    fun logout(user_id:String): Observable<BaseResponse> =
        apiService.getLogoutResponse(user_id)
}
