/*
 * Gson model of a user's credential record: the _type tag, the enabled and locked flags, and the
 * login.
 */
package com.obsavia.loreal.PersoLips.models.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson fills these non-null properties by reflection, so any key missing from the JSON leaves its
 * property null.
 */
data class UserInformationCredentials (

	@SerializedName("_type") @Expose var type : String,
	@SerializedName("enabled") @Expose var enabled : Boolean,
	@SerializedName("locked") @Expose var locked : Boolean,
	@SerializedName("login") @Expose var login : String

)
