/*
 * Wraps Shade.getSearchResults for a search string and turns a null result into an empty list, so
 * callers always get a list.
 */
package com.obsavia.loreal.PersoLips.feature.shade.collection.save.presentation.domain.usecase

import android.content.Context

import com.obsavia.loreal.PersoLips.models.realmModel.Shade

import javax.inject.Inject

class GetShadeListBySearchUseCase
@Inject constructor() {
    fun execute(searchString : String, context : Context) : List<Shade>{
        return Shade.getSearchResults(searchString, context) ?: listOf()
    }
}
