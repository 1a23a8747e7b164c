/*
 * Gson model of the "fault" object in an API error body; only its message is read.
 */
package com.obsavia.loreal.PersoLips.utils

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Fault(
    @SerializedName("message") @Expose var message: String?
)
