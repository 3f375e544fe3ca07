/*
 * Hands out LogoutRepository objects wired to the logout API client.
 */
package com.caldevex.api

object LogoutRepositoryProvider {
    /**
     * Returns a new repository, with a newly built client, on every call.
     */
    fun provideLogoutRepository(): LogoutRepository {
        return LogoutRepository(LogoutApi.create())
    }
}
