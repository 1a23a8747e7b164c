/*
 * Describes one formula ingredient with its targeted and actual quantities; every field is a
 * string defaulting to empty.
 */
package com.obsavia.loreal.PersoLips.models

data class FormulaRawMaterial(
    var rawMaterialId: String = "",
    var name: String = "",
    var targetedQuantity: String = "",
    var actualQuantity: String = "",
    var recipeId: String = ""
)
