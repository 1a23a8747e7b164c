/*
 * Gson model of a term query: a list of field names, an operator string and a list of values, each
 * under its JSON key.
 */
package com.obsavia.loreal.PersoLips.models.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implements Serializable, so it can be written with Java object serialization.
 */
data class TermQuery (

	@SerializedName("fields") @Expose var fields : List<String>,
	@SerializedName("operator") @Expose var operator : String,
	@SerializedName("values") @Expose var values : List<String>
) : Serializable
