/*
 * Supplies a position callback that ignores the Int it receives.
 */
package com.obsavia.loreal.PersoLips.fragments

internal val ShadeClosetPositionListener: (Int) -> Unit = { _ ->
}
