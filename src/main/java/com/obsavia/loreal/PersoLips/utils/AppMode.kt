/*
 * Lists the four modes the app can run in, plus DIGITAL and COMMERCIAL, which the sign-up form
 * sends with its app info.
 */
package com.obsavia.loreal.PersoLips.utils

/**
 * Operating mode of the application.
 */
enum class AppMode {
    ONLINE,
    GUEST,
    OFFLINE,
    OTP_LOGIN,
    DIGITAL,
    COMMERCIAL
}
