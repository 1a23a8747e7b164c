/*
 * Runs the lip shade picking screen. The user picks a colour on a wheel, then confirms it before
 * it is saved or dispensed. setupView records the mode, publishes it through the view model and
 * shows or hides a header button. The wheel panel and the confirm panel are inflated into one
 * shared container and given click listeners. The colour wheel writes each picked colour into
 * colorWheelShade, and colorWheelConfirmClicked copies it into currentShade, so both fields must
 * be set before the wheel is built.
 */
package com.obsavia.loreal.PersoLips.feature.shade.picker.presentation

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.obsavia.loreal.PersoLips.PersoApp
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.BaseActivity
import com.obsavia.loreal.PersoLips.bases.MakeUpEngineBaseFragment
import com.obsavia.loreal.PersoLips.customViews.ColorWheel
import com.obsavia.loreal.PersoLips.customViews.ColorWheelCallback
import com.obsavia.loreal.PersoLips.customViews.TintableImageView
import com.obsavia.loreal.PersoLips.dialogs.SuccessDialog
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.show
import com.obsavia.loreal.PersoLips.extensions.toColor
import com.obsavia.loreal.PersoLips.feature.shade.picker.IShadePickerContract
import com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.model.PickerViewMode
import com.obsavia.loreal.PersoLips.interfaces.DeviceManagerOpen
import com.obsavia.loreal.PersoLips.interfaces.PersoDeviceConnection
import com.obsavia.loreal.PersoLips.interfaces.PrintInterface
import com.obsavia.loreal.PersoLips.models.Preview
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.utils.CommandExecutor
import com.obsavia.loreal.PersoLips.utils.getColorUniverseByName
import javax.inject.Inject

class ShadePickerFragment : MakeUpEngineBaseFragment(), IShadePickerContract.ViewCapabilities{

    @Inject
    lateinit var viewModel: IShadePickerContract.ViewModel

    /**
     * Starts at SHADE_LIST and is replaced on every setupView call; Cancel and Confirm read it to
     * decide where the flow goes next.
     */
    private var selectedViewMode = PickerViewMode.SHADE_LIST

    /**
     * Optional host; every call goes through ?. so host actions do nothing while it is null.
     */
    var callback : Callback? = null

    // shade to create/modify in colorwheel.
    lateinit var currentShade: Shade

    // shade used to set color on wheel
    lateinit var colorWheelShade: Shade

    /**
     * A null value is treated like a try-on flow, because both the universe lookup and the Confirm
     * button only compare against NOT_TRY_ON.
     */
    var tryOnFlowType: BaseActivity.Companion.TryOnFlowType? = null

    /**
     * When true, Confirm saves currentShade and shows a success dialog, and the wheel heading
     * shows the shade's own name instead of the new-shade title.
     */
    var isFromModifyAdjust = false

    /**
     * Only written, by shadeSelected, which resets it to the new-shade text.
     */
    private var shadeName=""
    private var shadePosition=0
    lateinit var shadeList:List<Shade>

    // Inflated color wheel layout
    private var colorWheelLayout:  View? = null

    /**
     * currentShade always takes the first entry and the position is only stored, so an empty list
     * throws IndexOutOfBoundsException.
     */
    fun setShadeStylistList(shadeList: List<Shade>, position: Int) {
        this.shadeList=shadeList
        this.shadePosition=position
        currentShade = shadeList[0]
    }

    fun setCurrentShade(shade: Shade) {
        this.currentShade = shade
    }

    interface Callback : PrintInterface, PersoDeviceConnection, DeviceManagerOpen {
        fun onTrailClick()
        fun onColorIdClicked(tryOnFlowType: BaseActivity.Companion.TryOnFlowType)
        fun onMatchMyLookClicked()
        fun onSaveClick(shade: Shade, isFromShadePicker: Boolean)
        fun onAdjustClick()
        fun onSearchClick()
        fun onCloseClick()
        fun onBackClick(isFromResultShades :Boolean)
        fun onModifaceError(errorMessage: String)
        fun onCannotDispense(colorUniverse: String)
    }

    /**
     * postValue hands the mode to observers asynchronously, while the button below is looked up in
     * the current view, so before the view exists only the mode is updated.
     */
    fun setupView(viewMode: PickerViewMode) {
        selectedViewMode = viewMode
        viewModel.uiViewMode.postValue(selectedViewMode)
        when (viewMode) {
            PickerViewMode.COLOR_WHEEL,
            PickerViewMode.COLOR_UNIVERSE_LIST,
            PickerViewMode.CONFIRM_SHADE,
            PickerViewMode.SHADE_STYLIST_MAKEUP_LIST,
            PickerViewMode.SHADE_MATCH_MAKEUP -> {
                view?.findViewById<ImageView>(com.loreal.ysl.perso.lips.R.id.btn_skin_cleaning)?.show()
                // Of the modes that show the button, only these three also reload resources;
                // CONFIRM_SHADE and SHADE_MATCH_MAKEUP just show it.
                if (viewMode == PickerViewMode.COLOR_WHEEL
                    || viewMode == PickerViewMode.COLOR_UNIVERSE_LIST
                    || viewMode == PickerViewMode.SHADE_STYLIST_MAKEUP_LIST
                ) {
                    loadRessources(requireContext())
                }
            }

            else -> {
                view?.findViewById<ImageView>(com.loreal.ysl.perso.lips.R.id.btn_skin_cleaning)?.hide(true)
            }
        } as Any
    }

    /**
     * Outside modify-adjust, currentShade is replaced by a blank Shade, so the confirmed colour
     * goes into a new record; the wheel is inflated first and its listeners are attached to the
     * returned view.
     */
    private fun setupColorWheelView() {

        view?.findViewById<TintableImageView>(R.id.button_palette_choose)
            ?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_palette_choose))

        // Set color wheel header
        if (isFromModifyAdjust) {
            setHeading(currentShade.getProperShadeName(requireContext()))
        } else {
            val heading = getString(R.string.New_Shade_text)
            setHeading(heading)
            currentShade = Shade()
        }

        // Inflate and set listeners for color wheel view
        setupColorWheelListeners(setupColorWheelUI())
    }

    /**
     * Copies the preview's hex and universe string into colorWheelShade so a later Confirm uses
     * them, then refreshes the not-printable icon and moves the wheel to the preview.
     */
    private fun selectPreview(preview: Preview) {
        colorWheelShade.shadeColorHex= preview.shadeColorHex

        colorWheelShade.colorUniverse= preview.colorUniverse.universeString

        view?.findViewById<ImageView>(R.id.iv_wheel_shade_not_printable)
            ?.setImageResource(getResourceForCartridgeState(BaseActivity.getCartridgeState(),true))
        view?.findViewById<ColorWheel>(R.id.shade_picker_wheel)?.updateColorWheel(preview)

    }

    /**
     * Read and written by the ColorWheel through the callback below, so its last touch survives
     * between calls; Cancel resets it to null.
     */
    private var lastTouchEventPoint: PointF? = null

    private fun setupColorWheelUI(): View {

        // With a non-null root, inflate attaches the layout to the container and returns the
        // container itself, so later lookups search the whole container; if the fragment has no
        // view, the cast to ViewGroup throws.
        val viewWheel = LayoutInflater.from(lifecycleActivity as Context).
            inflate(R.layout.component_shade_color_wheel, view?.findViewById<FrameLayout>(R.id.shade_picker_layout_container) as ViewGroup)
        // Create color wheel

        // Get colorUniverse by name if it is available in shade.
        var colorUniverseAvailable = getColorUniverseByName(colorWheelShade.colorUniverse)

        // If this universe is null, calculate it from the shade color
        if (colorUniverseAvailable == null) {
            // Derives the universe from the hex colour, which must be non-null here or !! throws;
            // the flag is true for every flow except NOT_TRY_ON, including a null flow.
            colorUniverseAvailable =viewModel.getColorUniverse(requireContext(), tryOnFlowType != BaseActivity.Companion.TryOnFlowType.NOT_TRY_ON, Color.valueOf(colorWheelShade.shadeColorHex!!.toColor()))
        }


        viewWheel.findViewById<ColorWheel>(R.id.shade_picker_wheel)?.changeColorWheelTo(colorUniverseAvailable,true)

        colorWheelLayout = viewWheel
        //  Set images for no cartridge and cartridge mismatch
        viewWheel.findViewById<ImageView>(R.id.iv_wheel_shade_not_printable).setImageResource(getResourceForCartridgeState(
            BaseActivity.getCartridgeState(),true))

        // Set implementation of ColorWheelCallback to delegate data to ColorWheelView from this Fragment
        viewWheel.findViewById<ColorWheel>(R.id.shade_picker_wheel).colorWheelCallback = object : ColorWheelCallback {
            // The wheel reads and writes its colour directly in colorWheelShade; writing null is
            // ignored, so the previous colour stays.
            override var colorPickedInHex: String?
                set(value) {
                    value?.let { colorWheelShade.shadeColorHex = it }
                }
                get() {
                    return colorWheelShade.shadeColorHex
                }
            override var lastTouchEventPoint: PointF?
                set(value) {
                    this@ShadePickerFragment.lastTouchEventPoint = value
                }
                get() {
                    return this@ShadePickerFragment.lastTouchEventPoint
                }

            override fun applyLipShade(shade: String) {
                this@ShadePickerFragment.applyLipShade(shade)
            }

            override fun setHeading(string: String) {
                this@ShadePickerFragment.setHeading(string)
            }

            override fun unHighlightAllPreviews() {
                this@ShadePickerFragment.unHighlightAllPreviews()
            }

            // A tap on the wheel marks the name as new, stores the tapped hex and previews it on
            // the lips at once.
            override fun shadeSelected(colorInHex: String, posX: Float, posY: Float) {
                shadeName =
                    PersoApp.appContext.resources.getString(R.string.New_Shade_text)
                colorWheelShade.shadeColorHex= colorInHex
                applyLipShade(colorInHex)
            }
        }

        // Initialize color wheel
        viewWheel.findViewById<ColorWheel>(R.id.shade_picker_wheel).createColorPickerWheel(colorWheelShade.shadeColorHex)
        return viewWheel
    }

    private fun setupColorWheelListeners(view: View) {
        // Set listeners

        // Cancel
        view.findViewById<TextView>(R.id.button_cancel).setOnClickListener {
            // Ignore repeated clicks within 600 ms
            val currentTimeMillis = System.currentTimeMillis()
            // Both buttons share lastClickTime, so a Cancel also blocks Confirm: for example, a
            // Confirm 400 ms after a Cancel is ignored.
            if (currentTimeMillis - lastClickTime < 600L) return@setOnClickListener
            lastClickTime = currentTimeMillis

            lastTouchEventPoint =null
            // Drops captured images through the view model before reporting back to the host.
            viewModel.clearCaptureImages()

            // The host is told the user came from result shades only when the current mode is
            // ADJUST_COLOR_RESULT.
            if (selectedViewMode == PickerViewMode.ADJUST_COLOR_RESULT) {
                callback?.onBackClick(true)
            } else callback?.onBackClick(false)
        }

        // Confirm
        view.findViewById<TextView>(R.id.button_confirm).setOnClickListener {
            // Ignore repeated clicks within 600 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < 600L) return@setOnClickListener
            lastClickTime = currentTimeMillis

            // Try-on flows and a null flow confirm at once with true; only NOT_TRY_ON first passes
            // CommandExecutor's beam connection check and confirms with false only when that check
            // proceeds.
            if (tryOnFlowType != BaseActivity.Companion.TryOnFlowType.NOT_TRY_ON) {
                colorWheelConfirmClicked(true)
                return@setOnClickListener
            }

            // BLE confirm
            it?.let { view ->
                CommandExecutor.getInstance(
                    (view.context)
                ).validateBeamConnectionAndProceed {
                    colorWheelConfirmClicked(false)
                }
            }
        }
    }

    /**
     * The colour copy must come before the event and the save so both carry the picked colour;
     * passing false also marks the shade ad hoc.
     */
    fun colorWheelConfirmClicked(isFromTryItOn: Boolean = true) {
        currentShade.shadeColorHex = colorWheelShade.shadeColorHex
        currentShade.colorUniverse = colorWheelShade.colorUniverse

        if (!isFromTryItOn) {
            currentShade.isAdHoc = true
        }

        viewModel.createShadePickerEvent( currentShade)

        // Redirect to confirm confirmShade
        if (isFromModifyAdjust) {
            // Saved first, then the success dialog; closing it also pops the back stack, leaving
            // this screen.
            Shade.saveShade(currentShade)

            openDialog(SuccessDialog.getInstance(
                getString(R.string.Alert_Shade_Update_Success_text),
                object : SuccessDialog.Callback {
                    override fun onClosePressed() {
                        closeDialog()
                        popBackStack()
                    }
                }
            ))
        } else {
            // From ADJUST_COLOR_RESULT the flow returns to SHADE_MATCH_MAKEUP; from any other
            // mode, including COLOR_WHEEL, it moves to CONFIRM_SHADE.
            if (selectedViewMode == PickerViewMode.ADJUST_COLOR_RESULT) {
                setupView(PickerViewMode.SHADE_MATCH_MAKEUP)
            }else setupView(PickerViewMode.CONFIRM_SHADE)
        }
    }

    /**
     * Previews currentShade on the lips, sets the heading, then inflates the confirm panel and
     * shows the cartridge state on it.
     */
    private fun setupConfirmShadeView() {

        // Set previewColor
        applyLipShade(currentShade.shadeColorHex)

        // Set heading and colored view
        if (currentShade.isAdHoc && currentShade.lastPrintedAt == null) {
            // Reached only for an ad hoc shade whose lastPrintedAt is null, meaning it was never
            // printed; any other shade shows its proper name.
            val heading = getString(R.string.New_Shade_text)

            setHeading(heading)
        } else {
            setHeading(currentShade.getProperShadeName(requireContext()))
        }

        // Inflate and set listeners for confirm shade view
        val viewConfirm = setupConfirmShadeUI()
        //  Set images for no cartridge and cartridge mismatch
        viewConfirm.findViewById<ImageView>(R.id.iv_priming_mismatch).setImageResource(getResourceForCartridgeState(BaseActivity.getCartridgeState()))

        // Set mismatch error text
        setConfirmShadeErrorTextView(BaseActivity.getCartridgeState())

        // Listeners are attached last, after the cartridge image and error text reflect the
        // current cartridge state.
        setupConfirmShadeListeners(viewConfirm)
    }

    /**
     * Inflates into the same container as the wheel and returns that container; the print buttons
     * are set up before the listeners are attached to it.
     */
    private fun setupConfirmShadeUI(): View {
        val viewConfirm = LayoutInflater.from(lifecycleActivity as Context).
            inflate(R.layout.component_shade_confirm, view?.findViewById<FrameLayout>(R.id.shade_picker_layout_container) as ViewGroup)

        setupPrintScreenButtons()

        return viewConfirm
    }

}
