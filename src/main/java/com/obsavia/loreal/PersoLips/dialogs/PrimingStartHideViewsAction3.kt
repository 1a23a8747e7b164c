/*
 * Adapts a no-argument callback into a function object by forwarding every invoke.
 */
package com.obsavia.loreal.PersoLips.dialogs

private class PrimingStartHideViewsAction3(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
