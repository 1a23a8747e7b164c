/*
 * Builds one SpannableStringBuilder with two clickable bold parts, each tied to its own callback.
 * The first part comes from getValueBetweenLinkTags and the second from the text inside
 * <link2>...</link2>. The <link2> tags are stripped before changeSubStringToClickableAndBold runs.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.signup.domain.usecase

import android.content.Context
import android.text.SpannableStringBuilder

import com.obsavia.loreal.PersoLips.extensions.changeSubStringToClickableAndBold
import com.obsavia.loreal.PersoLips.extensions.getValueBetweenLinkTags
import com.obsavia.loreal.PersoLips.extensions.removeLinkTags

import javax.inject.Inject

class FormatMultipleClickableBoldStringUseCase @Inject constructor() {

    private companion object {
        private const val LINK_START_TAG = "<link>"
        private const val LINK_TWO_START_TAG = "<link2>"
        private const val LINK_TWO_END_TAG = "</link2>"
    }

    fun execute(
        value: String, context: Context, firstCallback: () -> Unit, secondCallback: () -> Unit
    ): SpannableStringBuilder? {

        // The two checks are independent because "<link>" does not occur inside "<link2>", so a
        // value holding only <link2> tags still returns null.
        return if (value.contains(LINK_START_TAG) && value.contains(LINK_TWO_START_TAG)) {

            val linkText = value.getValueBetweenLinkTags()
            val completeString = value.removeLinkTags()
            // For "a <link2>b</link2> c" this yields "b". If the end tag is missing,
            // substringBefore keeps everything after the start tag.
            val linkTwoText = completeString.substringAfter(LINK_TWO_START_TAG)
                .substringBefore(LINK_TWO_END_TAG)

            completeString.replace(LINK_TWO_START_TAG, "").replace(LINK_TWO_END_TAG, "")
                .changeSubStringToClickableAndBold(
                    context, linkText, linkTwoText, firstCallback, secondCallback
                )
        } else null // null when the value lacks either link tag
    }
}
