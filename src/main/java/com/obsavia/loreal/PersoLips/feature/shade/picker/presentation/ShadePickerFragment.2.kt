/*
 * Hosts the shade picker screen: it wires the top bar, navigation and action buttons to a Callback
 * and swaps the content area whenever the view model's uiViewMode changes. Every tap handler first
 * checks a shared lastClickTime and ignores taps within 600 ms of the last accepted one.
 * Mode-specific layouts are built inside shade_picker_layout_container, which is cleared on each
 * mode change. currentShade and colorWheelShade are lateinit, so they must be assigned before the
 * save, pin, palette or universe-palette paths run. List data reaches the adapters only once those
 * adapters exist.
 */
package com.obsavia.loreal.PersoLips.feature.shade.picker.presentation

import android.graphics.PointF
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.adapters.ShadeAdapter
import com.obsavia.loreal.PersoLips.adapters.ShadeCollectionAdapter
import com.obsavia.loreal.PersoLips.bases.BaseActivity
import com.obsavia.loreal.PersoLips.bases.MakeUpEngineBaseFragment
import com.obsavia.loreal.PersoLips.customViews.CustomPersoDeviceIcon
import com.obsavia.loreal.PersoLips.customViews.TintableImageView
import com.obsavia.loreal.PersoLips.extensions.getCurrentConnectedColorUniverse
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.feature.shade.picker.IShadePickerContract
import com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.model.PickerViewMode
import com.obsavia.loreal.PersoLips.interfaces.DeviceManagerOpen
import com.obsavia.loreal.PersoLips.interfaces.PersoDeviceConnection
import com.obsavia.loreal.PersoLips.interfaces.PrintInterface
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.utils.ColorUniverse
import com.obsavia.loreal.PersoLips.utils.getColorUniverseByName
import com.obsavia.loreal.PersoLips.utils.isSkinClearingEnabled

class ShadePickerFragment : MakeUpEngineBaseFragment(), IShadePickerContract.ViewCapabilities {

     /**
      * Every call goes through ?. so, while no callback is set, taps still pass the debounce and
      * update lastClickTime but notify nobody.
      */
     var callback: Callback? = null

    private var shadeName: String? = null
    /**
     * A null value is treated like any flow other than NOT_TRY_ON, so the back button is hidden in
     * the colour wheel modes.
     */
    var tryOnFlowType: BaseActivity.Companion.TryOnFlowType? = null
    private var isFromSearchMatch = false

    /**
     * Read by the save button; touching it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentShade: Shade
    /**
     * The colour wheel's working shade; the palette button and the universe-palette mode overwrite
     * its universe and hex, and the pin button reads them.
     */
    lateinit var colorWheelShade: Shade

    private lateinit var shadeAdapter: ShadeAdapter
    private lateinit var shadeCollectionAdapter: ShadeCollectionAdapter
    /**
     * Starting mode passed to setupView; the back button's result-shades check also reads this
     * field, not the view model's current mode.
     */
    private var selectedViewMode = PickerViewMode.SHADE_LIST

    private var colorWheelLayout: View? = null
    private var isComparing = false
    /**
     * May stay null, in which case the pin button passes null coordinates to onCaptureClicked.
     */
    private var lastTouchEventPoint : PointF? = null
    /**
     * Index into colorUniverseSelectionListToSet(); the default 0 picks the first entry, so that
     * list must not be empty when the palette button is tapped in COLOR_UNIVERSE_LIST.
     */
    private var selectedColorUniverseShadePosition: Int = 0

    /**
     * Applies the starting mode and heading, then the device icon, tip visibility and skin
     * clearing icon.
     */
    override fun setupView() {
        setupView(selectedViewMode)
        setHeading(shadeName)
        val cpdiDeviceManager = requireView().findViewById<CustomPersoDeviceIcon>(R.id.cpdi_device_manager)
        cpdiDeviceManager.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentTime = System.currentTimeMillis()
                // The same debounce guards every button here: a tap 400 ms after an accepted tap
                // is dropped, one 600 ms or more after is handled and becomes the new reference
                // time.
                if (currentTime - lastClickTime < 600) {
                    return
                }
                lastClickTime = currentTime
                callback?.onDeviceManagerClick()
            }
        })
        setupTipVisibility()
        changeIconBeautyFilter()
    }

    /**
     * Sets the skin clearing icon from isSkinClearingEnabled() at the moment of the call; the ?.
     * chain makes it a no-op when the view is gone.
     */
    private fun changeIconBeautyFilter() {
        if (isSkinClearingEnabled()) {
            view?.findViewById<ImageView>(R.id.btn_skin_cleaning)?.setImageResource(R.drawable.ic_skin_clearing_on_white)
        } else {
            view?.findViewById<ImageView>(R.id.btn_skin_cleaning)?.setImageResource(R.drawable.ic_skin_clearing_off_white)
        }
    }

    override fun setupListeners() {
        requireView().findViewById<View>(R.id.button_save_shade).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime < 600) {
                    return
                }
                lastClickTime = currentTime
                // A new Shade is built from only hex, universe and ad hoc flag, so the receiver
                // gets a separate object and other fields keep their constructor defaults; the
                // second argument is always true from this screen.
                callback?.onSaveClick(
                    Shade(
                        shadeColorHex = currentShade.shadeColorHex,
                        colorUniverse = currentShade.colorUniverse,
                        isAdHoc = currentShade.isAdHoc
                    ),
                    true
                )
            }
        })

        requireView().findViewById<TintableImageView>(R.id.iv_top_bar_back_nav).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime < 600) {
                    return
                }
                lastClickTime = currentTime
                // Share mode leaves by popping the fragment back stack directly and never reaches
                // the callback.
                if (viewModel.uiViewMode.value== PickerViewMode.SHADE_SHARE){
                    requireActivity().supportFragmentManager.popBackStack()
                    return
                }
                // True tells the callback the user is leaving a result-style mode (match makeup,
                // stylist list or adjusted colour); every other mode reports false.
                if (selectedViewMode == PickerViewMode.SHADE_MATCH_MAKEUP || selectedViewMode==PickerViewMode.SHADE_STYLIST_MAKEUP_LIST || selectedViewMode==PickerViewMode.ADJUST_COLOR_RESULT)
                {
                    callback?.onBackClick(true)
                }
                else
                {
                    callback?.onBackClick(false)
                }
            }
        })

        requireView().findViewById<TintableImageView>(R.id.iv_top_bar_close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime < 600) {
                    return
                }
                lastClickTime = currentTime
                // Only a picker opened from search match closes outright; otherwise close behaves
                // like a plain back.
                if (isFromSearchMatch) {
                    callback?.onCloseClick()
                    return
                }
                callback?.onBackClick(false)
            }
        })

        view?.findViewById<TintableImageView>(R.id.button_switch)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime < 600) {
                    return
                }
                lastClickTime = currentTime
                onSwitchCameraClicked()
            }
        })

        view?.findViewById<ImageView>(R.id.btn_skin_cleaning)?.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime < 600) {
                return@setOnClickListener
            }
            lastClickTime = currentTime
            onSwitchCameraClicked()
        }

        view?.findViewById<TintableImageView>(R.id.button_palette_choose)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime < 600) {
                    return
                }
                lastClickTime = currentTime
                // Toggles between the universe list and the wheel. Leaving the list copies the
                // chosen entry's universe string and default colour into colorWheelShade before
                // the wheel is set up, so the wheel opens on that universe's default colour.
                if (viewModel.uiViewMode.value == PickerViewMode.COLOR_UNIVERSE_LIST) {
                    val selectedColorUniverseShade = colorUniverseSelectionListToSet()[selectedColorUniverseShadePosition]
                    colorWheelShade.colorUniverse = selectedColorUniverseShade.universe.universeString
                    colorWheelShade.shadeColorHex = selectedColorUniverseShade.universe.defaultColor

                    setupView(PickerViewMode.COLOR_WHEEL)
                } else {
                    setupView(PickerViewMode.COLOR_UNIVERSE_LIST)
                }
            }
        })

        requireView().findViewById<ImageView>(R.id.button_pin).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime < 600) {
                    return
                }
                lastClickTime = currentTime
                // An unknown universe name falls back to CU_RED, so onCaptureClicked always
                // receives a universe.
                onCaptureClicked(colorWheelShade.shadeColorHex, lastTouchEventPoint?.x, lastTouchEventPoint?.y, colorUniverse = getColorUniverseByName(colorWheelShade.colorUniverse) ?: ColorUniverse.CU_RED)
            }
        })

        view?.findViewById<TintableImageView>(R.id.button_compare)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime < 600) {
                    return
                }
                lastClickTime = currentTime
                // Without camera permission the comparing flag is left unchanged.
                if (!checkCameraPermission()) return
                isComparing = !isComparing
                setComparingView()
            }
        })
    }

    /**
     * Calls the base observations first, then reacts to mode and list data for the lifetime of the
     * fragment's view.
     */
    override fun initViewModelObservations() {
        super.initViewModelObservations()
        viewModel.uiViewMode.observe(viewLifecycleOwner) {
            it?.let {
                // Each mode change starts from an empty container and forgets the old colour wheel
                // layout, so no layout from the previous mode stays on screen.
                requireView().findViewById<FrameLayout>(R.id.shade_picker_layout_container).removeAllViews()
                colorWheelLayout = null
                when (it) {
                    // The colour wheel and adjusted-result modes share identical chrome: back
                    // button shown only outside try-on flows, close and save hidden, previews
                    // un-highlighted, both navigation bars visible.
                    PickerViewMode.COLOR_WHEEL -> {
                        (if(tryOnFlowType != BaseActivity.Companion.TryOnFlowType.NOT_TRY_ON)
                            hideBackButton() else showBackButton())
                        hideCloseButton()
                        hideSaveIcon()
                        unHighlightAllPreviews()
                        requireView().findViewById<View>(R.id.right_navigation_bar).visibility = View.VISIBLE
                        showLeftNavigationBar()
                        setupColorWheelView()
                    }
                    PickerViewMode.ADJUST_COLOR_RESULT -> {
                        (if(tryOnFlowType != BaseActivity.Companion.TryOnFlowType.NOT_TRY_ON)
                            hideBackButton() else showBackButton())
                        hideCloseButton()
                        hideSaveIcon()
                        unHighlightAllPreviews()
                        requireView().findViewById<View>(R.id.right_navigation_bar).visibility = View.VISIBLE
                        showLeftNavigationBar()
                        setupColorWheelView()
                    }
                    // Confirm and match-makeup modes show save and the back button, hide previews
                    // and the universe palette icon, and add a close button only for the
                    // search-match entry.
                    PickerViewMode.CONFIRM_SHADE -> {
                        showBackButton()
                        hidePreviews()
                        showLeftNavigationBar(showUniversePalleteIcon = false)
                        showSaveIcon()
                        if (isFromSearchMatch) {
                            showCloseButton()
                        } else {
                            hideCloseButton()
                        }
                        setupConfirmShadeView()
                    }
                    PickerViewMode.SHADE_MATCH_MAKEUP -> {
                        showBackButton()
                        hidePreviews()
                        showLeftNavigationBar(showUniversePalleteIcon = false)
                        showSaveIcon()
                        if (isFromSearchMatch) {
                            showCloseButton()
                        } else {
                            hideCloseButton()
                        }
                        setupConfirmShadeView()
                    }
                    // The top-level list shows only close, with no back button, save icon,
                    // previews, tip or left bar.
                    PickerViewMode.SHADE_LIST -> {
                        hideTip()
                        hideBackButton()
                        showCloseButton()
                        hidePreviews()
                        hideSaveIcon()
                        hideLeftNavigationBar()
                        setupShadeListView()
                    }
                    PickerViewMode.SHADE_SHARE -> {
                        showBackButton()
                        hideCloseButton()
                        hidePreviews()
                        hideSaveIcon()
                        hideLeftNavigationBar()
                        setupShadeShareView()
                    }
                    PickerViewMode.COLOR_UNIVERSE_LIST -> {
                        hideTip()
                        showBackButton()
                        hideCloseButton()
                        hidePreviews()
                        showLeftNavigationBar()
                        hideSaveIcon()
                        setupColorUniverseShadeListView()
                    }

                    PickerViewMode.COLOR_UNIVERSE_PALETTE_AND_LIST -> {
                        // Entering with no connected colour universe falls back to the universe
                        // list; return@observe leaves this observer call, not the fragment.
                        val currentColorUniverse = requireContext().getCurrentConnectedColorUniverse()
                        if (currentColorUniverse == null) {
                            setupView(PickerViewMode.COLOR_UNIVERSE_LIST)
                            return@observe
                        }
                        // With a connected universe the wheel opens on its default colour, so this
                        // mode is only a redirect and builds no layout of its own.
                        colorWheelShade.colorUniverse = currentColorUniverse.universeString
                        colorWheelShade.shadeColorHex = currentColorUniverse.defaultColor
                        setupView(PickerViewMode.COLOR_WHEEL)
                    }

                    // Only the content, heading and left bar are set, so back, close, save and
                    // preview visibility stay as the previous mode left them.
                    PickerViewMode.SHADE_STYLIST_MAKEUP_LIST -> {
                        setupShadeStylistMakeupView()
                        setHeading(getString(R.string.Shade_Stylist_text))
                        showLeftNavigationBar(showUniversePalleteIcon =false )
                    }
                }
            }
        }
        viewModel.shadeList.observe(viewLifecycleOwner) {
            it?.let {
                // Data that arrives before the adapter is created is skipped here rather than
                // queued.
                if (::shadeAdapter.isInitialized) {
                    shadeAdapter.setShadeList(it)
                }
            }
        }
        viewModel.shadeCollectionList.observe(viewLifecycleOwner) {
            it?.let {
                if (::shadeCollectionAdapter.isInitialized) {
                    shadeCollectionAdapter.setShadeCollectionList(it)
                }
            }
        }
    }

    /**
     * Receives every navigation and action event from this screen; it also carries print, device
     * connection and device manager events through the inherited interfaces.
     */
    interface Callback : PrintInterface, PersoDeviceConnection,
        DeviceManagerOpen  {
        /**
         * isFromResultShades is true only when back is pressed in match makeup, stylist list or
         * adjusted-result mode.
         */
        fun onBackClick(isFromResultShades: Boolean)

        /**
         * isFromShadePicker is passed as true by this fragment's save button.
         */
        fun onSaveClick(shade: Shade, isFromShadePicker: Boolean)
        fun onSearchClick()
        fun onAdjustClick()
        fun onMatchMyLookClicked()
        fun onModifaceError(errorMessage: String)
        fun onCloseClick()
        fun onCannotDispense(colorUniverse: String)
        fun onColorIdClicked(tryOnFlowType: BaseActivity.Companion.TryOnFlowType)
        fun onTrailClick()
    }

}
