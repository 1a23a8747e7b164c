/*
 * Runs a horizontal shade picker. A snapping RecyclerView is padded so its centered item is the
 * selection. When scrolling stops, the snapped index picks either the new-shade slot (index 0) or
 * an existing shade, and the heading, lip preview, popup menu, navigation bar and collection
 * scroller follow it. A second setup puts colour universes into the same RecyclerView, where
 * tapping the centered item opens the colour wheel. A tap on the centered item confirms it and a
 * tap elsewhere only scrolls. Scroll listeners are kept in fields so a repeated setup removes the
 * old listener before adding a new one.
 */
package com.obsavia.loreal.PersoLips.feature.shade.picker.presentation

import android.view.LayoutInflater
import android.view.View
import android.widget.AbsListView
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.adapters.ShadeAdapter
import com.obsavia.loreal.PersoLips.adapters.UniverseCollectionAdapter
import com.obsavia.loreal.PersoLips.bases.BaseActivity
import com.obsavia.loreal.PersoLips.bases.MakeUpEngineBaseFragment
import com.obsavia.loreal.PersoLips.extensions.fadeIn
import com.obsavia.loreal.PersoLips.extensions.fadeOut
import com.obsavia.loreal.PersoLips.extensions.getColorUniverse
import com.obsavia.loreal.PersoLips.extensions.getConnectedOrLastSelectedColorUniverse
import com.obsavia.loreal.PersoLips.extensions.getSnapPosition
import com.obsavia.loreal.PersoLips.feature.shade.picker.IShadePickerContract
import com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.model.PickerViewMode
import com.obsavia.loreal.PersoLips.models.realmModel.CurrentDevice
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.uiHelpers.CenterZoomRecyclerView
import com.obsavia.loreal.PersoLips.uiHelpers.CenteringHorizontalScrollView
import com.obsavia.loreal.PersoLips.utils.ColorUniverseSelection
import com.obsavia.loreal.PersoLips.utils.getCurrentDateTime
import com.obsavia.loreal.PersoLips.utils.toString

class ShadePickerFragment : MakeUpEngineBaseFragment(),
    IShadePickerContract.ViewCapabilities {

    // colored shade for the color wheel
    private lateinit var colorWheelShade: Shade

    // shade list adapter and listeners
    private var shadeList: List<Shade>? = null
    /**
     * Set both by taps and by the snap listener; a tap confirms a shade only when its index equals
     * this value.
     */
    private var selectedShadePosition: Int = 0
    private lateinit var shadeAdapter: ShadeAdapter
    /**
     * Kept so a later setup call can detach this listener first, instead of stacking a second
     * handler on the same RecyclerView.
     */
    private var shadeScrollListener: RecyclerView.OnScrollListener? = null

    // color universe list and listeners
    private var selectedColorUniversePosition: Int = 0
    /**
     * Index of the universe that taps or snapping last settled on; the idle listener also uses it
     * as the collection scroller position.
     */
    private var selectedColorUniverseShadePosition: Int = 0
    private var colorUniverseShadeScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Not set until a shade is confirmed or snapped to, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentShade: Shade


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
                add_btn_icon = R.drawable.ic_add_black,
                shadeList = shades,
                colorRequired = false,
                card_layout = {
                    // bring the list back to the new shade slot
                    shadeListRecyclerView.smoothScrollToPosition(0)
                },
                onItemClick = { shade, index ->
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
                showMatchOptions = true,
                isMatchScreen = false,
                compareShade = true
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
            false, CurrentDevice.currentDevice?.isConnected() ?: false,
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
            ColorUniverseSelection.toColorUniverseSelectionList(colorUniverseList)
        } else {
            ColorUniverseSelection.toColorUniverseSelectionList(colorUniverseList, connectedColorUniverse)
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
}
