/*
 * Declares the configuration endpoint, which posts user_id as a form field. Its client uses the
 * no-retry variant, so a dropped connection fails instead of being retried by OkHttp. Every create
 * call builds a new Retrofit instance on BASE_URL.
 */
package com.caldevex.configfetch

import com.caldevex.NetworkConstant
import io.reactivex.Observable
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ConfigFetchApi {

    @FormUrlEncoded
    @POST("Configuration/fetch")
    fun getConfigFetchResponse(@Field("user_id") user_id: String): Observable<ConfigFetchResponseModel>

    companion object Factory {
        fun create(): ConfigFetchApi {
            val retrofit = Retrofit.Builder()
                .client(NetworkConstant.setTimeOutNoRetry())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(NetworkConstant.BASE_URL)
                .build()
            return retrofit.create(ConfigFetchApi::class.java)
        }
    }
}
