/*
 * Holds a token reply: access token, expires_in value, return code and info text.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.otp.dataModel

data class TokenResponse(
    val access_token: String,
    val expires_in: Int,
    val ret: Int,
    val info: String
)
