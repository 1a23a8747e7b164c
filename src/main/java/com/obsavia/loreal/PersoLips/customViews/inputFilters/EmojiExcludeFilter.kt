/*
 * Drops emoji from typed or pasted text: every character whose Unicode type is a surrogate (the
 * halves of characters outside the basic plane, where emoji live) or another symbol is removed.
 */
package com.obsavia.loreal.PersoLips.customViews.inputFilters

import android.text.InputFilter
import android.text.Spanned

class EmojiExcludeFilter : InputFilter {
    /**
     * Returns null, keeping the input as it is, when nothing in it is an emoji.
     */
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val text = source?.subSequence(start, end) ?: return null
        val filtered = text.filterNot { isEmojiChar(it) }
        return if (filtered.length == text.length) null else filtered
    }

    private fun isEmojiChar(char: Char): Boolean {
        val type = Character.getType(char).toByte()
        return type == Character.SURROGATE || type == Character.OTHER_SYMBOL
    }
}
