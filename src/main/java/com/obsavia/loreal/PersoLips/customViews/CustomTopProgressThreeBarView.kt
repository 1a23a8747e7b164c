/*
 * Renders a three-segment progress header from component_top_progress_bar_3_bars with a back arrow
 * and either a skip label or a close button. init chooses skip or close once from the first
 * CustomTopProgressThreeBarView attribute. The show and hide methods can change the back arrow and
 * close button later. Click handlers exist only after the caller passes a lambda, and each uses
 * the same 600 ms lastClickTime debounce as the other views here.
 */
package com.obsavia.loreal.PersoLips.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.show
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class CustomTopProgressThreeBarView(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val colorComplete by lazy { ContextCompat.getColor(context, R.color.white) }
    private val colorIncomplete by lazy { ContextCompat.getColor(context, R.color.grey) }
    /**
     * This is declared before init, and Kotlin runs property initializers and init blocks in
     * declaration order, so the TypedArray is filled when init reads it.
     */
    val a = context.obtainStyledAttributes(
        attrs,
        R.styleable.CustomTopProgressThreeBarView, 0, 0
    )


    init {
        inflate(context, R.layout.component_top_progress_bar_3_bars, this)
        // Index 0 is the first attribute of the styleable. When it is absent it defaults to true,
        // which shows the skip label and hides the close button.
        val isSkipVisible = a.getBoolean(
            0,
            true
        )//to check if skip or cross button is to be shown
        a.recycle()
        if (isSkipVisible) {
            findViewById<ImageButton>(R.id.iv_cross)?.hide()
            findViewById<TextView>(R.id.top_bar_skip)?.show()
        } else {
            findViewById<ImageButton>(R.id.iv_cross)?.show()
            findViewById<TextView>(R.id.top_bar_skip)?.hide()
        }
    }


    /**
     * Each call replaces the arrow's previous listener, so only the latest callback runs.
     */
    fun setTopBackNavClickListener(callback: () -> Unit) {
        findViewById<ImageView>(R.id.top_bar_back_nav)?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis
            callback()
        }
    }

    /**
     * The listener is attached even while the close button is hidden, so it starts firing once
     * showCrossButton makes it visible.
     */
    fun crossClickListener(callback: () -> Unit) {
        findViewById<ImageButton>(R.id.iv_cross)?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis
            callback()
        }
    }

    fun showBackNav(){
        findViewById<ImageView>(R.id.top_bar_back_nav)?.show()
    }

    fun hideBackNav(){
        findViewById<ImageView>(R.id.top_bar_back_nav)?.hide(true)
    }

    fun showCrossButton(){
        findViewById<ImageButton>(R.id.iv_cross)?.show()
    }

    fun hideCrossButton(){
        findViewById<ImageButton>(R.id.iv_cross)?.hide(true)
    }

    /**
     * Clearing first makes the bars match the argument exactly. With 2, bars 1 and 2 turn white
     * and bar 3 stays grey; 0 or any value above 3 leaves all three grey.
     */
    fun setProgress(progress: Int) {
        clearAllProgress()
        when (progress) {
            1 -> {
                findViewById<View>(R.id.progress_bar_1)?.setBackgroundColor(colorComplete)
            }
            2 -> {
                findViewById<View>(R.id.progress_bar_1)?.setBackgroundColor(colorComplete)
                findViewById<View>(R.id.progress_bar_2)?.setBackgroundColor(colorComplete)
            }
            3 -> {
                findViewById<View>(R.id.progress_bar_1)?.setBackgroundColor(colorComplete)
                findViewById<View>(R.id.progress_bar_2)?.setBackgroundColor(colorComplete)
                findViewById<View>(R.id.progress_bar_3)?.setBackgroundColor(colorComplete)
            }
            else -> {
            }
        }
    }


    private fun clearAllProgress() {
        findViewById<View>(R.id.progress_bar_1)?.setBackgroundColor(colorIncomplete)
        findViewById<View>(R.id.progress_bar_2)?.setBackgroundColor(colorIncomplete)
        findViewById<View>(R.id.progress_bar_3)?.setBackgroundColor(colorIncomplete)
    }


}
