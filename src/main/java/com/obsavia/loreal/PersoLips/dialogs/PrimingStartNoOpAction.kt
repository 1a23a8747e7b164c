/*
 * A () -> Unit action that does nothing when invoked.
 */
package com.obsavia.loreal.PersoLips.dialogs

private object PrimingStartNoOpAction : () -> Unit {
    override fun invoke() {
    }
}
