/*
 * Help-and-support actions: open a URL, open the tour for home or another screen, open customer
 * support, or open an article stored as a raw resource.
 */
package com.obsavia.loreal.PersoLips.interfaces

import androidx.annotation.RawRes

interface UserManualAndTroubleshootCallback {
    fun onTextClickToOpenUrlFromHelpAndSupport(url: String)
    fun onTextClickToOpenTourFromHelpAndSupport(isHome: Boolean)
    fun onTextClickToOpenCustomerSupport()
    fun onTextClickToOpenArticleFromHelpAndSupport(@RawRes articleResId: Int)
}
