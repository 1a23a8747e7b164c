/*
 * Parcelable region option pairing a display country name with a storefront URL, a two-letter code
 * and a flag; the companion supplies the fixed list of choices.
 */
package com.obsavia.loreal.PersoLips.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
open class Region(
        var country: String = "",
        var eCommerceUrl: String = "https://www.shop.example",
        var is02Name: String = "",
        var isDemandWareEnabled: Boolean = false
) : Parcelable {
    /**
     * Returning only the country means anything that shows a Region as text displays its name,
     * such as "UK".
     */
    override fun toString(): String {
        return country
    }

    companion object {
        fun getAllRegions(): List<Region> {
            // A new list is built on every call in a fixed order; Romania, Italy, Spain and
            // Germany take the default storefront URL, and France is the only entry with
            // isDemandWareEnabled set.
            return listOf(Region("UK", "https://gb.shop.example", "GB"),
                    Region("France", "https://fr.shop.example", "FR", isDemandWareEnabled = true),
                    Region("UAE", "https://ae.shop.example", "AE"),
                    Region("China", "https://cn.shop.example", "CN"),
                    Region("Romania", is02Name = "RO"),
                    Region("United States", "https://us.shop.example", "US"),
                    Region("Australia", "https://au.shop.example", "AU"),
                    Region("Hong Kong", "https://hk.shop.example", "HK"),
                    Region("Canada", "https://ca.shop.example", "CA"),
                    Region("Korea", "https://kr.shop.example", "KR"),
                    Region("Taiwan", "https://tw.shop.example", "TW"),
                    Region("Thailand", "https://th.shop.example", "TH"),
                    Region("Japan", "https://jp.shop.example", "JP"),
                    Region("Italy", is02Name = "IT"),
                    Region("Spain", is02Name = "ES"),
                    Region("Russia", "https://ru.shop.example", "RU"),
                    Region("Germany", is02Name = "DE"))

        }
    }
}
