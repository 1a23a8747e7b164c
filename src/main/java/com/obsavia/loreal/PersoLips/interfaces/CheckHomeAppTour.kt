/*
 * Single-method contract that asks the implementer to check whether the app tour should be shown.
 */
package com.obsavia.loreal.PersoLips.interfaces

interface CheckHomeAppTour {
    fun checkForAppTour()
}
