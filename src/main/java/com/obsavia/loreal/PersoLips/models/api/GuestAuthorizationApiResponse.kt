/*
 * Gson model of the guest authorization reply, mapping underscore-prefixed and snake_case JSON
 * keys onto camelCase properties.
 */
package com.obsavia.loreal.PersoLips.models.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GuestAuthorizationApiResponse(
    @Expose
    @SerializedName("_v")
    var version: String,
    @Expose
    @SerializedName("_type")
    var type: String,
    @Expose
    @SerializedName("auth_type")
    var authType: String,
    @Expose
    @SerializedName("customer_id")
    var customerId: String,
    @Expose
    @SerializedName("preferred_locale")
    var preferredLocale: String
)
