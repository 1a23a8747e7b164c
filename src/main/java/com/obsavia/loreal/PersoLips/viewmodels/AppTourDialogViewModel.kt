/*
 * Holds the home app tour dialog's chosen view mode and slide as LiveData, so the choice outlives
 * configuration changes and can be observed.
 */
package com.obsavia.loreal.PersoLips.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.obsavia.loreal.PersoLips.dialogs.HomeAppTourDialog

class AppTourDialogViewModel(app: Application) : AndroidViewModel(app) {
    val selectedViewMode = MutableLiveData<HomeAppTourDialog.ViewMode>()
    val selectedSlide = MutableLiveData<HomeAppTourDialog.Slides>()



}
