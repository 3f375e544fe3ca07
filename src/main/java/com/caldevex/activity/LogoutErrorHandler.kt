/*
 * Logs logout request failures by printing their stack trace.
 */
package com.caldevex.activity

import io.reactivex.functions.Consumer

internal object LogoutErrorHandler : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
