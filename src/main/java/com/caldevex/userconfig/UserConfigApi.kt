/*
 * Declares one endpoint that posts a user id as a form field and yields the user configuration as
 * an RxJava Observable, with a Factory companion that builds the client.
 */
package com.caldevex.userconfig

import com.caldevex.NetworkConstant
import io.reactivex.Observable
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UserConfigApi {

    @FormUrlEncoded
    @POST("Configuration/Userwise")
    fun getUserConfigResponse(@Field("user_id") user_id: String): Observable<UserConfigResponseModel>

    companion object Factory {


        fun create(): UserConfigApi {
            // Gson parses the body into UserConfigResponseModel and the RxJava2 adapter wraps the
            // call; every create() builds a new Retrofit instance.
            val retrofit = Retrofit.Builder()
                .client(NetworkConstant.setTimeOutNoRetry())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(NetworkConstant.BASE_URL)
                .build()
            return retrofit.create(UserConfigApi::class.java)
        }
    }

}
