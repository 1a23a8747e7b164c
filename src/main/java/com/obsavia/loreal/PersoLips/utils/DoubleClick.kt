/*
 * Tells single clicks from double clicks: each click bumps a shared counter and schedules a
 * delayed check. The first check to run fires the double listener for two or more clicks or the
 * single listener for one, then resets the counter.
 */
package com.obsavia.loreal.PersoLips.utils

import android.os.Handler
import android.view.View

class DoubleClick(
    private val singleClickListener: (View) -> Unit,
    private val doubleClickListener: (View) -> Unit,
    private var DOUBLE_CLICK_INTERVAL: Long = 500L
) : View.OnClickListener {
    private var isBusy = false
    private var clicks: Int = 0
    private val mHandler = Handler()

    override fun onClick(view: View) {
        if (!isBusy) {
            isBusy = true
            clicks++
            val runnable: Runnable = Runnable {
                // With the 500 ms default and two clicks 200 ms apart, the first check sees 2 and
                // fires the double listener, and the second check then sees 0 and does nothing.
                if (clicks >= 2) {
                    doubleClickListener(view)

                }
                if (clicks == 1) {
                    singleClickListener(view)
                }
                clicks = 0
            }
            mHandler.postDelayed(runnable, DOUBLE_CLICK_INTERVAL)
            isBusy = false
        }
    }
}
