/*
 * The China member API's credentials and codes: the token call's client id and secret, user name
 * and password, the environment path segment, and the brand, channel and store codes of a
 * registration. All are hidden values.
 */
package com.obsavia.loreal.PersoLips.models.api

import com.obsavia.loreal.PersoLips.extensions.decrypt

class ChinaApiCredential(
    val client_id: String = "".decrypt(),
    val client_secret: String = "".decrypt(),
    val username: String = "".decrypt(),
    val password: String = "".decrypt(),
    val environment: String = "".decrypt(),
    val brand: String = "".decrypt(),
    val chanel_code: String = "".decrypt(),
    val store_code: String = "".decrypt()
)
