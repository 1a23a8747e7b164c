/*
 * Request body that selects guest authorization.
 */
package com.obsavia.loreal.PersoLips.models.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Because type defaults to "guest", a no-argument instance serializes as a guest request.
 */
data class GuestAuthorizationParameter(
    @Expose
    @SerializedName("type")
    var type: String = "guest"
) : Serializable
