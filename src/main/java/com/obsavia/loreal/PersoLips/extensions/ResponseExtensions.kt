/*
 * Gson helpers that turn a Json tree back into text and parse it into a reified generic type; the
 * object variant returns null on any parse failure.
 */
package com.obsavia.loreal.PersoLips.extensions

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

inline fun <reified T> JsonArray.convert(gson: Gson): T =
    gson.fromJson<T>(this.toString(), object : TypeToken<T>() {}.type)

inline fun <reified T> JsonObject.convert(gson: Gson): T = try {
    gson.fromJson<T>(this.toString(), object : TypeToken<T>() {}.type)
} catch (e: Exception) {
    null
} as T

inline fun <reified T> getType() = object : TypeToken<T>() {}
