/*
 * Backs the shade-match screen. Flash and view-mode changes from the view are posted straight to
 * LiveData. fetchCurrentDevice runs an async Realm query whose change listener publishes the first
 * CurrentDevice, or null when there is none. One Realm instance is opened when the view model is
 * created and closed in onCleared, so query results live only as long as the view model.
 */
package com.obsavia.loreal.PersoLips.feature.shade.match.presentation

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.obsavia.loreal.PersoLips.common.base.viewmodel.BaseDiViewModel
import com.obsavia.loreal.PersoLips.feature.shade.match.IShadeMatchContract
import com.obsavia.loreal.PersoLips.feature.shade.match.presentation.domaine.model.MatchViewMode
import com.obsavia.loreal.PersoLips.models.Preview
import com.obsavia.loreal.PersoLips.models.realmModel.CurrentDevice

import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults

open class ShadeMatchViewModel(application: Application) : BaseDiViewModel(application), IShadeMatchContract.ViewModel {

    /**
     * Realm instances belong to the thread that opens them, and async queries with change
     * listeners need a looper thread.
     */
    private val realm = Realm.getDefaultInstance()
    private var currentDevicesResults: RealmResults<CurrentDevice>? = null

    /**
     * All four values are set with postValue, so observers get them later on the main thread, and
     * of several quick posts only the last is delivered.
     */
    override val currentViewMode = MutableLiveData<Pair<MatchViewMode, Boolean>>()
    override val capturedImages = MutableLiveData<MutableList<Preview>>()
    override val flashStatus = MutableLiveData<Boolean>()
    override val currentDevice = MutableLiveData<CurrentDevice?>()

    /**
     * Runs on the first async result and on each later change; copyFromRealm detaches the object,
     * so observers can still read it after the Realm closes.
     */
    private val currentDevicesChangeListener = RealmChangeListener<RealmResults<CurrentDevice>> {
        if (it == null || it.isEmpty()) {
            currentDevice.postValue(null)
        } else {
            currentDevice.postValue(realm.copyFromRealm(it[0]))
        }
    }

    override fun changeFlashStatus(newStatus: Boolean) {
        flashStatus.postValue(newStatus)
    }

    override fun changeCurrentViewMode(newMode: Pair<MatchViewMode, Boolean>) {
        currentViewMode.postValue(newMode)
    }

    override fun fetchCurrentDevice() {
        // Taking the listener off the old results first means repeated calls leave only one
        // listener posting.
        currentDevicesResults?.removeChangeListener(currentDevicesChangeListener)
        currentDevicesResults = realm.where(CurrentDevice::class.java).findAllAsync()
        currentDevicesResults?.addChangeListener(currentDevicesChangeListener)
    }

    /**
     * The isClosed check keeps a second close from running on an instance that is already closed.
     */
    override fun onCleared() {
        if (!realm.isClosed) {
            currentDevicesResults?.removeChangeListener(currentDevicesChangeListener)
            realm.close()
        }
        super.onCleared()
    }
}
