/*
 * Shows a loading dialog whose only behaviour is a progress wheel that starts spinning once its
 * view exists. newInstance packs a message and a close-button flag into the arguments, and
 * setOnClose stores an optional close action in a field.
 */
package com.obsavia.loreal.PersoLips.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.BaseDialog
import com.obsavia.loreal.PersoLips.customViews.ProgressWheel

class LoadingDialog : BaseDialog(){

    companion object {
        private const val LOADING_MSG = "loading_msg"
        private const val SHOW_CLOSE_BUTTON = "show_close_button"

        fun newInstance(loadingMsg: String, shouldShowCloseButton : Boolean) : LoadingDialog {
            return LoadingDialog().apply {
                arguments = Bundle().apply {
                    putString(LOADING_MSG,loadingMsg)
                    putBoolean(SHOW_CLOSE_BUTTON,shouldShowCloseButton)
                }
            }
        }
    }

    private var onCloseClicked: (() -> Unit)? = null

    fun setOnClose(onClose: (() -> Unit)?) {
        onCloseClicked = onClose
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_loading, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Speed is set before startSpinning so the wheel begins at 5f. requireView cannot throw
        // here, since onViewCreated runs only once the view exists.
        requireView().findViewById<ProgressWheel>(R.id.pb_infinite).setSpinSpeed(5f)
        requireView().findViewById<ProgressWheel>(R.id.pb_infinite).startSpinning()
    }

    override fun onBackPressed(): Boolean = false
}
