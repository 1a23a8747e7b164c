/*
 * Enumerates link target kinds: none, plain URL, tours, help, support, legal pages, phone number.
 */
package com.obsavia.loreal.PersoLips.utils

enum class LinkType {
    NO_LINK,
    URL,
    HOME_TOUR,
    COLOR_ARTICLES,
    SHADE_TOUR,
    HELP_ITEM,
    CONTACT_SUPPORT,
    OPEN_UM,
    OPEN_TS,
    PRIVACY_POLICY,
    LEGAL_NOTE,
    TERMS_OF_USE,
    COOKIE,
    PHONE_NUMBER
}
