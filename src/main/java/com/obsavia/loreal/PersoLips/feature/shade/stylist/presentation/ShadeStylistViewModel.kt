/*
 * Holds the stylist screen's observable state (shade list, view mode, captured images, flash
 * status and current device) as LiveData that the setters fill through postValue, so they can be
 * called from any thread. fetchCurrentDevice starts an asynchronous Realm query on CurrentDevice,
 * and its change listener republishes the first row, or null, into currentDevice whenever the
 * results change. The Realm instance opened at construction is closed in onCleared.
 * createRecommendationEvent relies on the injected use case, so injection must happen before that
 * call.
 */
package com.obsavia.loreal.PersoLips.feature.shade.stylist.presentation

import android.app.Application
import com.obsavia.loreal.PersoLips.common.base.viewmodel.BaseDiViewModel
import com.obsavia.loreal.PersoLips.feature.shade.stylist.IShadeStylistContract
import com.obsavia.loreal.PersoLips.feature.shade.stylist.presentation.domain.model.StylistViewMode
import com.obsavia.loreal.PersoLips.feature.shade.stylist.presentation.domain.usecase.CreateShadeStylistRecommendationEventUseCase
import com.obsavia.loreal.PersoLips.models.Preview
import com.obsavia.loreal.PersoLips.models.realmModel.CurrentDevice
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.utils.DistinctLiveData
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults
import javax.inject.Inject

class ShadeStylistViewModel(application: Application) :
    BaseDiViewModel(application), IShadeStylistContract.ViewModel {

    @Inject
    lateinit var createRecommendationEventUseCase: CreateShadeStylistRecommendationEventUseCase

    private val realm : Realm = Realm.getDefaultInstance()
    private var currentDevicesResults : RealmResults<CurrentDevice>? = null
    /**
     * Runs on the first async result and on every later change to CurrentDevice rows, always
     * publishing only the first row.
     */
    private val currentDevicesChangeListener = RealmChangeListener<RealmResults<CurrentDevice>> { t: RealmResults<CurrentDevice>? ->
        if (t.isNullOrEmpty()) {
            // Empty or null results clear the current device for observers.
            currentDevice.postValue(null)
        } else {
            // copyFromRealm hands observers a detached copy, so the value stays readable after the
            // realm is closed.
            currentDevice.postValue(realm.copyFromRealm(t[0]!!));
        }
    }

    override val liveShadeList: DistinctLiveData<List<Shade>>
            by lazy { DistinctLiveData<List<Shade>>() }

    override val currentViewMode: DistinctLiveData<Pair<StylistViewMode, Boolean?>>
            by lazy { DistinctLiveData<Pair<StylistViewMode, Boolean?>>() }

    override val capturedImages: DistinctLiveData<List<Preview>>
            by lazy { DistinctLiveData<List<Preview>>() }

    override val flashStatus: DistinctLiveData<Boolean>
            by lazy { DistinctLiveData<Boolean>() }

    /**
     * Created eagerly rather than lazily, because the change listener posts to it.
     */
    override var currentDevice: DistinctLiveData<CurrentDevice> = DistinctLiveData()

    override fun setLiveShadeList(recommendations: List<Shade>) = liveShadeList.postValue(recommendations)

    override fun createRecommendationEvent(colorsPicked: ArrayList<Int>, recommendations: List<Shade>) =
        createRecommendationEventUseCase.execute(colorsPicked,recommendations)

    override fun changeFlashStatus(newStatus : Boolean) = flashStatus.postValue(newStatus)

    override fun changeCurrentViewMode(newMode: Pair<StylistViewMode, Boolean?>) = currentViewMode.postValue(newMode)

    override fun fetchCurrentDevice() {
        // Detaches the listener from any earlier query first, so repeated calls never leave an old
        // result set also posting.
        currentDevicesResults?.removeChangeListener(currentDevicesChangeListener)
        // findAllAsync returns at once; values arrive only through the listener.
        currentDevicesResults = realm.where(CurrentDevice::class.java)?.findAllAsync()
        currentDevicesResults?.addChangeListener(currentDevicesChangeListener)
    }

    override fun onCleared() {
        // Guarded so that a second onCleared, or a realm already closed elsewhere, does not close
        // twice.
        if(!realm.isClosed) {
            currentDevicesResults?.removeChangeListener(currentDevicesChangeListener)
            realm.close()
        }
        super.onCleared()
    }

}
