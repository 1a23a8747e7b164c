/*
 * Draws a circular progress ring: a full base arc, then a coloured arc whose sweep is proportional
 * to a 0–100 progress value and which switches to the red colour once progress reaches a
 * threshold. set() changes colours, stroke width and angles and redraws at once, while the colour
 * and stroke-width setters only take effect on the next draw. setProgress clamps its input and can
 * animate from the current value by calling itself without animation on every frame.
 */
package com.obsavia.loreal.PersoLips.customViews

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.obsavia.loreal.PersoLips.R

import kotlin.math.min

/**
 * Arc progress group
 */

class ArcProgressView(
    context: Context,
    attrs: AttributeSet
) : RelativeLayout(context, attrs) {

    /**
     * Colour resource ids that setDefaultArcColor restores.
     */
    companion object {
        const val DEFAULT_PROGRESS_COLOR = R.color.dialog_blue
        const val DEFAULT_PROGRESS_RED_COLOR = R.color.red_720d20
    }

    private var baseColorRes: Int = R.color.blue
    private var progressColorRes: Int = DEFAULT_PROGRESS_COLOR
    private var progressRedColorRes: Int = DEFAULT_PROGRESS_RED_COLOR
    /**
     * Applies only to the base arc; the coloured arc always starts at startAngleProgress.
     */
    private var startAngle: Float = 0.0f
    private var strokeWidth = 5
    private var totalSweep = 360.0f
    /**
     * 270 degrees is the top of the circle, since canvas angles grow clockwise from three o'clock;
     * set() never changes it.
     */
    private var startAngleProgress = 270.0f
    /**
     * Progress at or above this value is drawn in the red colour; at 100 that happens only at full
     * progress.
     */
    private var redStartLimit: Float = 100.0f
    private var progress: Float = 0.0f
    val animationDuration: Long = 300L

    var paint = Paint()

    init {
        // ViewGroups skip onDraw by default; clearing this flag lets the arcs be painted.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Removes the stroke from the diameter so the ring stays inside the view; for example, a
        // 200x150 view with a painted stroke of 5 px gives (150 - 5) / 2 = 72.5.
        val radius = (min(height, width).toFloat() - strokeWidth * resources.displayMetrics.density) / 2
        initPaint()
        val rectF = RectF()
        val centerX = (canvas?.width?.toFloat() ?: 100.0f) / 2
        val centerY = (canvas?.height?.toFloat() ?: 100.0f) / 2
        rectF.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius)

        //For base arc
        paint.color = ContextCompat.getColor(context, baseColorRes)
        canvas?.drawArc(rectF, startAngle, totalSweep, false, paint)

        //For Colored Arc
        val sweepAngle = totalSweep * progress / 100
        paint.color = ContextCompat.getColor(
            context, if (progress >= redStartLimit) progressRedColorRes else progressColorRes
        )
        canvas?.drawArc(rectF, startAngleProgress, sweepAngle, false, paint)
    }

    /**
     * Null arguments keep the current value, so callers pass only what changes.
     */
    fun set(
        @ColorRes baseColorRes: Int? = null,
        @ColorRes progressColorRes: Int? = null,
        @ColorRes progressRedColorRes: Int? = null,
        strokeWidth: Int? = null,
        startAngle: Float? = null,
        totalSweep: Float? = null
    ) {
        this.baseColorRes = baseColorRes ?: this.baseColorRes
        this.progressColorRes = progressColorRes ?: this.progressColorRes
        this.progressRedColorRes = progressRedColorRes ?: this.progressRedColorRes
        this.strokeWidth = strokeWidth ?: this.strokeWidth
        this.startAngle = startAngle ?: this.startAngle
        this.totalSweep = totalSweep ?: this.totalSweep
        invalidate()
    }

    /**
     * customColor is stored as a colour resource id because onDraw resolves it through
     * ContextCompat.getColor; both the normal and red states use it.
     */
    fun setCustomArcColor(customColor: Int) {
        progressRedColorRes = customColor
        progressColorRes = customColor
    }

    fun setDefaultArcColor() {
        progressRedColorRes = DEFAULT_PROGRESS_RED_COLOR
        progressColorRes = DEFAULT_PROGRESS_COLOR
    }

    fun setProgress(progressPercent: Float, duration: Long = animationDuration, animated: Boolean = false) {
        if (animated) {
            var limitedProgressPercent = progressPercent
            when {
                limitedProgressPercent < 0 -> limitedProgressPercent = 0F
                limitedProgressPercent > 100 -> limitedProgressPercent = 100F
            }
            // Starts from the current progress, so a new call continues from wherever the value is
            // now.
            val animator = ValueAnimator.ofFloat(progress, limitedProgressPercent)
            animator.addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                // Each frame goes through the non-animated branch, which stores the value and
                // invalidates.
                setProgress(value, animated = false)
            }
            animator.duration = duration
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.start()
        } else {
            var limitedProgressPercent = progressPercent
            when {
                limitedProgressPercent < 0 -> limitedProgressPercent = 0F
                limitedProgressPercent > 100 -> limitedProgressPercent = 100F
            }
            progress = limitedProgressPercent
            invalidate()
        }
    }

    fun setStrokeWidth(strokeWidth: Int) {
        this.strokeWidth = strokeWidth
    }

    private fun initPaint() {
        // A fresh Paint is built on every draw, so stroke-width changes are picked up at the next
        // draw.
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.FILL
        paint.color = ContextCompat.getColor(context, android.R.color.transparent)
        paint.style = Paint.Style.STROKE
        // strokeWidth is in dp and is converted to pixels with the display density.
        paint.strokeWidth = strokeWidth * resources.displayMetrics.density
        paint.strokeCap = Paint.Cap.ROUND
    }

}
