/*
 * Holds one option's label, its tap action, a bold flag and whether a loader is shown.
 */
package com.obsavia.loreal.PersoLips.dialogs

data class VerticalOption(
    val text: String,
    val callback: (() -> Unit),
    val isCTABold: Boolean = false,
    val isShowLoader: Boolean = false
)
