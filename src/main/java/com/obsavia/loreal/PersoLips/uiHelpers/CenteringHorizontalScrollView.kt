/*
 * Keeps a horizontal strip snapped so that one item sits under the view's center, using a
 * RecyclerView nested as the first child of a RelativeLayout inside this view. Scroll changes and
 * finger lifts schedule a debounced check on the main thread. Once scrolling has been quiet for
 * the delay, the item nearest the center is chosen and scrolled to the middle, and listeners hear
 * when the centered item changes. A touch down suspends the check until the finger lifts.
 */
package com.obsavia.loreal.PersoLips.uiHelpers

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.obsavia.loreal.PersoLips.extensions.getCenter
import kotlin.math.abs

class CenteringHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    HorizontalScrollView(context, attrs) {

    /**
     * Receives the newly centered position and whether the move was requested from outside this
     * view. It fires only when the position differs from the last one.
     */
    var centerItemChangedCallback: ((Int, Boolean) -> Unit)? = null
    var onViewTouched: (() -> Unit)? = null

    private var recyclerView: RecyclerView? = null

    private val mainHandler = Handler(Looper.getMainLooper())
    private val scrollStoppedRunnable = Runnable { onScrollStopped() }
    private var currentCenterItemIndex = -1

    /**
     * False between touch down and touch up, so scrolls driven by the finger don't schedule the
     * snap.
     */
    private var isTouchUpEventTriggered = true

    companion object {
        const val SCROLL_STOPPED_DELAY = 100L
    }

    init {
        isHorizontalScrollBarEnabled = false
        // Posted because children are not yet attached during construction; until this runs,
        // recyclerView stays null and snapping does nothing.
        post {
            val child = getChildAt(0)
            val layout: RelativeLayout? = if (child is RelativeLayout) child else null
            val layoutChild = layout?.getChildAt(0)
            recyclerView = if (layoutChild is RecyclerView) layoutChild else null
        }
    }

    fun smoothScrollToPosition(position: Int, calledByExternalWidget: Boolean = false) {
        recyclerView?.let { recyclerView ->
            try {
                val child = recyclerView.findViewHolderForAdapterPosition(position)?.itemView
                val left = child?.left ?: 0
                // Example: item left 300, width 100 and view width 400 give a scroll of 300 + 50 -
                // 200 = 150, which puts the item's middle at the view's middle. If no view holder
                // is found, left and width fall back to 0.
                smoothScrollTo(
                    left + (child?.width ?: 0) / 2 - width / 2, 0
                )
                if (currentCenterItemIndex != position) {
                    centerItemChangedCallback?.invoke(position, calledByExternalWidget)
                    currentCenterItemIndex = position
                }
            } catch (exception: Exception) {
                // Exceptions will not crash the app, the view just stays on its current item
            }
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        if (isTouchUpEventTriggered) {
            setScrollStoppedCallback()
        }
    }

    private fun setScrollStoppedCallback() {
        mainHandler.apply {
            // Removing the pending runnable first restarts the 100 ms wait on every call, so the
            // check runs once, after the last scroll event.
            removeCallbacks(scrollStoppedRunnable)
            postDelayed(scrollStoppedRunnable, SCROLL_STOPPED_DELAY)
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isTouchUpEventTriggered = true
                setScrollStoppedCallback()
            }
            MotionEvent.ACTION_DOWN -> {
                isTouchUpEventTriggered = false
                onViewTouched?.invoke()
            }
        }
        return super.dispatchTouchEvent(event)
    }

    private fun onScrollStopped() {
        // Safety check for recyclerView being initialized
        var centerItemIndex = -1
        recyclerView ?: return

        val centerOfScreenHorizontal = scrollX + width / 2

        recyclerView?.apply {
            // First try to find the exact child index that is in center
            centerItemIndex = (0 until childCount).firstOrNull {
                val child = getChildAt(it)
                child.left < centerOfScreenHorizontal && child.right > centerOfScreenHorizontal
            } ?: -1

            // If no exact child index found, hence we need to choose the closest child index
            if (centerItemIndex == -1) {
                var leastDistance = Float.MAX_VALUE
                for (i in 0 until childCount) {
                    val child = getChildAt(i)
                    val childHorizontalCenter = child.getCenter().first
                    val horizontalCenterDifference =
                        abs(centerOfScreenHorizontal - childHorizontalCenter)
                    if (horizontalCenterDifference < leastDistance) {
                        leastDistance = horizontalCenterDifference
                        centerItemIndex = i
                    }
                }
            }
        }
        smoothScrollToPosition(centerItemIndex)
    }
}
