/*
 * Holds the pairing screen's state: the chosen view mode paired with a Boolean flag, and an Int
 * state for each of three instructional videos, all kept across configuration changes.
 */
package com.obsavia.loreal.PersoLips.viewmodels

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.obsavia.loreal.PersoLips.fragments.DevicePairingFragment

class DevicePairingFragmentViewModel(app: Application) : BaseViewModel(app) {

    val selectedViewMode = MutableLiveData<Pair<DevicePairingFragment.ViewMode, Boolean>>()
    /**
     * Reads just the mode from the pair, or null before any mode has been set.
     */
    val currentSelectedViewModel : DevicePairingFragment.ViewMode? get() = selectedViewMode.value?.first
    val loadCartridgeVideoState = MutableLiveData<Int>()
    val confirmPrimingVideoState = MutableLiveData<Int>()
    val beginPrimingVideoState = MutableLiveData<Int>()

}
