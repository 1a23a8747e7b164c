/*
 * Builds a ShopFragment from the selected region's e-commerce URL. When no region is selected,
 * getInstance receives null instead.
 */
package com.obsavia.loreal.PersoLips.activities

import com.obsavia.loreal.PersoLips.extensions.eCommerceUrl
import com.obsavia.loreal.PersoLips.fragments.ShopFragment
import com.obsavia.loreal.PersoLips.utils.getSelectedRegion

private object HomeActivityShopFragmentLambda : () -> ShopFragment {
    override fun invoke() = ShopFragment.getInstance(getSelectedRegion()?.eCommerceUrl)
}

internal fun shopFragmentFactory(): () -> ShopFragment = HomeActivityShopFragmentLambda
