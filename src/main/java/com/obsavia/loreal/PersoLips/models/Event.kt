/*
 * Describes a typed, named event whose value goes in whichever optional field suits its kind;
 * unset fields stay null.
 */
package com.obsavia.loreal.PersoLips.models

import com.google.gson.JsonArray
import com.google.gson.JsonObject

data class Event(
    val type: String,
    val name: String,
    val valueInString: String? = null,
    val valueInJsonObject: JsonObject? = null,
    val valueInJson: JsonArray? = null,
    val valueInBoolean: Boolean? = null,
    val valueInList: List<Int>? = null
)
