/*
 * Turns a failed Retrofit response's error body into a RegisterApiError with Gson, and returns
 * null when the body is missing or cannot be parsed.
 */
package com.obsavia.loreal.PersoLips.extensions

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obsavia.loreal.PersoLips.utils.RegisterApiError
import retrofit2.Response

fun <T> Response<T>.convertToError(gson: Gson): RegisterApiError? {

    return try {
        val error: RegisterApiError =
                gson.fromJson<RegisterApiError>(errorBody()!!.string(), object : TypeToken<RegisterApiError>() {}.type)
        error

    } catch (e: Exception) {
        null

    }
}
