/*
 * Bottom sheet that loops a bundled video above a partly bold instruction until the user taps the
 * OK label. onViewCreated builds the styled text, creates the ExoPlayer, attaches it to the
 * PlayerView and starts playback. onPause and onResume pause and resume playback through the view.
 * onDismiss releases the player and then runs the callback given to newInstance.
 */
package com.obsavia.loreal.PersoLips.dialogs

import android.content.DialogInterface
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.FontRes
import androidx.fragment.app.DialogFragment
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player.REPEAT_MODE_ONE
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.utils.CustomTypefaceSpan
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class LidOpenAnimationDialog : CustomBottomSheetDialog() {

  private var videoPlayer: ExoPlayer? = null
  /**
   * Set only by newInstance and invoked from onDismiss.
   */
  private var closeCallback: (() -> Unit)? = null

  companion object {
    fun newInstance(callback: () -> Unit): LidOpenAnimationDialog {
      val lidOpenAnimationDialog = LidOpenAnimationDialog()
      lidOpenAnimationDialog.closeCallback = callback
      return lidOpenAnimationDialog
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // setStyle has to be called before the dialog is created, which is why it runs in onCreate
    // rather than later.
    setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.dialog_lid_open_animation, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val text = getString(
      R.string.add_two_string,
      getString(R.string.Pull_Cartridge_Cap_Info_Bold_text),
      getString(R.string.Pull_Cartridge_Cap_Info_Normal_text)
    )
    // Gives the bold fragment its demi font and bold style at its first case-insensitive match
    // inside the combined text.
    val spannableString = text.changeFontType(
      changeString = getString(R.string.Pull_Cartridge_Cap_Info_Bold_text),
      fontFamily = R.font.itc_avant_garde_std_demi
    )
    view.findViewById<TextView>(R.id.tv_lid_open)?.text = spannableString

    videoPlayer = ExoPlayer.Builder(
      requireContext(),
      DefaultRenderersFactory(requireContext().applicationContext)
        .setEnableDecoderFallback(true)
    ).build()


    val videoTravelWorldMap: Uri = RawResourceDataSource.buildRawResourceUri(R.raw.info_pull_cartridge_cap_v)
    val mediaItem = MediaItem.fromUri(videoTravelWorldMap)
    videoPlayer?.setMediaItem(mediaItem)
    videoPlayer?.prepare()
    // REPEAT_MODE_ONE replays the single media item endlessly, so playback only stops on pause,
    // release or dismissal.
    videoPlayer?.repeatMode = REPEAT_MODE_ONE

    (view.findViewById<PlayerView>(R.id.vv_lid_open)?.videoSurfaceView as? SphericalGLSurfaceView)?.apply {
      this.setUseSensorRotation(false)
    }
    // With this false, the last frame is not kept on screen when the player is reset or replaced.
    view.findViewById<PlayerView>(R.id.vv_lid_open)?.setKeepContentOnPlayerReset(false)
    view.findViewById<PlayerView>(R.id.vv_lid_open)!!.player = videoPlayer
    view.findViewById<PlayerView>(R.id.vv_lid_open)!!.player!!.play()
    view.findViewById<TextView>(R.id.tv_okay)?.setOnClickListener {
      // Ignore taps that follow the previous one too quickly
      val currentTime = System.currentTimeMillis()
      // Taps less than 600 ms after the recorded one are dropped. For example, with lastClickTime
      // at 1000 a tap at 1400 gives 400 and is ignored, while a tap at 1700 gives 700 and
      // dismisses.
      if (currentTime - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
      lastClickTime = currentTime

      dismiss()
    }
  }

  /**
   * changeString must occur in the receiver, because its first case-insensitive index is used as
   * the span start. Both spans cover the range from that index up to index plus length; text
   * inserted at the start joins the span, while text inserted at the end does not.
   */
  private fun String.changeFontType(
    changeString: String,
    @FontRes fontFamily: Int
  ): SpannableStringBuilder {
    val spannable = SpannableStringBuilder(this)
    val indexOfString = this.indexOf(changeString, ignoreCase = true)
    val typeface = requireContext().resources.getFont(fontFamily)
    spannable.setSpan(CustomTypefaceSpan(changeString, typeface), indexOfString, indexOfString + changeString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    spannable.setSpan(StyleSpan(Typeface.BOLD), indexOfString, indexOfString + changeString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    return spannable
  }

  override fun onDismiss(dialog: DialogInterface) {
    // The player is released and its field cleared before the callback runs, so the decoder is
    // freed first.
    videoPlayer?.release()
    videoPlayer = null
    closeCallback?.invoke()
    super.onDismiss(dialog)
  }

  override fun onPause() {
    // Goes through the view's PlayerView, so it does nothing when the view is gone or has no
    // player.
    view?.findViewById<PlayerView>(R.id.vv_lid_open)?.player?.pause()
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    view?.findViewById<PlayerView>(R.id.vv_lid_open)?.player?.play()
  }

}
