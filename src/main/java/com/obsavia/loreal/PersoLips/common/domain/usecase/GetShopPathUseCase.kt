/*
 * Maps the selected region to the shop API path prefix: France and UK each get their own fixed
 * path, and any other region yields an empty string.
 */
package com.obsavia.loreal.PersoLips.common.domain.usecase

import com.obsavia.loreal.PersoLips.models.Region
import com.obsavia.loreal.PersoLips.utils.getSelectedRegion

import javax.inject.Inject

class GetShopPathUseCase @Inject constructor() {
    fun execute(): String {
        return when {
            getSelectedRegion() == Region.FRANCE -> FRENCH_SHOP_PATH
            getSelectedRegion() == Region.UK -> UK_SHOP_PATH
            else -> ""
        }
    }

    companion object {
        const val FRENCH_SHOP_PATH = "ysl-fr-ng/dw/shop/v18_3/"
        const val UK_SHOP_PATH = "ysl-emea-west/dw/shop/v18_3/"
    }
}
