/*
 * When invoked, marks the home tour done, shows the bottom navigation, posts true to
 * isAppTourDialogClosed, then checks cartridge state, in that order.
 */
package com.obsavia.loreal.PersoLips.activities

import com.obsavia.loreal.PersoLips.utils.setAppTourHomeDone

private class AppTourDismissedAction(private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        setAppTourHomeDone(true)
        activity.onShowBottomNav()
        activity.viewModel.isAppTourDialogClosed.postValue(true)
        activity.checkForCartridgeState()
    }
}

internal fun appTourDismissedAction(activity: HomeActivity): () -> Unit = AppTourDismissedAction(activity)
