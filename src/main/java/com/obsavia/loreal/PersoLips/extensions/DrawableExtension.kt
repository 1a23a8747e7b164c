/*
 * Recolors a drawable by tinting it.
 */
package com.obsavia.loreal.PersoLips.extensions

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

/**
 * mutate() gives this drawable its own state, so the tint does not change other drawables loaded
 * from the same resource. SRC_IN keeps the original alpha shape and replaces its colors with the
 * tint.
 */
fun Drawable.changeColor(color: Int): Drawable {
    val wrapDrawable = DrawableCompat.wrap(this.mutate())
    DrawableCompat.setTint(wrapDrawable, color)
    DrawableCompat.setTintMode(wrapDrawable, PorterDuff.Mode.SRC_IN)

    return wrapDrawable
}
