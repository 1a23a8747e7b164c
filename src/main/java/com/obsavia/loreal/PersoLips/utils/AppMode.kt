/*
 * Lists the four modes the app can run in.
 */
package com.obsavia.loreal.PersoLips.utils

/**
 * Operating mode of the application.
 */
enum class AppMode {
    ONLINE,
    GUEST,
    OFFLINE,
    OTP_LOGIN
}
