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
import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obsavia.loreal.PersoLips.PersoApp
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.adapters.PreviewAdapter
import com.obsavia.loreal.PersoLips.adapters.ShadeAdapter
import com.obsavia.loreal.PersoLips.adapters.ShadeCollectionAdapter
import com.obsavia.loreal.PersoLips.bases.BaseActivity
import com.obsavia.loreal.PersoLips.bases.BaseActivity.Companion.TryOnFlowType
import com.obsavia.loreal.PersoLips.bases.MakeUpEngineBaseFragment
import com.obsavia.loreal.PersoLips.customViews.CustomPersoDeviceIcon
import com.obsavia.loreal.PersoLips.customViews.DispenseQuantityControllerView
import com.obsavia.loreal.PersoLips.feature.shade.picker.IShadePickerContract
import com.obsavia.loreal.PersoLips.feature.shade.picker.ShadePickerModule
import com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.model.PickerSlide
import com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.model.PickerViewMode
import com.obsavia.loreal.PersoLips.interfaces.DeviceManagerOpen
import com.obsavia.loreal.PersoLips.interfaces.PersoDeviceConnection
import com.obsavia.loreal.PersoLips.interfaces.PrintInterface
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.utils.isAppTourShadePickerDone
import toothpick.config.Module
import javax.inject.Inject

class ShadePickerFragment
    : MakeUpEngineBaseFragment(MakeUpEngineBaseFragment.LiveMode.FRONT), IShadePickerContract.ViewCapabilities {

    // The host activity must implement this to receive picker actions, printing and device events;
    // otherwise callback stays null.
    interface Callback : PrintInterface, PersoDeviceConnection, DeviceManagerOpen {
        fun onAdjustClick()

        fun onBackClick(isFromResultShades: Boolean)

        fun onCannotDispense(colorUniverse: String)

        fun onCloseClick()

        fun onColorIdClicked(tryOnFlowType: TryOnFlowType)

        fun onMatchMyLookClicked()

        fun onModifaceError(errorMessage: String)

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


        // Global Variable to hold selected Preview attribute in case of changed of Shade
        private var selectedPreviewPosition = -1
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
        setSelectedShade(null)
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
        // All observers use this fragment as lifecycle owner, so they are only active while it is
        // started.
        viewModel.currentDevice.observe(this) {
            // A null device counts as not in travel mode before the cartridge state is reapplied.
            isTravelMode = it?.travelMode?: false
            cartridgeStateChanged(BaseActivity.cartridgeState)

            view?.findViewById<CustomPersoDeviceIcon>(R.id.cpdi_device_manager)?.changeState(it)
        }
        getCapturedImage().observe(this) { capturedImage ->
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
        viewModel.uiViewMode.observe(this) {viewMode->
            viewMode?.run {
                setupView(viewMode)
            }
        }
        // Replaces the adapter data and swaps in a new scroll listener on each emission.
        viewModel.shadeList.observe(this) {shadeList ->
            shadeList?.let {
                this.shadeAdapter.shadeList = shadeList
                this.shadeScrollListener?.let {  (shadeListView as? RecyclerView)?.removeOnScrollListener(it) }
                val linearLayoutManager = (shadeListView as? RecyclerView)?.layoutManager as? LinearLayoutManager

                // Outside list modes the index comes from the current shade's name; in list modes,
                // or when the flag asks to keep the previous choice, the adapter's selection is
                // kept. The flag is then cleared, so it affects only one emission.
                val selectedShadePosition = if(selectPreviousShadeSelected) {
                    this.shadeAdapter.selectedShadePosition
                }
                else if(!this.isShadeListViewMode){
                    this.currentShade.name.extractShadeIndex()
                } else {
                    this.shadeAdapter.selectedShadePosition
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
                    this.shadeAdapter.shadesColorList,
                    selectedShadePosition!!,
                    moveToPosition,
                    !isShadeListViewMode) {

                    // Scrolling changes the adapter selection only in list modes; the fragment
                    // field, not the local of the same name, is always updated.
                    if(isShadeListViewMode) {
                        this.shadeAdapter.selectedShadePosition = it
                    }

                    this.selectedShadePosition = it
                }

                this.shadeScrollListener?.let { (shadeListView as? RecyclerView)?.addOnScrollListener(it) }
            }
        }

        // Handles each collection list the same way as shade lists: remove the old listener, then
        // attach a new one.
        viewModel.collectionList.observe(this) { collectionList ->
            collectionList?.let {
                this.shadeCollectionAdapter.collectionList = collectionList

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


}
