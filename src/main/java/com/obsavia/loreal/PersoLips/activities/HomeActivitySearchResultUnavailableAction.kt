/*
 * Stateless no-op action: invoking it does nothing, for callers that require a callback.
 */
package com.obsavia.loreal.PersoLips.activities

private object HomeActivitySearchResultUnavailableAction : () -> Unit {
    override fun invoke() {
    }
}

internal fun searchResultUnavailableAction(): () -> Unit = HomeActivitySearchResultUnavailableAction
