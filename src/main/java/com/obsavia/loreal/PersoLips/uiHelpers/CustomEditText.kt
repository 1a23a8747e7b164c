/*
 * An edit text that aligns text to the view start and reads a caps flag from its styleable
 * attributes. It appends an EmojiExcludeFilter, plus a CapsInputFilter when the flag is set, after
 * any filters already present.
 */
package com.obsavia.loreal.PersoLips.uiHelpers

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.customViews.inputFilters.CapsInputFilter
import com.obsavia.loreal.PersoLips.customViews.inputFilters.EmojiExcludeFilter

class CustomEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    var textAllCaps = false
        private set

    init {
        textAlignment = TEXT_ALIGNMENT_VIEW_START
        context.theme.obtainStyledAttributes(attrs, R.styleable.CustomEditText, 0, 0).apply {
            try {
                // Reads index 0 of the CustomEditText styleable, defaulting to false; recycle in
                // finally releases the typed array even if reading throws.
                textAllCaps = getBoolean(0, false)
            } finally {
                recycle()
            }
        }
        val filters = if (textAllCaps) {
            mutableListOf(EmojiExcludeFilter(), CapsInputFilter())
        } else {
            mutableListOf(EmojiExcludeFilter())
        }
        setFilters(this.filters + filters)
    }

    val textValue: String
        get() = text.toString()

}
