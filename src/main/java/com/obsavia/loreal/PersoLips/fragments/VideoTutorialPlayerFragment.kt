/*
 * Plays one video tutorial full-screen with ExoPlayer in a fragment built by getInstance, which
 * stores the tutorial in the arguments that the lazy tutorial property reads back later. Once the
 * view exists, onViewCreated warns when there is no connection, then builds and starts the player
 * and wires the close button. The view must already be inflated, because both steps look up the
 * PlayerView through it. The player is paused in onPause unless playback has ended, and it is
 * released in onDestroy.
 */
package com.obsavia.loreal.PersoLips.fragments

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.util.Clock
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.BaseFragment
import com.obsavia.loreal.PersoLips.extensions.checkIsInternetOn
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.models.VideoTutorial
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class VideoTutorialPlayerFragment : BaseFragment() {

    companion object {
        private const val EXTRA_VIDEO_TUTORIAL = "extra_video_tutorial"

        /**
         * This is the only shown way to supply the tutorial; without these arguments, the lazy
         * tutorial read throws on first access.
         */
        fun getInstance(tutorial: VideoTutorial): VideoTutorialPlayerFragment {
            return VideoTutorialPlayerFragment().apply {
                arguments = bundleOf(
                    EXTRA_VIDEO_TUTORIAL to tutorial
                )
            }
        }
    }

    private var videoPlayer: ExoPlayer? = null
    private val tutorial by lazy {
        requireArguments().getParcelable<Parcelable>(EXTRA_VIDEO_TUTORIAL) as VideoTutorial
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_video_tutorial_player, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This only shows a dialog; the player is still created and will still try to load the
        // URI.
        if (!requireContext().checkIsInternetOn()) {
            callToShowNoInternetDialog()
        }
        initializePlayer()
        setupListeners()
    }

    private fun setupListeners() {
        // The close button lives inside the PlayerView's layout, so it is found through that view;
        // if either view is missing, no listener is set.
        view?.findViewById<PlayerView>(R.id.pv_tutorial)?.findViewById<ImageView>(R.id.iv_close_video)
            ?.setOnClickListener {
                // Ignore repeated taps within 600 ms
                val currentTimeMillis = System.currentTimeMillis()
                // lastClickTime only moves on accepted taps: taps at 1000 and 1400 ms differ by
                // 400, so the second tap is dropped.
                if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) {
                    return@setOnClickListener
                }
                lastClickTime = currentTimeMillis
                popBackStack()
            }
    }

    private fun initializePlayer() {
        // Keeps 120 s behind the playhead, counted from the last keyframe, and buffers between 2 s
        // and 5 s ahead. Playback starts after 1.5 s is buffered and resumes after a stall at 2 s.
        // The builder rejects start thresholds above the 2 s minimum, so change these values
        // together.
        val loadControl: LoadControl = DefaultLoadControl.Builder()
            .setBackBuffer(120000, true)
            .setAllocator(DefaultAllocator(true, 16))
            .setBufferDurationsMs(
                2 * 1000,
                5000,
                1500,
                2000
            )
            .setTargetBufferBytes(C.LENGTH_UNSET)
            .setPrioritizeTimeOverSizeThresholds(true)
            .build()

        videoPlayer = ExoPlayer.Builder(
            requireContext(), DefaultRenderersFactory(requireContext()),
            DefaultMediaSourceFactory(requireContext(), DefaultExtractorsFactory()),
            DefaultTrackSelector(requireContext()), loadControl,
            DefaultBandwidthMeter.getSingletonInstance(requireContext()),
            DefaultAnalyticsCollector(Clock.DEFAULT)
        ).build()

        val mediaItem = MediaItem.fromUri(Uri.parse(tutorial.videoUri))
        videoPlayer?.setMediaItem(mediaItem)
        videoPlayer?.prepare()
        // With repeat off, the player reaches STATE_ENDED at the end of the video, which onPause
        // checks for.
        videoPlayer?.repeatMode = Player.REPEAT_MODE_OFF
        // Setting the player for the PlayerView
        view?.findViewById<PlayerView>(R.id.pv_tutorial)?.setKeepContentOnPlayerReset(true)
        view?.findViewById<PlayerView>(R.id.pv_tutorial)?.player = videoPlayer
        videoPlayer?.playWhenReady = true
    }

    override fun onPause() {
        // An ended player is left as it is; in any other state the player is paused when the
        // fragment leaves the foreground.
        if (view?.findViewById<PlayerView>(R.id.pv_tutorial)?.player?.playbackState != Player.STATE_ENDED) {
            view?.findViewById<PlayerView>(R.id.pv_tutorial)?.player?.pause()
        }
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe call makes release a no-op once the field has been set to null.
        videoPlayer?.release()
        videoPlayer = null
    }
}
