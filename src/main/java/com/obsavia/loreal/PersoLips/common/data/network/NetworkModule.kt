/*
 * Wires network types to their providers: one OkHttpClient per scope, while logging interceptors
 * and Gson are created anew at each injection.
 */
package com.obsavia.loreal.PersoLips.common.data.network

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import com.google.gson.Gson

import toothpick.config.Module

class NetworkModule: Module() {
    init {
        bind(OkHttpClient::class.java)
            .toProvider(OkHttpClientProvider::class.java)
            .providesSingleton()
        bind(HttpLoggingInterceptor::class.java)
            .toProvider(DebugHttpLoggingInterceptorProvider::class.java)
        bind(Gson::class.java).toProvider(GsonProvider::class.java)
    }
}
