/*
 * Builds a fresh LoginRepository over a new LoginApi client on every call.
 */
package com.caldevex.api

object LoginRepositoryProvider {
    fun provideLoginRepository(): LoginRepository {
        return LoginRepository(LoginApi.create())
    }
}
