/*
 * Gson model of a token reply: access_token, the expires_in number and token_type.
 */
package com.obsavia.loreal.PersoLips.models.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Unlike the request models here, this type does not implement Serializable.
 */
data class TokenResponse (

	@SerializedName("access_token") @Expose var accessToken : String,
	@SerializedName("expires_in") @Expose var expiresIn : Int,
	@SerializedName("token_type") @Expose var tokenType : String
)
