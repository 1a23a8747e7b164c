/*
 * Wraps a TermQuery under the JSON key term_query, giving Gson a nested object.
 */
package com.obsavia.loreal.PersoLips.models.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TermQueryOuter (

	@SerializedName("term_query") @Expose var termQuery : TermQuery

): Serializable
