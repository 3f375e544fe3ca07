/*
 * Passes login requests straight to LoginApi and returns its Observable; loginX sends form fields,
 * login sends a LoginReq body.
 */
package com.caldevex.api

import com.caldevex.activity.LoginActivity
import com.caldevex.response.LoginResponse

import io.reactivex.Observable

class LoginRepository(val apiService: LoginApi) {

    /**
     * Arguments go through in declared order, with version becoming version_name.
     */
    fun loginX(username: String,
               password: String,
               version: String,
               device_token: String,
               imei: String): Observable<LoginResponse> =
        apiService.getLoginResponseX(username,password,version,device_token,imei)

    fun login(obj: LoginActivity.LoginReq): Observable<LoginResponse> =
        apiService.getLoginResponse(obj)
}
