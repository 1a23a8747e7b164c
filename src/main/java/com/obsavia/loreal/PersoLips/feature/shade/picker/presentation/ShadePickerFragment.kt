/*
 * Shows a lip shade picker over a front-camera makeup engine. onCreate reads its setup from the
 * arguments bundle and makes working copies of the passed shade. onViewCreated builds the makeup
 * view, asks the view model for the device, shade list and collections, and may start the shade
 * tour. Results come back through the LiveData observers registered in initViewModelObservations,
 * which switch the layout and rebind adapters and scroll listeners. The host activity gets user
 * actions through Callback between onAttach and onDetach, and onBackPressed steps back through the
 * picker's own states before letting the host handle back.
 */
package com.obsavia.loreal.PersoLips.feature.shade.picker.presentation

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.loreal.ysl.perso.lips.R as LipsR
import com.modiface.mfemakeupkit.widgets.MFEBeforeAfterMakeupView
import com.obsavia.loreal.PersoLips.PersoApp
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.adapters.PreviewAdapter
import com.obsavia.loreal.PersoLips.adapters.PreviewViewHolder
import com.obsavia.loreal.PersoLips.adapters.ShadeAdapter
import com.obsavia.loreal.PersoLips.adapters.ShadeCollectionAdapter
import com.obsavia.loreal.PersoLips.adapters.UniverseCollectionAdapter
import com.obsavia.loreal.PersoLips.bases.BaseActivity
import com.obsavia.loreal.PersoLips.bases.BaseActivity.Companion.CartridgeState
import com.obsavia.loreal.PersoLips.bases.BaseActivity.Companion.TryOnFlowType
import com.obsavia.loreal.PersoLips.bases.MakeUpEngineBaseFragment
import com.obsavia.loreal.PersoLips.bases.lifecycleActivity
import com.obsavia.loreal.PersoLips.customViews.CircularImageView
import com.obsavia.loreal.PersoLips.customViews.ColorWheel
import com.obsavia.loreal.PersoLips.customViews.ColorWheelCallback
import com.obsavia.loreal.PersoLips.customViews.CustomPersoDeviceIcon
import com.obsavia.loreal.PersoLips.customViews.DispenseQuantityControllerView
import com.obsavia.loreal.PersoLips.customViews.TintableImageView
import com.obsavia.loreal.PersoLips.customViews.layoutManagers.SpeedyLinearLayoutManager
import com.obsavia.loreal.PersoLips.dialogs.ShadeCreationTourDialog
import com.obsavia.loreal.PersoLips.dialogs.SuccessDialog
import com.obsavia.loreal.PersoLips.extensions.changeBackgroundColor
import com.obsavia.loreal.PersoLips.extensions.fadeIn
import com.obsavia.loreal.PersoLips.extensions.fadeOut
import com.obsavia.loreal.PersoLips.extensions.getColorUniverse
import com.obsavia.loreal.PersoLips.extensions.getConnectedOrLastSelectedColorUniverse
import com.obsavia.loreal.PersoLips.extensions.getCurrentConnectedColorUniverse
import com.obsavia.loreal.PersoLips.extensions.getSnapPosition
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.isDifferentColorUniverse
import com.obsavia.loreal.PersoLips.extensions.isVisible
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.show
import com.obsavia.loreal.PersoLips.extensions.toColor
import com.obsavia.loreal.PersoLips.feature.shade.picker.IShadePickerContract
import com.obsavia.loreal.PersoLips.feature.shade.picker.ShadePickerModule
import com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.model.PickerErrorType
import com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.model.PickerSlide
import com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.model.PickerViewMode
import com.obsavia.loreal.PersoLips.interfaces.DeviceManagerOpen
import com.obsavia.loreal.PersoLips.interfaces.PersoDeviceConnection
import com.obsavia.loreal.PersoLips.interfaces.PrintInterface
import com.obsavia.loreal.PersoLips.models.Preview
import com.obsavia.loreal.PersoLips.models.realmModel.CurrentDevice
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.uiHelpers.CenterZoomRecyclerView
import com.obsavia.loreal.PersoLips.uiHelpers.CenteringHorizontalScrollView
import com.obsavia.loreal.PersoLips.utils.ColorUniverse
import com.obsavia.loreal.PersoLips.utils.ColorUniverseSelection
import com.obsavia.loreal.PersoLips.utils.ColorUniverseSelection.Companion.toColorUniverseSelectionList
import com.obsavia.loreal.PersoLips.utils.CommandExecutor
import com.obsavia.loreal.PersoLips.utils.Do
import com.obsavia.loreal.PersoLips.utils.getColorUniverseByName
import com.obsavia.loreal.PersoLips.utils.getCurrentDateTime
import com.obsavia.loreal.PersoLips.utils.isAppTourShadePickerDone
import com.obsavia.loreal.PersoLips.utils.isSkinClearingEnabled
import com.obsavia.loreal.PersoLips.utils.setAppTourShadePickerDone
import com.obsavia.loreal.PersoLips.utils.setDispenseQuantity
import com.obsavia.loreal.PersoLips.utils.setSkinClearing
import com.obsavia.loreal.PersoLips.utils.toString
import toothpick.config.Module
import java.util.Locale
import javax.inject.Inject
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class ShadePickerFragment
    : MakeUpEngineBaseFragment(MakeUpEngineBaseFragment.LiveMode.FRONT), IShadePickerContract.ViewCapabilities {

    // The host activity must implement this to receive picker actions, printing and device events;
    // otherwise callback stays null.
    interface Callback : PrintInterface, PersoDeviceConnection, DeviceManagerOpen {
        fun onAdjustClick()

        fun onBackClick(isFromResultShades: Boolean)

        fun onCannotDispense(colorUniverse: String?)

        fun onCloseClick()

        fun onColorIdClicked(tryOnFlowType: TryOnFlowType)

        fun onMatchMyLookClicked()

        fun onModifaceError(errorMessage: String?)

        fun onSaveClick(shade: Shade, isFromShadePicker: Boolean)

        fun onSearchClick()

        fun onTrailClick()
    }

    companion object {
        /**
         * Bundle keys must match the keys used when the arguments are built; only
         * REQUEST_CAMERA_SHADE_PICKER is visible outside the class.
         */
        private const val ANIMATION_DURATION = 600L
        private const val EXTRA_CURRENT_SHADE = "extra_current_shade"
        private const val EXTRA_SELECTED_VIEW_MODE = "extra_selected_view_mode"
        private const val EXTRA_TRY_ON_FLOW_TYPE = "extra_try_on_flow_type"
        private  const val EXTRA_SHADE_NAME = "extra_shade_name"
        private const val EXTRA_FROM_DISPENSE_SETTINGS = "extra_from_dispense_settings"
        private const val EXTRA_SHADE_NAME_VISIBLE = "extra_shade_name_visible"
        const val REQUEST_CAMERA_SHADE_PICKER = 201
        private const val EXTRA_FOR_SHADE_CREATE_TOUR = "extra_for_shade_create_tour"
        private const val EXTRA_SHADE_POSITION = "extra_shade_position"
        private const val EXTRA_SHADE_LIST = "extra_shade_list"
        private const val EXTRA_IS_FROM_MODIFY_ADJUST = "extra_is_from_modify_adjust"
        private const val EXTRA_IS_FROM_SEARCH_MATCH = "extra_is_from_search_match"
        private const val EXTRA_IS_FROM_SHADE_CLOSET = "extra_is_from_shade_closet"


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

    private var lastTouchEventPoint: PointF? = null
    @Inject
    lateinit var viewModel : IShadePickerContract.ViewModel

    internal var callback: Callback? = null

    // Working copies made in onCreate, so edits here never change the Shade object held in the
    // arguments; initialColorHex keeps the starting hex.
    internal lateinit var currentShade: Shade
    internal lateinit var colorWheelShade: Shade
    internal var initialColorHex: String? = null

    private var isComparing  = false
    private var selectedViewMode = PickerViewMode.SHADE_LIST
    private var shadeName : String = PersoApp.appContext.resources.getString(R.string.New_Shade_text)
    internal var tryOnFlowType = TryOnFlowType.NOT_TRY_ON
    private var isShadeNameVisible = true
    private var dispenseQuantityControllerVisible = false
    override var canApplyLipShade = true
    internal var isFromDispenseSetting = false
    private var isFromSearchMatch = false
    internal var isFromModifyAdjust = false
    internal var isFromShadeCloset = false
    private var isTravelMode = false
    private var isCloseSlideActive = false
    internal var isSwipeStatementVisible = false
    internal lateinit var shadeList:List<Shade>
    private var shadePosition = -1

    private lateinit var previewAdapter: PreviewAdapter
    private lateinit var shadeAdapter: ShadeAdapter
    private lateinit var shadeCollectionAdapter: ShadeCollectionAdapter

    private var selectedCollectionPosition = 0
    private var selectedColorUniversePosition = 0
    private var selectedColorUniverseShadePosition = 0
    private var selectedShadePosition = 0

    private var shadeListView: View? = null
    private var colorUniverseShadeView: View? = null
    private var colorWheelLayout: View? = null

    // Lazy, so it freezes selectedViewMode at first read; onCreate reads it right after the
    // arguments are parsed, so it holds the mode that was passed in.
    private val defaultSelectedViewMode: PickerViewMode by lazy { selectedViewMode }
    // Also lazy and computed once from uiViewMode, so later mode changes do not update it; if
    // first read while in COLOR_WHEEL it stays false.
    private val isShadeListViewMode: Boolean by lazy {
        viewModel.uiViewMode.value == PickerViewMode.SHADE_LIST || viewModel.uiViewMode.value == PickerViewMode.SHADE_STYLIST_MAKEUP_LIST
    }

    // Kept so the old listener can be removed before a new one is added; otherwise every list
    // emission would stack another listener on the RecyclerView.
    private var shadeScrollListener: RecyclerView.OnScrollListener? = null
    private var colorUniverseShadeScrollListener: RecyclerView.OnScrollListener? = null
    private var shadeCollectionScrollListener: RecyclerView.OnScrollListener? = null
    // Set when the next shade list emission should keep the current selection; the observer
    // clears it after one use.
    private var selectPreviousShadeSelected = false
    private var isCollectionScrolling = false

    override fun getInjectionModule(): Module {
        return ShadePickerModule(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Extract all parameters that are required by Fragments to perform functionality
        requireArguments().let {
            // A missing shade, view mode, try-on type or shade name throws here; the boolean flags
            // default to false.
            val currentShade = it.getParcelable<Shade>(EXTRA_CURRENT_SHADE)!!
            selectedViewMode = it.getSerializable(EXTRA_SELECTED_VIEW_MODE) as PickerViewMode
            shadeName = it.getString(EXTRA_SHADE_NAME)!!
            tryOnFlowType = it.getSerializable(EXTRA_TRY_ON_FLOW_TYPE) as TryOnFlowType
            isShadeNameVisible = it.getBoolean(EXTRA_SHADE_NAME_VISIBLE)
            isFromDispenseSetting = it.getBoolean(EXTRA_FROM_DISPENSE_SETTINGS)
            isFromSearchMatch = it.getBoolean(EXTRA_IS_FROM_SEARCH_MATCH, false)
            isFromModifyAdjust = it.getBoolean(EXTRA_IS_FROM_MODIFY_ADJUST, false)
            isFromShadeCloset = it.getBoolean(EXTRA_IS_FROM_SHADE_CLOSET, false)


            // Only the stylist makeup mode reads a list and position; in other modes shadeList
            // stays uninitialized and reading it throws UninitializedPropertyAccessException.
            if (selectedViewMode == PickerViewMode.SHADE_STYLIST_MAKEUP_LIST) {
                shadeList = requireArguments().getParcelableArrayList(
                    EXTRA_SHADE_LIST)!!
                shadePosition = requireArguments().getInt(EXTRA_SHADE_POSITION, -1)
            }

            // The local currentShade from the bundle shadows the property here; the property gets
            // a fresh copy of it.
            this.currentShade = Shade(currentShade)
            initialColorHex = currentShade.shadeColorHex
        }
        // Outside the let block, currentShade is the property, so the colour wheel gets its own
        // copy, separate from the working shade.
        this.colorWheelShade = Shade(currentShade)
        // Fixes the default view mode to the one passed in the arguments
        defaultSelectedViewMode

        // The result arrives through the currentDevice observer.
        viewModel.fetchCurrentDevice() // fetch current connected device if connected
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_shade_picker, container, false)




    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showRenderLoader()
        setupMakeUpView()

        // Posted so it runs after layout, when height is measured; at this point it would still be
        // 0. Moving the controller down by its own height puts it off screen.
        view.post {
            //Dispense quantity Controller to be hidden in starting
            view.findViewById<DispenseQuantityControllerView>(R.id.dqc_dispense_quantity).run {
                animate().translationY(height.toFloat())
            }
        }

        // Results are delivered to the shadeList and collectionList observers.
        viewModel.fetchShadeList() // Fetch Shade List
        viewModel.fetchShadeCollectionList() // Fetch Shade Collection List

        setupListeners()
        setupPreviews()
        setupView()

        // The tour runs when the arguments ask for it, or automatically in a plain SHADE_LIST
        // session outside try-on when the tour is not yet done.
        val isForShadeCreateTour = requireArguments().getBoolean(EXTRA_FOR_SHADE_CREATE_TOUR, false)
        val shouldTriggerShadeTour = tryOnFlowType == TryOnFlowType.NOT_TRY_ON && selectedViewMode == PickerViewMode.SHADE_LIST && !isAppTourShadePickerDone()
        if(isForShadeCreateTour || shouldTriggerShadeTour) {
            // The flag is removed because arguments survive recreation; this keeps a recreated
            // fragment from starting the tour again.
            if (requireArguments().containsKey(EXTRA_FOR_SHADE_CREATE_TOUR))
                requireArguments().remove(EXTRA_FOR_SHADE_CREATE_TOUR)

            startShadeTour()
        }

        // Called without a device first; the currentDevice observer later calls it again with the
        // device.
        view.findViewById<CustomPersoDeviceIcon>(R.id.cpdi_device_manager)?.changeState()
    }




    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(context is Callback) {
            callback = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    // Returns true when the fragment consumed the back press. The selected shade is cleared and
    // resources reloaded first, even when false is returned.
    override fun onBackPressed() : Boolean {
        selectedShade = null
        loadRessources(requireContext())
        if(dispenseQuantityControllerVisible) {
            hideDispenseQuantitySlider()
            return true
        }

        // Captured preview images are only kept for the list modes and are dropped when leaving
        // the wheel or universe.
        if (viewModel.uiViewMode.value == PickerViewMode.COLOR_WHEEL
            || viewModel.uiViewMode.value == PickerViewMode.COLOR_UNIVERSE_LIST) {
            viewModel.clearCaptureImages()
        }

        /* Checks if it was not in defined selectedMode,
           then load the defined selectedMode
        */
        if(viewModel.uiViewMode.value != defaultSelectedViewMode &&
                tryOnFlowType == TryOnFlowType.NOT_TRY_ON) {
            isComparing = false
            setComparingView()
            removeLipShade()
            setupView(defaultSelectedViewMode)
            return true
        }
        return false
    }





    override fun initViewModelObservations() {
        super.initViewModelObservations()
        // All observers use this fragment as lifecycle owner, so they are only active while it is
        // started.
        viewModel.currentDevice.observe(this) {
            // A null device counts as not in travel mode before the cartridge state is reapplied.
            isTravelMode = it?.travelMode?: false
            cartridgeStateChanged(BaseActivity.cartridgeState)

            view?.findViewById<CustomPersoDeviceIcon>(R.id.cpdi_device_manager)?.changeState(it)
        }
        capturedImage.observe(this) { capturedImage ->
            viewModel.addCaptureImage(capturedImage)
        }
        viewModel.capturedImages.observe(this) { capturedImageList ->
            capturedImageList?.let {
                previewAdapter.updatePreviewList(capturedImageList)
            }
        }
        // Slides 01 to 04 map to setupSlide 1 to 4; any other value is ignored.
        viewModel.selectedSlide.observe(this) { pickerSlide->
            pickerSlide?.run {
                when(pickerSlide) {
                    PickerSlide.SLIDE_01 -> setupSlide(1)
                    PickerSlide.SLIDE_02 -> setupSlide(2)
                    PickerSlide.SLIDE_03 -> setupSlide(3)
                    PickerSlide.SLIDE_04 -> setupSlide(4)
                    else -> {}
                }
            }
        }
        viewModel.uiViewMode.observe(this) {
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
        // Replaces the adapter data and swaps in a new scroll listener on each emission.
        viewModel.shadeList.observe(this) {shadeList ->
            shadeList?.let {
                // Data that arrives before the adapter is created is skipped here rather than
                // queued.
                if (::shadeAdapter.isInitialized) {
                    shadeAdapter.setShadeList(it)
                }
                this.shadeScrollListener?.let {  (shadeListView as? RecyclerView)?.removeOnScrollListener(it) }
                val linearLayoutManager = (shadeListView as? RecyclerView)?.layoutManager as? LinearLayoutManager

                // Outside list modes the index comes from the current shade's name; in list modes,
                // or when the flag asks to keep the previous choice, the current selection is
                // kept. The flag is then cleared, so it affects only one emission.
                val selectedShadePosition = if(selectPreviousShadeSelected) {
                    this.selectedShadePosition
                }
                else if(!this.isShadeListViewMode){
                    this.currentShade.name.extractShadeIndex()
                } else {
                    this.selectedShadePosition
                }
                selectPreviousShadeSelected = false


                // The scroll target comes from the selected position within the range 0 to the
                // list size.
                val moveToPosition = calculateSeekBarPosition(
                    selectedShadePosition,
                    0,
                    shadeList.size)

                this.shadeScrollListener = (shadeListView as? RecyclerView)?.changeSelectedPositionOnScroll(
                    linearLayoutManager,
                    shadeList.size,
                    selectedShadePosition ?: 0,
                    moveToPosition,
                    !isShadeListViewMode) {

                    // The fragment field, not the local of the same name, is updated.
                    this.selectedShadePosition = it
                }

                this.shadeScrollListener?.let { (shadeListView as? RecyclerView)?.addOnScrollListener(it) }
            }
        }

        // Handles each collection list the same way as shade lists: remove the old listener, then
        // attach a new one.
        viewModel.collectionList.observe(this) { collectionList ->
            collectionList?.let {
                if (::shadeCollectionAdapter.isInitialized) {
                    shadeCollectionAdapter.setShadeCollectionList(it)
                }

                val linearLayoutManager = view?.findViewById<RecyclerView>(
                    R.id.rv_preset_list
                )?.layoutManager as? LinearLayoutManager

                // The scrolling flag is reset before jumping to position Integer.MAX_VALUE / 2
                // (1073741823).
                this.isCollectionScrolling = false
                this.view?.findViewById<RecyclerView>(R.id.rv_preset_list)
                    ?.smoothScrollToPosition(((Integer.MAX_VALUE / 2)))

                this.shadeCollectionScrollListener?.let {
                    this.view?.findViewById<RecyclerView>(
                        R.id.rv_preset_list
                    )?.removeOnScrollListener(it)
                }

                // Built with collectionList.size - 2 (3 for five collections) and starting
                // positions 0; the listener is attached only if the RecyclerView exists.
                this.shadeCollectionScrollListener =
                    view?.findViewById<RecyclerView>(R.id.rv_preset_list)
                        ?.changeSelectedPositionOnScroll(
                            linearLayoutManager,
                            collectionList.size - 2,
                            0,
                            0
                        ) {
                            this.selectedCollectionPosition = it
                        }?.also {
                            view?.findViewById<RecyclerView>(R.id.rv_preset_list)?.addOnScrollListener(it)
                        }
            }
        }
    }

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
                if (currentTime - lastClickTime < CLICK_TIME_INTERVAL) {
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
                if (currentTime - lastClickTime < CLICK_TIME_INTERVAL) {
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
                if (currentTime - lastClickTime < CLICK_TIME_INTERVAL) {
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
                if (currentTime - lastClickTime < CLICK_TIME_INTERVAL) {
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
                if (currentTime - lastClickTime < CLICK_TIME_INTERVAL) {
                    return
                }
                lastClickTime = currentTime
                onSwitchCameraClicked()
            }
        })

        view?.findViewById<ImageView>(R.id.btn_skin_cleaning)?.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = currentTime
            setSkinClearing(!isSkinClearingEnabled())
            changeIconBeautyFilter()
            applyLipShade(selectedShade)
        }

        view?.findViewById<TintableImageView>(R.id.button_palette_choose)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime < CLICK_TIME_INTERVAL) {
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
                if (currentTime - lastClickTime < CLICK_TIME_INTERVAL) {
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
                if (currentTime - lastClickTime < CLICK_TIME_INTERVAL) {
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
     * Print buttons are refreshed first, then the shade and wheel icons and the confirm error
     * text.
     */
    override fun cartridgeStateChanged(cartridgeState: CartridgeState) {
        setupPrintScreenButtons()
        setUpPlusAndReloadIconOnShadeWheelAndConfirmScreen(cartridgeState)
    }

    override fun deviceConnectionStatusChanged(
        deviceId: Int?,
        isConnected: Boolean,
        isFromOnViewCreated: Boolean
    ) {
        if (!isConnected) {
            view?.findViewById<TextView>(LipsR.id.tv_error)?.hide(true)
        }

        val mList = colorUniverseSelectionListToSet()

        // The safe cast yields null when the list holds a different adapter type, and that list's
        // update is then skipped.
        val shadeListRecyclerView =
            colorUniverseShadeView?.findViewById<RecyclerView>(LipsR.id.recycler_shade_list)?.adapter as? UniverseCollectionAdapter
        val collectionListRecyclerView =
            colorUniverseShadeView?.findViewById<RecyclerView>(LipsR.id.recycler_shade_collections)?.adapter as? UniverseCollectionAdapter

        shadeListRecyclerView?.updateList(isConnected, BaseActivity.cartridgeState, mList)
        collectionListRecyclerView?.updateList(isConnected, BaseActivity.cartridgeState, mList)

        // Only a disconnect re-binds the shade list here; a reconnect leaves it to deviceReady and
        // the other callbacks.
        if (!isConnected && isShadeListViewMode) {
            if (this::shadeAdapter.isInitialized) {
                shadeAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun deviceReady() {

        if (isShadeListViewMode) {
            if (this::shadeAdapter.isInitialized) {
                shadeAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun deviceLidOpen() {
        if (isShadeListViewMode) {
            if (this::shadeAdapter.isInitialized) {
                shadeAdapter.notifyDataSetChanged()
            }
        }

        // Opening the lid dims the print button to half opacity and disables it; nothing in this
        // class turns it back on.
        view?.findViewById<ConstraintLayout>(R.id.button_print)?.alpha = 0.5f
        view?.findViewById<ConstraintLayout>(R.id.button_print)?.isEnabled = false
    }

    override fun showRenderLoader() {
        // Posted to the UI thread so render callbacks may call it from other threads. A null
        // activity, or no view yet (the engine starts in onCreate) or any more, makes it a no-op.
        lifecycleActivity?.runOnUiThread {
            view?.findViewById<FrameLayout>(R.id.shade_picker_loader)?.visibility = View.VISIBLE
        }
    }

    override fun hideRenderLoader() {
        lifecycleActivity?.runOnUiThread {
            view?.findViewById<FrameLayout>(R.id.shade_picker_loader)?.visibility = View.GONE
        }
    }

    /**
     * Null before the view is created or after it is destroyed.
     */
    override fun getMFEBeforeAfterMakeupView(): MFEBeforeAfterMakeupView? =
        view?.findViewById(R.id.fragment_shade_picker_make_up_view)

    // Returns the icon to show over the shade; 0 means the shade can be printed and no icon is needed.
    private fun getResourceForCartridgeState(
        cartridgeState: CartridgeState,
        isForShadeWheel: Boolean = false
    ): Int {
        val context = requireContext()
        // Takes the universe of the wheel shade or the current shade, matching the shade whose
        // icon is being chosen.
        val isDifferentColorUniverseShade = context.isDifferentColorUniverse(
            if (isForShadeWheel) colorWheelShade.colorUniverse else currentShade.colorUniverse
        )
        // Branch order sets priority. CARTRIDGE_MISSING in travel mode gives ic_plus, not ic_lock.
        // PRIMING_REQUIRED gives ic_plus for the wheel but ic_reload for the current shade. OK
        // with a dispensable shade gives 0.
        return when {
            cartridgeState == CartridgeState.CARTRIDGE_MISSING ||
                    cartridgeState == CartridgeState.CARTRIDGE_MISMATCH ||
                    cartridgeState == CartridgeState.CARTRIDGE_EXPIRED -> R.drawable.ic_plus
            isTravelMode -> R.drawable.ic_lock
            isDifferentColorUniverseShade -> R.drawable.ic_plus
            cartridgeState == CartridgeState.PRIMING_REQUIRED -> if (isForShadeWheel) R.drawable.ic_plus else R.drawable.ic_reload
            cartridgeState == CartridgeState.OK -> if (canDispenseShade(if (isForShadeWheel) colorWheelShade else currentShade)) 0 else R.drawable.ic_plus
            else -> R.drawable.ic_plus
        }
    }

    override fun colorUniverseChanged(colorUniverse: ColorUniverse) {
        val shadeListRecyclerView =
            colorUniverseShadeView?.findViewById<RecyclerView>(LipsR.id.recycler_shade_list)?.adapter as? UniverseCollectionAdapter
        val collectionListRecyclerView =
            colorUniverseShadeView?.findViewById<RecyclerView>(LipsR.id.recycler_shade_collections)?.adapter as? UniverseCollectionAdapter

        // Rebuilds the selection from the view model's universe list, with the new universe as the
        // chosen one.
        val mList =
            viewModel.colorUniverseList.toColorUniverseSelectionList(
                colorUniverse
            )

        // No connection flag is passed here, unlike the update in deviceConnectionStatusChanged.
        shadeListRecyclerView?.updateList(
            state = BaseActivity.cartridgeState,
            list = mList
        )
        collectionListRecyclerView?.updateList(
            state = BaseActivity.cartridgeState,
            list = mList
        )
    }

    private fun setUpPlusAndReloadIconOnShadeWheelAndConfirmScreen(cartridgeState: CartridgeState) {
        // A result of 0 passed to setImageResource clears the image, so a printable shade shows no
        // overlay.
        view?.findViewById<ImageView>(LipsR.id.iv_priming_mismatch)?.setImageResource(getResourceForCartridgeState(cartridgeState))
        view?.findViewById<ImageView>(LipsR.id.iv_wheel_shade_not_printable)?.setImageResource(
            getResourceForCartridgeState(
                cartridgeState,
                true
            )
        )
        setConfirmShadeErrorTextView(cartridgeState)

    }

    private fun startShadeTour() {
        // The first callback marks the tour finished. The second reveals the two tour overlays and
        // starts at the first slide.
        ShadeCreationTourDialog.getInstance(
            { setShadeTourFinished() },
            {
                view?.findViewById<View>(R.id.v_shade_picker_tour)?.show()
                view?.findViewById<View>(R.id.v_component_shade_picker_tour)?.show()
                setUpTourView()
            }).show(requireActivity().supportFragmentManager, "SHADE CREATION TOUR")
    }

    private fun setUpTourView() {
        // The popup background is removed for the tour and set back to white only when the tour is
        // finished from the close slide.
        requireView().findViewById<FrameLayout>(R.id.cl_popup_menu)?.background = null
        // postValue delivers asynchronously, so observers see SLIDE_01 after this method returns.
        viewModel.selectedSlide.postValue(PickerSlide.SLIDE_01)
        view?.findViewById<ConstraintLayout>(R.id.app_tour_camera_base_layout)?.fadeIn(200)
        setupTourListeners()
    }

    private fun setupTourListeners() {
        view?.findViewById<TextView>(R.id.tv_app_tour_camera_previous)?.setOnClickListener {
            // All three tour buttons share lastClickTime, so any tap within 600 ms of the last
            // accepted one is ignored. For example, taps at 1000 and 1400 ms accept only the
            // first.
            val clickTime = System.currentTimeMillis()
            if (clickTime - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = clickTime
            if (!isCloseSlideActive)
                previousTabManagement()
            else
                hideCloseSlide()
        }

        view?.findViewById<TextView>(R.id.tv_app_tour_camera_next)?.setOnClickListener {
            val clickTime = System.currentTimeMillis()
            if (clickTime - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = clickTime
            // On the close slide, next confirms the exit instead of advancing: it finishes the
            // tour and restores the popup background.
            if (!isCloseSlideActive)
                nextTabManagement()
            else {
                showIcon(4)
                setShadeTourFinished()
                requireView().findViewById<FrameLayout>(R.id.cl_popup_menu)?.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.color.white
                )
            }
        }

        view?.findViewById<ImageButton>(R.id.app_tour_camera_button_close)?.setOnClickListener {
            val clickTime = System.currentTimeMillis()
            if (clickTime - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = clickTime
            // Close does not leave at once; it shows a confirmation slide that previous can
            // dismiss.
            showCloseSlide()
        }
    }

    private fun hideCloseSlide() {
        // Undoes the close slide: the close button comes back, and the labels return to Previous
        // and either Next or Finish.
        view?.findViewById<ImageButton>(R.id.app_tour_camera_button_close)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.tv_app_tour_camera_previous)?.text = getString(R.string.Previous_text)
        view?.findViewById<TextView>(R.id.tv_app_tour_camera_next)?.text =
            if (viewModel.selectedSlide.value == PickerSlide.SLIDE_04)
                getString(R.string.Finish_text)
            else
                getString(R.string.Next_text)
        // Re-posts the current slide so its observers redraw the slide that the close slide
        // covered.
        viewModel.selectedSlide.postValue(viewModel.selectedSlide.value)
        isCloseSlideActive = false
    }

    /**
     * Advances the tour one step, from SLIDE_01 to SLIDE_04. From SLIDE_04 it finishes the tour
     * instead of changing the slide, so there is no fifth step. Any other value falls through the
     * when and does nothing.
     */
    private fun nextTabManagement() {
        when (viewModel.selectedSlide.value) {
            PickerSlide.SLIDE_01 -> {
                viewModel.changeSelectedSlide(PickerSlide.SLIDE_02)
            }
            PickerSlide.SLIDE_02 -> {
                viewModel.changeSelectedSlide(PickerSlide.SLIDE_03)
            }
            PickerSlide.SLIDE_03 -> {
                viewModel.changeSelectedSlide(PickerSlide.SLIDE_04)
            }
            PickerSlide.SLIDE_04 -> {
                // The done flag is stored before the popup background is changed, so the tour will
                // not show again.
                setShadeTourFinished()
                // Gives the popup menu a plain white background once the tour overlay is gone.
                view!!.findViewById<FrameLayout>(R.id.cl_popup_menu)?.background =
                        ContextCompat.getDrawable(requireContext(), R.color.white)
            }
            else -> {}
        }
    }

    /**
     * Persists that the shade picker tour is complete, then hides its three overlay layers. Each
     * lookup uses safe calls, so a missing view or a detached fragment is skipped.
     */
    private fun setShadeTourFinished() {
        setAppTourShadePickerDone(true)
        view?.findViewById<View>(R.id.v_shade_picker_tour)?.hide()
        view?.findViewById<View>(R.id.v_component_shade_picker_tour)?.hide()
        view?.findViewById<ConstraintLayout>(R.id.app_tour_camera_base_layout)?.hide()
    }

    /**
     * Steps back one slide. On SLIDE_01 no branch matches, so tapping previous on the first step
     * does nothing.
     */
    private fun previousTabManagement() {
        when (viewModel.selectedSlide.value) {
            PickerSlide.SLIDE_02 -> {
                viewModel.changeSelectedSlide(PickerSlide.SLIDE_01)
            }
            PickerSlide.SLIDE_03 -> {
                viewModel.changeSelectedSlide(PickerSlide.SLIDE_02)
            }
            PickerSlide.SLIDE_04 -> {
                viewModel.changeSelectedSlide(PickerSlide.SLIDE_03)
            }
            else -> {}
        }
    }

    /**
     * Fills the shared tour panel for step 1 to 4. For example, slide 3 shows the title formatted
     * with (3, 4). Other numbers leave the panel unchanged.
     */
    private fun setupSlide(slide: Int) {

        when (slide) {
            1 -> {
                view?.findViewById<TextView>(R.id.app_tour_camera_title)?.text =
                        getString(R.string.App_Tour_Title_text, 1, 4)
                view?.findViewById<TextView>(R.id.app_tour_camera_content)?.text =
                        getString(R.string.Create_My_First_Shade_Step2_text)
                // The previous label is greyed on step 1, where it has no effect, and set to black
                // again on step 2.
                view?.findViewById<TextView>(R.id.tv_app_tour_camera_previous)?.setTextColor(
                        ContextCompat.getColor(
                                requireContext(),
                                R.color.dark_grey
                        )
                )

                showIcon(1)
            }
            2 -> {
                view?.findViewById<TextView>(R.id.app_tour_camera_title)?.text =
                        getString(R.string.App_Tour_Title_text, 2, 4)
                view?.findViewById<TextView>(R.id.app_tour_camera_content)?.text =
                        getString(R.string.Create_My_First_Shade_Step1_text)
                view?.findViewById<TextView>(R.id.tv_app_tour_camera_previous)?.setTextColor(
                        ContextCompat.getColor(
                                requireContext(),
                                R.color.black
                        )
                )

                showIcon(2)
            }
            3 -> {
                view?.findViewById<TextView>(R.id.app_tour_camera_title)?.text =
                        getString(R.string.App_Tour_Title_text, 3, 4)
                view?.findViewById<TextView>(R.id.app_tour_camera_content)?.text =
                        getString(R.string.Create_My_First_Shade_Step3_text)
                // Step 3 sets the next label back to Next, which resets it after step 4 showed
                // Finish and the user went back.
                view?.findViewById<TextView>(R.id.tv_app_tour_camera_next)?.text =
                        getString(R.string.Next_text)

                showIcon(3)
            }
            4 -> {
                view?.findViewById<TextView>(R.id.app_tour_camera_title)?.text =
                        getString(R.string.App_Tour_Title_text, 4, 4)
                view?.findViewById<TextView>(R.id.app_tour_camera_content)?.text =
                        getString(R.string.Create_My_First_Shade_Step4_text)
                view?.findViewById<TextView>(R.id.tv_app_tour_camera_next)?.text =
                        getString(R.string.Finish_text)

                showIcon(4)
            }

        }
    }

    /**
     * Spotlights the button for one step. clearAllIcons first dims the whole screen, then this
     * method hides only the overlays over the step's buttons.
     */
    private fun showIcon(slide: Int) {
        clearAllIcons()

        when (slide) {
            1 -> {
                view?.findViewById<View>(R.id.bg_v_ll_button_palette)?.hide()
            }
            2 -> {
                view?.findViewById<View>(R.id.bg_v_ll_button_shade_match)?.hide()
                // A null foreground removes the dark tint from page_down, so it stands out on step
                // 2.
                view?.findViewById<ImageView>(R.id.page_down)?.foreground = null
            }
            3 -> {
                view?.findViewById<View>(R.id.bg_v_ll_button_shade_stylist)?.hide()
            }
            // The last step lifts every overlay at once, so all three buttons and page_down are
            // shown together.
            4 -> {
                view?.findViewById<ImageView>(R.id.page_down)?.foreground = null
                view?.findViewById<View>(R.id.bg_v_ll_button_palette)?.hide()
                view?.findViewById<View>(R.id.bg_v_ll_button_shade_match)?.hide()
                view?.findViewById<View>(R.id.bg_v_ll_button_shade_stylist)?.hide()
            }
        }
    }

    /**
     * Reuses the tour panel as an exit prompt. The title, message and both labels are replaced,
     * and the close button is hidden so the prompt can only be left through those labels.
     */
    private fun showCloseSlide() {
        isCloseSlideActive = true
        view?.findViewById<TextView>(R.id.app_tour_camera_title)?.text =
                getString(R.string.Exit_Feature_Tour_title)
        view?.findViewById<TextView>(R.id.app_tour_camera_content)?.text =
                getString(R.string.Exit_Feature_Tour_message)
        view?.findViewById<TextView>(R.id.tv_app_tour_camera_previous)?.text =
                getString(R.string.Alert_Priming_CTA6_title)
        view?.findViewById<TextView>(R.id.tv_app_tour_camera_previous)?.setTextColor(
                ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                )
        )
        view?.findViewById<TextView>(R.id.tv_app_tour_camera_next)?.text =
                getString(R.string.Exit_Tour_text)
        view?.findViewById<ImageButton>(R.id.app_tour_camera_button_close)?.visibility = View.GONE
    }

    /**
     * Sets every spotlight back to dimmed. page_down gets a half-black foreground, and all three
     * button overlays are shown.
     */
    private fun clearAllIcons() {
        view?.findViewById<ImageView>(R.id.page_down)?.foreground =
                ContextCompat.getDrawable(requireContext(), R.color.black_opacity_fifty)
        view?.findViewById<View>(R.id.bg_v_ll_button_shade_match)?.show()
        view?.findViewById<View>(R.id.bg_v_ll_button_palette)?.show()
        view?.findViewById<View>(R.id.bg_v_ll_button_shade_stylist)?.show()
    }

    /**
     * While comparing, the icon switches to the off image, which offers to end the comparison.
     * Otherwise it shows the on image. The same flag is passed to toggleComparison.
     */
    private fun setComparingView() {
        val image = view?.findViewById<TintableImageView>(R.id.button_compare)
        if (isComparing)
            image?.setImageResource(R.drawable.ic_compare_off_white)
        else
            image?.setImageResource(R.drawable.ic_compare_on_white)

        toggleComparison(isComparing)
    }

    /**
     * Wires the preview list and loads the captured images that already exist.
     */
    private fun setupPreviews() {
        previewAdapter = PreviewAdapter(
                onDeletePressed = { preview, position ->
                    val holder =
                            view!!.findViewById<RecyclerView>(R.id.recycler_previews)
                                    .findViewHolderForAdapterPosition(position)
                    (holder as PreviewViewHolder).highlightPreview(false)
                    selectedPreviewPosition = -1
                    viewModel.removeCaptureImage(preview)
                },
                onItemClicked = { preview, position ->

                    if (selectedPreviewPosition != position) {
                        // Only one row stays highlighted, so the previous selection is cleared
                        // before the new row is marked.
                        unHighlightAllPreviews()
                        val holder =
                                view!!.findViewById<RecyclerView>(R.id.recycler_previews)
                                        .findViewHolderForAdapterPosition(
                                                position
                                        )
                        (holder as PreviewViewHolder).highlightPreview(true)
                        // The stored position lets a repeat tap on the same row skip the
                        // re-highlight.
                        selectedPreviewPosition = position
                    }
                    if (preview.shadeColorHex != null) {
                        // Previews without a shade color can be highlighted but are never sent to
                        // selectPreview.
                        selectPreview(preview)
                    }
                }
        )

        // The adapter is attached before the list is filled, so the first update is shown right
        // away.
        view!!.findViewById<RecyclerView>(R.id.recycler_previews).adapter = previewAdapter
        val value = viewModel.capturedImages.value
        // A null captured-image value is shown as an empty list rather than skipped.
        previewAdapter.updatePreviewList(
                value ?: arrayListOf()
        )

    }

    /**
     * Removes the highlight from every row that has a view holder. It runs before a new row is
     * highlighted on click.
     */
    private fun unHighlightAllPreviews() {
        for (i in 0 until previewAdapter.itemCount) {
            val holder =
                    view!!.findViewById<RecyclerView>(R.id.recycler_previews)
                            .findViewHolderForAdapterPosition(i)
            // Off-screen positions have no attached view holder
            (holder as? PreviewViewHolder)?.highlightPreview(false)
        }
    }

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
        }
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
            ?.setImageResource(getResourceForCartridgeState(BaseActivity.cartridgeState,true))
        view?.findViewById<ColorWheel>(R.id.shade_picker_wheel)?.updateColorWheel(preview)

    }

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
            BaseActivity.cartridgeState,true))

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
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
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
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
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
        viewConfirm.findViewById<ImageView>(R.id.iv_priming_mismatch).setImageResource(getResourceForCartridgeState(BaseActivity.cartridgeState))

        // Set mismatch error text
        setConfirmShadeErrorTextView(BaseActivity.cartridgeState)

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

    /**
     * Print is enabled only when all four checks pass: a current device exists, it reports ready,
     * canDispenseShade(currentShade) is true, and travel mode is off. Otherwise the button is
     * disabled and drawn at half opacity, so the look always matches isEnabled.
     */
    private fun setupPrintScreenButtons() {
        view?.findViewById<ConstraintLayout>(R.id.button_print)?.let {
            val currentDevice = CurrentDevice.getCurrentDevice()
            it.isEnabled = if (currentDevice != null && currentDevice.isDeviceReady
                && canDispenseShade(currentShade) && !isTravelMode
            ) {
                view?.findViewById<ConstraintLayout>(R.id.button_print)?.alpha = 1f
                true
            } else {
                view?.findViewById<ConstraintLayout>(R.id.button_print)?.alpha = 0.5f
                false
            }
        }
    }

    /**
     * Needs currentShade set and the fragment view attached, because the slider lookup uses
     * requireView and throws without a view.
     */
    private fun setupConfirmShadeListeners(view: View) {
        view.findViewById<CircularImageView>(R.id.shade_picked)
            .changeBackgroundColor(currentShade.shadeColorHex?.toColor() ?: showNoShadeColor())

        view.findViewById<TextView>(R.id.button_trial).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Shared debounce: with an accepted tap at 1000 ms, a tap at 1500 ms gives 500 < 600
            // and is ignored, while a tap at 1700 ms gives 700 and goes through.
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis

            callback?.onTrailClick()
        }

        view.findViewById<TextView>(R.id.button_adjust).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis
            colorWheelShade = Shade(currentShade)
            if (selectedViewMode == PickerViewMode.SHADE_STYLIST_MAKEUP_LIST ||
                selectedViewMode == PickerViewMode.SHADE_MATCH_MAKEUP
            ) {
                setupView(PickerViewMode.ADJUST_COLOR_RESULT)
            } else {
                setupView(PickerViewMode.COLOR_WHEEL)
            }
        }

        requireView()
            .findViewById<DispenseQuantityControllerView>(R.id.dqc_dispense_quantity).run {
                // The slider reports when to hide and the chosen progress; a progress of 0 is
                // never passed to setDispenseQuantity, so the stored quantity stays as it was.
                touchCallback = { shouldHide, progress ->
                    if (shouldHide) hideDispenseQuantitySlider()
                    if (progress != 0) setDispenseQuantity(progress)
                }
            }

        // Returning true consumes the long press, so the plain click handler below does not also
        // start a print when the finger lifts.
        view.findViewById<ConstraintLayout>(R.id.button_print).setOnLongClickListener {
            dispenseQuantityControllerVisible = true
            requireView()
                .findViewById<DispenseQuantityControllerView>(R.id.dqc_dispense_quantity).run {
                    resetThumb()
                    // Resetting the thumb first means each reveal starts from the default position
                    // as the slider animates back to translationY 0 over 600 ms.
                    animate().translationY(0f).setDuration(600L)
                    visibility = View.VISIBLE
                }
            true
        }

        view.findViewById<ConstraintLayout>(R.id.button_print).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis
            // The beam connection is checked before onPrintClick fires, so the print callback runs
            // only inside validateBeamConnectionAndProceed.
            it?.context?.let { activity ->
                CommandExecutor.getInstance(activity)
                    .validateBeamConnectionAndProceed {
                        callback?.onPrintClick(currentShade)
                    }
            }
        }

        // Tapping the shade circle starts the same guarded print flow as the print button and
        // shares its debounce.
        view.findViewById<CircularImageView>(R.id.shade_picked).let {
            it.setOnClickListener { view ->
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
                lastClickTime = currentTimeMillis
                view?.context?.let { activity ->
                    CommandExecutor.getInstance(activity)
                        .validateBeamConnectionAndProceed {
                            callback?.onPrintClick(currentShade)
                        }
                }
            }
        }
    }

    /**
     * The order of the when branches sets priority. Missing, mismatched and expired cartridges win
     * over travel mode, and travel mode wins over priming and OK. For example, an expired
     * cartridge while travelling shows the expired message. Any other state leaves the text as it
     * was, but the view is still shown.
     */
    private fun setConfirmShadeErrorTextView(cartridgeState: BaseActivity.Companion.CartridgeState) {
        // This id is read from the com.loreal.ysl.perso.lips R class, not the imported one, so the
        // layout must contain that resource.
        view?.findViewById<TextView>(com.loreal.ysl.perso.lips.R.id.tv_error)?.let {
            when {
                cartridgeState == BaseActivity.Companion.CartridgeState.CARTRIDGE_MISSING -> {
                    it.text =
                        getErrorTextConfirmShade(PickerErrorType.CARTRIDGE_MISSING)

                    it.setOnClickListener {
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
                        lastClickTime = currentTimeMillis
                        openCartridgeManager()
                    }
                }
                cartridgeState == BaseActivity.Companion.CartridgeState.CARTRIDGE_MISMATCH -> {
                    it.text = getErrorTextConfirmShade(PickerErrorType.CARTRIDGE_MISMATCH)
                    it.setOnClickListener {
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
                        lastClickTime = currentTimeMillis
                        openCartridgeManager()
                    }
                }
                cartridgeState == BaseActivity.Companion.CartridgeState.CARTRIDGE_EXPIRED -> {
                    it.text = getErrorTextConfirmShade(PickerErrorType.CARTRIDGE_EXPIRED)
                    it.setOnClickListener {
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
                        lastClickTime = currentTimeMillis
                        openCartridgeManager()
                    }
                }
                isTravelMode -> {
                    it.text = getErrorTextConfirmShade(PickerErrorType.TRAVEL_MODE)
                    it.setOnClickListener {
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
                        lastClickTime = currentTimeMillis
                        callback?.onDeviceManagerClick()
                    }
                }
                // Only the text changes here; no new click listener is attached in this branch.
                cartridgeState == BaseActivity.Companion.CartridgeState.PRIMING_REQUIRED -> {
                    it.text = getErrorTextConfirmShade(PickerErrorType.PRIMING_NEEDED)
                }
                cartridgeState == BaseActivity.Companion.CartridgeState.OK -> {
                    // A dispensable shade, or a state with no beam device connected, skips the
                    // cartridge-needed message and only checks for low fill.
                    if (canDispenseShade(currentShade) || CommandExecutor.getInstance(it.context)
                            .getBeamDeviceConnected() == null
                    ) {
                        val currentDevice = CurrentDevice.getCurrentDevice()
                        val lowFillLevelCartridges = viewModel.lowFillLevelCartridges
                        // Low-fill warnings appear only when the current device is connected and
                        // the view model reports at least one low cartridge.
                        if (lowFillLevelCartridges.isNotEmpty() && currentDevice?.isConnected == true) {
                            it.text = getErrorTextConfirmShade(
                                PickerErrorType.CARTRIDGE_LOW_FILL,
                                lowFillCartridgeList = lowFillLevelCartridges
                            )
                            it.setOnClickListener {
                                val currentTimeMillis = System.currentTimeMillis()
                                if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
                                lastClickTime = currentTimeMillis
                                openCartridgeManager()
                            }
                        } else {
                            // Clearing the text also swaps in a listener that only updates the
                            // debounce time, so a tap no longer runs an action set by an earlier
                            // state.
                            it.text = null
                            it.setOnClickListener {
                                val currentTimeMillis = System.currentTimeMillis()
                                if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
                                lastClickTime = currentTimeMillis
                            }
                        }
                    } else {
                        // Otherwise the shade needs a cartridge from another colour universe, and
                        // a tap sends its universe name to the e-commerce flow.
                        it.text = getErrorTextConfirmShade(
                            PickerErrorType.CARTRIDGE_NEEDED,
                            getColorUniverseByName(currentShade.colorUniverse)
                        )
                        it.setOnClickListener {
                            val currentTimeMillis = System.currentTimeMillis()
                            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
                            lastClickTime = currentTimeMillis
                            onCartridgeMissingECommerce(currentShade.colorUniverse)
                        }
                    }
                }
            }
            // Runs after every branch, so the error view is made visible even when its text was
            // just cleared.
            it.show()
        }
    }

    /**
     * Wraps viewModel.getConfirmShadeErrorText with currentShade filled in, plus a flag saying
     * whether the connected universe string equals the shade's universe. With no context the left
     * side is null, so the flag is true only when the shade's colorUniverse is also null.
     */
    private fun getErrorTextConfirmShade(
        errorType: PickerErrorType,
        colorUniverse: ColorUniverse? = null,
        lowFillCartridgeList: List<Int>? = null
    ): SpannableStringBuilder {
        return viewModel.getConfirmShadeErrorText(
            currentShade = currentShade,
            errorType = errorType,
            colorUniverse = colorUniverse,
            lowFillCartridgeList = lowFillCartridgeList,
            doesColorUniverseMatch =
                context?.getCurrentConnectedColorUniverse()?.universeString == currentShade.colorUniverse
        )
    }

    /**
     * Shows a short toast as a side effect and returns Color.BLACK, so callers get a usable
     * colour.
     */
    private fun showNoShadeColor(): Int {
        Toast.makeText(requireContext(), "No Shade color found", Toast.LENGTH_SHORT).show()
        return Color.BLACK
    }

    /**
     * Uses requireView, so calling it after the view is destroyed throws instead of doing nothing.
     */
    fun showSaveIcon() {
        requireView().findViewById<View>(R.id.button_save_shade).visibility = View.VISIBLE
    }

    /**
     * INVISIBLE keeps the save button's layout space, so nearby views do not shift when it hides.
     */
    fun hideSaveIcon() {
        requireView().findViewById<View>(R.id.button_save_shade).visibility = View.INVISIBLE
    }

    /**
     * The bar itself is looked up with requireView, but the palette icon is hidden with GONE,
     * which gives its space back to the other icons.
     */
    private fun showLeftNavigationBar(showUniversePalleteIcon: Boolean = true) {
        requireView().findViewById<View>(R.id.left_navigation_bar).visibility = View.VISIBLE
        if (showUniversePalleteIcon) {
            view?.findViewById<TintableImageView>(R.id.button_palette_choose)?.visibility =
                View.VISIBLE
        } else {
            view?.findViewById<TintableImageView>(R.id.button_palette_choose)?.visibility =
                View.GONE
        }
    }

    /**
     * INVISIBLE rather than GONE, so the bar still takes up its space while hidden.
     */
    private fun hideLeftNavigationBar() {
        requireView().findViewById<View>(R.id.left_navigation_bar).visibility = View.INVISIBLE
    }

    /**
     * setupShadeListUI runs first because the listeners attach to the view it returns, and any
     * touch point recorded before the switch is dropped.
     */
    private fun setupShadeListView() {
        lastTouchEventPoint = null
        setupShadeListListeners(setupShadeListUI())
    }

    /**
     * Only the UI is rebuilt here; no listeners are wired for this view, and the stored touch
     * point is cleared after setup.
     */
    private fun setupColorUniverseShadeListView() {
        setupColorUniverseShadeListUI()
        lastTouchEventPoint = null
    }

    /*********************************************************************
     *********** Setup Shade List View And Populate Shade List ***********
     *********************************************************************/
    private fun setupShadeListUI(): View {
        // On the first call the view is inflated with attachToRoot false and then added
        // explicitly, so it enters the container exactly once before both recycler views are
        // configured.
        if (shadeListView == null) {
            shadeListView = LayoutInflater.from(lifecycleActivity)
                    .inflate(
                            R.layout.component_shade_list, view!!
                            .findViewById<FrameLayout>(R.id.shade_picker_layout_container), false
                    )
            view!!.findViewById<FrameLayout>(R.id.shade_picker_layout_container)
                    .addView(shadeListView!!)
            setupShadeCollectionRecyclerView(shadeListView!!)
            setupShadeListRecyclerView(shadeListView!!)
            visibilityOfOuterRing(shadeListView!!)
        } else {
            (shadeListView?.parent as? ViewGroup)?.removeView(shadeListView!!)
            // Re-showing at position 0 restores the new-shade state: the lip shade is removed, the
            // navigation bar is hidden and the popup menu is shown.
            if (selectedShadePosition == 0) {
                removeLipShade()
                hideLeftNavigationBar()
                setHeading(getString(R.string.New_Shade_text))
                showPopupMenu()
            } else {
                // Any other position re-applies the current shade's color and shows its name as
                // the heading.
                applyLipShade(currentShade.shadeColorHex)
                showLeftNavigationBar()
                hidePopupMenu()
                // Entries in shadeList are nullable, so a missing entry leaves the heading
                // unchanged.
                viewModel.shadeList.value?.let {
                    it[selectedShadePosition]?.let {
                        setHeading(it.getProperShadeName(requireContext()))
                    }
                }
                // The guard skips the refresh when the adapter was never created.
                if (::shadeAdapter.isInitialized) {
                    shadeAdapter.notifyDataSetChanged()
                }
            }

            // The view was detached from any parent just above, because addView throws
            // IllegalStateException for a view that still has a parent.
            view!!.findViewById<FrameLayout>(R.id.shade_picker_layout_container)
                    .addView(shadeListView!!)
        }
        return shadeListView!!
    }

    private fun setupColorUniverseShadeListUI(): View {
        // The heading and the filled palette icon are set on every call, whether the view is new
        // or reused.
        setHeading(getString(R.string.New_Shade_text))
        view?.findViewById<TintableImageView>(
                R.id.button_palette_choose
        )?.let { buttonPalette ->
            buttonPalette.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_icon_palette_wheel_filled)
            )
        }


        // The search button and popup menu are hidden only at inflation; since the view is reused,
        // they stay hidden on later calls.
        if (colorUniverseShadeView == null) {
            colorUniverseShadeView = LayoutInflater.from(lifecycleActivity)
                    .inflate(
                            R.layout.component_shade_list, view!!
                            .findViewById<FrameLayout>(R.id.shade_picker_layout_container), false
                    )
            val buttonSearch = colorUniverseShadeView!!.findViewById<TintableImageView>(R.id.button_search)
            buttonSearch.hide(true)

            view!!.findViewById<FrameLayout>(R.id.shade_picker_layout_container)
                    .addView(colorUniverseShadeView!!)

            colorUniverseShadeView?.findViewById<View>(R.id.new_shade_popup_menu)?.run {
                hide(true)
            }

            // One list feeds both the strip and the shade list, so strip position N matches list
            // position N, and the callback can scroll the list straight to centerView.
            val colorUniverseSelectionSet = colorUniverseSelectionListToSet()
            setupColorUniverseShadeCollectionRecyclerView(colorUniverseShadeView!!, colorUniverseSelectionSet)
            setupColorUniverseShadeListRecyclerView(
                    colorUniverseShadeView!!,
                    colorUniverseSelectionSet
            )

            visibilityOfOuterRing(colorUniverseShadeView!!)
        } else {
            // On reuse, only the lip shade is cleared and the view re-attached; the strip keeps
            // its last centered position.
            removeLipShade()
            (colorUniverseShadeView?.parent as? ViewGroup)?.removeView(colorUniverseShadeView!!)
            view!!.findViewById<FrameLayout>(R.id.shade_picker_layout_container)
                    .addView(colorUniverseShadeView!!)
        }
        return colorUniverseShadeView!!
    }

    private fun setupShadeCollectionRecyclerView(view: View) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_shade_collections)
        val layoutManager =
                view.findViewById<CenteringHorizontalScrollView>(R.id.chsv_shade_container)

        // A click on a collection that is not centered scrolls the strip and sets the heading at
        // once from that collection's first shade.
        viewModel.collectionList.value?.let { shadeCollections ->
            shadeCollectionAdapter =
                    ShadeCollectionAdapter(shadeCollections) { _, position ->
                        if (selectedCollectionPosition != position) {
                            layoutManager.smoothScrollToPosition(position)
                            val firstShadePositionOfCollection =
                                    viewModel.getFirstShadePositionOfCollection(position)
                            // A negative first-shade position means the collection has no shade to
                            // name, so the New Shade heading is used.
                            if (firstShadePositionOfCollection < 0) {
                                setHeading(resources.getString(R.string.New_Shade_text))
                            } else {
                                viewModel.shadeList.value?.run {
                                    this[firstShadePositionOfCollection]?.let {
                                        setHeading(it.getProperShadeName(requireContext()))
                                    }
                                }
                            }

                        }
                    }
        }

        recyclerView.adapter = shadeCollectionAdapter

        // centerView is the index of the centered collection. The shade list is scrolled only when
        // isSmoothScroll is false; when it is true, the list is left where it is.
        layoutManager.centerItemChangedCallback = { centerView, isSmoothScroll ->
            selectedCollectionPosition = centerView
            // Collection 0 is the new-shade collection, so the list returns to position 0, the lip
            // shade is removed and the tip is hidden.
            if (selectedCollectionPosition == 0){
                if (!isSmoothScroll)
                    view.findViewById<CenterZoomRecyclerView>(R.id.recycler_shade_list)
                            .smoothScrollToPosition(0)
                setHeading(resources.getString(R.string.New_Shade_text))
                removeLipShade()
                hideTip()
            } else if (selectedCollectionPosition > 0) {

                // For example, if collection 3 starts at shade 12, the list scrolls to 12 and the
                // heading shows shade 12's name.
                val firstShadePositionOfCollection =
                        viewModel.getFirstShadePositionOfCollection(centerView)
                if (!isSmoothScroll)
                    view.findViewById<CenterZoomRecyclerView>(R.id.recycler_shade_list)
                            .smoothScrollToPosition(firstShadePositionOfCollection)

                viewModel.shadeList.value?.let {
                    it[firstShadePositionOfCollection]?.let {
                        setHeading(it.getProperShadeName(requireContext()))
                    }
                }
            }

        }

        // Posting waits for layout so the display metrics apply to a measured view. The padding is
        // half the screen width minus the start margin: width 1080 and margin 40 give 500 px on
        // each side, letting the first and last items reach the center.
        recyclerView.post {
            val paddingEdge = (resources.displayMetrics.widthPixels / 2) -
                    resources.getDimensionPixelSize(R.dimen.shade_collection_margin_start)

            recyclerView.setPadding(paddingEdge, 0, paddingEdge, 0)
            // The nested post runs after the new padding is laid out, so the scroll to collection
            // 0 centers it correctly.
            layoutManager.post {
                layoutManager.smoothScrollToPosition(0)
            }
        }
    }

    private fun setupColorUniverseShadeCollectionRecyclerView(
            view: View,
            colorUniverseSelectionList: List<ColorUniverseSelection>
    ) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_shade_collections)
        val layoutManager =
                view.findViewById<CenteringHorizontalScrollView>(R.id.chsv_shade_container)


        // Built with the device connection state (false when there is no current device) and the
        // cartridge state. A click only scrolls the strip, and the selection then follows through
        // the center-item callback.
        val universeCollectionAdapter = UniverseCollectionAdapter(
                true,
                CurrentDevice.getCurrentDevice()?.isConnected ?: false,
                colorUniverseSelectionList,
                BaseActivity.cartridgeState
        ) { position, _ ->
            if (selectedColorUniversePosition != position) {
                layoutManager.smoothScrollToPosition(position)
            }
        }

        recyclerView.adapter = universeCollectionAdapter

        // Unlike the collection strip, position 0 gets no special case here: every centered
        // universe simply moves the list to the same index.
        layoutManager.centerItemChangedCallback = { centerView, isSmoothScroll ->
            selectedColorUniversePosition = centerView
            if (!isSmoothScroll)
                view.findViewById<CenterZoomRecyclerView>(R.id.recycler_shade_list)
                        .smoothScrollToPosition(centerView)

        }

        recyclerView.post {
            val paddingEdge = (resources.displayMetrics.widthPixels / 2) -
                    resources.getDimensionPixelSize(R.dimen.shade_collection_margin_start)

            recyclerView.setPadding(paddingEdge, 0, paddingEdge, 0)
            layoutManager.post {
                // indexOfFirst returns -1 when no universe is marked selected. For example, a
                // selection at index 4 scrolls to 4, while none gives -1, which the check below
                // turns into 0.
                selectedColorUniversePosition =
                        colorUniverseSelectionList.indexOfFirst { colorUniverseSelection ->
                            colorUniverseSelection.isSelected
                        }
                layoutManager.smoothScrollToPosition(
                        if (selectedColorUniversePosition <= 0) {
                            0
                        } else {
                            selectedColorUniversePosition
                        }
                )
            }
        }

    }

    private fun setupShadeListRecyclerView(view: View) {
        val shadeListRecyclerView = view.findViewById<CenterZoomRecyclerView>(R.id.recycler_shade_list)
        // Half the add button's width plus the avatar start margin. For example, an 80px button
        // and a 16px margin give 56, and on a 1080px-wide screen the padding is 540 − 56 = 484 on
        // each side, so item 0 can rest at the screen's middle.
        val addShadeButtonWidth = ((resources.getDimensionPixelOffset(R.dimen.shade_add_width) / 2) +
                resources.getDimensionPixelSize(R.dimen.shade_avatar_margin_start)
                )
        val deviceMiddle = (resources.displayMetrics.widthPixels / 2) - addShadeButtonWidth
        shadeListRecyclerView.setPadding(deviceMiddle, 0, deviceMiddle, 0)
        // The helper snaps flings to one item and gives the snapped index that the idle listener
        // reads.
        val snapHelper = LinearSnapHelper().apply { attachToRecyclerView(shadeListRecyclerView) }

        removeLipShade()
        hideTip()

        // If the list is null, no adapter is built here, so shadeAdapter must already hold one
        // from an earlier call, or the assignment below throws.
        viewModel.shadeList.value?.let { shades ->
            shadeAdapter = ShadeAdapter(
                itemNonShadeResourceId = R.drawable.ic_add_black,
                shadeList = shades,
                showShadeName = false,
                onNonShadeItemClick = {
                    // bring the list back to the new shade slot
                    shadeListRecyclerView.smoothScrollToPosition(0)
                },
                onShadeClick = { shade, index ->
                    if (selectedShadePosition == index) { // if click on same item
                        // Confirm path: the shade is stamped with the current time as
                        // lastViewedAt, saved, captured images are cleared, and the view switches
                        // to match-makeup mode.
                        currentShade = shade
                        currentShade.lastViewedAt = getCurrentDateTime().toString("yyyy-MM-dd_HH-mm-ss")
                        Shade.saveShade(currentShade)
                        viewModel.clearCaptureImages()
                        setupView(PickerViewMode.SHADE_MATCH_MAKEUP)
                    } else { // if click on some other item
                        // The position is updated before scrolling, and the idle listener
                        // recomputes it from the snap once scrolling stops.
                        selectedShadePosition = index
                        shadeListRecyclerView.smoothScrollToPosition(index)
                        setHeading(shade.getProperShadeName(requireContext()))

                    }
                },
                isAddIconNeedsPadding = true,
                isShadeSwatchNeedsBoundary = false,
                isShadeSwatchNeedsExtraPadding = true
            )
        }

        shadeListRecyclerView.adapter = shadeAdapter

        // Detaches the listener from any earlier setup call on this RecyclerView.
        shadeScrollListener?.let { shadeListRecyclerView.removeOnScrollListener(it) }
        shadeScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Snap handling runs only when scrolling goes idle, so the UI updates once per
                    // settled scroll and not for every frame.
                    selectedShadePosition = snapHelper.getSnapPosition(shadeListRecyclerView)
                    // Index 0 is the new-shade slot: it gets a blank Shade in the current colour
                    // universe, the popup menu is shown, and the lip preview is removed.
                    if (selectedShadePosition == 0) { // if user select 0 position
                        hideLeftNavigationBar()
                        view.findViewById<CenteringHorizontalScrollView>(R.id.chsv_shade_container).smoothScrollToPosition(0, true)
                        currentShade = Shade(colorUniverse = view.context.getColorUniverse().universeString)
                        setHeading(resources.getString(R.string.New_Shade_text))
                        showPopupMenu()
                        hideTip()
                        removeLipShade()
                    } else if (selectedShadePosition > 0) { // items other than 0 position
                        hidePopupMenu()
                        showLeftNavigationBar()
                        viewModel.shadeList.value?.let {
                            // The snapped index is used directly as the list index, so the
                            // adapter's positions must match the view model's list. A shade with a
                            // null shadeColorHex throws at the !! below.
                            it[selectedShadePosition]?.let { shade ->
                                currentShade = shade
                                applyLipShade(shade.shadeColorHex!!)
                                // The view model turns the shade's index into the index of its
                                // collection, so the collection scroller follows the selected
                                // shade.
                                view.findViewById<CenteringHorizontalScrollView>(R.id.chsv_shade_container).smoothScrollToPosition(viewModel.getPositionOfCollection(selectedShadePosition), true)
                                setHeading(shade.getProperShadeName(requireContext()))
                            }
                        }
                    }
                }
            }
        }
        // The elvis return never fires, because the field was assigned just above.
        shadeListRecyclerView.addOnScrollListener(shadeScrollListener ?: return)
    }

    /**
     * Uses the same RecyclerView id as the shade list, so calling this replaces the shade adapter
     * with colour universes.
     */
    private fun setupColorUniverseShadeListRecyclerView(view: View, colorUniverseSelectionList: List<ColorUniverseSelection>) {
        val colorUniverseShadeListRecyclerView = view.findViewById<CenterZoomRecyclerView>(R.id.recycler_shade_list)
        val addShadeButtonWidth = ((resources.getDimensionPixelOffset(R.dimen.shade_add_width) / 2) +
                resources.getDimensionPixelSize(R.dimen.shade_avatar_margin_start)
                )
        val deviceMiddle = (resources.displayMetrics.widthPixels / 2) - addShadeButtonWidth
        colorUniverseShadeListRecyclerView.setPadding(deviceMiddle, 0, deviceMiddle, 0)
        val snapHelper = LinearSnapHelper().apply { attachToRecyclerView(colorUniverseShadeListRecyclerView) }

        removeLipShade()
        hideTip()

        // The connected flag is false when there is no current device.
        val adapter = UniverseCollectionAdapter(
            false, CurrentDevice.getCurrentDevice()?.isConnected ?: false,
            colorUniverseSelectionList, BaseActivity.cartridgeState
        ) { index, selectedUniverse ->
            if (selectedColorUniversePosition == index) {
                // colorWheelShade is lateinit and must be set before a confirming tap; it takes
                // the universe string and default colour that the colour wheel opens with.
                colorWheelShade.colorUniverse = selectedUniverse.universeString
                colorWheelShade.shadeColorHex = selectedUniverse.defaultColor
                setupView(PickerViewMode.COLOR_WHEEL)
            } else {
                // A tap on a different universe only records its index and scrolls it to the
                // center.
                selectedColorUniverseShadePosition = index
                colorUniverseShadeListRecyclerView.smoothScrollToPosition(index)
            }
        }

        colorUniverseShadeListRecyclerView.adapter = adapter

        colorUniverseShadeScrollListener?.let { colorUniverseShadeListRecyclerView.removeOnScrollListener(it) }
        colorUniverseShadeScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    selectedColorUniverseShadePosition = snapHelper.getSnapPosition(colorUniverseShadeListRecyclerView)
                    // The universe index is passed straight on as the collection scroller
                    // position.
                    view.findViewById<CenteringHorizontalScrollView>(R.id.chsv_shade_container).smoothScrollToPosition(selectedColorUniverseShadePosition, true)
                }
            }
        }

        colorUniverseShadeListRecyclerView.addOnScrollListener(colorUniverseShadeScrollListener ?: return)
    }

    /**
     * Passes the connected or last-selected universe when there is one, and otherwise builds the
     * selection list from the universe list alone.
     */
    private fun colorUniverseSelectionListToSet(): List<ColorUniverseSelection> {
        val connectedColorUniverse =
            requireContext().getConnectedOrLastSelectedColorUniverse()
        val colorUniverseList = viewModel.colorUniverseList
        return if (connectedColorUniverse == null) {
            colorUniverseList.toColorUniverseSelectionList()
        } else {
            colorUniverseList.toColorUniverseSelectionList(connectedColorUniverse)
        }
    }

    /**************************************************
     * Popup menu specific work
     **************************************************/

    private fun showPopupMenu() {
        // requireView throws if the fragment has no view; the safe call covers a layout without
        // the popup.
        requireView().findViewById<View>(R.id.new_shade_popup_menu)
            ?.fadeIn(400)
    }

    private fun hidePopupMenu() {
        requireView().findViewById<View>(R.id.new_shade_popup_menu)
            ?.fadeOut(200, 0, true)
    }

    /**
     * This listener is not stored, so each call adds one more handler to the RecyclerView.
     */
    private fun visibilityOfOuterRing(view: View) {
        view.findViewById<CenterZoomRecyclerView>(R.id.recycler_shade_list).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    // While the user drags, the selection ring and popup are hidden, and the ring
                    // comes back once scrolling settles.
                    AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL -> {
                        hideSelectedOuterRing(view)
                        hidePopupMenu()
                    }

                    AbsListView.OnScrollListener.SCROLL_STATE_IDLE -> {
                        showSelectedOuterRing(view)
                    }
                }
            }
        })
    }

    /**
     * Inflates the stylist layout first, then hands the result to the listener setup.
     */
    private fun setupShadeStylistMakeupView() {
        setupShadeStylistMakeupUI()
            .also {
                setupShadeStylistMakeupListeners(it)
            }
    }

    /**
     * Inflating with a non-null root attaches the layout to that container and returns the
     * container, so the apply block receives the FrameLayout and not the layout's own root.
     */
    private fun setupShadeStylistMakeupUI() =
        LayoutInflater.from(lifecycleActivity)
            .inflate(
                R.layout.component_match_shade_list,
                requireView().findViewById<FrameLayout>(R.id.shade_picker_layout_container)
            ).apply {
                setupShadeStylistList(this)
            }

    private fun setupShadeStylistList(view: View) {
        // Checks the fragment's own shadeList field, not viewModel.shadeList; when it is null the
        // list setup is skipped.
        if (shadeList == null) return
        setupShadeList(view)
    }

    private fun setupShadeList(view: View) {
        val context = view.context
        clearMakeupLook()
        // Local flag captured by the adapter and scroll-listener lambdas below, so it lives as
        // long as this carousel setup; every new selection resets it to false.
        var isCenterIconSecondClickActive = false

        //shade List initialization
        view.findViewById<CenterZoomRecyclerView>(R.id.recycler_shade_list)
            .apply {

                // Padding centres the first and last items: pad = screenWidth/2 -
                // (shade_add_width/2 + marginStart) + 2*marginStart. For a 1080 px screen, 100 px
                // width and 10 px margin, viewWidth = 60 and pad = 540 - 60 + 20 = 500, so
                // LinearSnapHelper can snap the end items to the middle.
                layoutManager = SpeedyLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                val marginStart =
                    context.resources.getDimensionPixelSize(R.dimen.shade_avatar_margin_start)
                val viewWidth =
                    context.resources.getDimensionPixelOffset(R.dimen.shade_add_width) / 2 + marginStart
                val pad = ((context.resources.displayMetrics.widthPixels / 2) - viewWidth +
                        (2 * marginStart))
                setPadding(pad, 0, pad, 0)
                val snapHelper = LinearSnapHelper()
                snapHelper.attachToRecyclerView(this)

                // Converts the shadeList index to an adapter index by stepping over the inserted
                // entry: shadePosition 3 becomes 4, while 0 and 1 stay the same.
                val finalShadePosition =
                    if (shadePosition >= 2) (shadePosition + 1) else shadePosition

                var selectedItemPosition = finalShadePosition

                // The lambda reads selectedItemPosition when it fires, 200 ms later, so a
                // selection made in between wins over the initial position.
                Do.after(200) {
                    scrollToPosition(selectedItemPosition)
                }

                // the placeholder for a new shade sits in the middle of the list
                val newShadeList: MutableList<Shade> = mutableListOf()
                // The extra shade goes in right after the first size/2 shades: a list of 4 or 5
                // gets it at index 2. A list of 0 or 1 gets none, because the size check is done
                // only after an add, when the size is already above 0.
                for (shade: Shade in shadeList) {
                    newShadeList.add(shade)
                    if (newShadeList.size == shadeList.size / 2) {
                        newShadeList.add(Shade.getNewShade())
                    }
                }

                shadeAdapter = ShadeAdapter(
                    R.drawable.ic_swipe,
                    newShadeList,
                    false,
                    {
                        // a second tap on the centered shade toggles its outer ring
                        if (!isPopupMenuVisible()) {
                            // Centres the selected shade again before toggling the ring, so the
                            // ring matches the item under it.
                            smoothScrollToPosition(selectedItemPosition)
                            if (isCenterIconSecondClickActive) {
                                hideSelectedOuterRing(view)
                            } else {
                                showSelectedOuterRing(view)
                            }
                            isCenterIconSecondClickActive = !isCenterIconSecondClickActive
                        }
                    },
                    { shade, adapterPosition ->

                        shadePosition = adapterPosition

                        // A new selection starts the ring toggle over, so the next tap on the
                        // centre icon shows the ring.
                        isCenterIconSecondClickActive = false

                        //remove swipe statement view
                        if (isSwipeStatementVisible) {
                            isSwipeStatementVisible = false
                            view.findViewById<TextView>(R.id.text_swipe).visibility = View.INVISIBLE
                        }

                        showSaveIcon()

                        showTip()

                        viewModel.clearCaptureImages()

                        // Maps back from the adapter index: adapterPosition 4 gives shadePosition
                        // 3, and 0 or 1 are kept.
                        shadePosition = if (adapterPosition < 2) adapterPosition
                        else adapterPosition - 1
                        //mark selection of clicked shade
                        if (selectedItemPosition == adapterPosition) {
                            // Shade is selected
                            setupView(PickerViewMode.SHADE_MATCH_MAKEUP)
                        } else {
                            // Shade is scrolled to the center
                            smoothScrollToPosition(adapterPosition)
                            applyLipShade(shade.shadeColorHex)
                        }
                        // Updated only after the comparison, so the first tap on a shade centres
                        // it and applies its colour, and a second tap on the same shade opens the
                        // shade-match mode.
                        selectedItemPosition = adapterPosition


                    },
                    false,
                    true,
                    false
                )

                val itemDecoration =
                    context.resources.getDimensionPixelSize(R.dimen._4_dp)
                val itemSpaceDecoration = object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        // 4 dp on each side gives 8 dp between neighbouring shades.
                        outRect.left = itemDecoration
                        outRect.right = itemDecoration
                    }
                }
                addItemDecoration(itemSpaceDecoration)
                adapter = shadeAdapter
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)

                        // Selection is decided only once scrolling has fully settled, not during
                        // flings or drags.
                        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                            return
                        }
                        // select the shade that snapped to the center
                        val snapView = snapHelper.findSnapView(recyclerView.layoutManager) ?: return
                        val position = recyclerView.getChildAdapterPosition(snapView)
                        // Skips a centred view with no valid adapter position, and skips
                        // re-settling on the shade already selected, so the lip colour is not
                        // applied again.
                        if (position !in newShadeList.indices || position == selectedItemPosition) {
                            return
                        }
                        isCenterIconSecondClickActive = false
                        // A shade selected by scrolling never starts with the ring shown.
                        hideSelectedOuterRing(view)
                        selectedItemPosition = position
                        // Same adapter-to-shadeList mapping as the click handler, so both ways of
                        // selecting keep shadePosition the same.
                        shadePosition = if (position < 2) position else position - 1
                        applyLipShade(newShadeList[position].shadeColorHex)
                    }
                })
            }
    }

    private fun showSelectedOuterRing(view: View) {
        view.findViewById<View>(R.id.selected_outer_circle).visibility = View.VISIBLE
    }

    private fun hideSelectedOuterRing(view: View) {
        view.findViewById<View>(R.id.selected_outer_circle).visibility = View.INVISIBLE
    }

    /**
     * Gives false when the menu view is missing; requireView throws if the fragment has no view
     * yet.
     */
    fun isPopupMenuVisible() = requireView().findViewById<View>(R.id.new_shade_popup_menu)
        ?.visibility == View.VISIBLE

    private fun setupShadeListListeners(view: View) {

        view.findViewById<LinearLayout>(R.id.ll_button_palette).setOnClickListener {
            val clickTime = System.currentTimeMillis()
            // lastClickTime is shared by every button in this fragment, so a tap on any of them
            // blocks all of them for 600 ms.
            if (clickTime - lastClickTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = clickTime

            // While the app-tour overlay is visible, these bottom buttons ignore taps, although
            // the debounce time has already been recorded.
            if (requireView().findViewById<ConstraintLayout>(R.id.app_tour_camera_base_layout)
                    ?.isVisible() == true
            ) {
                return@setOnClickListener
            }
            // Stores the current colour universe on the shade before the palette mode is shown.
            currentShade.colorUniverse = it?.context?.getColorUniverse()?.universeString
            setupView(
                PickerViewMode.COLOR_UNIVERSE_PALETTE_AND_LIST
            )
        }
        view.findViewById<LinearLayout>(R.id.ll_shade_match)
            .setOnClickListener {
                val clickTime = System.currentTimeMillis()
                if (clickTime - lastClickTime < CLICK_TIME_INTERVAL) {
                    return@setOnClickListener
                }
                lastClickTime = clickTime

                if (requireView().findViewById<ConstraintLayout>(R.id.app_tour_camera_base_layout)
                        ?.isVisible() == true
                ) {
                    return@setOnClickListener
                }
                // The host gets the current try-on flow type to decide where the colour ID tap
                // leads.
                callback?.onColorIdClicked(tryOnFlowType)
            }

        view.findViewById<LinearLayout>(R.id.ll_button_shade_stylist)
            .setOnClickListener {
                val clickTime = System.currentTimeMillis()
                if (clickTime - lastClickTime < CLICK_TIME_INTERVAL) {
                    return@setOnClickListener
                }
                lastClickTime = clickTime

                if (requireView().findViewById<ConstraintLayout>(R.id.app_tour_camera_base_layout)
                        ?.isVisible() == true
                ) {
                    return@setOnClickListener
                }
                callback?.onMatchMyLookClicked()
            }
        // Unlike the bottom buttons, search does not check the app-tour overlay.
        view.findViewById<TintableImageView>(R.id.button_search)
            .setOnClickListener {
                val clickTime = System.currentTimeMillis()
                if (clickTime - lastClickTime < CLICK_TIME_INTERVAL) {
                    return@setOnClickListener
                }
                lastClickTime = clickTime

                callback?.onSearchClick()
            }
    }


    private fun setupShadeShareView() {
        val shareView = setupShadeShareUI()
        setupShadeShareListeners(shareView)
    }

    /**
     * With a non-null root, LayoutInflater attaches the layout to the container and returns the
     * container, so the listener setup searches the whole container for the share buttons.
     */
    private fun setupShadeShareUI(): View {
        return LayoutInflater
            .from(lifecycleActivity as Context)
            .inflate(
                R.layout.component_shade_share,
                requireView().findViewById<FrameLayout>(R.id.shade_picker_layout_container)
            )
    }

    private fun setupShadeShareListeners(view: View) {
        view.findViewById<ImageButton>(R.id.button_share)
            .setOnClickListener {
                val clickTime = System.currentTimeMillis()
                if (clickTime - lastClickTime < CLICK_TIME_INTERVAL) {
                    return@setOnClickListener
                }
                lastClickTime = clickTime
            }

        view.findViewById<TextView>(R.id.button_send)
            .setOnClickListener {
                val clickTime = System.currentTimeMillis()
                if (clickTime - lastClickTime < CLICK_TIME_INTERVAL) {
                    return@setOnClickListener
                }
                lastClickTime = clickTime
            }
    }

    /**
     * The dispense-setting heading takes precedence and ignores the given text; otherwise the text
     * is shown in upper case only when shade names are enabled, and the heading is hidden in every
     * other case.
     */
    fun setHeading(heading: String) {
        when {
            isFromDispenseSetting -> {
                requireView().findViewById<TextView>(R.id.tv_top_bar_heading)
                    .visibility = View.VISIBLE

                requireView().findViewById<TextView>(R.id.tv_top_bar_heading)
                    .text = resources.getString(R.string.Print_Test_text)
            }
            isShadeNameVisible -> {
                requireView().findViewById<TextView>(R.id.tv_top_bar_heading)
                    .visibility = View.VISIBLE

                requireView().findViewById<TextView>(R.id.tv_top_bar_heading)
                    .text = heading.uppercase(Locale.getDefault())
            }
            else -> {
                requireView().findViewById<TextView>(R.id.tv_top_bar_heading)
                    .visibility = View.INVISIBLE
            }
        }
    }

    private fun showCloseButton() {
        requireView().findViewById<TintableImageView>(R.id.iv_top_bar_close)
            .visibility = View.VISIBLE
    }

    /**
     * Close uses GONE, which frees its space, while back uses INVISIBLE, which keeps its place in
     * the top bar.
     */
    private fun hideCloseButton() {
        requireView().findViewById<TintableImageView>(R.id.iv_top_bar_close)
            .visibility = View.GONE
    }

    private fun showBackButton() {
        requireView().findViewById<TintableImageView>(R.id.iv_top_bar_back_nav)
            .visibility = View.VISIBLE
    }

    private fun hideBackButton() {
        requireView().findViewById<TintableImageView>(R.id.iv_top_bar_back_nav)
            .visibility = View.INVISIBLE
    }

    private fun hidePreviews() {
        requireView().findViewById<View>(R.id.right_navigation_bar)
            .visibility = View.INVISIBLE
    }

    /*
    * Checks whether the Perso device can dispense the given shade
    * */
    fun canDispenseShade(shade: Shade): Boolean {
        return CommandExecutor.getInstance(requireContext())
            .canDispense(shade)
    }

    private fun hideDispenseQuantitySlider() {
        // The flag is cleared right away, before the animation finishes. The view slides down by
        // its own height over 600 ms and is moved, not hidden, so its visibility does not change.
        dispenseQuantityControllerVisible = false
        requireView().findViewById<DispenseQuantityControllerView>(R.id.dqc_dispense_quantity)
            .animate()
            .translationY(requireView().findViewById<DispenseQuantityControllerView>(R.id.dqc_dispense_quantity).height.toFloat())
            .setDuration(600)
    }

    /**
     * The tip is shown only when the camera permission is granted and the flow is a try-on flow;
     * otherwise it is GONE.
     */
    private fun setupTipVisibility() {
        val tip = view?.findViewById<TextView>(R.id.tv_tip)
        tip?.visibility =
            if (checkCameraPermission() && tryOnFlowType != BaseActivity.Companion.TryOnFlowType.NOT_TRY_ON) View.VISIBLE else View.GONE
    }

    fun showTip() {
        // Checks only the camera permission, not the flow type; showTipTextView does the reverse.
        if (checkCameraPermission()) {
            view?.findViewById<TextView>(R.id.tv_tip)?.apply {
                visibility = View.VISIBLE
            }
        }
    }

    fun hideTip() {
        view?.findViewById<TextView>(R.id.tv_tip)?.apply {
            visibility = View.GONE
        }
    }

    fun updateCurrentShade(updatedShade: Shade) {
        currentShade = updatedShade
    }

    fun showTipTextView() {
        if (tryOnFlowType != BaseActivity.Companion.TryOnFlowType.NOT_TRY_ON) {
            requireView().findViewById<TextView>(R.id.tv_tip)?.visibility = View.VISIBLE
        }
    }

    private fun setupShadeStylistMakeupListeners(view: View) {
    }

    override fun onCameraFail(errorMessage: String?, cause: Throwable?) {
        hideRenderLoader()
        lifecycleActivity?.runOnUiThread {
            callback?.onModifaceError(errorMessage)
        }
    }

    override fun onMakeUpEngineFail(errorMessage: String?) {
        hideRenderLoader()
        lifecycleActivity?.runOnUiThread {
            callback?.onModifaceError(errorMessage)
        }
    }

    override fun showTextTip() {
    }

    /**
     * Keeps the selected position within min and max; a missing position counts as min.
     */
    private fun calculateSeekBarPosition(position: Int?, min: Int, max: Int): Int =
        (position ?: min).coerceIn(min, max)

    /**
     * The number that ends a shade name, for example 12 for "Shade 12"; null when the name does
     * not end with one.
     */
    private fun String.extractShadeIndex(): Int? = trim().takeLastWhile { it.isDigit() }.toIntOrNull()

    /**
     * Scrolls to moveToPosition when asked and returns a listener that, once scrolling stops,
     * reports the first fully visible item as a position below itemCount, each change once.
     */
    private fun RecyclerView.changeSelectedPositionOnScroll(
        linearLayoutManager: LinearLayoutManager?,
        itemCount: Int,
        selectedPosition: Int,
        moveToPosition: Int,
        scrollToMovePosition: Boolean = false,
        onSelectedPositionChanged: (Int) -> Unit
    ): RecyclerView.OnScrollListener {
        if (scrollToMovePosition) {
            scrollToPosition(moveToPosition)
        }
        var currentPosition = selectedPosition
        return object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE || itemCount <= 0) return
                val position = linearLayoutManager?.findFirstCompletelyVisibleItemPosition() ?: return
                if (position == RecyclerView.NO_POSITION || position % itemCount == currentPosition) return
                currentPosition = position % itemCount
                onSelectedPositionChanged(currentPosition)
            }
        }
    }
}
