/*
 * Turns a message into styled text in which one phrase, found case-insensitively, is set in the
 * demi face and underlined, while the text around it uses the book face.
 * GetConfirmShadeErrorTextUseCase and GetErrorCartridgeNeededUseCase call it to emphasise a phrase
 * inside their error messages.
 */
package com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.usecase

import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.utils.CustomTypefaceSpan
import javax.inject.Inject

class FormatConfirmShadeErrorTextUseCase @Inject constructor() {

    companion object {
        private const val STD_BK_TYPE_FACE_SPAN = "itc_avant_garde_std_bk"
        private const val STD_DEMI_TYPE_FACE_SPAN = "itc_avant_garde_std_demi"
    }

    /**
     * This is set by field injection after construction, so execute throws if it is called before
     * the injector fills it.
     */
    @Inject
    lateinit var resources: Resources

    fun execute(underlinedText: String, normalText: String): SpannableStringBuilder {
        // Example: underlining "manager" in "Open manager now" gives start 5 and end 12, so the
        // demi and underline spans cover characters 5 to 11.
        val startIndex = normalText.indexOf(underlinedText, ignoreCase = true)
        val endIndex = startIndex + underlinedText.length
        val stdDemiTypeFace = resources.getFont(R.font.itc_avant_garde_std_demi)
        val stdBkTypeFace = resources.getFont(R.font.itc_avant_garde_std_bk)
        val spannable = SpannableStringBuilder(normalText)
        // A phrase that is missing (index -1) gets no spans at all, so the message comes back
        // unstyled.
        if (startIndex >= 0) {
            spannable.setSpan(
                CustomTypefaceSpan(STD_BK_TYPE_FACE_SPAN, stdBkTypeFace),
                0,
                startIndex,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            spannable.setSpan(
                CustomTypefaceSpan(STD_DEMI_TYPE_FACE_SPAN, stdDemiTypeFace),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            spannable.setSpan(
                UnderlineSpan(),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            // The text after the underlined part only exists when it does not end the string
            if (endIndex < normalText.length) {
                spannable.setSpan(
                    CustomTypefaceSpan(STD_BK_TYPE_FACE_SPAN, stdBkTypeFace),
                    endIndex,
                    normalText.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
        }
        return spannable
    }
}
