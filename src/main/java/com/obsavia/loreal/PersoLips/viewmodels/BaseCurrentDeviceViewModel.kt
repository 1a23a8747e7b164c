/*
 * Supplies the current device to subclasses: fetchCurrentDevice starts an async Realm query, and
 * its listener posts the first result into currentDeviceLiveData. The Realm stays open until
 * onCleared.
 */
package com.obsavia.loreal.PersoLips.viewmodels

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.obsavia.loreal.PersoLips.models.realmModel.CurrentDevice

import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults

open class BaseCurrentDeviceViewModel(application: Application) : BaseViewModel(application){

    private var currentDevicesResults: RealmResults<CurrentDevice>? = null
    var currentDeviceLiveData = MutableLiveData<CurrentDevice>()
    private var realm: Realm = Realm.getDefaultInstance()

    /**
     * Posts null when no device is stored; otherwise it posts an unmanaged copy of the first
     * device, which observers can still read after this Realm closes.
     */
    private val currentDevicesChangeListener = RealmChangeListener<RealmResults<CurrentDevice>> { deviceList ->
        if (deviceList == null || deviceList.isEmpty()) {
            currentDeviceLiveData.postValue(null)
        } else {
            currentDeviceLiveData.postValue(realm.copyFromRealm(deviceList[0]!!))
        }
    }

    fun fetchCurrentDevice() {
        // Removing the listener first stops repeated fetches from piling listeners onto old
        // results.
        currentDevicesResults?.removeChangeListener(currentDevicesChangeListener)
        currentDevicesResults = realm.where(CurrentDevice::class.java).findAllAsync()
        currentDevicesResults?.addChangeListener(currentDevicesChangeListener)
    }

    override fun onCleared() {
        if (!realm.isClosed) {
            currentDevicesResults?.removeChangeListener(currentDevicesChangeListener)
            realm.close()
        }
        super.onCleared()
    }
}
