/*
 * Maps the currently selected region to the data path segment used in requests.
 */
package com.obsavia.loreal.PersoLips.common.domain.usecase

import com.obsavia.loreal.PersoLips.models.Region
import com.obsavia.loreal.PersoLips.utils.getSelectedRegion
import javax.inject.Inject

class GetDataPathUseCase @Inject constructor() {
    companion object {
        const val FRENCH_DATA_PATH = "-/dw/data/v18_3/"
        const val UK_DATA_PATH = "-/dw/data/v18_3/"
        const val DEBUG_DATA_PATH = "-/dw/data/v20_10/"
    }
    fun execute(): String {
        // Reads the region on every call, so the result follows the current selection. FRANCE and
        // UK both return FRENCH_DATA_PATH, and any other region returns an empty string.
        return when (getSelectedRegion()) {
            Region.FRANCE, Region.UK -> {
                FRENCH_DATA_PATH
            }
            else -> {
                ""
            }
        }
    }
}
