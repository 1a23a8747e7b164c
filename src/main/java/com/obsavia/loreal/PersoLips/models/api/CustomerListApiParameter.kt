/*
 * Gson request body of a customer search: a term query nested under the "query" key.
 */
package com.obsavia.loreal.PersoLips.models.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CustomerListApiParameter(
    @Expose
    @SerializedName("query")
    var query: Query
) : Serializable
