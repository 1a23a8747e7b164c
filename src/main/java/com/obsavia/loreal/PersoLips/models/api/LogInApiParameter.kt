/*
 * Request body that selects credential login.
 */
package com.obsavia.loreal.PersoLips.models.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Because type defaults to "credentials", the no-argument constructor builds a complete request.
 */
data class LogInApiParameter(
    @Expose
    @SerializedName("type")
    var type: String = "credentials"
) : Serializable
