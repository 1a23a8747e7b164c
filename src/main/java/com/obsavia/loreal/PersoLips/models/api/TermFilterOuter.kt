/*
 * Wraps a Boolean term filter under the "term_filter" key, so Gson nests it one level down.
 */
package com.obsavia.loreal.PersoLips.models.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TermFilterOuter(
        @Expose
        @SerializedName("term_filter")
        var termFilter: TermFilterBooleanValue
) : Serializable
