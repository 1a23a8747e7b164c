/*
 * Holds a private index-change callback that ignores the Int it gets.
 */
package com.obsavia.loreal.PersoLips.fragments

private val ShadeClosetIndexChangeListener: (Int) -> Unit = {
}
