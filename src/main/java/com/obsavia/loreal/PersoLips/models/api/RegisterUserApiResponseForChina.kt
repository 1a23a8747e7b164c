/*
 * Gson maps a status-style registration reply onto this class: outcome fields such as code,
 * statusCode and success, plus a nested RegisterDataChina payload.
 */
package com.obsavia.loreal.PersoLips.models.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only statusCode is non-nullable; every other property may be null when its key is absent.
 */
data class RegisterUserApiResponseForChina(

    @Expose
    @SerializedName("message")
    var message: String?,
    @Expose
    @SerializedName("code")
    var code: Int?,
    @Expose
    @SerializedName("data")
    var data: RegisterDataChina?,
    @Expose
    @SerializedName("msg")
    var msg: String?,
    @Expose
    @SerializedName("statusCode")
    var statusCode: Int,
    @Expose
    @SerializedName("success")
    var success: Boolean?,
    @Expose
    @SerializedName("validFailedMsg")
    var validFailedMsg: Boolean?

)
