/*
 * Factory that creates a new TrendingFragment with its no-argument constructor on each invocation.
 */
package com.obsavia.loreal.PersoLips.activities

import com.obsavia.loreal.PersoLips.fragments.TrendingFragment

private object HomeActivityTrendingFragmentLambda : () -> TrendingFragment {
    override fun invoke() = TrendingFragment()
}

internal fun trendingFragmentFactory(): () -> TrendingFragment = HomeActivityTrendingFragmentLambda
