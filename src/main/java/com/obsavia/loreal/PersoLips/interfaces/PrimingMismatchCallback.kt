/*
 * Passes the set of cartridge tubes that need priming, and handles a request to open the cartridge
 * manager.
 */
package com.obsavia.loreal.PersoLips.interfaces

import java.util.HashSet

interface PrimingMismatchCallback {
    fun onPrimingRequired(cartridgeTubes:HashSet<Int>)
    fun onOpenCartridgeManagerClicked()

}
