/*
 * Looks up universes by key and lists them in declaration order.
 */
package com.obsavia.loreal.PersoLips.utils

fun getColorUniverseByName(universeString: String?): ColorUniverse? {
    // Exact, case-sensitive match; a null or unknown key returns null.
    for(universe in ColorUniverse.values()) if(universe.universeString == universeString) return universe
    return null
}

fun getUniverseList(): List<ColorUniverse> = ColorUniverse.values().toList()
