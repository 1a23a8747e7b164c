/*
 * Carries one cartridge's name, color, fill percentage, and optional status and expiry strings.
 */
package com.obsavia.loreal.PersoLips.models

data class CartridgeInformation(
    val name: String?,
    val color: String?,
    val percent: Int,
    val status: String = "",
    val expiryDate: String = ""
)
