/*
 * Gson model of a customer search reply: how many customers matched, and the hits.
 */
package com.obsavia.loreal.PersoLips.models.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CustomerListApiResponse(
    @Expose
    @SerializedName("count")
    var count: Int,
    @Expose
    @SerializedName("hits")
    var hits: List<Hit>
)
