/*
 * Click callback bound to a HomeActivity that calls openNoInternetDialog when invoked.
 */
package com.obsavia.loreal.PersoLips.activities

private class HomeActivityPrivacyClickFunction(private val receiver: HomeActivity) : () -> Unit {
    override fun invoke() {
        receiver.openNoInternetDialog()
    }
}

internal fun privacyOpenedAction(receiver: HomeActivity): () -> Unit = HomeActivityPrivacyClickFunction(receiver)
