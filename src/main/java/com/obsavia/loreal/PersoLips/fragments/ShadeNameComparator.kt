/*
 * Orders shades by the proper name each gives for the fragment's context; requireContext throws if
 * the fragment is detached.
 */
package com.obsavia.loreal.PersoLips.fragments

import com.obsavia.loreal.PersoLips.models.realmModel.Shade

class ShadeNameComparator(private val fragment: FavoriteFragment) : Comparator<Shade> {

    override fun compare(o1: Shade, o2: Shade): Int = compareValues(o1.getProperShadeName(fragment.requireContext()), o2.getProperShadeName(fragment.requireContext()))
}
