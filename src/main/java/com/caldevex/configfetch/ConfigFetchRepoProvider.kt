/*
 * Builds a new ConfigFetchRepo around ConfigFetchApi.create() on every call and caches nothing.
 */
package com.caldevex.configfetch

object ConfigFetchRepoProvider {

    fun provideConfigFetchRepository(): ConfigFetchRepo {
        return ConfigFetchRepo(ConfigFetchApi.create())
    }
}
