/*
 * Puts the same margin on both sides of every card of the horizontal shade-match result list, so
 * a snapped card stays centred.
 */
package com.obsavia.loreal.PersoLips.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ShadeMatchItemDecorator(private val margin: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = margin
        outRect.right = margin
    }
}
