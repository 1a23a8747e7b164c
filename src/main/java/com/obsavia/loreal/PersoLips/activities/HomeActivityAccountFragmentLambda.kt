/*
 * Supplies AccountFragment.getInstance() each time this zero-argument factory object is invoked.
 */
package com.obsavia.loreal.PersoLips.activities

import com.obsavia.loreal.PersoLips.fragments.AccountFragment

private object HomeActivityAccountFragmentLambda : () -> AccountFragment {
    override fun invoke() = AccountFragment.getInstance()
}

internal fun accountFragmentFactory(): () -> AccountFragment = HomeActivityAccountFragmentLambda
