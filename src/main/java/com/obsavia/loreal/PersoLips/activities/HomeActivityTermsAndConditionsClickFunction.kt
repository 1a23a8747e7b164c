/*
 * Click callback holding a HomeActivity; invoking it only calls openNoInternetDialog on it.
 */
package com.obsavia.loreal.PersoLips.activities

private class HomeActivityTermsAndConditionsClickFunction(private val receiver: HomeActivity) : () -> Unit {
    override fun invoke() {
        receiver.openNoInternetDialog()
    }
}

internal fun termsOfUseOpenedAction(receiver: HomeActivity): () -> Unit = HomeActivityTermsAndConditionsClickFunction(receiver)
