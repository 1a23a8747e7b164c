/*
 * Builds the message asking for the cartridge set of a given colour universe, with the universe
 * name emphasised through FormatConfirmShadeErrorTextUseCase. A null universe gives an empty
 * builder.
 */
package com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.usecase

import android.content.res.Resources
import android.text.SpannableStringBuilder
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.utils.ColorUniverse
import javax.inject.Inject

class GetErrorCartridgeNeededUseCase @Inject constructor() {

    @Inject
    lateinit var formatConfirmShadeErrorTextUseCase: FormatConfirmShadeErrorTextUseCase

    @Inject
    lateinit var resources: Resources

    fun execute(
        expectedColorUniverse: ColorUniverse?
    ): SpannableStringBuilder {
        expectedColorUniverse?.let { colorUniverse ->
            val expectedColorUniverseName = resources.getString(colorUniverse.textToShowResId).capitalize()
            // The capitalized name is both the phrase to emphasise and the argument nested into
            // the cartridge-set text inside the heading, so the case-insensitive search can find
            // it there.
            return formatConfirmShadeErrorTextUseCase.execute(
                expectedColorUniverseName,
                resources.getString(
                    R.string.Cartridge_Missing_Screen_Heading_1_text,
                    resources.getString(R.string.ColorUniverse_CartridgeSet_text, expectedColorUniverseName)
                )
            )
        }
        return SpannableStringBuilder("")
    }
}
