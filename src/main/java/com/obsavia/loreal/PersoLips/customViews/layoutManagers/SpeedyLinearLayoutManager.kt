/*
 * Linear layout manager whose smooth scrolls run faster than the default, at 5 ms per inch
 * instead of 25.
 */
package com.obsavia.loreal.PersoLips.customViews.layoutManagers

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SpeedyLinearLayoutManager(context: Context?, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    companion object {
        private const val MILLISECONDS_PER_INCH = 5f
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val smoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            // Speed per pixel is milliseconds per inch divided by pixels per inch. At 440 dpi that
            // is 5 / 440 ≈ 0.0114 ms per pixel, so a 1000 px move is timed at about 11 ms.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
                MILLISECONDS_PER_INCH / displayMetrics.densityDpi
        }
        // The target must be set before startSmoothScroll, which starts the scroller against the
        // RecyclerView straight away.
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
