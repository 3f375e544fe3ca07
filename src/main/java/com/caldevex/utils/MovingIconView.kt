/*
 * Draws one scaled icon and moves it along a fixed path: it rises from the bottom edge to the
 * screen centre, holds there, darts to the top-right corner, then fades out. startAnimation chains
 * four animators in one AnimatorSet. Each animator updates the shared iconX, iconY or iconAlpha
 * fields and calls invalidate, and onDraw paints the bitmap from those fields. listeners must be
 * assigned before the dart ends.
 */
package com.caldevex.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.caldevex.R

class MovingIconView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Notified when the move to the top-right ends, which is before the fade-out runs.
     */
    lateinit var listeners: OnEndListener

    /**
     * Top-left corner of the drawn bitmap in pixels, rewritten by the update listeners on each
     * frame.
     */
    private var iconX: Float = 0f
    private var iconY: Float = 0f
    private var iconAlpha: Float = 1f

    /**
     * The icon is drawn as a 150 px square whatever the resource's own size.
     */
    private val iconSize = 150
    private val iconBitmap: Bitmap =
        BitmapFactory.decodeResource(resources, R.drawable.ic_point_add)

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun startAnimation() {
        val screenHeight = resources.displayMetrics.heightPixels.toFloat()
        val screenWidth = resources.displayMetrics.widthPixels.toFloat()

        // Leaves a 100 px gap from the right edge: on a 1080 px wide screen the icon's left edge
        // ends at 1080 - 150 - 100 = 830.
        val endX = screenWidth - iconSize - 100
        val endY = 100f

        // Define middle position
        val middleY = screenHeight / 2
        // Subtracting half the icon width centres it, e.g. 540 - 75 = 465 on a 1080 px screen.
        val middleX = (screenWidth / 2) - (iconSize / 2f)

        val startX = middleX
        // Starting at the full screen height puts the icon just below the bottom edge.
        val startY = screenHeight

        iconX = startX
        iconY = startY

        // 1. First animation: Move from bottom to center
        val firstMove = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1_000
            addUpdateListener {
                val progress = it.animatedFraction
                iconX = startX // stay horizontally centered
                // Linear interpolation: with a height of 2400, middleY is 1200, so at progress 0.5
                // iconY = 2400 - 1200 * 0.5 = 1800.
                iconY = startY - (startY - middleY) * progress

                invalidate()
            }
        }

        // Wait 1 second in center
        val waitInCenter = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1_000
            addUpdateListener {
                // just keep showing, no move
                invalidate()
            }
        }

        // 2. Second animation: Move from center to top-right
        val secondMove = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 400
            addUpdateListener {
                // Both axes change together, giving a straight diagonal; on a 1080 x 2400 screen,
                // progress 0.5 gives x = 465 + 365 * 0.5 = 647.5 and y = 1200 - 1100 * 0.5 = 650.
                val progress = it.animatedFraction
                // x goes from centerX → endX
                iconX = middleX + (endX - middleX) * progress
                // y goes from middleY → endY
                iconY = middleY - (middleY - endY) * progress

                invalidate()
            }
        }

        // Fade out animation after the second move
        val fadeOut = ObjectAnimator.ofFloat(this, "iconAlpha", 1f, 0f).apply {
            duration = 500
            startDelay = 100 // start fade a bit later
        }

        // Play all steps sequentially
        AnimatorSet().apply {
            // The whole run takes 1000 + 1000 + 400 + 100 + 500 = 3000 ms; the fade's start delay
            // counts from the end of secondMove.
            playSequentially(firstMove, waitInCenter, secondMove, fadeOut)
            start()
        }

        // Attached after start, but secondMove only begins about 2 s later, so the listener is in
        // place before it can end.
        secondMove.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                listeners.onAnimationEnd()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }
        })
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The source bitmap is stretched to iconSize x iconSize on each draw.
        val scaledBitmap = Bitmap.createScaledBitmap(iconBitmap, iconSize, iconSize, true)
        val paint = Paint().apply {
            alpha = (iconAlpha * 255).toInt() // apply current alpha
        }
        canvas.drawBitmap(scaledBitmap, iconX, iconY, paint)
    }

    // Called by the "iconAlpha" ObjectAnimator
    fun setIconAlpha(alpha: Float) {
        iconAlpha = alpha
        invalidate()
    }

    interface OnEndListener {
        fun onAnimationEnd()
    }
}
