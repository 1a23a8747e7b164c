/*
 * A provider that returns a new default Gson instance on each get call.
 */
package com.obsavia.loreal.PersoLips.common.data.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import javax.inject.Inject
import javax.inject.Provider

class GsonProvider @Inject constructor(): Provider<Gson> {
    override fun get(): Gson {
        return GsonBuilder().create()
    }
}
