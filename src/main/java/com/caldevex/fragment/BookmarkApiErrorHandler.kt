/*
 * A singleton function object that prints a Throwable's stack trace.
 */
package com.caldevex.fragment

internal object BookmarkApiErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
