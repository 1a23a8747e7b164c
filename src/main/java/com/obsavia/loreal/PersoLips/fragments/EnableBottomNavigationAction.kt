/*
 * Function object that re-enables bottom navigation, doing nothing when the fragment has no
 * callback.
 */
package com.obsavia.loreal.PersoLips.fragments

private class EnableBottomNavigationAction(private val fragment: FavoriteFragment): () -> Unit {

    override fun invoke() {
        fragment.shadeClosetCallback?.enableBottomNavigation()
    }

}
