/*
 * Click callback bound to a HomeActivity that calls openNoInternetDialog when invoked.
 */
package com.obsavia.loreal.PersoLips.activities

private class HomeActivityLegalNoticeClickFunction(private val receiver: HomeActivity) : () -> Unit {
    override fun invoke() {
        receiver.openNoInternetDialog()
    }
}

internal fun legalNoticeOpenedAction(receiver: HomeActivity): () -> Unit = HomeActivityLegalNoticeClickFunction(receiver)
