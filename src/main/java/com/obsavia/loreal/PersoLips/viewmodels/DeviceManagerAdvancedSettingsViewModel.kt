/*
 * Keeps a LiveData list of the KnownDevice records stored in the default Realm. Calling
 * fetchDevices starts an async query, and its change listener posts a detached copy on the first
 * load and after every change. The Realm is opened with the view model and closed in onCleared.
 */
package com.obsavia.loreal.PersoLips.viewmodels

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.obsavia.loreal.PersoLips.models.realmModel.KnownDevice
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults

class DeviceManagerAdvancedSettingsViewModel(application: Application) : BaseViewModel(application) {

    var knownDevicesLiveData = MutableLiveData<List<KnownDevice>>()
    private var knownDevicesResults: RealmResults<KnownDevice>? = null
    private var realm = Realm.getDefaultInstance()

    /**
     * An empty or null result posts an empty list rather than null, so observers never have to
     * handle null.
     */
    private val knownDevicesChangeListener = RealmChangeListener<RealmResults<KnownDevice>> {
        if (it?.isEmpty() != false)
            knownDevicesLiveData.postValue(emptyList())
        else
            knownDevicesLiveData.postValue(realm.copyFromRealm(it))
    }

    fun fetchDevices() {
        // Detaching the listener from the previous query first stops repeated calls from stacking
        // listeners on old results.
        knownDevicesResults?.removeChangeListener(knownDevicesChangeListener)
        knownDevicesResults = realm.where(KnownDevice::class.java)
                .findAllAsync()
        knownDevicesResults?.addChangeListener(knownDevicesChangeListener)
    }

    override fun onCleared() {
        if (!realm.isClosed) {
            knownDevicesResults?.removeChangeListener(knownDevicesChangeListener)
            realm.close()
        }
        super.onCleared()
    }

}
