/*
 * Gson model for the body of a filtered query: a term query under "query" and a term filter under
 * "filter". Both parts are non-null, so each must be supplied.
 */
package com.obsavia.loreal.PersoLips.models.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FilteredQueryParametersOuter(
    @Expose
    @SerializedName("query")
    var termQueryOuter: TermQueryOuter,
    @Expose
    @SerializedName("filter")
    var termFilterOuter: TermFilterOuter
) : Serializable
