/*
 * Gson model of one search result: its "_type", the matched customer Data, and a float relevance
 * score.
 */
package com.obsavia.loreal.PersoLips.models.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Hit(
    @Expose
    @SerializedName("_type")
    var type: String,
    @Expose
    @SerializedName("data")
    var data: Data,
    @Expose
    @SerializedName("relevance")
    var relevance: Float
)
