/*
 * Gson request body for a password-grant token call, with grant_type, username and password.
 */
package com.obsavia.loreal.PersoLips.models.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * grantType comes first and defaults to "password", so callers must pass username and password by
 * name.
 */
data class TokenApiParameterForChina(

    @SerializedName("grant_type") @Expose
    var grantType: String = "password",

    @SerializedName("username") @Expose
    var username: String,

    @SerializedName("password") @Expose
    var password: String

) : Serializable
