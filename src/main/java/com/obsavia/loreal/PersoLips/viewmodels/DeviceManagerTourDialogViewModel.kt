/*
 * Holds the tour dialog's current view mode so it survives configuration changes and can be
 * observed by the dialog.
 */
package com.obsavia.loreal.PersoLips.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.obsavia.loreal.PersoLips.dialogs.DeviceManagerTourDialog

class DeviceManagerTourDialogViewModel(app: Application) : AndroidViewModel(app){
    val selectedViewModel = MutableLiveData<DeviceManagerTourDialog.ViewMode>()
}
