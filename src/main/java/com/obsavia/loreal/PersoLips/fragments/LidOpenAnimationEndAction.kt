/*
 * Invoked as a function: starts the fragment's cartridge-load video player, then asks the fragment
 * to fade in its views that follow video start.
 */
package com.obsavia.loreal.PersoLips.fragments

import com.google.android.exoplayer2.ui.PlayerView
import com.obsavia.loreal.PersoLips.R

internal class LidOpenAnimationEndAction(private val fragment: DevicePairingFragment) : () -> Unit {
    override fun invoke() {
        fragment.view?.findViewById<PlayerView>(R.id.vv_load_cartridge_video)?.player?.play()
        fragment.fadeInViewForCartridgeLoadAfterVideoStart()
    }
}
