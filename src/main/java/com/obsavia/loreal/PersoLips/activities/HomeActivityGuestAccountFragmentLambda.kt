/*
 * Zero-argument factory object that returns GuestAccountFragment.getInstance() whenever invoked,
 * for callers needing a fragment supplier.
 */
package com.obsavia.loreal.PersoLips.activities

import com.obsavia.loreal.PersoLips.fragments.GuestAccountFragment

private object HomeActivityGuestAccountFragmentLambda : () -> GuestAccountFragment {
    override fun invoke() = GuestAccountFragment.getInstance()
}

internal fun guestAccountFragmentFactory(): () -> GuestAccountFragment = HomeActivityGuestAccountFragmentLambda
