/*
 * Host contract that lets child screens show or hide the bottom bar and report scrolling.
 */
package com.obsavia.loreal.PersoLips.interfaces

interface HomeHostInterface {

    fun showBottomNavBar()

    fun hideBottomNavBar()

    fun scrollDown()

    fun scrollUp()

}
