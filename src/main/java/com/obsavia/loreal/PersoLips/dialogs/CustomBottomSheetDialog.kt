/*
 * Base bottom sheet for the app's dialogs that opens fully expanded and closes instead of
 * collapsing. The show listener set in onCreateDialog optionally stretches the sheet to full
 * height, expands it and dismisses on collapse; onActivityCreated then reworks the outside-touch
 * area and sizes the window. Subclasses choose setFullScreen and can use hasDialogRemoved to check
 * whether the fragment is going away.
 */
package com.obsavia.loreal.PersoLips.dialogs

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.lifecycleActivity
import com.obsavia.loreal.PersoLips.extensions.setClickListener

abstract class CustomBottomSheetDialog(private val setFullScreen: Boolean = false) : BottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The sheet container only exists once the dialog is shown, which is why it is looked up
        // inside the show listener; the !! throws if it is absent.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            if (setFullScreen)
                setupFullHeight(bottomSheet)
            val behaviour = BottomSheetBehavior.from(bottomSheet)
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            behaviour.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Dragging down to the collapsed state dismisses the sheet, so it never rests
                    // at a peek height.
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        dismiss()
                    }
                }
            })
        }
        return dialog
    }

    private fun setupFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val bottomSheet = dialog?.window?.decorView?.findViewById<View>(R.id.touch_outside)
        // The outside area gets a null handler through the extension but stays clickable and
        // focusable, so it keeps receiving the taps that land there.
        bottomSheet?.setClickListener(null)
        bottomSheet?.isClickable = true
        bottomSheet?.isFocusable = true
        val metrics = DisplayMetrics()
        lifecycleActivity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    fun hasDialogRemoved() =
        isRemoving || lifecycleActivity == null || requireActivity().isFinishing
}
