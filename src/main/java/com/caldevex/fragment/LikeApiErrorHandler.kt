/*
 * A singleton function object that accepts a Throwable and takes no action.
 */
package com.caldevex.fragment

internal object LikeApiErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
    }
}
