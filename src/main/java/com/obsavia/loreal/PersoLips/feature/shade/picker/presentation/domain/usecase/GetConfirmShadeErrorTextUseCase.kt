/*
 * Builds the message text for a picker error kind. Most kinds hand a phrase and the full message
 * containing it to FormatConfirmShadeErrorTextUseCase, so that phrase is emphasised.
 * Cartridge-needed messages go through GetErrorCartridgeNeededUseCase, which formats the expected
 * colour universe name the same way. All three dependencies are field-injected, so execute must
 * not run before injection has filled them.
 */
package com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.usecase

import android.content.res.Resources
import android.text.SpannableStringBuilder
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.model.PickerErrorType
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.utils.ColorUniverse
import com.obsavia.loreal.PersoLips.utils.getColorUniverseByName
import javax.inject.Inject

class GetConfirmShadeErrorTextUseCase @Inject constructor() {

    @Inject
    lateinit var formatConfirmShadeErrorTextUseCase: FormatConfirmShadeErrorTextUseCase

    @Inject
    lateinit var getErrorCartridgeNeededUseCase: GetErrorCartridgeNeededUseCase

    @Inject
    lateinit var resources: Resources

    /**
     * Each optional input is read only by its own branch: colorUniverse by CARTRIDGE_NEEDED,
     * lowFillCartridgeList by CARTRIDGE_LOW_FILL, and doesColorUniverseMatch and currentShade by
     * PRIMING_NEEDED. The empty builder is returned for any kind the when does not match.
     */
    fun execute(
        currentShade: Shade,
        errorType: PickerErrorType,
        colorUniverse: ColorUniverse? = null,
        lowFillCartridgeList: List<Int>? = null,
        doesColorUniverseMatch: Boolean,
    ): SpannableStringBuilder {
        var spannable = SpannableStringBuilder("")
        when (errorType) {
            PickerErrorType.CARTRIDGE_MISSING -> {
                spannable = formatConfirmShadeErrorTextUseCase
                    .execute(
                        resources.getString(R.string.Cartridges_Manager_text),
                        resources.getString(R.string.Palette_Cartridge_Missing_text)
                    )
            }
            PickerErrorType.CARTRIDGE_MISMATCH -> {
                spannable = formatConfirmShadeErrorTextUseCase
                    .execute(
                        resources.getString(R.string.Cartridges_Manager_text),
                        resources.getString(R.string.Palette_Cartridge_Mismatch_text)
                    )
            }
            PickerErrorType.TRAVEL_MODE -> {
                spannable = formatConfirmShadeErrorTextUseCase
                    .execute(
                        resources.getString(R.string.Palette_Travel_Mode_text),
                        resources.getString(R.string.Palette_Travel_Mode_Enabled_text)
                    )
            }
            PickerErrorType.PRIMING_NEEDED -> {
                // A matching universe gets the plain priming text with no emphasis. Otherwise the
                // cartridge-needed message is built for the universe named by
                // currentShade.colorUniverse, not for the colorUniverse argument.
                spannable = if (doesColorUniverseMatch) {
                    SpannableStringBuilder(resources.getString(R.string.Palette_Priming_Required_Error_text))
                } else {
                    getErrorCartridgeNeededUseCase.execute(
                        getColorUniverseByName(currentShade.colorUniverse)
                    )
                }
            }
            // A null colorUniverse yields an empty message, because GetErrorCartridgeNeededUseCase
            // returns an empty builder for null.
            PickerErrorType.CARTRIDGE_NEEDED -> {
                spannable = getErrorCartridgeNeededUseCase.execute(
                    colorUniverse
                )
            }
            PickerErrorType.CARTRIDGE_LOW_FILL -> {
                val cartridgeManager = resources.getString(R.string.Cartridges_Manager_text)
                var text = ""
                // Lists of size 1, 2 or 3 choose the message taking that many Int arguments, then
                // a space and the check-your-cartridge-manager text are appended. For example, [2,
                // 5] fills the two-argument message with 2 and 5. A null, empty or longer list
                // leaves text empty.
                lowFillCartridgeList?.apply {
                    when (size) {
                        1 -> {
                            text =
                                "${resources.getString(
                                    R.string.Alert_Cartridge_Low_Volume_One_Canal_message,
                                    this[0]
                                )} ${resources.getString(R.string.Check_Your_Cartridge_Manager_text)}"
                        }
                        2 -> {
                            text =
                                "${resources.getString(
                                    R.string.Alert_Cartridge_Low_Volume_Two_Canals_message,
                                    this[0],
                                    this[1]
                                )} ${resources.getString(R.string.Check_Your_Cartridge_Manager_text)}"
                        }
                        3 -> {
                            text =
                                "${resources.getString(
                                    R.string.Alert_Cartridge_Low_Volume_Three_Canals_message,
                                    this[0],
                                    this[1],
                                    this[2]
                                )} ${resources.getString(R.string.Check_Your_Cartridge_Manager_text)}"
                        }
                    }
                }
                // An empty text still goes through the formatter, which finds no phrase in it and
                // returns an empty builder.
                spannable = formatConfirmShadeErrorTextUseCase
                    .execute(cartridgeManager, text)
            }
            else -> {}
        }
        return spannable
    }
}
