/*
 * Declares the Retrofit login calls and builds clients for them. Both methods post to the same
 * UserLogin/Login path: getLoginResponse sends LoginActivity.LoginReq as a Gson JSON body, while
 * getLoginResponseX sends form fields. The Factory builds a new Retrofit on each call with the
 * NetworkConstant timeout client and the RxJava2 adapter, which is what lets the methods return
 * Observable.
 */
package com.caldevex.api

import com.caldevex.NetworkConstant
import com.caldevex.activity.LoginActivity
import com.caldevex.response.LoginResponse

import io.reactivex.Observable

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LoginApi {
    @POST("UserLogin/Login")
    fun getLoginResponse(
        @Body obj: LoginActivity.LoginReq
    ): Observable<LoginResponse>

    @FormUrlEncoded
    @POST("UserLogin/Login")
    fun getLoginResponseX(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("version_name") version_name: String,
        @Field("device_token") device_token: String,
        @Field("imei") imei: String
    ): Observable<LoginResponse>

    companion object Factory {
        fun create(): LoginApi {
            val retrofit = Retrofit.Builder()
                .client(NetworkConstant.setTimeOut())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(NetworkConstant.BASE_URL)
                .build()
            return retrofit.create(LoginApi::class.java)
        }

        // Same setup as create but based on NetworkConstant.ADD_SHOP_BASE_URL, so UserLogin/Login
        // resolves against that base instead.
        fun loginImg(): LoginApi {
            val retrofit = Retrofit.Builder()
                .client(NetworkConstant.setTimeOut())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(NetworkConstant.ADD_SHOP_BASE_URL)
                .build()
            return retrofit.create(LoginApi::class.java)
        }
    }
}
