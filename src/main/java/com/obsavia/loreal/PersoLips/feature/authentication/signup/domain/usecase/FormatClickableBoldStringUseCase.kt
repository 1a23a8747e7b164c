/*
 * Builds a SpannableStringBuilder in which the part picked out by getValueBetweenLinkTags is made
 * clickable and bold and calls callback. When the value has no <link> tag, an empty link text is
 * passed instead.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase

import android.content.Context
import android.text.SpannableStringBuilder

import com.obsavia.loreal.PersoLips.extensions.changeSubStringToClickableAndBold
import com.obsavia.loreal.PersoLips.extensions.getValueBetweenLinkTags
import com.obsavia.loreal.PersoLips.extensions.removeLinkTags

import javax.inject.Inject

class FormatClickableBoldStringUseCase @Inject constructor() {

    private companion object {
        private const val LINK_TAG = "<link>"
    }

    fun execute(
        value: String, context: Context, callback: () -> Unit
    ): SpannableStringBuilder {

        var text = value
        // Link tags are only stripped when the value actually contains them
        val linkText = if (text.contains(LINK_TAG)) {
            // This must read the unmodified value, before removeLinkTags rewrites text on the next
            // line.
            val between = text.getValueBetweenLinkTags()
            text = text.removeLinkTags()
            between
        } else ""

        return text
            .changeSubStringToClickableAndBold(
                context,
                linkText,
                callback = callback
            )
    }
}
