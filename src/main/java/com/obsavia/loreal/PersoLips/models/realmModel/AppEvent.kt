/*
 * Holds one app event with its interactions, diagnostic, product tracking and optional raw JSON,
 * and serializes the whole object to a JSON string with Gson.
 */
package com.obsavia.loreal.PersoLips.models.realmModel

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.internal.bind.util.ISO8601Utils
import com.obsavia.loreal.PersoLips.models.Diagnostic
import com.obsavia.loreal.PersoLips.models.Interaction
import com.obsavia.loreal.PersoLips.models.ProductTracking
import java.util.Date

data class AppEvent (
    var interactions: Interaction? = null,
    var consultationDate: String = ISO8601Utils.format(Date()),
    var sendNotification: Boolean = false,
    var connectedBeautyId: String = UserInformation.getUID(),
    val diagnostic: Diagnostic = Diagnostic(),
    val productTracking: ProductTracking = ProductTracking(),
    val userEvent: JsonObject? = null
) {

    fun convertToJson(): String {
        val event: AppEvent = this
        return Gson().toJson(event)
    }
}
