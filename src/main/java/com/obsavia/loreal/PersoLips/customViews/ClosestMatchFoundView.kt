/*
 * Draws a circle split diagonally into two filled half-discs, one in the target colour and one in
 * the found colour, with a thin line along the diagonal between them. Both colours start as white,
 * and each setter redraws at once.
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

/***
 * To display best result found for the current lip shade selected
 */

class ClosestMatchFoundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Lazy, so the bounds use the size at first draw and don't follow later resizes; right takes
     * the height and bottom the width, which describe the full view only when it is square.
     */
    private val targetRectF by lazy {
        RectF().apply {
            left = 0f
            top = 0f
            right = height.toFloat()
            bottom = width.toFloat()
        }
    }

    private val foundRectF by lazy {
        RectF().apply {
            left = 0f
            top = 0f
            right = height.toFloat()
            bottom = width.toFloat()
        }
    }

    /**
     * Holds the divider's end points, from bottom-left (0, height) to top-right (height, 0), the
     * diagonal the two half-discs share.
     */
    private val dividerRectF by lazy {
        RectF().apply {
            left = 0f
            top = height.toFloat()
            right = height.toFloat()
            bottom = 0f
        }
    }

    private var paintTarget = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.white)
    }
    private var paintFound = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.white)
    }
    private var paintDivider = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.white)
        // Divider thickness comes from a dimension resource.
        strokeWidth = resources.getDimension(R.dimen._1_dp)
    }

    fun setTargetColor(color: Int) {
        paintTarget.color = color
        invalidate()
    }

    fun setFoundColor(color: Int) {
        paintFound.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Angles grow clockwise from three o'clock: 135 degrees is bottom-left, so a 180-degree
        // sweep fills the upper-left half and a -180-degree sweep fills the lower-right half as
        // wedges through the centre.
        canvas.drawArc(targetRectF, 135f, 180f, true, paintTarget)
        canvas.drawArc(foundRectF, 135f, -180f, true, paintFound)
        with(dividerRectF) {
            canvas.drawLine(left, top, right, bottom, paintDivider)
        }
    }
}
