/*
 * Recolours its direct child ImageViews and TextViews to match its own drawable state, using a
 * colour state list read from its styled attributes. Whenever its state changes, such as pressed
 * or selected, the colour for the new state is pushed to the children.
 */
package com.obsavia.loreal.PersoLips.customViews

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children

import com.obsavia.loreal.PersoLips.R

/**
 * Custom ConstraintLayout to handle app state color change
 */

class ChildUpdatingLayout(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    private var childStateColorList: ColorStateList? = null

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ChildUpdatingLayout,
            0, 0
        ).apply {
            try {
                // Index 0 is the first attribute of the ChildUpdatingLayout styleable; without it
                // the list stays null and the children are never recoloured.
                childStateColorList = getColorStateList(0)
            } finally {
                recycle()
            }
        }
    }

    /**
     * States the list doesn't define fall back to its default colour.
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()
        childStateColorList?.let { colorStateList ->
            updateChildrenColor(colorStateList.getColorForState(drawableState, childStateColorList!!.defaultColor))
        }
    }

    private fun updateChildrenColor(color: Int) {
        // Only direct children are touched: ImageViews get a colour filter, TextViews a text
        // colour, and other views are skipped.
        children.forEach { child ->
            when (child) {
                is ImageView -> child.setColorFilter(color)
                is TextView -> child.setTextColor(color)
            }
        }
    }
}
