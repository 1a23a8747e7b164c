package com.obsavia.loreal.PersoLips.utils

/**
 * Data class to represent cartridge information.
 */
data class Cartridges(
    val name : String?,
    val color : String?,
    val percentage : Int?,
    val status : String,
    val expiry : String
)
