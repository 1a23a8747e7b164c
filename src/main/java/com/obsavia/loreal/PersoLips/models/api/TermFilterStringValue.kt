/*
 * Mirrors TermFilterBooleanValue but carries String values: a field, an operator and a mutable
 * list that Gson writes under "values".
 */
package com.obsavia.loreal.PersoLips.models.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TermFilterStringValue(
        @Expose
        @SerializedName("field")
        var field: String,
        @Expose
        @SerializedName("operator")
        var operator: String,
        @Expose
        @SerializedName("values")
        var values: MutableList<String>
): Serializable
