/*
 * Supplies an OkHttp logging interceptor that writes full request and response bodies to Timber
 * under the OkHttp tag.
 */
package com.obsavia.loreal.PersoLips.common.data.network

import javax.inject.Inject
import javax.inject.Provider

import okhttp3.logging.HttpLoggingInterceptor

import timber.log.Timber

class DebugHttpLoggingInterceptorProvider @Inject constructor() :
    Provider<HttpLoggingInterceptor> {
    override fun get(): HttpLoggingInterceptor {
        // Each logged line goes to Timber at debug level.
        val logging = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger {
            Timber.tag("OkHttp").d((it))
        })
        logging.level = HttpLoggingInterceptor.Level.BODY
        return logging
    }
}
