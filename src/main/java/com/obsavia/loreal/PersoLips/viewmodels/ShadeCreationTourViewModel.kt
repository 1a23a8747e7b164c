/*
 * Holds the shade creation tour dialog's view mode as LiveData that the dialog and its observers
 * share.
 */
package com.obsavia.loreal.PersoLips.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.obsavia.loreal.PersoLips.dialogs.ShadeCreationTourDialog

class ShadeCreationTourViewModel(app: Application) : AndroidViewModel(app) {

    private val _selectedViewModel = MutableLiveData<ShadeCreationTourDialog.ViewMode>()

    val selectedViewModel: MutableLiveData<ShadeCreationTourDialog.ViewMode> get() = _selectedViewModel
}
