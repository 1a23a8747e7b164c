/*
 * Maps the currently selected region to a customer-list path segment: France and UK each get their
 * own fixed path, and any other region yields an empty string.
 */
package com.obsavia.loreal.PersoLips.common.domain.usecase

import com.obsavia.loreal.PersoLips.models.Region
import com.obsavia.loreal.PersoLips.utils.getSelectedRegion

import javax.inject.Inject

class GetExtraPathUseCase  @Inject constructor() {
    fun execute(): String {
       return when {
            getSelectedRegion() == Region.FRANCE -> FRENCH_EXTRA_PATH
            getSelectedRegion() == Region.UK -> UK_EXTRA_PATH
            else -> ""
        }
    }

    companion object {
        const val FRENCH_EXTRA_PATH = "customer_lists/ysl-fr"
        const val UK_EXTRA_PATH = "customer_lists/ysl-uk"
    }
}
