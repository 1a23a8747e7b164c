/*
 * Builds a toolbar from the custom_toolbar layout with a title, a divider, a back icon and a close
 * button. It is set up first from XML attributes and can be changed later through the public
 * setters. Back and close taps go to optional lambdas stored in fields. Both taps pass a 600 ms
 * debounce against lastClickTime, which the other custom views here also read and update.
 */
package com.obsavia.loreal.PersoLips.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.show
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class CustomToolbar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Null until setBackButtonClick or setCrossClick is called; the listeners invoke with ?., so a
     * tap before registration only updates lastClickTime.
     */
    private var onBackButtonClick: (() -> Unit)? = null
    private var onCrossButtonClick: (() -> Unit)? = null

    init {

        val attributes = context.obtainStyledAttributes(
            attrs, R.styleable.CustomToolbar, 0, 0
        )
        val toolbarText: String
        val hideDivider: Boolean
        val hideCrossIcon: Boolean
        val hideBackIcon: Boolean
        // The indices are positions in the R.styleable.CustomToolbar array, so they must follow
        // that attribute order. If an attribute is unset, the title is empty, the divider shows,
        // the close button is hidden and the back icon shows.
        try {
            toolbarText = attributes.getString(3) ?: ""
            hideDivider = attributes.getBoolean(2, false)
            hideCrossIcon = attributes.getBoolean(1, true)
            hideBackIcon = attributes.getBoolean(0, false)
        } finally {
            // The finally block recycles the array even if a read throws; the values were copied
            // into locals first, so nothing touches it afterwards.
            attributes.recycle()
        }

        LayoutInflater.from(context).inflate(R.layout.custom_toolbar, this, true)
        findViewById<TextView>(R.id.tv_toolbar_text)?.text = toolbarText
        if (hideDivider) {
            findViewById<View>(R.id.v_divider)?.hide(true)
        } else {
            findViewById<View>(R.id.v_divider)?.show()
        }
        setCrossIconVisibility(hideCrossIcon)
        setBackIconVisibility(hideBackIcon)

        findViewById<ImageView>(R.id.iv_back)?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Taps less than 600 ms after the last accepted tap are dropped: taps at 1000 and 1400
            // ms fire once. The timestamp is stored before the callback runs.
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis
            onBackButtonClick?.invoke()
        }

        findViewById<ImageButton>(R.id.button_close)?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis
            onCrossButtonClick?.invoke()
        }

    }

    fun setBackIconVisibility(hideBackIcon: Boolean) {
        if (hideBackIcon) {
            findViewById<ImageView>(R.id.iv_back)?.hide(true)
        } else {
            findViewById<ImageView>(R.id.iv_back)?.show()
        }
    }

    fun setCrossIconVisibility(hideCrossIcon: Boolean) {
        if (hideCrossIcon) {
            findViewById<ImageButton>(R.id.button_close)?.hide(true)
        } else {
            findViewById<ImageButton>(R.id.button_close)?.show()
        }
    }

    fun setBackButtonClick(callback: () -> Unit) {
        onBackButtonClick = callback
    }

    fun setCrossClick(callback: () -> Unit) {
        onCrossButtonClick = callback
    }

    fun setToolbarText(title: String) {
        findViewById<TextView>(R.id.tv_toolbar_text).text = title
    }

    fun hideBackIcon() {
        findViewById<ImageView>(R.id.iv_back)?.hide(true)
    }
}
