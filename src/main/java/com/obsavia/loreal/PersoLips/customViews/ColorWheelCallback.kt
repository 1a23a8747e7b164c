/*
 * Contract through which a colour wheel reports picked shades and touch points to its host and
 * updates the host's UI.
 */
package com.obsavia.loreal.PersoLips.customViews

import android.graphics.PointF

interface ColorWheelCallback {
    fun shadeSelected(colorInHex: String, posX: Float, posY: Float)
    fun applyLipShade(lipSelected: String)
    var lastTouchEventPoint: PointF?
    var colorPickedInHex: String?
    fun unHighlightAllPreviews()
    fun setHeading(heading: String)
}
