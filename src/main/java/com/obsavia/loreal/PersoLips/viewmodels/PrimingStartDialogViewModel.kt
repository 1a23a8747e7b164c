/*
 * Holds shared state for the priming start dialog as LiveData that observers can set: the chosen
 * view mode paired with a flag, the function to call and the new-cartridge info mode.
 */
package com.obsavia.loreal.PersoLips.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.obsavia.loreal.PersoLips.dialogs.PrimingStartDialog

class PrimingStartDialogViewModel(app: Application) : AndroidViewModel(app) {

    private val _selectedViewMode = MutableLiveData<Pair<PrimingStartDialog.ViewMode, Boolean>>()
    private val _calledFunction = MutableLiveData<PrimingStartDialog.PrimingFunction>()
    private val _newCartridgeInfoMode = MutableLiveData<PrimingStartDialog.NewCartridgeInfo>()

    val selectedViewMode: MutableLiveData<Pair<PrimingStartDialog.ViewMode, Boolean>> get() = _selectedViewMode
    val calledFunction: MutableLiveData<PrimingStartDialog.PrimingFunction> get() = _calledFunction
    val newCartridgeInfoMode: MutableLiveData<PrimingStartDialog.NewCartridgeInfo> get() = _newCartridgeInfoMode

    /**
     * Returns null until a view mode has been set.
     */
    fun getViewMode(): PrimingStartDialog.ViewMode? {
        return selectedViewMode.value?.first
    }
}
