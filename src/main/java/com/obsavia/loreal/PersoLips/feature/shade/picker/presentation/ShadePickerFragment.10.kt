/*
 * Creates a shade picker screen whose settings travel only through its arguments bundle. The
 * factory writes each setting under a fixed string key, and the instance fields mirror those
 * entries with their own starting values. A companion variable holds a preview position shared by
 * every instance. The nested Callback lists the events a host must handle, and it adds the print,
 * device connection and device manager contracts on top of them.
 */
package com.obsavia.loreal.PersoLips.feature.shade.picker.presentation

import androidx.core.os.bundleOf
import com.obsavia.loreal.PersoLips.PersoApp
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.BaseActivity
import com.obsavia.loreal.PersoLips.bases.MakeUpEngineBaseFragment
import com.obsavia.loreal.PersoLips.feature.shade.picker.IShadePickerContract
import com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.model.PickerViewMode
import com.obsavia.loreal.PersoLips.interfaces.DeviceManagerOpen
import com.obsavia.loreal.PersoLips.interfaces.PersoDeviceConnection
import com.obsavia.loreal.PersoLips.interfaces.PrintInterface
import com.obsavia.loreal.PersoLips.models.realmModel.Shade

class ShadePickerFragment : MakeUpEngineBaseFragment(), IShadePickerContract.ViewCapabilities {

    companion object {

        /**
         * The companion holds a single value for every instance in the process, so it keeps its
         * value when a new fragment is created; -1 is its starting value.
         */
        var selectedPreviewPosition = -1

        // Builds the fragment and passes every setting through its arguments bundle.
        fun getInstance(
            currentShade: Shade,
            selectedViewMode: PickerViewMode = PickerViewMode.SHADE_LIST,
            shadeName: String = PersoApp.appContext.resources.getString(R.string.New_Shade_text),
            tryOnFlowType: BaseActivity.Companion.TryOnFlowType = BaseActivity.Companion.TryOnFlowType.NOT_TRY_ON,
            isShadeNameVisible: Boolean = true,
            isFromDispenseSetting: Boolean = false,
            forShadeCreateTour: Boolean = false,
            isFromSearchMatch: Boolean = false,
            isFromModifyAdjust: Boolean = false,
            isFromShadeCloset: Boolean = false,
            shadeList: List<Shade> = emptyList(),
            shadePosition: Int = -1
        ): ShadePickerFragment {
            return ShadePickerFragment().apply {
                // Each value must be a type a Bundle can store, otherwise bundleOf throws
                // IllegalArgumentException. Code that reads these entries must use exactly the
                // same key strings.
                arguments = bundleOf(
                    "extra_current_shade" to currentShade,
                    "extra_selected_view_mode" to selectedViewMode,
                    "extra_shade_name" to shadeName,
                    "extra_try_on_flow_type" to tryOnFlowType,
                    "extra_shade_name_visible" to isShadeNameVisible,
                    "extra_from_dispense_settings" to isFromDispenseSetting,
                    "extra_for_shade_create_tour" to forShadeCreateTour,
                    "extra_is_from_search_match" to isFromSearchMatch,
                    "extra_is_from_modify_adjust" to isFromModifyAdjust,
                    "extra_is_from_shade_closet" to isFromShadeCloset,
                    "extra_shade_list" to shadeList,
                    "extra_shade_position" to shadePosition
                )
            }
        }
    }

    /**
     * A lateinit field throws UninitializedPropertyAccessException if it is read before it is
     * assigned, and the same holds for shadeList, shadeName and tryOnFlowType.
     */
    lateinit var currentShade: Shade
    var isFromDispenseSetting = false
    var isFromModifyAdjust = false
    private var isFromSearchMatch = false
    var isFromShadeCloset = false
    lateinit var shadeList: List<Shade>

    private var selectedViewMode: PickerViewMode = PickerViewMode.SHADE_LIST
    private lateinit var shadeName: String
    lateinit var tryOnFlowType: BaseActivity.Companion.TryOnFlowType
    private var isShadeNameVisible: Boolean = false
    /**
     * The field starts at 0, but the factory's default for the same setting is -1.
     */
    private var shadePosition: Int = 0


    /**
     * A host that implements Callback must also implement every member it gets from
     * PrintInterface, PersoDeviceConnection and DeviceManagerOpen.
     */
    interface Callback: PrintInterface, PersoDeviceConnection, DeviceManagerOpen {
        fun onBackClick(isFromResultShades: Boolean)
        fun onColorIdClicked(tryOnFlowType: BaseActivity.Companion.TryOnFlowType)
        fun onSearchClick()
        fun onSaveClick(shade: Shade, isFromShadePicker: Boolean)
        fun onMatchMyLookClicked()
        fun onCannotDispense(colorUniverse: String)
        fun onTrailClick()
        fun onCloseClick()
        fun onModifaceError(errorMessage: String)
        fun onAdjustClick()
    }
}
