/*
 * Bottom sheet that shows the device manager tour's start page and reports back through two
 * callbacks given to getInstance. onCreate creates the view model and observes selectedViewModel;
 * onViewCreated posts START, and the observer clears fl_app_tour_flow_container and inflates the
 * start page into it. Tapping the start button runs startTourCallback and dismisses; any other
 * dismissal runs dialogCloseCallback from onDismiss.
 */
package com.obsavia.loreal.PersoLips.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.lifecycleActivity
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.viewmodels.DeviceManagerTourDialogViewModel
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class DeviceManagerTourDialog : CustomBottomSheetDialog() {

    companion object {
        fun getInstance(dialogCloseCallback: () -> Unit, startTourCallback: () -> Unit): DeviceManagerTourDialog {
            return DeviceManagerTourDialog().apply {
                this.dialogCloseCallback = dialogCloseCallback
                this.startTourCallback = startTourCallback
            }
        }
    }

    private lateinit var viewModel : DeviceManagerTourDialogViewModel
    private var dialogCloseCallback: (() -> Unit)? = null
    private var startTourCallback: (() -> Unit)? = null

    enum class ViewMode {
        START
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        // The observer is registered here with the fragment itself as owner, so it lasts for the
        // whole fragment rather than one view.
        viewModel = ViewModelProvider(this).get(DeviceManagerTourDialogViewModel::class.java)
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
        // postValue delivers on the main thread after this returns, so the observer runs once the
        // view exists and the container lookup can succeed.
        viewModel.selectedViewModel.postValue(ViewMode.START)
    }

    private fun setObservers() {
        viewModel.selectedViewModel.observe(this) {
            if (it != null) {
                // Clearing first stops a repeated emission from stacking a second start page in
                // the container.
                view?.findViewById<FrameLayout>(R.id.fl_app_tour_flow_container)?.removeAllViews()
                when(it) {
                    ViewMode.START -> setUpStartView()
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs before super.onDismiss; the start-tour path nulls this beforehand, so only
        // startTourCallback fires there.
        dialogCloseCallback?.invoke()
        super.onDismiss(dialog)
    }

    /********************
     * Helper Functions *
     ********************/

    private fun setUpStartView() {
        val startView = setupStartUI()
        setupStartListeners(startView)
    }

    /***********
     * Set UI *
     **********/

    private fun setupStartUI(): View {
        val inflater = LayoutInflater.from(lifecycleActivity)
        val container = view?.findViewById<FrameLayout>(R.id.fl_app_tour_flow_container)
        // With a non-null container, inflate attaches the page and returns the container itself,
        // so the lookups below search the container; this local view shadows the fragment's view.
        val view = inflater.inflate(R.layout.app_tour_start_view, container)
        view.findViewById<TextView>(R.id.tv_app_tour_start_title).text = getString(R.string.Device_Manager_Tour_Heading_text)
        view.findViewById<TextView>(R.id.tv_app_tour_start_content).text = getString(R.string.Device_Manager_Tour_Hint_text)
        return view
    }

    /***********************
     * SetUp ClickListener *
     ***********************/

    private fun setupStartListeners(view: View) {
        view.findViewById<TextView>(R.id.tv_app_tour_start_tour).setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // The same 600 ms debounce on the shared lastClickTime as the other dialogs.
            if (currentTime - lastClickTime < CLICK_TIME_INTERVAL)
                return@setOnClickListener
            lastClickTime = currentTime
            startTourCallback?.invoke()
            // Cleared before dismiss() so that onDismiss does not also report a plain close after
            // the tour has started.
            dialogCloseCallback = null
            dismiss()
        }
    }
}
