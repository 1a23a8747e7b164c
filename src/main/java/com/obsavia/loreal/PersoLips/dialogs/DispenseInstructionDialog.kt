/*
 * Shows a bottom sheet that loops one of two bundled instruction videos and shows a matching
 * message, both chosen by the ViewMode passed to getInstance. viewMode must be set before the view
 * is created, because setupUI reads it to pick both the raw video resource and the text.
 * onViewCreated builds one ExoPlayer, attaches it to the PlayerView and starts it. onResume and
 * onPause resume and pause the player through the view, and onDestroy releases it. Tapping okay
 * dismisses the sheet, and onDismiss then runs the optional callback.
 */
package com.obsavia.loreal.PersoLips.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class DispenseInstructionDialog : CustomBottomSheetDialog() {

    /**
     * Read twice in setupUI from the arguments that getInstance sets, so a recreated sheet keeps
     * its mode.
     */
    private val viewMode get() = requireArguments().getSerializable(EXTRA_VIEW_MODE) as ViewMode

    private var dismissCallback:(()->Unit)?=null

    enum class ViewMode {
        OFFLINE_DISPENSING,
        COMPACT_ON_THE_GO
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_dispense_instruction, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        setupUI()
    }

    /**
     * Built in setupUI and released in onDestroy, so a single player serves the sheet from view
     * creation until the fragment is destroyed.
     */
    private lateinit var videoPlayer: ExoPlayer

    private fun setupUI() {
        videoPlayer = ExoPlayer.Builder(requireContext()).build()
        val uri = when (viewMode) {
            ViewMode.OFFLINE_DISPENSING -> {
                RawResourceDataSource.buildRawResourceUri(R.raw.offline_dispensing)
            }

            ViewMode.COMPACT_ON_THE_GO -> {
                RawResourceDataSource.buildRawResourceUri(R.raw.compact_on_the_go)
            }
        }
        val mediaItem = MediaItem.fromUri(uri)
        videoPlayer.setMediaItem(mediaItem)
        videoPlayer.prepare()
        // REPEAT_MODE_ONE replays the single media item endlessly until the player is paused or
        // released.
        videoPlayer.repeatMode = Player.REPEAT_MODE_ONE
        (view?.findViewById<PlayerView>(R.id.vv_player)?.videoSurfaceView as? SphericalGLSurfaceView)?.setUseSensorRotation(
            false
        )
        // With content not kept on reset, the view clears its surface instead of holding the last
        // frame when the player resets.
        view?.findViewById<PlayerView>(R.id.vv_player)?.setKeepContentOnPlayerReset(false)
        // Attaching the player makes the PlayerView render its output, and play() starts the loop
        // straight away.
        view?.findViewById<PlayerView>(R.id.vv_player)?.player = videoPlayer
        view?.findViewById<PlayerView>(R.id.vv_player)?.player?.play()
        when (viewMode) {
            ViewMode.OFFLINE_DISPENSING -> {
                view?.findViewById<TextView>(R.id.tv_message)?.text = context?.getString(R.string.Message_Offline_Dispensing)
            }
            ViewMode.COMPACT_ON_THE_GO -> {
                view?.findViewById<TextView>(R.id.tv_message)?.text = context?.getString(R.string.Message_Compact_On_The_Go_Use)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reaches the player through the view, which is videoPlayer once setupUI has attached it.
        view?.findViewById<PlayerView>(R.id.vv_player)?.player?.play()
    }

    override fun onPause() {
        // Pausing before super.onPause stops the video while the sheet is not in the foreground.
        // onResume continues it from the same position.
        view?.findViewById<PlayerView>(R.id.vv_player)?.player?.pause()
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        videoPlayer.release()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every dismissal, whether it comes from the okay button or from any other way the
        // sheet is closed, but not when the system takes the sheet down after saving its state to
        // rebuild it, as on a rotation.
        if (!isStateSaved) dismissCallback?.invoke()
        super.onDismiss(dialog)
    }

    private fun setupListeners() {
        view?.findViewById<TextView>(R.id.tv_okay)?.setOnClickListener {
            // Ignore taps that come within 600 ms of the previous one
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis
            // dismissAllowingStateLoss lets the tap close the sheet even after the fragment state
            // has been saved.
            dismissAllowingStateLoss()
        }
    }

    companion object {
        private const val EXTRA_VIEW_MODE = "extra_view_mode"

        /**
         * The only place the mode (kept in the arguments) and dismissCallback are set. The callback
         * defaults to null, so onDismiss then does nothing extra.
         */
        fun getInstance(
            viewMode: ViewMode,
            dismissCallback:(()->Unit)? = null
        ): DispenseInstructionDialog {
            return DispenseInstructionDialog().apply {
                arguments = bundleOf(EXTRA_VIEW_MODE to viewMode)
                this.dismissCallback = dismissCallback
            }
        }
    }
}
