/*
 * Drives the shade picker's four-step feature tour and its preview strip. Next and previous taps
 * move the view model's selected slide one step through PickerSlide. On the last step, the tour is
 * marked done instead. setupSlide and showIcon write each step's title, text, button labels and
 * spotlight into shared views looked up by id. showIcon always clears every spotlight before
 * opening one, so steps can be shown in any order. The preview list keeps one highlighted row,
 * whose adapter position is stored in selectedPreviewPosition, with -1 meaning no row is selected.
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
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.adapters.PreviewAdapter
import com.obsavia.loreal.PersoLips.adapters.PreviewViewHolder
import com.obsavia.loreal.PersoLips.bases.MakeUpEngineBaseFragment
import com.obsavia.loreal.PersoLips.customViews.TintableImageView
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.show
import com.obsavia.loreal.PersoLips.feature.shade.picker.IShadePickerContract
import com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.model.PickerSlide
import com.obsavia.loreal.PersoLips.utils.setAppTourShadePickerDone

// Excerpt of ShadePickerFragment. This part holds the tour navigation, the
// tour-step text and icon setup, the close-slide and compare views, and the
// preview list setup and highlighting. Members used here but declared in
// other parts:
//   val viewModel: IShadePickerContract.ViewModel
//   private fun selectPreview(preview: Preview)
//   companion object
class ShadePickerFragment : MakeUpEngineBaseFragment(), IShadePickerContract.ViewCapabilities {

    /**
     * Set to true only by showCloseSlide, once the exit prompt has replaced the tour step's texts.
     */
    private var isCloseSlideActive: Boolean = false

    /**
     * Chooses the compare button icon in setComparingView and is passed on to toggleComparison.
     */
    private var isComparing = false

    /**
     * Assigned in setupPreviews, so unHighlightAllPreviews and the click callbacks must only run
     * after it.
     */
    private lateinit var previewAdapter: PreviewAdapter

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
                onDeleteClick = { preview, position ->
                    val holder =
                            view!!.findViewById<RecyclerView>(R.id.recycler_previews)
                                    .findViewHolderForAdapterPosition(position)
                    (holder as PreviewViewHolder).highlightPreview(false)
                    selectedPreviewPosition = -1
                    viewModel.removeCaptureImage(preview)
                },
                onPreviewClick = { preview, position ->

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

}
