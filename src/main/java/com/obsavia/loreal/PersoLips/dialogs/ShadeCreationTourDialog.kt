/*
 * Presents a bottom-sheet prompt that asks the user to start creating their first shade. A
 * ViewModel's selectedViewModel value picks which screen fills the flow container. onCreate
 * registers the observer, onViewCreated posts START, and the observer clears the container and
 * inflates the start screen. Starting the tour calls startShadeTourCallback and dismisses without
 * the close callback, while any other dismissal fires dialogCloseCallback.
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
import com.obsavia.loreal.PersoLips.viewmodels.ShadeCreationTourViewModel
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class ShadeCreationTourDialog : CustomBottomSheetDialog() {

    /**
     * Set only through getInstance, and set to null once the tour starts so onDismiss skips it.
     */
    private var dialogCloseCallback: (() -> Unit)? = null

    private var startShadeTourCallback: (() -> Unit)? = null

    private lateinit var viewModel: ShadeCreationTourViewModel

    //region Entire App Flow
    enum class ViewMode {
        START
    }

    companion object {
        fun getInstance(
            dialogCloseCallback: () -> Unit,
            startShadeTourCallback: () -> Unit,
        ): ShadeCreationTourDialog {
            // Callbacks are assigned after construction because the class only has the no-argument
            // constructor.
            val dialog = ShadeCreationTourDialog()
            dialog.dialogCloseCallback = dialogCloseCallback
            dialog.startShadeTourCallback = startShadeTourCallback
            return dialog
        }
    }
    //endregion

    //region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)

        viewModel = ViewModelProvider(this).get(ShadeCreationTourViewModel::class.java)

        // Registered in onCreate with the fragment as lifecycle owner, so the observer is added
        // once per fragment instance rather than once per view.
        setObservers()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_app_tour, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // postValue delivers on the main thread after this method returns, when the view and its
        // container already exist.
        viewModel.selectedViewModel.postValue(ViewMode.START)
    }
    //endregion

    //region General
    private fun setObservers() {
        viewModel.selectedViewModel.observe(this) {
            if (it != null) {
                // Clearing first keeps repeated emissions from stacking copies of a screen inside
                // the container.
                view?.findViewById<FrameLayout>(R.id.fl_app_tour_flow_container)?.removeAllViews()

                when (it) {
                    ViewMode.START -> {
                        setUpStartView()
                    }

                    else -> {
                        Unit
                    }
                }
            }
        }
    }

    /**
     * Runs on every dismissal, including a cancel by back press or outside touch, unless the
     * callback was cleared first.
     */
    override fun onDismiss(dialog: DialogInterface) {
        dialogCloseCallback?.invoke()
        super.onDismiss(dialog)
    }
    //endregion

    //region Start Screen
    private fun setUpStartView() {
        setupStartListeners(setupStartUI())
    }

    private fun setupStartUI(): View {
        val inflater = LayoutInflater.from(lifecycleActivity)
        // With a non-null root and the default attachToRoot, inflate attaches the layout to the
        // container and returns the container itself, so the lookups below search its children.
        val screen = inflater.inflate(
            R.layout.app_tour_start_view,
            view?.findViewById<FrameLayout>(R.id.fl_app_tour_flow_container)
        )
        screen.findViewById<TextView>(R.id.tv_app_tour_start_title).text =
            getString(R.string.Create_My_First_Shade_Heading_text)
        screen.findViewById<TextView>(R.id.tv_app_tour_start_content).text =
            getString(R.string.Create_My_First_Shade_Hint_text)
        return screen
    }

    private fun setupStartListeners(view: View) {
        view.findViewById<TextView>(R.id.tv_app_tour_start_tour).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Ignore clicks within 600 ms of the previous one
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis
            startShadeTourCallback?.invoke()
            // Cleared before dismiss so onDismiss does not also report a close after the tour has
            // been started.
            dialogCloseCallback = null
            dismiss()
        }
    }
    //endregion
}
