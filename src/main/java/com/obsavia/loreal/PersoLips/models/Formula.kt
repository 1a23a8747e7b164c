/*
 * Groups a formula version with its mutable list of raw materials, both starting empty.
 */
package com.obsavia.loreal.PersoLips.models

data class Formula(
    var formulaVersion: String = "",
    var rawMaterials: MutableList<FormulaRawMaterial> = mutableListOf()
)
