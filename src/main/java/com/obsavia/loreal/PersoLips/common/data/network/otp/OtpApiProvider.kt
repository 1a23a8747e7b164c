/*
 * Builds the OtpApi implementation for injection in the same way as the China provider. It uses a
 * scalars converter instead, so response bodies are read as plain strings.
 */
package com.obsavia.loreal.PersoLips.common.data.network.otp

import com.obsavia.loreal.PersoLips.extensions.decrypt
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

class OtpApiProvider @Inject constructor() : Provider<OtpApi> {

    @Inject
    lateinit var loggingInterceptor: HttpLoggingInterceptor

    @Inject
    lateinit var okHttpClient: OkHttpClient

    /**
     * Each call returns a new client and Retrofit instance. The BODY level is set on the shared
     * injected interceptor object, while the interceptor itself is added only to the copied
     * client.
     */
    override fun get() =
        okHttpClient.newBuilder()
            .addInterceptor(loggingInterceptor.apply { level = HttpLoggingInterceptor.Level.BODY })
            .build()
            .let {
                Retrofit.Builder()
                    .baseUrl("".decrypt())
                    .client(it)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build()
                    .create(OtpApi::class.java)
            }
}
