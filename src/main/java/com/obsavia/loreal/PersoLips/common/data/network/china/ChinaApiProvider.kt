/*
 * Builds the ChinaApi implementation for injection. It copies the injected OkHttp client, adds the
 * logging interceptor to the copy, then has Retrofit with a Gson converter create the interface.
 */
package com.obsavia.loreal.PersoLips.common.data.network.china

import com.obsavia.loreal.PersoLips.extensions.decrypt
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ChinaApiProvider @Inject constructor() : Provider<ChinaApi> {

    @Inject
    lateinit var loggingInterceptor: HttpLoggingInterceptor

    @Inject
    lateinit var okHttpClient: OkHttpClient

    /**
     * Each call builds a new client and Retrofit instance. newBuilder keeps the injected client's
     * settings and adds the interceptor only to the copy. The BODY level is set on the injected
     * interceptor object itself, so the level holds wherever that instance is used.
     */
    override fun get() =
        okHttpClient.newBuilder()
            .addInterceptor(loggingInterceptor.apply { level = HttpLoggingInterceptor.Level.BODY })
            .build()
            .let {
                Retrofit.Builder()
                    .baseUrl("".decrypt())
                    .client(it)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ChinaApi::class.java)
            }
}
