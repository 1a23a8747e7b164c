/*
 * Base for home-tab fragments that reports scrolling of a NestedScrollView root up or down to the
 * home host. onViewCreated stores the root only when it is a NestedScrollView, and only then
 * installs the scroll listener. Fragments with any other root layout get no scroll reporting.
 */
package com.obsavia.loreal.PersoLips.fragments

import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import com.obsavia.loreal.PersoLips.bases.BaseFragment
import com.obsavia.loreal.PersoLips.bases.CustomBottomNavInterface
import com.obsavia.loreal.PersoLips.interfaces.ScrollableInterface

abstract class HomeBaseFragment : BaseFragment(), CustomBottomNavInterface, ScrollableInterface {

    override var scrollableRootView: NestedScrollView? = null

    override fun setupScrollListener() {
        super<ScrollableInterface>.setupScrollListener()
    }

    /* Lifecycle */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The root view is checked at runtime, so a subclass enables scrolling just by using a
        // NestedScrollView as its layout root.
        if (view is NestedScrollView) {
            scrollableRootView = view

            setupListeners()
        }
    }

    private fun setupListeners() {
        // Setup scroll listener
        setupScrollListener()
    }

    /* Callbacks */

    override fun scrollUp() {
        // Forwarded only when homeHostInterface holds a host; otherwise the event is dropped.
        homeHostInterface?.scrollUp()
    }

    override fun scrollDown() {
        homeHostInterface?.scrollDown()
    }
}
