/*
 * Passes the user id straight to the configuration endpoint and returns its Observable unchanged.
 */
package com.caldevex.configfetch

import io.reactivex.Observable

class ConfigFetchRepo(val apiService: ConfigFetchApi) {

    fun configFetch(userId: String): Observable<ConfigFetchResponseModel> {
        return apiService.getConfigFetchResponse(userId)
    }
}
