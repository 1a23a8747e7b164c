/*
 * Uppercases every typed or pasted span in the default locale before it reaches the text field.
 */
package com.obsavia.loreal.PersoLips.customViews.inputFilters

import android.text.InputFilter
import android.text.Spanned

import java.util.Locale

class CapsInputFilter : InputFilter {
    /**
     * The returned text replaces source's start..end range, and a null source becomes an empty
     * string, so nothing is inserted.
     */
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? = source?.subSequence(start, end)
        ?.toString()?.toUpperCase(Locale.getDefault()) ?: ""
}
