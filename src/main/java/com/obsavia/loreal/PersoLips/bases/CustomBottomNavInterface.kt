/*
 * Marks the fragments that are shown with the bottom navigation bar: HomeActivity shows the bar
 * for them and hides it for any other fragment.
 */
package com.obsavia.loreal.PersoLips.bases

interface CustomBottomNavInterface
