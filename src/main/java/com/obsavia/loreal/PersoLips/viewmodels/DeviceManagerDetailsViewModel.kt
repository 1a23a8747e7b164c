/*
 * Tracks the stored DeviceBatteryLevel and the slide currently shown on the details screen.
 * fetchBatteryLevel starts an async Realm query whose listener posts a detached copy of the first
 * record each time the results load or change. The Realm instance lives as long as the view model
 * and is closed in onCleared.
 */
package com.obsavia.loreal.PersoLips.viewmodels

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.obsavia.loreal.PersoLips.fragments.DeviceManagerDetailsFragment
import com.obsavia.loreal.PersoLips.models.realmModel.DeviceBatteryLevel
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults

class DeviceManagerDetailsViewModel(application: Application) : BaseCurrentDeviceViewModel(application) {

    var batteryLevelLiveData = MutableLiveData<DeviceBatteryLevel>()
    private var batteryLevelResults: RealmResults<DeviceBatteryLevel>? = null
    val selectedSlide = MutableLiveData<DeviceManagerDetailsFragment.Slides>()
    private var realm = Realm.getDefaultInstance()

    /**
     * Only the first record is used, so if several rows exist the others are ignored, and an empty
     * result posts null.
     */
    private val batteryLevelChangeListener = RealmChangeListener<RealmResults<DeviceBatteryLevel>> {
        if (it?.isEmpty() != false)
            batteryLevelLiveData.postValue(null)
        else
            batteryLevelLiveData.postValue(realm.copyFromRealm(it[0]!!))
    }

    fun fetchBatteryLevel() {
        // The old listener is removed before the query is replaced, so calling this again leaves
        // just one active listener.
        batteryLevelResults?.removeChangeListener(batteryLevelChangeListener)
        batteryLevelResults = realm.where(DeviceBatteryLevel::class.java)
                .findAllAsync()
        batteryLevelResults?.addChangeListener(batteryLevelChangeListener)
    }

    override fun onCleared() {
        if (!realm.isClosed) {
            batteryLevelResults?.removeChangeListener(batteryLevelChangeListener)
            realm.close()
        }
        super.onCleared()
    }

}
