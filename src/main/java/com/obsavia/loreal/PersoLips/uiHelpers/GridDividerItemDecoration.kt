/*
 * Leaves a gap of dividerSize pixels between the cells of a grid, and none along its outer edges.
 * Each cell of a row takes an equal share of the column gaps, so the columns keep the same width.
 * The span count comes from the GridLayoutManager, or is 1 for any other layout manager.
 */
package com.obsavia.loreal.PersoLips.uiHelpers

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridDividerItemDecoration(private val dividerSize: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spanCount
        // With 2 columns and 4 px: the left cell gets 0 left and 2 right, the right cell 2 and 0.
        outRect.left = column * dividerSize / spanCount
        outRect.right = dividerSize - (column + 1) * dividerSize / spanCount
        if (position >= spanCount) {
            outRect.top = dividerSize
        }
    }
}
