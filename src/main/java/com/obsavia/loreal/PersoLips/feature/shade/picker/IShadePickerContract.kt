/*
 * Defines what the shade-picker screen and its view model share. The view model exposes LiveData
 * for shades, collections, view mode, current device, captured previews and the selected slide. It
 * also offers position lookups between shades and collections, and helpers for color universes and
 * confirmation error text. The view triggers loading with the fetch methods and then observes the
 * LiveData. Most properties are MutableLiveData, so a holder of the interface can also write to
 * them directly.
 */
package com.obsavia.loreal.PersoLips.feature.shade.picker

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.model.PickerErrorType
import com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.model.PickerSlide
import com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.model.PickerViewMode
import com.obsavia.loreal.PersoLips.models.Preview
import com.obsavia.loreal.PersoLips.models.realmModel.CurrentDevice
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.models.realmModel.ShadeCollection
import com.obsavia.loreal.PersoLips.utils.ColorUniverse

interface IShadePickerContract {

    interface ViewModel {
        val shadeList: LiveData<List<Shade>>
        val uiViewMode: MutableLiveData<PickerViewMode>
        val currentDevice: MutableLiveData<CurrentDevice?>
        val capturedImages: MutableLiveData<List<Preview>>
        val selectedSlide: MutableLiveData<PickerSlide>
        val collectionList: MutableLiveData<List<ShadeCollection>>

        fun fetchShadeList()
        fun fetchShadeCollectionList()
        fun fetchCurrentDevice()
        /**
         * Builds styled text for a failed shade confirmation; colorUniverse and
         * lowFillCartridgeList default to null, but doesColorUniverseMatch has no default and must
         * always be passed.
         */
        fun getConfirmShadeErrorText(
            currentShade: Shade,
            errorType: PickerErrorType,
            colorUniverse: ColorUniverse? = null,
            lowFillCartridgeList: List<Int>? = null,
            doesColorUniverseMatch: Boolean
        ): SpannableStringBuilder

        /**
         * Both position lookups take and return Int indexes; getFirstShadePositionOfCollection
         * works in the other direction.
         */
        fun getPositionOfCollection(shadePosition: Int): Int
        fun getColorUniverse(context: Context, isFromTryOnFlow: Boolean, color: Color): ColorUniverse
        /**
         * These two are plain Lists rather than LiveData, so readers get the values at that moment
         * and are not told of later changes.
         */
        val colorUniverseList: List<ColorUniverse>
        val lowFillLevelCartridges: List<Int>

        fun getFirstShadePositionOfCollection(collectionPosition: Int): Int
        /**
         * Add, remove and clear are the declared ways to change the captured previews held in
         * capturedImages.
         */
        fun addCaptureImage(capturedImage: Preview)
        fun removeCaptureImage(preview: Preview)
        fun clearCaptureImages()
        fun changeSelectedSlide(newSlide: PickerSlide)
        fun createShadePickerEvent(currentShade: Shade)
    }

    /**
     * The same three setup steps that the shade-match contract declares.
     */
    interface ViewCapabilities {
        fun setupListeners()
        fun setupView()
        fun initViewModelObservations()
    }
}
