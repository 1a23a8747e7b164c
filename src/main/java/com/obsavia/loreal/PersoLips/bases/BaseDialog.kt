/*
 * Base of the app's plain (centred) dialogs. The dialog it builds asks onBackPressed first when
 * back is pressed and cancels only when that returns false, as BaseFragment's onBackPressed does
 * for fragments. hasDialogRemoved tells callers whether the dialog is going away.
 */
package com.obsavia.loreal.PersoLips.bases

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.DialogFragment

abstract class BaseDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        object : AppCompatDialog(requireContext(), theme) {
            override fun onBackPressed() {
                if (!this@BaseDialog.onBackPressed()) super.onBackPressed()
            }
        }

    /**
     * Returns true when the dialog has handled the back press itself.
     */
    abstract fun onBackPressed(): Boolean

    fun hasDialogRemoved() =
        isRemoving || activity == null || requireActivity().isFinishing
}
