/*
 * Forwards each invocation straight to the wrapped no-argument callback.
 */
package com.obsavia.loreal.PersoLips.dialogs

private class PrimingStartHideViewsAction2(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
