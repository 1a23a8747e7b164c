/*
 * Shows a bitmap in the layout's CircularImageView with id iv_magnify and hands that view to
 * callers, looking it up on every call.
 */
package com.obsavia.loreal.PersoLips.customViews

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.FrameLayout
import com.obsavia.loreal.PersoLips.R

class ShadePointerMagnifier(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * The _4_dp dimension, read once and converted to whole pixels.
     */
    val strokeWidth: Int = context.resources.getDimensionPixelSize(R.dimen._4_dp)

    init {
        inflate(context, R.layout.shade_pointer_magnifiy_view, this)
    }

    fun setBitmap(bitmap: Bitmap) {
        findViewById<CircularImageView>(R.id.iv_magnify).setImageBitmap(bitmap)
    }

    fun getMagnifierView(): CircularImageView {
        return findViewById<CircularImageView>(R.id.iv_magnify)
    }
}
