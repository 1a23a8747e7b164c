/*
 * Shows a horizontal, snapping carousel of shades, tries the centred one on with applyLipShade,
 * and sets up the top bar, tip text and bottom buttons around it. Entries go through a position
 * mapping with one inserted entry, so shadePosition indexes shadeList while selectedItemPosition
 * indexes the adapter list. Taps and scroll settling both update these positions; a repeated tap
 * on the centred shade switches to SHADE_MATCH_MAKEUP. Every button shares one 600 ms debounce
 * through lastClickTime, and navigation and device actions go to the host through the nullable
 * callback.
 */
package com.obsavia.loreal.PersoLips.feature.shade.picker.presentation

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.adapters.ShadeAdapter
import com.obsavia.loreal.PersoLips.bases.BaseActivity
import com.obsavia.loreal.PersoLips.bases.MakeUpEngineBaseFragment
import com.obsavia.loreal.PersoLips.customViews.DispenseQuantityControllerView
import com.obsavia.loreal.PersoLips.customViews.TintableImageView
import com.obsavia.loreal.PersoLips.customViews.layoutManagers.SpeedyLinearLayoutManager
import com.obsavia.loreal.PersoLips.extensions.getColorUniverse
import com.obsavia.loreal.PersoLips.extensions.isVisible
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.feature.shade.picker.IShadePickerContract
import com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.model.PickerViewMode
import com.obsavia.loreal.PersoLips.interfaces.DeviceManagerOpen
import com.obsavia.loreal.PersoLips.interfaces.PersoDeviceConnection
import com.obsavia.loreal.PersoLips.interfaces.PrintInterface
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.uiHelpers.CenterZoomRecyclerView
import com.obsavia.loreal.PersoLips.utils.CommandExecutor
import com.obsavia.loreal.PersoLips.utils.Do
import java.util.Locale

class ShadePickerFragment : MakeUpEngineBaseFragment(), IShadePickerContract.ViewCapabilities {

	/**
	 * Must be assigned, directly or through updateCurrentShade, before the palette button is
	 * tapped; that handler writes colorUniverse into it, and reading an unset lateinit throws.
	 */
	lateinit var currentShade: Shade

	var isFromDispenseSetting = false

	var tryOnFlowType: BaseActivity.Companion.TryOnFlowType = BaseActivity.Companion.TryOnFlowType.NOT_TRY_ON

	private lateinit var shadeAdapter: ShadeAdapter

	private var isSwipeStatementVisible = false

	private var isShadeNameVisible: Boolean = false

	private var dispenseQuantityControllerVisible = false

	/**
	 * Must be set before setupShadeList runs, since the carousel list is built from it.
	 */
	lateinit var shadeList: List<Shade>

	/**
	 * Index into shadeList, not into the adapter list that has the extra entry; the carousel
	 * converts between the two at every selection.
	 */
	private var shadePosition = 0

	/**
	 * Nullable, so every forwarding click silently does nothing while no host is attached.
	 */
	var callback: Callback? = null

	interface Callback : PrintInterface, PersoDeviceConnection, DeviceManagerOpen {
		fun onColorIdClicked(tryOnFlowType: BaseActivity.Companion.TryOnFlowType)
		fun onTrailClick()
		fun onSaveClick(shade: Shade, isFromShadePicker: Boolean)
		fun onBackClick(isFromResultShades: Boolean)
		fun onCloseClick()
		fun onAdjustClick()
		fun onCannotDispense(colorUniverse: String)
		fun onModifaceError(errorMessage: String)
		fun onMatchMyLookClicked()
		fun onSearchClick()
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
			if (clickTime - lastClickTime < 600) {
				return@setOnClickListener
			}
			lastClickTime = clickTime

			// While the app-tour overlay is visible, these bottom buttons ignore taps, although
			// the debounce time has already been recorded.
			if (requireView().findViewById<ConstraintLayout>(R.id.app_tour_camera_base_layout)
					?.isVisible == true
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
				if (clickTime - lastClickTime < 600) {
					return@setOnClickListener
				}
				lastClickTime = clickTime

				if (requireView().findViewById<ConstraintLayout>(R.id.app_tour_camera_base_layout)
						?.isVisible == true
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
				if (clickTime - lastClickTime < 600) {
					return@setOnClickListener
				}
				lastClickTime = clickTime

				if (requireView().findViewById<ConstraintLayout>(R.id.app_tour_camera_base_layout)
						?.isVisible == true
				) {
					return@setOnClickListener
				}
				callback?.onMatchMyLookClicked()
			}
		// Unlike the bottom buttons, search does not check the app-tour overlay.
		view.findViewById<TintableImageView>(R.id.button_search)
			.setOnClickListener {
				val clickTime = System.currentTimeMillis()
				if (clickTime - lastClickTime < 600) {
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
				if (clickTime - lastClickTime < 600) {
					return@setOnClickListener
				}
				lastClickTime = clickTime
			}

		view.findViewById<TextView>(R.id.button_send)
			.setOnClickListener {
				val clickTime = System.currentTimeMillis()
				if (clickTime - lastClickTime < 600) {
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

	}

	override fun onMakeUpEngineFail(errorMessage: String) {
	}

	override fun showTextTip() {
	}
}
