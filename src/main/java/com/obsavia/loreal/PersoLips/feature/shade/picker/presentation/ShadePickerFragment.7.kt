/*
 * Switches the shade picker container between two cached views built from the same layout: a shade
 * list with its collection strip, and a color universe list with its universe strip. Each view is
 * inflated once, then detached and re-added on later calls, so its recycler views and adapters are
 * set up only on the first call. In each strip, a center-item callback records the centered
 * position, scrolls the matching list below and updates the heading. The selected positions are
 * fields that persist across switches, and lastTouchEventPoint is cleared on every switch.
 */
package com.obsavia.loreal.PersoLips.feature.shade.picker.presentation

import android.graphics.PointF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.adapters.ShadeAdapter
import com.obsavia.loreal.PersoLips.adapters.ShadeCollectionAdapter
import com.obsavia.loreal.PersoLips.adapters.UniverseCollectionAdapter
import com.obsavia.loreal.PersoLips.bases.BaseActivity
import com.obsavia.loreal.PersoLips.bases.MakeUpEngineBaseFragment
import com.obsavia.loreal.PersoLips.customViews.TintableImageView
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.feature.shade.picker.IShadePickerContract
import com.obsavia.loreal.PersoLips.models.realmModel.CurrentDevice
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.uiHelpers.CenterZoomRecyclerView
import com.obsavia.loreal.PersoLips.uiHelpers.CenteringHorizontalScrollView
import com.obsavia.loreal.PersoLips.utils.ColorUniverseSelection

// Excerpt of ShadePickerFragment: this part covers building and refreshing the shade list
// and the color universe list, and wiring the collection pickers to their lists.
// Members used here but declared in other parts of the class:
//   val viewModel: IShadePickerContract.ViewModel
//   fun showLeftNavigationBar(visible: Boolean = ...)
//   fun hideLeftNavigationBar()
//   fun setupShadeListRecyclerView(view: View)
//   fun setupColorUniverseShadeListRecyclerView(view: View, colorUniverseSelectionList: List<ColorUniverseSelection>)
//   fun colorUniverseSelectionListToSet(): List<ColorUniverseSelection>
//   fun showPopupMenu()
//   fun hidePopupMenu()
//   fun visibilityOfOuterRing(view: View)
//   fun setupShadeListListeners(view: View)
//   fun setHeading(heading: String)
//   fun hideTip()
class ShadePickerFragment : MakeUpEngineBaseFragment(), IShadePickerContract.ViewCapabilities {

    /**
     * Position 0 is the new-shade slot. When the shade list is shown again, 0 clears the lip shade
     * and shows the New Shade heading, while any other value indexes viewModel.shadeList.
     */
    private var selectedShadePosition: Int = 0
    /**
     * Set only by the center-item callback. The click listener compares against it so a click on
     * the already-centered collection does nothing.
     */
    private var selectedCollectionPosition: Int = 0
    /**
     * Set by the center-item callback and by the initial indexOfFirst lookup, which stores -1 when
     * no universe is selected.
     */
    private var selectedColorUniversePosition: Int = 0
    /**
     * Read when the shade list is shown again with a nonzero selectedShadePosition, so it must be
     * assigned before that happens or the lateinit read throws.
     */
    internal lateinit var currentShade: Shade

    /**
     * Null until the color universe view is first shown, then reused for the fragment's lifetime.
     */
    private var colorUniverseShadeView: View? = null
    private var lastTouchEventPoint: PointF? = null
    /**
     * Null until the shade list is first shown, then reused like colorUniverseShadeView.
     */
    private var shadeListView: View? = null
    private lateinit var shadeAdapter: ShadeAdapter
    private lateinit var shadeCollectionAdapter: ShadeCollectionAdapter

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
        layoutManager.setCenterItemChangedCallback { centerView, isSmoothScroll ->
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
        layoutManager.setCenterItemChangedCallback { centerView, isSmoothScroll ->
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

}
