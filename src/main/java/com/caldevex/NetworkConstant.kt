/*
 * Gives the backend base addresses and OkHttp clients with 30-second connect, read and write
 * timeouts; one of the clients does not retry failed connections. Each address is looked up again
 * on every read, and a system property wins over the bundled resource.
 */
package com.caldevex

import okhttp3.OkHttpClient
import java.util.Properties
import java.util.concurrent.TimeUnit

/**
 * The backend's addresses, the HTTP clients and the status of a successful answer. The addresses
 * are settings: a system property of the same name, else lms.properties.
 */
object NetworkConstant {
    const val SUCCESS = "200"

    val BASE_URL: String get() = setting("lms.base_url")
    val ADD_SHOP_BASE_URL: String get() = setting("lms.add_shop_base_url")

    private val settings = Properties().apply {
        // A missing resource leaves the settings empty instead of failing, so every address must
        // then come from a system property.
        NetworkConstant::class.java.getResourceAsStream("/lms.properties")?.use { load(it) }
    }

    private fun setting(key: String): String = System.getProperty(key) ?: settings.getProperty(key)

    fun setTimeOut(): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()

    fun setTimeOutNoRetry(): OkHttpClient = setTimeOut().newBuilder()
        .retryOnConnectionFailure(false)
        .build()
}
