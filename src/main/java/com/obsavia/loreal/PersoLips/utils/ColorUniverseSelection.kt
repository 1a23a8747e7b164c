/*
 * Pairs each universe with a mutable selected flag, optionally marking one as selected.
 */
package com.obsavia.loreal.PersoLips.utils

data class ColorUniverseSelection(val universe: ColorUniverse, var isSelected: Boolean) {
    companion object {
        fun List<ColorUniverse>.toColorUniverseSelectionList(): List<ColorUniverseSelection> {
            val list = ArrayList<ColorUniverseSelection>()
            for (universe in this) list.add(ColorUniverseSelection(universe, false))
            return list
        }

        fun List<ColorUniverse>.toColorUniverseSelectionList(universe: ColorUniverse?): List<ColorUniverseSelection> {
            val list = toColorUniverseSelectionList()
            // Only the first equal entry is marked; a null universe, or one not in the list,
            // leaves every entry unselected.
            list.find { it.universe == universe }?.isSelected = true
            return list
        }
    }
}
