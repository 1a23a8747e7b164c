/*
 * Inflates a layout holding three stacked views (a ring, a circle in circle and a point) and shows
 * one shape at a time. Colors and the hide flag are read from XML attributes once, at
 * construction. The switch methods then toggle visibility, and each recolor call passes its color
 * to changeLayerColor for the outer_ring layer.
 */
package com.obsavia.loreal.PersoLips.customViews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.extensions.changeLayerColor

/**
 * Custom view [ShadePointer] that shows a shade pointer as a ring, a circle in circle or a point
 *
 */

class ShadePointer(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    init {
        inflate(context, R.layout.shade_pointer_view, this)

        // Missing colors default to TRANSPARENT, and the hide flag defaults to false.
        val arrayOfAttrs = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ShadePointer, 0, 0
        )

        try {
            val colorBigCircleId = arrayOfAttrs.getColor(
                R.styleable.ShadePointer_big_circle_color,
                Color.TRANSPARENT
            )
            val colorSmallCircleId = arrayOfAttrs.getColor(
                R.styleable.ShadePointer_small_circle_color,
                Color.TRANSPARENT
            )
            val needToHideInnerArea = arrayOfAttrs.getBoolean(R.styleable.ShadePointer_need_to_hide_inner_area, false)
            val smallCircle = findViewById<View>(R.id.white_ring)
            smallCircle.changeLayerColor(R.id.outer_ring, colorSmallCircleId)
            val bigCircle = findViewById<View>(R.id.v_circle_in_circle)
            bigCircle.changeLayerColor(R.id.outer_ring, colorBigCircleId)
            // Init uses GONE, which also removes the views' layout space, while the switch methods
            // use INVISIBLE, so a later switch call shows a hidden view again.
            if (needToHideInnerArea) {
                findViewById<View>(R.id.v_circle_in_circle).visibility = View.GONE
                findViewById<View>(R.id.v_point).visibility = View.GONE
            }
        } finally {
            // Recycling in finally releases the TypedArray even if a lookup throws, and it must
            // not be read after this.
            arrayOfAttrs.recycle()
        }
    }

    /**
     * INVISIBLE keeps the hidden views' layout space, so the pointer's size does not change.
     */
    fun switchToPoint() {

        findViewById<View>(R.id.white_ring).visibility = INVISIBLE
        findViewById<View>(R.id.v_circle_in_circle).visibility = INVISIBLE
        findViewById<View>(R.id.v_point).visibility = VISIBLE
    }

    fun switchToBigCircle() {

        findViewById<View>(R.id.white_ring).visibility = INVISIBLE
        findViewById<View>(R.id.v_circle_in_circle).visibility = VISIBLE
        findViewById<View>(R.id.v_point).visibility = INVISIBLE
    }

    fun switchBigCircleColor(color: Int) {
        findViewById<View>(R.id.v_circle_in_circle).changeLayerColor(R.id.outer_ring, color)
    }

    fun switchSmallCircleColor(color: Int) {
        (findViewById<View>(R.id.white_ring)).changeLayerColor(R.id.outer_ring, color)
    }
}
