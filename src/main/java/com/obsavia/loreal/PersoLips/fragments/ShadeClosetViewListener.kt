/*
 * Supplies a view callback that receives a shade, Int and View but does nothing.
 */
package com.obsavia.loreal.PersoLips.fragments

import android.view.View

import com.obsavia.loreal.PersoLips.models.realmModel.Shade

internal val ShadeClosetViewListener: (Shade, Int, View) -> Unit = { shade, i, view ->

}
