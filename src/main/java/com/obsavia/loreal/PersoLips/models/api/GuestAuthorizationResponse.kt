/*
 * Pairs the parsed guest authorization reply with a header string. Neither field has Gson
 * annotations.
 */
package com.obsavia.loreal.PersoLips.models.api

data class GuestAuthorizationResponse(
    val apiResponse: GuestAuthorizationApiResponse,
    val header: String
)
