/*
 * Builds tracking events and formula records and hands them to CBPEvent for storage. createEvent
 * is the common path: it wraps a session-id event and one named event with fresh
 * ProductTracking and Diagnostic objects, converts the result to JSON, logs it and saves it.
 * createMotorIssueEvent is one caller, and createCBPFormula produces a Formula that can be passed
 * to createEvent.
 */
package com.obsavia.loreal.PersoLips.models

import android.util.Log
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.obsavia.loreal.PersoLips.models.realmModel.AppEvent
import com.obsavia.loreal.PersoLips.models.realmModel.CBPEvent
import com.obsavia.loreal.PersoLips.utils.AppLevelData
import com.obsavia.loreal.PersoLips.utils.BeamLipsDispensingContext
import com.obsavia.loreal.PersoLips.utils.getDispenseVolume

fun createEvent(
    isAppEvent: Boolean = true,
    name: String,
    valueInString: String? = null,
    valueInJsonObject: JsonObject? = null,
    valueInJson: JsonArray? = null,
    valueInBoolean: Boolean? = null,
    valueInList: List<Int>? = null,
    dispensingStatus: Boolean = false,
    formula: Formula? = null,
    userEvent: JsonObject? = null
) {

    // isAppEvent changes only the type of the named event, while the session-id event is always
    // typed appEvent.
    val eventType = if (isAppEvent) "appEvent" else "appAction"

    val event = CBPEvent(
        AppEvent(
            interactions = Interaction(
                listOf(
                    Event(
                        "appEvent",
                        "sessionId",
                        AppLevelData.sessionId
                    ),
                    Event(
                        eventType,
                        name,
                        valueInString = valueInString,
                        valueInJsonObject = valueInJsonObject,
                        valueInJson = valueInJson,
                        valueInBoolean = valueInBoolean,
                        valueInList = valueInList

                    )
                )
            ),
            productTracking = ProductTracking.getProductTracking().also {
                // getProductTracking builds a new object on every call. dispenseStatus is set on
                // it, and formula only when one is given, so a null formula leaves it empty.
                it.machineParameter.parameters.dispenseStatus = dispensingStatus
                if (formula != null) {
                    it.formula = formula
                }
            },
            diagnostic = Diagnostic.getDiagnostic(),
            userEvent = userEvent
        ).convertToJson(),
    )
    Log.i("@dev", event.appEvent)
    CBPEvent.saveInteraction(event)
}

fun String?.getLabel(): String {
    // Maps a shade code to its colour family; for example, "VC_211" gives "red". Null and unknown
    // codes give an empty string.
    return when (this) {
        "MA_100" -> "nude"
        "MA_200" -> "nude"
        "MA_304" -> "orange"
        "MA_527" -> "pink"
        "MA_513" -> "pink"
        "VC_204" -> "nude"
        "VC_209" -> "pink"
        "VC_211" -> "red"
        "VC_219" -> "orange"
        "VC_220" -> "orange"
        "VC_201" -> "red"
        "VSC_206" -> "red"
        else -> ""
    }
}

/**
 * One tube's number, its dispensed volume and the cartridge it holds.
 */
data class VolumeTubeId(val tubeId: Int, val volume: Float, val beamLipsCartridge: BeamLipsCartridge)

fun createCBPFormula(
    device: BeamLipsDevice,
    dispensingContext: BeamLipsDispensingContext?
): Formula {
    val formula = Formula()
    val cartridges: ArrayList<VolumeTubeId> = arrayListOf()
    // Tubes 1 to 3 pair volume0 to volume2 with cartridge0 to cartridge2, and with no dispensing
    // context every volume is 0.0f.
    cartridges.add(
        VolumeTubeId(1, dispensingContext?.volume0 ?: 0.0f, device.cartridge0)
    )
    cartridges.add(
        VolumeTubeId(2, dispensingContext?.volume1 ?: 0.0f, device.cartridge1)
    )
    cartridges.add(
        VolumeTubeId(3, dispensingContext?.volume2 ?: 0.0f, device.cartridge2)
    )
    if (cartridges.size > 1) {
        cartridges.sortBy {
            it.tubeId
        }
    }
    // With a null context, these toString calls give the text "null", while recipeId falls back
    // to an empty string.
    formula.formulaVersion = dispensingContext?.recipe_id.toString()
    cartridges.forEach {
        formula.rawMaterials.add(
            FormulaRawMaterial(
                rawMaterialId = it.beamLipsCartridge.formulaId.toString(),
                name = it.tubeId.toString(),
                targetedQuantity = dispensingContext?.target_volume.toString(),
                actualQuantity = it.volume.toString(),
                recipeId = dispensingContext?.recipe_id ?: ""
            )
        )
    }

    return formula
}


fun createMotorIssueEvent(tubeId: Int) {
    val eventJson = JsonArray()
    val valueJs = JsonObject()
    // Each entry is a code/value object, and the array ends up as value, tubeId and dispenseVolume
    // in that order; for example, tube 2 gives a tubeId value of "2".
    valueJs.addProperty("code", "value")
    valueJs.addProperty("value", "Motor Issue")
    eventJson.add(valueJs)

    val tubeIdJs = JsonObject()
    tubeIdJs.addProperty("code", "tubeId")
    tubeIdJs.addProperty("value", tubeId.toString())
    eventJson.add(tubeIdJs)

    val volumeJs = JsonObject()
    volumeJs.addProperty("code", "dispenseVolume")
    volumeJs.addProperty("value", getDispenseVolume())
    eventJson.add(volumeJs)

    // Sent with the default isAppEvent, so this is an appEvent named error that carries the
    // three-entry array.
    createEvent(
        name = "error",
        valueInJson = eventJson

    )
}
