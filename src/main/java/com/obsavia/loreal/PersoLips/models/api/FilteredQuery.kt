/*
 * Gson wrapper that nests the query-and-filter parameters under a single "filtered_query" JSON key
 * and is Java-serializable.
 */
package com.obsavia.loreal.PersoLips.models.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FilteredQuery(
    @Expose
    @SerializedName("filtered_query")
    var filteredQueryParameters: FilteredQueryParametersOuter
) : Serializable
