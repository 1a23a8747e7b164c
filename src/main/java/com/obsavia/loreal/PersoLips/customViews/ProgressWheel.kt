/*
 * Indeterminate loading wheel: a quarter arc that turns by spinSpeed degrees on every frame once
 * startSpinning has been called.
 */
package com.obsavia.loreal.PersoLips.customViews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.utils.dip
import kotlin.math.min

class ProgressWheel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    /**
     * The stroke is centred on the arc's path, so onSizeChanged shrinks the arc square by the full
     * stroke width, leaving half a stroke free on each side so the round caps are not clipped.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = context.dip(3).toFloat()
        color = ContextCompat.getColor(context, R.color.black)
    }
    private val arcBounds = RectF()

    /**
     * Degrees turned per frame.
     */
    private var spinSpeed = 2f
    private var startAngle = 0f
    private var isSpinning = false

    fun setSpinSpeed(speed: Float) {
        spinSpeed = speed
    }

    fun startSpinning() {
        isSpinning = true
        // One redraw is enough to start, because while isSpinning holds each onDraw requests the
        // next frame itself.
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // With no padding, w 100, h 60 and a 6 px stroke: size is 60 − 6 = 54, left is (100 − 54)
        // / 2 = 23 and top is (60 − 54) / 2 = 3, which centres the square.
        val size = min(w - paddingLeft - paddingRight, h - paddingTop - paddingBottom) - paint.strokeWidth
        val left = paddingLeft + (w - paddingLeft - paddingRight - size) / 2f
        val top = paddingTop + (h - paddingTop - paddingBottom - size) / 2f
        arcBounds.set(left, top, left + size, top + size)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawArc(arcBounds, startAngle, 90f, false, paint)
        if (isSpinning) {
            // The modulo keeps the angle below 360: at 358 with the default speed of 2 it wraps to
            // 0.
            startAngle = (startAngle + spinSpeed) % 360f
            postInvalidateOnAnimation()
        }
    }
}
