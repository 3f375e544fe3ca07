/*
 * Passes a user id straight to the API and returns its Observable unchanged.
 */
package com.caldevex.userconfig

import io.reactivex.Observable

class UserConfigRepo(val apiService: UserConfigApi) {

    fun userConfig(userId: String): Observable<UserConfigResponseModel> {
        return apiService.getUserConfigResponse(userId)
    }
}
