/*
 * Carries a bind result of action, bind code, status, union code and name, each mapped by Gson to
 * the JSON key in its annotation, and read only when Gson honours @Expose if it is built that way.
 */
package com.obsavia.loreal.PersoLips.models.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only name is nullable, so a null or absent "name" is expected; Gson can still leave the non-null
 * fields null when their keys are missing.
 */
data class RegisterDataChina(@SerializedName("action")
                             @Expose
                             var action: String,
                             @SerializedName("bindCode")
                             @Expose
                             var bindCode: String,
                             @SerializedName("status")
                             @Expose
                             var status: String,
                             @SerializedName("union_code")
                             @Expose
                             var unionCode: String, @SerializedName("name")
                             @Expose
                             var name: String?)
