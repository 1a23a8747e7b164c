/*
 * Builds the survey API client with Retrofit and Gson, choosing the base URL from the selected
 * region. It caches the Retrofit instance until that URL changes.
 */
package com.obsavia.loreal.PersoLips.common.data.network

import com.obsavia.loreal.PersoLips.common.data.network.persolips.PersoLipsApi
import com.obsavia.loreal.PersoLips.extensions.decrypt
import com.obsavia.loreal.PersoLips.models.Region
import com.obsavia.loreal.PersoLips.utils.getSelectedRegion

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.logging.HttpLoggingInterceptor.Level.BODY

import retrofit2.Retrofit
import retrofit2.Retrofit.Builder
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    /**
     * Kept as a builder, so each Retrofit rebuild calls build() and gets a new client with
     * body-level logging.
     */
    private val okHttp = OkHttpClient.Builder()
        .addInterceptor(HttpLoggingInterceptor().setLevel(BODY))

    /**
     * Chooses the base URL by region, passing each string through the decrypt extension.
     */
    private fun getSurveyBaseUrl(): String {
        return if (getSelectedRegion() == Region.CHINA) {
            "".decrypt()
        } else {
            "".decrypt()
        }
    }

    private var surveyBuilder: Builder?= null
    private var surveyRetrofit: Retrofit? = null

    private fun <T> buildSurveyService(serviceType: Class<T>): T {
        // Rebuild the Retrofit instance when none exists yet or the region's base URL has changed
        if(surveyRetrofit == null || getSurveyBaseUrl() != surveyRetrofit!!.baseUrl().toUrl().toString()) {
            surveyBuilder = Builder()
                .baseUrl(getSurveyBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttp.build())
            surveyRetrofit = surveyBuilder!!.build()
        }
        // Creates a new service proxy on every call, and the URL check runs each time, so
        // getSurveyApi follows the region currently selected.
        return surveyRetrofit!!.create(serviceType)
    }

    fun getSurveyApi(): PersoLipsApi = buildSurveyService(PersoLipsApi::class.java)
}
