/*
 * Maps each bottom navigation tab to four drawable resources, chosen by bar theme and by whether
 * the tab is selected. Callers pass the bar's theme. The GRADIENT theme gets the gradient pair,
 * and every other theme falls back to the white pair.
 */
package com.obsavia.loreal.PersoLips.models

import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.customViews.CustomBottomNavigationBar

enum class CustomBottomNavComponent(
    private val gradientIcon: Int,
    private val gradientActiveIcon: Int,
    private val whiteIcon: Int,
    private val whiteActiveIcon: Int
) {
    HOME(R.drawable.bottom_nav_home, R.drawable.bottom_nav_home_fill, R.drawable.bottom_nav_home_dark,
        R.drawable.bottom_nav_home_fill_dark),
    SHOP(R.drawable.bottom_nav_store, R.drawable.bottom_nav_store_fill, R.drawable.bottom_nav_store_dark,
        R.drawable.bottom_nav_store_dark_fill),
    /**
     * CREATE repeats one drawable in all four slots, so it looks the same in every theme and
     * state.
     */
    CREATE(R.drawable.ic_create_black_circle, R.drawable.ic_create_black_circle,
        R.drawable.ic_create_black_circle, R.drawable.ic_create_black_circle),
    FAVORITE(R.drawable.bottom_nav_favourite, R.drawable.bottom_nav_favorite_fill,
        R.drawable.bottom_nav_favorite_dark, R.drawable.bottom_nav_favorite_dark_fill),
    ACCOUNT(R.drawable.bottom_nav_account, R.drawable.bottom_nav_account_fill,
        R.drawable.bottom_nav_account_dark, R.drawable.bottom_nav_account_dark_fill);

    fun getIcon(theme: CustomBottomNavigationBar.CustomBottomNavBarTheme?): Int {
        return if (theme == CustomBottomNavigationBar.CustomBottomNavBarTheme.GRADIENT) gradientIcon
        else whiteIcon
    }

    /**
     * Uses the same theme rule as getIcon, but for the selected state.
     */
    fun getActiveIcon(theme: CustomBottomNavigationBar.CustomBottomNavBarTheme): Int {
        return if (theme == CustomBottomNavigationBar.CustomBottomNavBarTheme.GRADIENT) gradientActiveIcon
        else whiteActiveIcon
    }

}
