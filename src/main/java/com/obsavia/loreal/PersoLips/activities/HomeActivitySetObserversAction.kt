/*
 * When invoked, marks the home tour done, shows the bottom navigation, posts true to
 * isAppTourDialogClosed(), then checks cartridge state, in that order.
 */
package com.obsavia.loreal.PersoLips.activities

import com.obsavia.loreal.PersoLips.utils.isAppTourHomeDone

private class HomeActivitySetObserversAction(private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        isAppTourHomeDone = true
        activity.onShowBottomNav()
        activity.viewModel.isAppTourDialogClosed().postValue(true)
        activity.checkForCartridgeState()
    }
}
