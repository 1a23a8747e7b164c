/*
 * Shows a bottom sheet tour of the home screen: first a start view, then a five-step tour whose
 * title, body text, page-down marker and raised bottom-nav icon change with each step. State lives
 * in two LiveData fields of the view model. selectedViewMode picks which layout is inflated into
 * the flow container, and selectedSlide picks which step is drawn; clicks post new values and the
 * observers redraw. A confirm-exit state, tracked by isCloseSlideActive, reuses the tour layout
 * and changes what the next and previous buttons do. The caller's callback runs on every
 * dismissal, whether by finishing, by exiting or by the sheet being closed another way.
 */
package com.obsavia.loreal.PersoLips.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.lifecycleActivity
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.viewmodels.AppTourDialogViewModel
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

/*
*  Bottom sheet dialog that walks the user through the home screen in five slides
*/
class HomeAppTourDialog : CustomBottomSheetDialog() {

  companion object {
    /**
     * The callback is stored only in a field, not in the arguments Bundle, so an instance built
     * through the no-argument constructor has it null, and onDismiss then skips it.
     */
    fun getInstance(dialogCloseCallback: () -> Unit) = HomeAppTourDialog().apply {
      this.dialogCloseCallback = dialogCloseCallback
    }
  }

  private var dialogCloseCallback: (() -> Unit)? = null

  private lateinit var viewModel: AppTourDialogViewModel

  /**
   * True while the confirm-exit screen is shown; it turns the next button into dismiss and the
   * previous button into a return to the current step.
   */
  private var isCloseSlideActive = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // setStyle must be called before the dialog is created, which is why it happens here and not
    // in a view callback.
    setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    // Observers are registered here, before any view exists; the first value is posted only in
    // onViewCreated, so the observers always find an inflated root view.
    viewModel = ViewModelProvider(this).get(AppTourDialogViewModel::class.java)
    setObservers()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.dialog_app_tour, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // postValue is delivered later on the main thread, so the start view is built after
    // onViewCreated returns.
    viewModel.selectedViewMode.postValue(ViewMode.START)
  }

  override fun onDismiss(dialog: DialogInterface) {
    // The callback runs before super.onDismiss, so the caller is told before the fragment tears
    // down.
    dialogCloseCallback?.invoke()
    super.onDismiss(dialog)
  }

  private fun setObservers() {
    // Start / Tour
    viewModel.selectedViewMode.observe(this, Observer {
      it?.let {
        // Emptying the container first means only one of the two layouts is ever inside it;
        // switching to TOUR removes the start view.
        view?.findViewById<FrameLayout>(R.id.fl_app_tour_flow_container)?.removeAllViews()
        when (it) {
          ViewMode.START -> {
            setupStartView()
          }

          ViewMode.TOUR -> {
            setupTourView()
          }
        }
      }
    })

    // Slide 01/02/03/04/05
    viewModel.selectedSlide.observe(this, Observer {
      it?.let {
        when (it) {
          Slides.SLIDE_01 -> {
            // setupSlide works on the tour layout, which is already inflated because SLIDE_01 is
            // first posted from setupTourView after inflation.
            setupSlide(1)
          }

          Slides.SLIDE_02 -> {
            setupSlide(2)
          }

          Slides.SLIDE_03 -> {
            setupSlide(3)
          }

          Slides.SLIDE_04 -> {
            setupSlide(4)
          }

          Slides.SLIDE_05 -> {
            setupSlide(5)
          }
        }
      }
    })
  }

  /*
  * START VIEW
  */

  private fun setupStartView() {
    setupStartUI().also {
      setupStartListeners(it)
    }
  }

  private fun setupStartUI(): View {
    val inflater = LayoutInflater.from(lifecycleActivity)
    // Passing a root with no attachToRoot flag attaches the inflated layout and returns the root,
    // not the child; the listener setup still works because findViewById searches descendants.
    return inflater.inflate(
      R.layout.app_tour_start_view,
      view?.findViewById(R.id.fl_app_tour_flow_container)
    )
  }

  private fun setupStartListeners(v: View) {
    v.findViewById<TextView>(R.id.tv_app_tour_start_tour).setOnClickListener(object: View.OnClickListener {
      override fun onClick(v: View?) {
        val currentClickTime: Long = System.currentTimeMillis()
        // Prevent double triggering
        if (currentClickTime - lastClickTime < CLICK_TIME_INTERVAL) return
        lastClickTime = currentClickTime
        // Posting TOUR makes the mode observer clear the container and inflate the tour layout.
        viewModel.selectedViewMode.postValue(ViewMode.TOUR)
      }
    })
  }

  /*
  * TOUR VIEW
  */

  private fun setupTourView() {
    setupTourUI().also {
      // Every entry into TOUR restarts at step one. The posted value is delivered after this
      // method ends, so listeners are in place before setupSlide(1) runs.
      viewModel.selectedSlide.postValue(Slides.SLIDE_01)
      setupTourListeners(it)
    }
  }

  private fun setupTourUI(): View {
    val inflater = LayoutInflater.from(lifecycleActivity)
    return inflater.inflate(
      R.layout.app_tour_home_view,
      view?.findViewById(R.id.fl_app_tour_flow_container)
    )
  }

  private fun setupTourListeners(v: View) {
    v.findViewById<TextView>(R.id.tv_app_tour_home_next).setOnClickListener(object: View.OnClickListener {
      override fun onClick(v: View?) {
        val currentClickTime: Long = System.currentTimeMillis()
        // Prevent double triggering
        if (currentClickTime - lastClickTime < CLICK_TIME_INTERVAL) return
        lastClickTime = currentClickTime
        // On the confirm screen this button reads as the exit action.
        if (!isCloseSlideActive) {
          setNextSlide()
        } else {
          /*
           * Action to be taken on "Exit" button
           */
          dismiss()
        }
      }
    })

    v.findViewById<TextView>(R.id.tv_app_tour_home_previous).setOnClickListener(object: View.OnClickListener {
      override fun onClick(v: View?) {
        val currentClickTime: Long = System.currentTimeMillis()
        // Prevent double triggering
        if (currentClickTime - lastClickTime < CLICK_TIME_INTERVAL) return
        lastClickTime = currentClickTime
        if (!isCloseSlideActive) {
          setPreviousSlide()
        } else {
          // On the confirm screen this button returns to the step that was showing.
          hideCloseSlide()
        }
      }
    })

    v.findViewById<ImageButton>(R.id.app_tour_home_button_close).setOnClickListener(object: View.OnClickListener {
      override fun onClick(v: View?) {
        val currentClickTime: Long = System.currentTimeMillis()
        // Prevent double triggering
        if (currentClickTime - lastClickTime < CLICK_TIME_INTERVAL) return
        lastClickTime = currentClickTime
        // The close button does not dismiss; it only opens the confirm screen.
        showCloseSlide()
      }
    })
  }

  /**
   * Go to next slide
   * Close if action at last slide of tour
   * */
  private fun setNextSlide() {
    // A null value, as before the first step is delivered, falls into else and does nothing.
    when (viewModel.selectedSlide.value) {
      Slides.SLIDE_01 -> viewModel.selectedSlide.postValue(Slides.SLIDE_02)
      Slides.SLIDE_02 -> viewModel.selectedSlide.postValue(Slides.SLIDE_03)
      Slides.SLIDE_03 -> viewModel.selectedSlide.postValue(Slides.SLIDE_04)
      Slides.SLIDE_04 -> viewModel.selectedSlide.postValue(Slides.SLIDE_05)
      // On the last step this button is labelled Finish and closes the dialog, which fires the
      // callback through onDismiss.
      Slides.SLIDE_05 -> dismiss()
      else -> {}
    }
  }

  /**
   * Go to previous slide (upto first)
   * */
  private fun setPreviousSlide() {
    // Step one has no earlier step, so it falls into else; its greyed previous label is set in
    // setupSlide.
    when (viewModel.selectedSlide.value) {
      Slides.SLIDE_02 -> viewModel.selectedSlide.postValue(Slides.SLIDE_01)
      Slides.SLIDE_03 -> viewModel.selectedSlide.postValue(Slides.SLIDE_02)
      Slides.SLIDE_04 -> viewModel.selectedSlide.postValue(Slides.SLIDE_03)
      Slides.SLIDE_05 -> viewModel.selectedSlide.postValue(Slides.SLIDE_04)
      else -> {}
    }
  }

  /**
   * [HomeAppTourDialog] close slide
   * */
  private fun showCloseSlide() {
    /*
     * close slide active, block other slide functionality
     * Call [hideCloseSlide] to activate back other slide functionality
     **/
    isCloseSlideActive = true

    // Set [HomeAppTourDialog] close content
    view!!.findViewById<TextView>(R.id.app_tour_home_title).text =
      getString(R.string.Exit_Feature_Tour_title)
    view!!.findViewById<TextView>(R.id.app_tour_home_content).text =
      getString(R.string.Exit_Feature_Tour_message)
    view!!.findViewById<TextView>(R.id.tv_app_tour_home_previous).text =
      getString(R.string.Alert_Priming_CTA6_title)
    // Previous is forced to black here because step one leaves it grey.
    view!!.findViewById<TextView>(R.id.tv_app_tour_home_previous)
      .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
    view!!.findViewById<TextView>(R.id.tv_app_tour_home_next).text =
      getString(R.string.Exit_Tour_text)
    // Hiding the close button keeps it from being pressed again while the confirm screen is up.
    view!!.findViewById<ImageButton>(R.id.app_tour_home_button_close).visibility = View.GONE
  }

  /**
   * [HomeAppTourDialog] close slide dismiss
   * */
  private fun hideCloseSlide() {
    view!!.findViewById<ImageButton>(R.id.app_tour_home_button_close).visibility =
      View.VISIBLE
    // The next label is restored here because setupSlide sets it only on steps 4 and 5. For
    // example, on step 2, re-running setupSlide(2) alone would leave the exit text in place.
    view!!.findViewById<TextView>(R.id.tv_app_tour_home_next).text =
      if (viewModel.selectedSlide.value == Slides.SLIDE_05) getString(R.string.Finish_text) else getString(
        R.string.Next_text
      )
    view!!.findViewById<TextView>(R.id.tv_app_tour_home_previous).text =
      getString(R.string.Previous_text)
    // Posting the same value still notifies the observer, so setupSlide reruns and restores the
    // title, the content and the previous colour overwritten by showCloseSlide.
    viewModel.selectedSlide.postValue(viewModel.selectedSlide.value)
    isCloseSlideActive = false
  }

  /**
   * Setup individual tour [Slides]
   * */
  private fun setupSlide(slide: Int) {
    // Previous colour is set only on steps 1 and 2, and the next label only on steps 4 and 5. This
    // relies on moving one step at a time: step 3 is reached only from 2 or 4, which already left
    // previous black and next as Next.
    when (slide) {
      // First Tour Slide
      1 -> {
        view!!.findViewById<TextView>(R.id.app_tour_home_title).text =
          getString(R.string.App_Tour_Title_text, 1, 5)
        view!!.findViewById<TextView>(R.id.app_tour_home_content).text =
          getString(R.string.Discover_The_App_Step1_text)
        view!!.findViewById<TextView>(R.id.tv_app_tour_home_previous)
          .setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_grey))
        showPageDownIcon(1)
        showImageHighlighted(1)
      }
      // Second Tour Slide
      2 -> {
        view!!.findViewById<TextView>(R.id.app_tour_home_title).text =
          getString(R.string.App_Tour_Title_text, 2, 5)
        view!!.findViewById<TextView>(R.id.app_tour_home_content).text =
          getString(R.string.Discover_The_App_Step2_text)
        view!!.findViewById<TextView>(R.id.tv_app_tour_home_previous)
          .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
        showPageDownIcon(2)
        showImageHighlighted(2)
      }
      // Third Tour Slide
      3 -> {
        view!!.findViewById<TextView>(R.id.app_tour_home_title).text =
          getString(R.string.App_Tour_Title_text, 3, 5)
        view!!.findViewById<TextView>(R.id.app_tour_home_content).text =
          getString(R.string.Discover_The_App_Step3_text)
        showPageDownIcon(3)
        showImageHighlighted(3)
      }
      // Fourth Tour Slide
      4 -> {
        view!!.findViewById<TextView>(R.id.app_tour_home_title).text =
          getString(R.string.App_Tour_Title_text, 4, 5)
        view!!.findViewById<TextView>(R.id.app_tour_home_content).text =
          getString(R.string.Discover_The_App_Step4_text)
        view!!.findViewById<TextView>(R.id.tv_app_tour_home_next).text =
          getString(R.string.Next_text)
        showPageDownIcon(4)
        showImageHighlighted(4)
      }
      // Last Tour Slide
      5 -> {
        view!!.findViewById<TextView>(R.id.app_tour_home_title).text =
          getString(R.string.App_Tour_Title_text, 5, 5)
        view!!.findViewById<TextView>(R.id.app_tour_home_content).text =
          getString(R.string.Discover_The_App_Step5_text)
        view!!.findViewById<TextView>(R.id.tv_app_tour_home_next).text =
          getString(R.string.Finish_text)
        showPageDownIcon(5)
        showImageHighlighted(5)
      }
    }
  }

  /**
   * Highlight corresponding bottom nav item for corresponding [HomeAppTourDialog] slides
   * */
  private fun showImageHighlighted(slide: Int) {
    // Clearing first keeps exactly one nav icon raised; for example, moving from step 2 to 3 drops
    // iv_shop to zero and raises iv_create.
    clearImageHighlighted()
    when (slide) {
      1 -> {
        // getDimension returns the size in pixels, which is what elevation expects.
        view!!.findViewById<ImageButton>(R.id.iv_home).elevation =
          resources.getDimension(R.dimen._12_dp)
      }

      2 -> {
        view!!.findViewById<ImageButton>(R.id.iv_shop).elevation =
          resources.getDimension(R.dimen._12_dp)
      }

      3 -> {
        view!!.findViewById<ImageButton>(R.id.iv_create).elevation =
          resources.getDimension(R.dimen._12_dp)
      }

      4 -> {
        view!!.findViewById<ImageButton>(R.id.iv_favorite).elevation =
          resources.getDimension(R.dimen._12_dp)
      }

      5 -> {
        view!!.findViewById<ImageButton>(R.id.iv_account).elevation =
          resources.getDimension(R.dimen._12_dp)
      }
    }
  }

  /**
   * Show *pageDown* icon for individual [HomeAppTourDialog] slide
   * */
  private fun showPageDownIcon(slide: Int) {
    // As with the icons, clearing first leaves exactly one page-down marker visible.
    clearAllPageDownIcons()
    when (slide) {
      1 -> {
        view!!.findViewById<ImageView>(R.id.app_tour_home_page_down_01).visibility =
          View.VISIBLE
      }

      2 -> {
        view!!.findViewById<ImageView>(R.id.app_tour_home_page_down_02).visibility =
          View.VISIBLE
      }

      3 -> {
        view!!.findViewById<ImageView>(R.id.app_tour_home_page_down_03).visibility =
          View.VISIBLE
      }

      4 -> {
        view!!.findViewById<ImageView>(R.id.app_tour_home_page_down_04).visibility =
          View.VISIBLE
      }

      5 -> {
        view!!.findViewById<ImageView>(R.id.app_tour_home_page_down_05).visibility =
          View.VISIBLE
      }
    }
  }

  /**
   * Uses GONE rather than INVISIBLE, so hidden markers take no layout space.
   */
  private fun clearAllPageDownIcons() {
    view!!.findViewById<ImageView>(R.id.app_tour_home_page_down_01).visibility = View.GONE
    view!!.findViewById<ImageView>(R.id.app_tour_home_page_down_02).visibility = View.GONE
    view!!.findViewById<ImageView>(R.id.app_tour_home_page_down_03).visibility = View.GONE
    view!!.findViewById<ImageView>(R.id.app_tour_home_page_down_04).visibility = View.GONE
    view!!.findViewById<ImageView>(R.id.app_tour_home_page_down_05).visibility = View.GONE
  }

  /**
   * Remove highlight from all bottom nav items
   * */
  private fun clearImageHighlighted() {
    // Resets all five nav icons to zero elevation, the base that showImageHighlighted raises one
    // icon from.
    view!!.findViewById<ImageButton>(R.id.iv_home).elevation =
      resources.getDimension(R.dimen._0_dp)
    view!!.findViewById<ImageButton>(R.id.iv_shop).elevation =
      resources.getDimension(R.dimen._0_dp)
    view!!.findViewById<ImageButton>(R.id.iv_create).elevation =
      resources.getDimension(R.dimen._0_dp)
    view!!.findViewById<ImageButton>(R.id.iv_favorite).elevation =
      resources.getDimension(R.dimen._0_dp)
    view!!.findViewById<ImageButton>(R.id.iv_account).elevation =
      resources.getDimension(R.dimen._0_dp)
  }

  /***********************************************************************************************
   *******************************************   ENUM ******************************************
   **********************************************************************************************/

  enum class Slides {
    /**
     * The step order is fixed by the explicit transitions in setNextSlide and setPreviousSlide,
     * not by ordinal, so adding a step means adding cases there and in the observer.
     */
    SLIDE_01,
    SLIDE_02,
    SLIDE_03,
    SLIDE_04,
    SLIDE_05
  }

  enum class ViewMode {
    /**
     * START is the initial mode posted in onViewCreated; TOUR is posted only from the start view's
     * button.
     */
    START,
    TOUR
  }
}
