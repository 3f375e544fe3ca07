/*
 * Logs configuration fetch failures by printing their stack trace.
 */
package com.caldevex.activity

import io.reactivex.functions.Consumer

internal object ConfigFetchErrorHandler : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
