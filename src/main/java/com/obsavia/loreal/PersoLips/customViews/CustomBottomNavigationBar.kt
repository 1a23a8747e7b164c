/*
 * Draws a five-button bottom navigation bar whose icons and look depend on a chosen theme, and
 * reports taps to a Callback. setTheme must run first, because selectedTheme is lateinit and every
 * selection reads it. Taps pass through a shared 600 ms debounce, and most then call the callback
 * and selectTab, which resets all icons and highlights one. lastSelectedTab remembers the
 * highlighted tab, so repeated taps or calls on that tab do nothing.
 */
package com.obsavia.loreal.PersoLips.customViews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.extensions.checkIsInternetOn
import com.obsavia.loreal.PersoLips.extensions.changeBackgroundColor
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.show
import com.obsavia.loreal.PersoLips.models.CustomBottomNavComponent
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import kotlinx.android.synthetic.main.custom_bottom_navigation.view.*
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class CustomBottomNavigationBar(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    // View id of the highlighted tab. It starts at R.id.home, and most handlers check it to skip
    // work when their tab is already selected.
    private var lastSelectedTab: Int
    private lateinit var selectedTheme: CustomBottomNavBarTheme
    var callback: Callback? = null

    init {
        inflate(context, R.layout.custom_bottom_navigation, this)
        lastSelectedTab = R.id.home
        setupListeners()
    }

    // After the background and inactive icons are set, the remembered tab is highlighted again, so
    // a theme change keeps the current selection.
    fun setTheme(theme: CustomBottomNavBarTheme): Unit {
        this.selectedTheme = theme
        custom_bottom_nav_layout.background = ContextCompat.getDrawable(context, theme.backgroundId)
        setIcons()
        selectTab(lastSelectedTab, selectedTheme)
    }

    private fun setIcons() {
        unSelectTabs(selectedTheme)
    }

    // Unlike onAccountClick, this also notifies the callback, and it does so before the highlight
    // changes.
    fun onAccountSettingsClick() {
        if (lastSelectedTab != R.id.account) {
            callback?.onAccountSettingClick()
            selectTab(R.id.account, selectedTheme)
        }
    }

    // This method and onShopClick only move the highlight; no callback is fired.
    fun onAccountClick() {
        if (lastSelectedTab != R.id.account)
            selectTab(R.id.account, selectedTheme)
    }

    fun onShopClick() {
        if (lastSelectedTab != R.id.shop)
            selectTab(R.id.shop, selectedTheme)
    }

    // Passes the given shade to the callback, while a tap on the favorite button passes none and
    // the callback's default of null applies.
    fun callOnFavouriteClick(selectedShadeInCloset: Shade?) {
        if (lastSelectedTab != R.id.favorite) {
            callback?.onFavoriteClick(selectedShadeInCloset)
            selectTab(R.id.favorite, selectedTheme)
        }
    }


    fun selectHomeTab() {
        selectTab(R.id.home, selectedTheme)
    }

    private fun setupListeners() {
        // Each button ignores taps within 600 ms of the previous accepted tap
        home?.setOnClickListener {
            val currentTimeStamp = System.currentTimeMillis()
            // All buttons share one lastClickTime. For example, a home tap accepted at 1000 ms
            // blocks a shop tap at 1400 ms (400 < 600) but not one at 1700 ms.
            if (currentTimeStamp - lastClickTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = currentTimeStamp
            callback?.onHomeClick()
            selectTab(R.id.home, selectedTheme)
        }

        shop?.setOnClickListener {
            val currentTimeStamp = System.currentTimeMillis()
            if (currentTimeStamp - lastClickTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = currentTimeStamp
            // The shop tap highlights nothing itself; it hands the connectivity result to the
            // callback, and the highlight changes only if onShopClick is called.
            if (lastSelectedTab != R.id.shop) {
                val isInternetOn = context.checkIsInternetOn()
                callback?.onBottomNavShopClick(isInternetOn)
            }
        }

        account?.setOnClickListener {
            val currentTimeStamp = System.currentTimeMillis()
            if (currentTimeStamp - lastClickTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = currentTimeStamp
            // Here the highlight changes before the callback runs, which is the reverse of the
            // favorite handler's order.
            if (lastSelectedTab != R.id.account) {
                selectTab(R.id.account, selectedTheme)
                callback?.onAccountClick()
            }

        }

        favorite?.setOnClickListener {
            val currentTimeStamp = System.currentTimeMillis()
            if (currentTimeStamp - lastClickTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = currentTimeStamp
            if (lastSelectedTab != R.id.favorite) {
                callback?.onFavoriteClick()
                selectTab(R.id.favorite, selectedTheme)
            }
        }

        // Create always notifies the callback and never changes the highlight, since selectTab has
        // no active icon for it.
        create?.setOnClickListener {
            val currentTimeStamp = System.currentTimeMillis()
            if (currentTimeStamp - lastClickTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = currentTimeStamp
            callback?.onCreateClick()
        }

    }

    // Sets every button to its inactive icon for the theme. The GRADIENT theme also hides v_top
    // and raises create on a white circle with elevation 10, while any other theme, or null, shows
    // v_top and flattens create.
    private fun unSelectTabs(currentTheme: CustomBottomNavBarTheme?) {
        home.setImageResource(CustomBottomNavComponent.HOME.getIcon(currentTheme))
        shop.setImageResource(CustomBottomNavComponent.SHOP.getIcon(currentTheme))
        favorite.setImageResource(CustomBottomNavComponent.FAVORITE.getIcon(currentTheme))
        account.setImageResource(CustomBottomNavComponent.ACCOUNT.getIcon(currentTheme))
        create.setImageResource(CustomBottomNavComponent.CREATE.getIcon(currentTheme))
        if (currentTheme == CustomBottomNavBarTheme.GRADIENT) {
            v_top.hide()
            create.setBackgroundResource(R.drawable.background_white_circular)
            create.changeBackgroundColor(Color.WHITE)
            create.elevation = 10F
        } else {
            v_top.show()
            create.setBackgroundColor(context.getColor(android.R.color.transparent))
            create.elevation = 0F
        }
    }

    // Resets all icons, stores the id, then swaps one icon to its active form. For example,
    // selectTab(R.id.shop, WHITE) leaves four inactive WHITE icons and the active shop icon. An id
    // with no case is still stored but leaves all tabs inactive.
    fun selectTab(selectedTabId: Int, theme: CustomBottomNavBarTheme) {
        unSelectTabs(theme)
        lastSelectedTab = selectedTabId
        when (selectedTabId) {
            R.id.account ->
                account.setImageResource(
                    CustomBottomNavComponent.ACCOUNT.getActiveIcon(
                        theme
                    )
                )
            R.id.favorite ->
                favorite.setImageResource(
                    CustomBottomNavComponent.FAVORITE.getActiveIcon(
                        theme
                    )
                )
            R.id.home ->
                home.setImageResource(
                    CustomBottomNavComponent.HOME.getActiveIcon(
                        theme
                    )
                )
            R.id.shop ->
                shop.setImageResource(
                    CustomBottomNavComponent.SHOP.getActiveIcon(
                        theme
                    )
                )
        }
    }

    fun enableBottomNavigation() {
        disabling_view.hide()
    }

    // Showing disabling_view leaves lastSelectedTab and the icons unchanged;
    // enableBottomNavigation hides it again.
    fun disableBottomNavigation() {
        disabling_view.show()
    }

    interface Callback {
        fun onHomeClick()
        fun onBottomNavShopClick(openShop: Boolean)
        fun onAccountClick()
        fun onAccountSettingClick()
        fun onFavoriteClick(shade: Shade? = null)
        fun onCreateClick()
    }

    // backgroundId is the drawable that setTheme applies to the bar's layout.
    enum class CustomBottomNavBarTheme(val backgroundId: Int) {
        GRADIENT(R.drawable.gradient_bottom_bar),
        WHITE(R.drawable.background_white),
    }
}
