/*
 * Shrinks each visible child on every scroll according to its horizontal distance from the list's
 * center, so the centered item looks largest; the scale runs from 1 down to a floor of 0.9.
 */
package com.obsavia.loreal.PersoLips.uiHelpers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.max

class CenterZoomRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        for (i in 0 until childCount) {
            val child: View = getChildAt(i)
            // A centered child gets 1. A child a quarter of the half-width off center gets 1 -
            // 0.25 * 0.4 = 0.9, and anything farther is clamped to 0.9.
            val scale = 1f - getPercentageFromCenter(child) * 0.4f
            child.scaleX = max(scale, 0.9f)
            child.scaleY = max(scale, 0.9f)
        }
    }

    private fun getPercentageFromCenter(child: View): Float {
        val center = width / 2f
        val childX = child.x + (child.width / 2)
        val diff = abs(center - childX)
        return diff / center
    }
}
