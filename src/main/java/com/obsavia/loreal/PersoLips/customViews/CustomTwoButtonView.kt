/*
 * Shows two side-by-side selectable buttons, each with a label and a count, working as a two-way
 * toggle. A tap records the button in buttonSelected, fires that button's callback, then makes the
 * tapped side fully opaque and dims the other to half alpha. Taps within 600 ms of the last
 * accepted tap, tracked through the imported lastClickTime, are ignored. The configuration methods
 * return the view itself so calls can be chained.
 */
package com.obsavia.loreal.PersoLips.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import kotlinx.android.synthetic.main.custom_two_buttons_view.view.*
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class CustomTwoButtonView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var fistTextCallbak: (() -> Unit)? = null
    private var secondTextCallbak: (() -> Unit)? = null
    // Starts as FIRST to match the alpha values set in init, and is updated before the callback
    // runs, so a callback reads the new selection.
    var buttonSelected: CustomTypeButton = CustomTypeButton.FIRST

    init {
        View.inflate(context, R.layout.custom_two_buttons_view, this)
        tv_one.alpha = 1f
        tv_one_count.alpha = 1f
        tv_two.alpha = 0.5f
        tv_two_count.alpha = 0.5f

        cl_btn_one.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // Both listeners share lastClickTime, so an accepted tap at 1000 ms blocks taps on
            // either button until 1600 ms; tapping the already selected button still passes and
            // fires its callback again.
            if (currentTime - lastClickTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = currentTime
            buttonSelected = CustomTypeButton.FIRST
            fistTextCallbak?.invoke()
            tv_one.alpha = 1f
            tv_one_count.alpha = 1f
            tv_two.alpha = 0.5f
            tv_two_count.alpha = 0.5f
        }

        cl_btn_two.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = currentTime
            buttonSelected = CustomTypeButton.SECOND
            secondTextCallbak?.invoke()
            tv_one.alpha = 0.5f
            tv_one_count.alpha = 0.5f
            tv_two.alpha = 1f
            tv_two_count.alpha = 1f
        }
    }

    fun setFirstTextClickListener(callback: () -> Unit): CustomTwoButtonView {
        this.fistTextCallbak = callback
        return this
    }

    fun setSecondTextClickListener(callback: () -> Unit): CustomTwoButtonView {
        secondTextCallbak = callback
        return this
    }

    fun setFirstText(text: String): CustomTwoButtonView {
        tv_one.text = text
        return this
    }

    fun setSecondText(text: String): CustomTwoButtonView {
        tv_two.text = text
        return this
    }

    fun setFirstCount(count: Int): CustomTwoButtonView {
        // Zero or negative counts clear the label instead of showing a number, so 0 shows nothing
        // and 3 shows "3".
        if (count > 0) tv_one_count.text = count.toString()
        else tv_one_count.text = ""
        return this
    }

    fun setSecondCount(count: Int): CustomTwoButtonView {
        if (count > 0) tv_two_count.text = count.toString()
        else tv_two_count.text = ""
        return this
    }

    companion object {
        enum class CustomTypeButton {
            FIRST, SECOND
        }
    }

}
