/*
 * Image view whose height always equals its measured width.
 */
package com.obsavia.loreal.PersoLips.customViews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class SquareImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The superclass measures first, so measuredWidth already reflects the width spec. The
        // height it chose is then replaced, so a view measured 120 px wide is also 120 px tall.
        setMeasuredDimension(measuredWidth, measuredWidth)
    }
}
