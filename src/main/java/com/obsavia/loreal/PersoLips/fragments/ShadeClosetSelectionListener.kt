/*
 * Supplies a selection callback that ignores its shade, Long and Boolean arguments.
 */
package com.obsavia.loreal.PersoLips.fragments

import com.obsavia.loreal.PersoLips.models.realmModel.Shade

internal val ShadeClosetSelectionListener: (Shade, Long, Boolean) -> Unit = { _, _, _ ->
}
