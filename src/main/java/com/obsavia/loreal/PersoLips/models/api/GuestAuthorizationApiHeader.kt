/*
 * Holds guest login credentials together with their combined form.
 */
package com.obsavia.loreal.PersoLips.models.api

/**
 * By default, header joins login and password with a colon, so "a" and "b" give "a:b".
 */
data class GuestAuthorizationApiHeader(val login: String, val password: String,
                                       val header: String = "$login:$password")
