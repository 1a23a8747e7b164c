/*
 * Wraps a single TermQuery so Gson serializes it under the "term_query" key.
 */
package com.obsavia.loreal.PersoLips.models.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Query(
    @SerializedName("term_query")
    @Expose
    var termQuery: TermQuery
) : Serializable
