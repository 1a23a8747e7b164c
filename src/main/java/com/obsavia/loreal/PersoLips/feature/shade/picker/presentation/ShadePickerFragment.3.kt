/*
 * Keeps the shade picker's lists, status icons and print button in step with device, cartridge and
 * colour-universe events, and runs a guided tour over the picker. Connection and universe events
 * push a selection list and BaseActivity.cartridgeState into the two UniverseCollectionAdapters
 * inside colorUniverseShadeView. They also re-bind shadeAdapter in shade-list mode. Cartridge
 * events choose overlay icons from currentShade and colorWheelShade, so both must be assigned
 * before the first such event. The tour starts from a dialog and moves through
 * viewModel.selectedSlide, while isCloseSlideActive switches its buttons between navigating and
 * closing.
 */
package com.obsavia.loreal.PersoLips.feature.shade.picker.presentation

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.loreal.ysl.perso.lips.R as LipsR
import com.modiface.mfemakeupkit.widgets.MFEBeforeAfterMakeupView
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.adapters.ShadeAdapter
import com.obsavia.loreal.PersoLips.adapters.UniverseCollectionAdapter
import com.obsavia.loreal.PersoLips.bases.BaseActivity
import com.obsavia.loreal.PersoLips.bases.BaseActivity.Companion.CartridgeState
import com.obsavia.loreal.PersoLips.bases.MakeUpEngineBaseFragment
import com.obsavia.loreal.PersoLips.dialogs.ShadeCreationTourDialog
import com.obsavia.loreal.PersoLips.extensions.isDifferentColorUniverse
import com.obsavia.loreal.PersoLips.extensions.fadeIn
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.show
import com.obsavia.loreal.PersoLips.feature.shade.picker.IShadePickerContract
import com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.model.PickerSlide
import com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.model.PickerViewMode
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.utils.ColorUniverse
import com.obsavia.loreal.PersoLips.utils.ColorUniverseSelection

class ShadePickerFragment : MakeUpEngineBaseFragment(), IShadePickerContract.ViewCapabilities {

    private var selectedViewMode = PickerViewMode.SHADE_LIST
    /**
     * When true, the tour's previous button leaves the close slide and its next button ends the
     * tour.
     */
    private var isCloseSlideActive = false
    /**
     * Shows the lock icon, but a missing, mismatched or expired cartridge still wins with the plus
     * icon.
     */
    private var isTravelMode = false
    /**
     * Holds both universe recycler lists; while it is null, connection and universe updates skip
     * the lists without error.
     */
    private var colorUniverseShadeView: View? = null
    /**
     * Lateinit, so every caller checks isInitialized before notifying it.
     */
    private lateinit var shadeAdapter: ShadeAdapter

    /**
     * Read by getResourceForCartridgeState; being lateinit, reading it before assignment throws.
     */
    private lateinit var currentShade: Shade

    private lateinit var colorWheelShade: Shade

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
        if (!isConnected && isShadeListViewMode()) {
            if (this::shadeAdapter.isInitialized) {
                shadeAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun deviceReady() {

        if (isShadeListViewMode()) {
            if (this::shadeAdapter.isInitialized) {
                shadeAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun deviceLidOpen() {
        if (isShadeListViewMode()) {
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
        // activity makes it a no-op, and requireView throws if the view is gone when the runnable
        // runs.
        lifecycleActivity?.runOnUiThread {
            requireView().findViewById<FrameLayout>(R.id.shade_picker_loader)?.visibility = View.VISIBLE
        }
    }

    override fun hideRenderLoader() {
        lifecycleActivity?.runOnUiThread {
            requireView().findViewById<FrameLayout>(R.id.shade_picker_loader)?.visibility = View.GONE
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
            ColorUniverseSelection.toColorUniverseSelectionList(
                viewModel.colorUniverseList,
                colorUniverse
            )

        // No connection flag is passed here, unlike the update in deviceConnectionStatusChanged.
        shadeListRecyclerView?.updateList(
            cartridgeState = BaseActivity.cartridgeState,
            list = mList
        )
        collectionListRecyclerView?.updateList(
            cartridgeState = BaseActivity.cartridgeState,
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
            if (clickTime - lastClickTime < 600) return@setOnClickListener
            lastClickTime = clickTime
            if (!isCloseSlideActive)
                previousTabManagement()
            else
                hideCloseSlide()
        }

        view?.findViewById<TextView>(R.id.tv_app_tour_camera_next)?.setOnClickListener {
            val clickTime = System.currentTimeMillis()
            if (clickTime - lastClickTime < 600) return@setOnClickListener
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
            if (clickTime - lastClickTime < 600) return@setOnClickListener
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
}
