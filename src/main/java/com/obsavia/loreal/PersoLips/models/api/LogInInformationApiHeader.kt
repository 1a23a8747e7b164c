/*
 * Holds login credentials and joins them into one colon-separated header string.
 */
package com.obsavia.loreal.PersoLips.models.api

data class LogInInformationApiHeader(
    val emailAddress: String,
    val password: String,
    val header: String = "$emailAddress:$password"
)
