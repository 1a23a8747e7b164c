/*
 * Mixin that turns scroll changes on a nested scroll view into calls to its own scrollDown or
 * scrollUp.
 */
package com.obsavia.loreal.PersoLips.interfaces

import androidx.core.widget.NestedScrollView

interface ScrollableInterface {
    var scrollableRootView: NestedScrollView?

    fun scrollUp()
    fun scrollDown()

    /**
     * Call this only after scrollableRootView is set; if it is null, no listener is attached.
     * Scrolling toward a larger Y calls scrollDown, and scrolling toward a smaller Y calls
     * scrollUp.
     */
    fun setupScrollListener(){
        scrollableRootView?.setOnScrollChangeListener { v: NestedScrollView, _, scrollY, _, oldScrollY ->
            when {
                scrollY > oldScrollY -> {
                    scrollDown()
                }
                scrollY < oldScrollY -> {
                    scrollUp()
                }
                // The first two branches catch every change, so these branches are reached only
                // when scrollY equals oldScrollY, and they do nothing.
                scrollY == 0 -> {
                }
                scrollY == v.measuredHeight - v.getChildAt(0).measuredHeight -> {
                }
            }
        }
    }
}
