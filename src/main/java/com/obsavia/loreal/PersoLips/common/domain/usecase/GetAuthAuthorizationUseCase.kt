/*
 * Builds an HTTP Basic Authorization header value from a client id and password.
 */
package com.obsavia.loreal.PersoLips.common.domain.usecase

import com.obsavia.loreal.PersoLips.extensions.decrypt
import java.util.Base64
import javax.inject.Inject

class GetAuthAuthorizationUseCase @Inject constructor() {

    companion object {
        private const val AUTHORIZATION_HEADER_PREFIX = "Basic"
    }

    fun execute(
        clientId: String = "".decrypt(),
        clientPass: String = "".decrypt()
    ): String {
        try {
            // Joins id and password with a colon and Base64-encodes the UTF-8 bytes: for id a and
            // pass b, a:b becomes YTpi, giving Basic YTpi.
            val clientAuth = Base64.getEncoder().encodeToString(
                "$clientId:$clientPass".toByteArray()
            )
            return "$AUTHORIZATION_HEADER_PREFIX ${clientAuth.trim()}"
        } catch (e: Exception) {
        }
        // Reached only when encoding throws; the exception is swallowed and an empty string is
        // returned.
        return ""
    }
}
