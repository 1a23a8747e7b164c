/*
 * A provider that returns a plain OkHttpClient with default settings and no interceptors added.
 */
package com.obsavia.loreal.PersoLips.common.data.network

import javax.inject.Inject
import javax.inject.Provider

import okhttp3.OkHttpClient

class OkHttpClientProvider @Inject constructor(

) : Provider<OkHttpClient> {
    override fun get(): OkHttpClient {
        return OkHttpClient.Builder()
            .build()
    }
}
