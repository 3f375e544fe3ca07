/*
 * Declares the form-encoded UserLogout POST and a factory that builds its Retrofit client from the
 * NetworkConstant base URL and timeout client, plus the RxJava2 adapter that yields an Observable.
 */
package com.caldevex.api

import com.caldevex.NetworkConstant
import com.caldevex.response.BaseResponse

import io.reactivex.Observable

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LogoutApi {
    /**
     * The user id is sent under the form key user_id.
     */
    @FormUrlEncoded
    @POST("Logout/UserLogout")
    fun getLogoutResponse(
        @Field("user_id") user_id: String
    ):Observable<BaseResponse>

    companion object Factory {
        // Builds a new Retrofit instance on each call; callers that keep the result avoid
        // rebuilding it.
        fun create(): LogoutApi {
            val retrofit = Retrofit.Builder()
                .client(NetworkConstant.setTimeOut())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(NetworkConstant.BASE_URL)
                .build()
            return retrofit.create(LogoutApi::class.java)
        }
    }

}
