/*
 * One cartridge entry of product tracking, stored as plain strings, with type defaulting to
 * "cartridge" and every other field to an empty string.
 */
package com.obsavia.loreal.PersoLips.models

data class RawMaterial(
        var label: String = "",
        var rawMaterialId: String = "",
        var type: String = "cartridge",
        var rawMaterialBatchNumber: String = "",
        var expirationDate: String = "",
        var totalQuantity: String = "",
        var remainingQuantity: String = "",
        var firstUseDate: String = "",
        var rfidNo: String = "",
        var latestUse: String = ""
)
