/*
 * startAnimation drives progress from 0 to 1 over 1.5 s. Each frame calls invalidate, and onDraw
 * places and sizes both circles from progress alone. When the animator ends, the listener set
 * through setListners is told. Both circles share one center, and the inner one is always 0.6 of
 * the outer radius.
 */
package com.caldevex.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.caldevex.R

/**
 * Splash animation: two circles rise from the bottom edge to the middle of the view while they
 * grow, then the listener hears that the animation ended.
 */
class MovingCircleView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var listener: OnEndListener? = null
    /**
     * This stays 0 until startAnimation, so the circles first sit centered on the bottom edge at
     * their smallest.
     */
    private var progress = 0f

    private val outerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.circle_color_1) }
    private val innerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.circle_color_2) }

    fun setListners(listener: OnEndListener) {
        this.listener = listener
    }

    fun startAnimation() {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1_500
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The listener is read only at this point, so it can be set any time before
                    // the animation ends.
                    listener?.onAnimationEnd()
                }
            })
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerX = width / 2f
        // For a 400 by 800 view, progress 0 gives center y 800 and radius 30. Progress 0.5 gives
        // 600 and 65. Progress 1 gives 400, the middle, and radius 100.
        val centerY = height - (height / 2f) * progress
        val radius = width / 4f * (0.3f + 0.7f * progress)
        canvas.drawCircle(centerX, centerY, radius, outerPaint)
        canvas.drawCircle(centerX, centerY, radius * 0.6f, innerPaint)
    }

    interface OnEndListener {
        fun onAnimationEnd()
    }
}
