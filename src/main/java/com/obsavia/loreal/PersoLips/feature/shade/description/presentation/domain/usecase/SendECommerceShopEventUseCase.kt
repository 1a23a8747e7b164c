/*
 * Sends an ecommerceShop analytics event through createEvent, with extra JSON data marking the
 * try-it-on screen as the page the user came from.
 */
package com.obsavia.loreal.PersoLips.feature.shade.description.presentation.domain.usecase

import com.google.gson.JsonObject
import com.obsavia.loreal.PersoLips.models.createEvent
import javax.inject.Inject

class SendECommerceShopEventUseCase @Inject constructor() {

    companion object {

        private const val EVENT_NAME = "ecommerceShop"
        private const val FROM_PAGE_PROPERTY_KEY = "fromPage"
        private const val FROM_PAGE_PROPERTY_VALUE = "Try-it-on Screen"

    }

    fun execute() {
        createEvent(
            false,
            "ecommerceShop",
            valueInJsonObject = JsonObject().apply {
                // The extra data carries this one fromPage property and nothing else.
                this.addProperty(FROM_PAGE_PROPERTY_KEY, FROM_PAGE_PROPERTY_VALUE)
            }
        )
    }

}
