/*
 * Turns the colours a user picked and the recommended shades into one Gson JSON tree and records
 * it through createEvent as an interaction event. The payload is an array with one object coded
 * shadeStylist whose RGB_color array lists one entry per picked colour, followed by a recipe
 * entry.
 */
package com.obsavia.loreal.PersoLips.feature.shade.stylist.presentation.domain.usecase

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.obsavia.loreal.PersoLips.extensions.convertToRGB
import com.obsavia.loreal.PersoLips.extensions.toHexColor
import com.obsavia.loreal.PersoLips.extensions.toJsonArray
import com.obsavia.loreal.PersoLips.models.createEvent
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import javax.inject.Inject

class CreateShadeStylistRecommendationEventUseCase @Inject constructor() {

    companion object{
        private const val EVENT_NAME = "recommendations"
        private const val SHADE_STYLIST_PROPERTY_VALUE = "shadeStylist"
        private const val RECEIPT_ID_PROPERTY_VALUE = "recipeId"
        private const val DEFAULT_SHADE_VALUE = "RGB_color"

        private const val CODE_PROPERTY_KEY = "code"
        private const val VALUE_PROPERTY_KEY = "value"
    }

    fun execute(colorsPicked : ArrayList<Int>, recommendations : List<Shade>)  {
        val colorJsonArray = JsonArray()
        for(position in colorsPicked.indices){
            val colorObject = JsonObject()
            // Codes are 1-based: the colour at index 0 becomes "RGB_color1", index 2 becomes
            // "RGB_color3".
            colorObject.addProperty(CODE_PROPERTY_KEY,"$DEFAULT_SHADE_VALUE${position+1}")
            // The packed colour int is passed through toHexColor, convertToRGB and toJsonArray to
            // form the value.
            colorObject.add(VALUE_PROPERTY_KEY, colorsPicked[position].toHexColor().convertToRGB().toJsonArray())
            colorJsonArray.add(colorObject)
        }

        val recipeIdJsonArray = JsonArray()
        // recommendations must hold at least three shades, or indexing throws; any beyond the
        // third are ignored, and a null recipeId is sent as an empty string.
        recipeIdJsonArray.add(recommendations[0].recipeId ?: "")
        recipeIdJsonArray.add(recommendations[1].recipeId ?: "")
        recipeIdJsonArray.add(recommendations[2].recipeId ?: "")

        val recipeObj = JsonObject()
        recipeObj.addProperty(CODE_PROPERTY_KEY,RECEIPT_ID_PROPERTY_VALUE)
        // The recipe ids reuse the RGB_color key and are appended after all colour entries, so an
        // empty colorsPicked yields only this entry.
        recipeObj.add(DEFAULT_SHADE_VALUE,recipeIdJsonArray)
        colorJsonArray.add(recipeObj)

        val shadeStylistJsonArray = JsonArray()
        val shadeStylistJsonObject = JsonObject()
        shadeStylistJsonObject.addProperty(CODE_PROPERTY_KEY, SHADE_STYLIST_PROPERTY_VALUE)
        shadeStylistJsonObject.add(DEFAULT_SHADE_VALUE,colorJsonArray)
        shadeStylistJsonArray.add(shadeStylistJsonObject)

        createEvent(
            isAppEvent = true,
            name = EVENT_NAME,
            valueInJson = shadeStylistJsonArray
        )
    }
}
