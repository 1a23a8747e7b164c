/*
 * Shows five progress segments from component_top_progress_bar plus a back arrow, colouring
 * finished segments black and unfinished ones light grey. setProgress only paints segments as
 * complete and never reverts any, so a caller moving progress backwards must call clearAllProgress
 * first. The back arrow's tap is debounced against lastClickTime and passed to the optional
 * Callback.
 */
package com.obsavia.loreal.PersoLips.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class CustomTopProgressBar(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Resolved lazily on first use, so the colour resource is read only when a segment is first
     * painted.
     */
    private val colorComplete by lazy { ContextCompat.getColor(context, R.color.black) }
    private val colorIncomplete by lazy { ContextCompat.getColor(context, R.color.light_grey) }
    /**
     * May stay null; taps are then still debounced but reach no handler.
     */
    var callback: Callback? = null

    init {
        inflate(context, R.layout.component_top_progress_bar, this)
        setupListeners()
    }

    /**
     * Paints segments 1 through progress as complete. With 3, bars 1 to 3 turn black while bars 4
     * and 5 keep their current colour. Values outside 1..5 change nothing.
     */
    fun setProgress(progress: Int) {
        when (progress) {
            1 -> {
                findViewById<View>(R.id.progress_bar_1).setBackgroundColor(colorComplete)
            }
            2 -> {
                findViewById<View>(R.id.progress_bar_1).setBackgroundColor(colorComplete)
                findViewById<View>(R.id.progress_bar_2).setBackgroundColor(colorComplete)
            }
            3 -> {
                findViewById<View>(R.id.progress_bar_1).setBackgroundColor(colorComplete)
                findViewById<View>(R.id.progress_bar_2).setBackgroundColor(colorComplete)
                findViewById<View>(R.id.progress_bar_3).setBackgroundColor(colorComplete)
            }
            4 -> {
                findViewById<View>(R.id.progress_bar_1).setBackgroundColor(colorComplete)
                findViewById<View>(R.id.progress_bar_2).setBackgroundColor(colorComplete)
                findViewById<View>(R.id.progress_bar_3).setBackgroundColor(colorComplete)
                findViewById<View>(R.id.progress_bar_4).setBackgroundColor(colorComplete)
            }
            5 -> {
                findViewById<View>(R.id.progress_bar_1).setBackgroundColor(colorComplete)
                findViewById<View>(R.id.progress_bar_2).setBackgroundColor(colorComplete)
                findViewById<View>(R.id.progress_bar_3).setBackgroundColor(colorComplete)
                findViewById<View>(R.id.progress_bar_4).setBackgroundColor(colorComplete)
                findViewById<View>(R.id.progress_bar_5).setBackgroundColor(colorComplete)
            }
            else -> {
            }
        }
    }

    /**
     * Resets all five segments to the incomplete colour. findViewById without ?. assumes every
     * segment id exists in the inflated layout.
     */
    fun clearAllProgress() {
        findViewById<View>(R.id.progress_bar_1).setBackgroundColor(colorIncomplete)
        findViewById<View>(R.id.progress_bar_2).setBackgroundColor(colorIncomplete)
        findViewById<View>(R.id.progress_bar_3).setBackgroundColor(colorIncomplete)
        findViewById<View>(R.id.progress_bar_4).setBackgroundColor(colorIncomplete)
        findViewById<View>(R.id.progress_bar_5).setBackgroundColor(colorIncomplete)
    }

    /**
     * Runs from init right after inflation, because top_bar_back_nav must exist before a listener
     * can be attached. Taps within 600 ms of the last accepted one are ignored.
     */
    private fun setupListeners() {
        findViewById<TintableImageView>(R.id.top_bar_back_nav).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis
            callback?.onBackNavClick()
        }
    }

    interface Callback {
        fun onBackNavClick()
    }
}
