/*
 * Holds the shade picker screen's state as LiveData and passes most work to injected use cases:
 * shade and collection lists, the selected slide, the current device and up to three captured
 * previews. fetchShadeList builds one flat shade list and, alongside it, a map from collection
 * index to the position of that collection's first shade; the two position lookups depend on that
 * map. The current device arrives from an async Realm query through a change listener. A Realm
 * instance opened at construction is closed in onCleared.
 */
package com.obsavia.loreal.PersoLips.feature.shade.picker.presentation

import android.app.Application
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder

import androidx.lifecycle.MutableLiveData

import com.obsavia.loreal.PersoLips.common.base.viewmodel.BaseDiViewModel
import com.obsavia.loreal.PersoLips.feature.shade.picker.IShadePickerContract
import com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.model.PickerErrorType
import com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.model.PickerSlide
import com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.model.PickerViewMode
import com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.usecase.CreateShadePickerEventUseCase
import com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.usecase.GetAllShadeCollectionsUseCase
import com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.usecase.GetColorUniverseUseCase
import com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.usecase.GetConfirmShadeErrorTextUseCase
import com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.usecase.GetFirstShadePositionOfCollectionMapUseCase
import com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.usecase.GetLowFillLevelCartridgesUseCase
import com.obsavia.loreal.PersoLips.models.Preview
import com.obsavia.loreal.PersoLips.models.realmModel.CurrentDevice
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.models.realmModel.ShadeCollection
import com.obsavia.loreal.PersoLips.utils.ColorUniverse
import com.obsavia.loreal.PersoLips.utils.concatenate
import com.obsavia.loreal.PersoLips.utils.getUniverseList

import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults

import javax.inject.Inject

class ShadePickerViewModel(application: Application) : BaseDiViewModel(application), IShadePickerContract.ViewModel {

    /**
     * These injected fields are lateinit, so calling any method that uses one before injection has
     * filled it throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var getAllShadeCollectionsUseCase: GetAllShadeCollectionsUseCase

    @Inject
    lateinit var getColorUniverseUseCase: GetColorUniverseUseCase

    @Inject
    lateinit var createShadePickerEventUseCase: CreateShadePickerEventUseCase

    @Inject
    lateinit var getConfirmShadeErrorTextUseCase: GetConfirmShadeErrorTextUseCase

    @Inject
    lateinit var getFirstShadePositionOfCollectionMapUseCase: GetFirstShadePositionOfCollectionMapUseCase

    @Inject
    lateinit var getLowFillLevelCartridgesUseCase: GetLowFillLevelCartridgesUseCase

    override val shadeList = MutableLiveData<List<Shade>>()
    override val collectionList: MutableLiveData<List<ShadeCollection>> = MutableLiveData()
    override val uiViewMode: MutableLiveData<PickerViewMode> = MutableLiveData()
    override val selectedSlide: MutableLiveData<PickerSlide> = MutableLiveData()
    override val currentDevice: MutableLiveData<CurrentDevice?> = MutableLiveData()
    override val capturedImages:MutableLiveData<List<Preview>> = MutableLiveData()
    
    /**
     * Kept so the listener can be removed from the old query before a new one replaces it.
     */
    private var currentDevicesResults: RealmResults<CurrentDevice>? = null

    /**
     * Keys are collection indexes and values are flat shade-list positions. It is empty until
     * fetchShadeList runs.
     */
    private var firstShadePositionOfCollectionMap: HashMap<Int, Int> = hashMapOf()
    private lateinit var realm: Realm

    /**
     * This Realm is held for the ViewModel's whole life, and the change listener copies objects
     * out of it.
     */
    init {
        realm = Realm.getDefaultInstance()
    }

    override fun fetchCurrentDevice() {
        // Without this, a repeated call would leave the earlier query's listener still posting to
        // currentDevice.
        currentDevicesResults?.removeChangeListener(currentDevicesChangeListener)
        // findAllAsync returns at once, and the listener fires when the query finishes and on each
        // later change.
        currentDevicesResults = realm.where(CurrentDevice::class.java).findAllAsync()
        currentDevicesResults!!.addChangeListener(currentDevicesChangeListener)
    }

    // Keeps at most three captured images, dropping the oldest one
    override fun addCaptureImage(capturedImage: Preview) {
        // The current list is changed in place and then posted again. It starts as a new empty
        // list when nothing has been posted yet.
        var currentCapturedImages = capturedImages.value as MutableList<Preview>? ?: mutableListOf()
        if (currentCapturedImages.size == 3) {
            // For example, with [a, b, c], a copy of [b, c] is kept and the new image follows it.
            currentCapturedImages = currentCapturedImages.subList(1, 3).toMutableList()
        }
        currentCapturedImages.add(capturedImage)
        capturedImages.postValue(currentCapturedImages)
    }

    override fun removeCaptureImage(preview: Preview) {
        // If no list has been posted yet, the call does nothing.
        val currentCapturedImages = capturedImages.value as MutableList<Preview>?
        currentCapturedImages?.run {
            remove(preview)
            capturedImages.postValue(currentCapturedImages)
        }
    }

    override fun clearCaptureImages() {
        capturedImages.postValue(mutableListOf())
    }

    override fun getFirstShadePositionOfCollection(collectionPosition: Int): Int {
        // Throws NullPointerException for a collection index that is not in the map, including any
        // index before fetchShadeList has run.
        return firstShadePositionOfCollectionMap[collectionPosition]!!
    }

    /**
     * For the map {0:0, 1:5, 2:12}, position 7 gives 1 because 5 ≤ 7 < 12. Position 20 matches no
     * pair and falls through to the last index, 2.
     */
    override fun getPositionOfCollection(shadePosition: Int): Int {

        // The loop checks adjacent keys i and i+1, so it relies on keys 0 until size all being
        // present with rising values.
        for (i in 0 until firstShadePositionOfCollectionMap.size - 1) {
            if (shadePosition >= firstShadePositionOfCollectionMap[i]!! &&
                shadePosition < firstShadePositionOfCollectionMap[i + 1]!!) {
                return i
            }
        }

        // A position at or past the last collection's start counts as the last collection. An
        // empty map gives -1.
        return firstShadePositionOfCollectionMap.size - 1
    }

    override fun fetchShadeList() {
        val shadeListFromCollections = mutableListOf<Shade>()
        // Only non-empty collections contribute shades, in the order getAllNonEmptyCollections
        // returns them.
        for (shadeCollection in ShadeCollection.getAllNonEmptyCollections()) {
            shadeListFromCollections.addAll(shadeCollection.shadeList)
        }
        firstShadePositionOfCollectionMap = getFirstShadePositionOfCollectionMapUseCase.execute()
        // The posted order is the new-shade entry, then the recent shades, then the shades of
        // every collection.
        shadeList.postValue(concatenate(listOf(Shade.newShade), Shade.recentShades, shadeListFromCollections))
    }

    override fun fetchShadeCollectionList() {
        collectionList.postValue(getAllShadeCollectionsUseCase.execute())
    }

    override fun changeSelectedSlide(newSlide: PickerSlide) {
        selectedSlide.postValue(newSlide)
    }

    override fun getColorUniverse(context: Context,isFromTryOnFlow: Boolean, color: Color): ColorUniverse {
        return getColorUniverseUseCase.execute(context, isFromTryOnFlow, color)
    }

    override val colorUniverseList: List<ColorUniverse> get() {
        return getUniverseList()
    }

    override fun createShadePickerEvent(currentShade: Shade) {
        createShadePickerEventUseCase.execute(currentShade)
    }

    override fun getConfirmShadeErrorText(
        currentShade: Shade,
        errorType: PickerErrorType,
        colorUniverse: ColorUniverse?,
        lowFillCartridgeList: List<Int>?,
        doesColorUniverseMatch: Boolean
    ): SpannableStringBuilder {
        return getConfirmShadeErrorTextUseCase.execute(currentShade, errorType, colorUniverse, lowFillCartridgeList, doesColorUniverseMatch)
    }

    override val lowFillLevelCartridges: List<Int> get() {
        return getLowFillLevelCartridgesUseCase.execute()
    }

    override fun onCleared() {
        // Closing the instance opened in init. The check stops a second close on an instance that
        // is already closed.
        if (!realm.isClosed) {
            currentDevicesResults?.removeChangeListener(currentDevicesChangeListener)
            realm.close()
        }
        super.onCleared()
    }

    /**
     * A result with no rows posts null, so observers must accept a null device.
     */
    private val currentDevicesChangeListener = RealmChangeListener<RealmResults<CurrentDevice>> {
        if (it.isNullOrEmpty()) {
            currentDevice.postValue(null)
        } else {
            // copyFromRealm gives an unmanaged copy of the first row, which stays readable after
            // this Realm is closed.
            currentDevice.postValue(realm.copyFromRealm(it[0]!!))
        }
    }
}
