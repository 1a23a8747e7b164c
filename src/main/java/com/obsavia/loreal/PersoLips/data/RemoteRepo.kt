/*
 * Declares suspending remote calls for surveys, survey answers, trending video tutorials, trending
 * assets and data-collection events, each returning a Result. Each call defaults its key and
 * country to the implementer's surveyApiKey and surveyCountry. Its API version defaults to the
 * output of the decrypt extension, so callers usually pass only the payload.
 */
package com.obsavia.loreal.PersoLips.data

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.obsavia.loreal.PersoLips.extensions.decrypt
import com.obsavia.loreal.PersoLips.models.VideoTutorialRemote
import com.obsavia.loreal.PersoLips.models.realmModel.CBPEvent
import com.obsavia.loreal.PersoLips.models.realmModel.TrendingAsset
import com.obsavia.loreal.PersoLips.utils.Result

interface RemoteRepo {
    val surveyApiKey: String
    val surveyCountry: String
    /**
     * A call with no arguments sends the name "all" and the configuration type "surveys".
     */
    suspend fun getSurveys(
        apiKey: String = surveyApiKey,
        name: String = "all",
        configurationType: String = "surveys",
        apiVersion: String = "".decrypt(),
        countryCode: String = surveyCountry
    ): Result<JsonObject>

    /**
     * surveyId and answers have no defaults and come after defaulted parameters, so a caller that
     * skips the defaults must pass them by name.
     */
    suspend fun sendSurveyAnswers(
        apiKey: String = surveyApiKey,
        country: String = surveyCountry,
        apiVersion: String = "".decrypt(),
        surveyId: String,
        answers: JsonArray
    ): Result<JsonObject>

    suspend fun getTrendingVideoTutorials(
        apiKey: String = surveyApiKey,
        countryCode: String = surveyCountry,
        apiVersion: String = "".decrypt()
    ): Result<List<VideoTutorialRemote>>

    suspend fun getTrendingAssets(
        apiKey: String = surveyApiKey,
        countryCode: String = surveyCountry,
        apiVersion: String = "".decrypt()
    ): Result<List<TrendingAsset>>

    suspend fun sendDataCollection(
        apiKey: String = surveyApiKey,
        country: String = surveyCountry,
        apiVersion: String = "".decrypt(),
        dataCollection: CBPEvent
    ): Result<JsonObject>
}
