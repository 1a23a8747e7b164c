/*
 * Plays an intro video as a full-screen background and, once it ends, fades in call-to-action
 * texts whose clicks go to the host through Callback. setupUI builds and prepares an ExoPlayer
 * bound to vv_background, and registers a state listener for the end of playback. setupListeners
 * then wires the skip, start, purchase, replay and double-tap handlers. Both run from
 * onViewCreated because they look up views. hasVideoEnded is shared between the listener and the
 * click handlers, so the CTAs fade in once per playthrough, while the lifecycle methods pause,
 * resume and finally release the player.
 */
package com.obsavia.loreal.PersoLips.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.BaseFragment
import com.obsavia.loreal.PersoLips.extensions.fadeIn
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.utils.DoubleClick
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class DevicePairingIntroductionFragment : BaseFragment() {

    /**
     * Owned by this fragment: created in setupUI, released and cleared in onDestroy, and only lent
     * to the PlayerView.
     */
    private var videoPlayer: ExoPlayer? = null
    /**
     * Set only when the attached context implements Callback; otherwise every click is dropped by
     * the safe calls.
     */
    private var callback: Callback? = null
    /**
     * Set on the first STATE_ENDED so that a repeated ended event, such as after onResume seeks to
     * the end again, does not redo the fade-in; replay and start-now clear it.
     */
    private var hasVideoEnded = false

    companion object {
        fun getInstance() = DevicePairingIntroductionFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_device_pairing_introduction, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupListeners()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is Callback) callback = context
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    private fun setupUI() {
        // The player is prepared here but not started; playback begins when onResume calls play.
        videoPlayer?.release()
        hasVideoEnded = false
        videoPlayer = ExoPlayer.Builder(requireContext()).build()
        val mediaItem = MediaItem.fromUri(RawResourceDataSource.buildRawResourceUri(R.raw.device_pairing_introduction))
        videoPlayer?.setMediaItem(mediaItem)
        videoPlayer?.prepare()
        (view?.findViewById<PlayerView>(R.id.vv_background)
                ?.videoSurfaceView as? SphericalGLSurfaceView)?.setUseSensorRotation(false)
        // Keeps the last shown frame on screen if the player is reset, instead of clearing the
        // view.
        view?.findViewById<PlayerView?>(R.id.vv_background)?.setKeepContentOnPlayerReset(true)
        view?.findViewById<PlayerView?>(R.id.vv_background)?.player = videoPlayer
        videoPlayer?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    Player.STATE_ENDED -> {
                        if (!hasVideoEnded) {
                            fadeInCTAs()
                            // Runs after fadeInCTAs has disabled title, content and start-now, so
                            // these end up enabled.
                            enableClickOnCta()
                        }
                        hasVideoEnded = true
                    }
                }
            }
        })
        // Stretches the video to fill the view, ignoring its aspect ratio.
        view?.findViewById<PlayerView?>(R.id.vv_background)?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
    }

    private fun enableClickOnCta() {
        view?.findViewById<TextView>(R.id.tv_title)?.isEnabled = true
        view?.findViewById<TextView>(R.id.tv_content)?.isEnabled = true
        view?.findViewById<TextView>(R.id.tv_start_now)?.isEnabled = true
    }

    private fun setupListeners() {
        // lastClickTime is shared by the skip, start-now and purchase handlers, so a tap on any of
        // them blocks the other two for the same 600 ms; e.g. a click 599 ms after the last is
        // dropped, and one at 600 ms passes.
        view?.findViewById<ImageButton>(R.id.iv_cross)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Ignore clicks arriving within 600 ms of the previous one
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return
                lastClickTime = currentTimeMillis
                callback?.onPairingSplashSkipClick()
            }
        })
        view?.findViewById<TextView>(R.id.tv_start_now)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return
                lastClickTime = currentTimeMillis
                callback?.onPairingSplashStartNowClick()
                // Cleared so that a later end of playback fades the CTAs in again.
                hasVideoEnded = false
            }
        })

        view?.findViewById<TextView>(R.id.tv_purchase)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return
                lastClickTime = currentTimeMillis
                callback?.onPairingSplashPurchaseClick()
            }

        })

        // Double tap on the background skips the intro video to its end
        view?.findViewById<ConstraintLayout>(R.id.cl_root)?.setOnClickListener(DoubleClick({}, {
            // Seeking to contentDuration drives the player to its end, where the listener fades in
            // the CTAs; nothing happens if it has already ended.
            if (!(view?.findViewById<PlayerView>(R.id.vv_background)?.player?.playbackState == Player.STATE_ENDED )) {
                view?.findViewById<PlayerView>(R.id.vv_background)?.player?.let { player ->
                    player.seekTo(player.contentDuration)
                }
            }

        }))

        // Clearing hasVideoEnded lets the listener fade the CTAs in again when the replay ends;
        // this handler has no 600 ms guard.
        view?.findViewById<TextView>(R.id.tv_replay)?.setOnClickListener {
            hideAllCTAs()
            view?.findViewById<PlayerView?>(R.id.vv_background)?.player?.seekTo(0)
            view?.findViewById<PlayerView?>(R.id.vv_background)?.player?.play()
            hasVideoEnded = false
        }
    }

    /**
     * tv_purchase is not touched here or in fadeInCTAs, so its visibility comes from the layout
     * alone.
     */
    private fun hideAllCTAs() {
        view?.findViewById<TextView>(R.id.tv_title)?.hide()
        view?.findViewById<TextView>(R.id.tv_content)?.hide()
        view?.findViewById<TextView>(R.id.tv_start_now)?.hide()
        view?.findViewById<TextView>(R.id.tv_replay)?.hide()
    }

    /**
     * Each view fades over 1500 ms after delay ms, and callers here use only the default 0. Title,
     * content and start-now are left disabled, and the end-of-playback listener enables them right
     * after.
     */
    private fun fadeInCTAs(delay: Long = 0) {
        view?.findViewById<TextView>(R.id.tv_title)?.fadeIn(1500, delay)
        view?.findViewById<TextView>(R.id.tv_title)?.isEnabled = false
        view?.findViewById<TextView>(R.id.tv_content)?.fadeIn(1500, delay)
        view?.findViewById<TextView>(R.id.tv_content)?.isEnabled = false
        view?.findViewById<TextView>(R.id.tv_start_now)?.fadeIn(1500, delay)
        view?.findViewById<TextView>(R.id.tv_start_now)?.isEnabled = false
        view?.findViewById<TextView>(R.id.tv_replay)?.fadeIn(1500, delay)
    }

    override fun onPause() {
        super.onPause()
        // Pauses rather than releasing, so onResume can continue from the same position.
        view?.findViewById<PlayerView>(R.id.vv_background)?.player?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Once ended, seeking to contentDuration and playing again keeps the last frame showing;
        // hasVideoEnded prevents a second fade-in.
        if (!(view?.findViewById<PlayerView>(R.id.vv_background)?.player?.playbackState == Player.STATE_ENDED )) {
            view?.findViewById<PlayerView?>(R.id.vv_background)?.player?.play()
        } else {
            view?.findViewById<PlayerView?>(R.id.vv_background)?.player?.let { player ->
                player.seekTo(player.contentDuration)
                player.play()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Nulling after release turns later safe calls on videoPlayer into no-ops.
        videoPlayer?.release()
        videoPlayer = null
    }

    /**
     * Implemented by the host; onAttach takes it from the attaching context.
     */
    interface Callback {
        fun onPairingSplashSkipClick()
        fun onPairingSplashStartNowClick()
        fun onPairingSplashPurchaseClick()
    }
}
