/*
 * Validates the user's region choice and saves it, then reports success or the collected error
 * messages through a SaveUpdateCallback.
 */
package com.obsavia.loreal.PersoLips.viewmodels

import android.app.Application

import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.models.Region
import com.obsavia.loreal.PersoLips.utils.setSelectedRegion

class RegionSelectionFragmentViewModel(application: Application) : BaseViewModel(application) {

    fun getRegionList(): List<Region> = Region.values().toList()

    fun saveRegion(region: Region, callback: SaveUpdateCallback) {
        if(validateRegionSelected(region)) {
            setSelectedRegion(region)
            callback.onSuccess()
        } else {
            // The errors are copied into a new list before the bag is cleared.
            val data = ArrayList<String>()
            data.addAll(errorBag.value ?: ArrayList())
            callback.onError(data)
            clearErrorBag()
        }
    }

    private fun validateRegionSelected(region: Region): Boolean {
        // The first enum value counts as no selection. A region is valid only when the error bag
        // is empty, so errors already in the bag also fail it.
        if(region == getRegionList().first()) {
            addError(app.getString(R.string.Select_Region_Error))
        }
        return (errorBag.value?.size ?: 0) == 0
    }

}
