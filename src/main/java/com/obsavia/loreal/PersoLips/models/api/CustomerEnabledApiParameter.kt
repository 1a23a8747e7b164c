/*
 * Gson request body of a customer search whose term query is filtered (by the enabled flag),
 * nested under the "query" key.
 */
package com.obsavia.loreal.PersoLips.models.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CustomerEnabledApiParameter(
    @Expose
    @SerializedName("query")
    var query: FilteredQuery
) : Serializable
