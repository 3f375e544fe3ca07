/*
 * Builds a new repository, backed by a newly created API, on every call.
 */
package com.caldevex.userconfig

object UserConfigRepoProvider {

    fun provideUserConfigRepository(): UserConfigRepo {
        return UserConfigRepo(UserConfigApi.create())
    }
}
