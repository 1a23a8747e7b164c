/*
 * Builds the PersoLipsApi implementation handed out by the injector. It copies the injected
 * OkHttpClient, adds the injected logging interceptor to the copy, and wires that client into a
 * Retrofit instance with Gson conversion. Both fields must be injected before get() runs.
 */
package com.obsavia.loreal.PersoLips.common.data.network.persolips

import com.obsavia.loreal.PersoLips.extensions.decrypt
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class PersoLipsApiProvider @Inject constructor(
) : Provider<PersoLipsApi> {

    @Inject
    lateinit var loggingInterceptor: HttpLoggingInterceptor

    @Inject
    lateinit var okHttpClient: OkHttpClient

    override fun get(): PersoLipsApi {

        val builder = okHttpClient.newBuilder()

        // setLevel changes the shared injected interceptor and returns it, so BODY applies
        // wherever that instance is used; it logs full headers and bodies.
        builder.addInterceptor(loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY))

        val apiClient = builder.build()

        val retrofit = Retrofit.Builder()
            .baseUrl(
                "".decrypt()
            )
            .client(apiClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        return retrofit.create(
            PersoLipsApi::class.java
        )
    }
}
