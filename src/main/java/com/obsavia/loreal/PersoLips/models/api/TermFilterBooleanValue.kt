/*
 * Describes one term filter as a field name, an operator string and a mutable list of Boolean
 * values, serializable by both Gson and Java.
 */
package com.obsavia.loreal.PersoLips.models.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TermFilterBooleanValue(
        @Expose
        @SerializedName("field")
        var field: String,
        @Expose
        @SerializedName("operator")
        var operator: String,
        @Expose
        @SerializedName("values")
        var values: MutableList<Boolean>
): Serializable
