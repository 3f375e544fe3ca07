/*
 * Cycles the login screen's message text and dot indicators, and reposts itself on the handler
 * every two seconds. The current index lives in a shared IntRef, so the caller can read or reset
 * it between runs.
 */
package com.caldevex.activity

import android.os.Handler
import android.widget.TextView
import com.caldevex.R
import kotlin.jvm.internal.Ref

internal class IndicatorRunnable(
    private val currentIndex: Ref.IntRef,
    private val activity: LoginActivity,
    private val messages: Array<String>,
    private val indicators: List<TextView>,
    private val handler: Handler
) : Runnable {
    override fun run() {
        try {
            println("tag_runnable_chk : ${currentIndex.element}")
            // Update text
            activity.binding!!.indicatorText.text = messages[currentIndex.element]

            // Update indicators
            indicators.forEach { indicator ->
                indicator.setBackgroundResource(R.drawable.indicator_inactive)
            }
            // indicators needs at least as many entries as messages; otherwise this throws, and
            // the cycle stops because the catch does not repost.
            indicators[currentIndex.element].setBackgroundResource(R.drawable.indicator_active)

            // Move to next message index
            currentIndex.element = (currentIndex.element + 1) % messages.size

            handler.postDelayed(this, 2000)
        } catch (e: Exception) {
            e.printStackTrace()
            e.printStackTrace()
            println("tag_runnable_chk error : ${Unit}")
        }
    }
}
