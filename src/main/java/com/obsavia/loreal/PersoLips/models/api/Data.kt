/*
 * Gson model for one search hit's payload, mapping the JSON keys "_type" and "customer_no" onto
 * Kotlin properties.
 */
package com.obsavia.loreal.PersoLips.models.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Data(
    @Expose
    @SerializedName("_type")
    var type: String,
    @Expose
    @SerializedName("customer_no")
    var customerNo: String
)
