/*
 * Format checks for the sign-up and profile forms: an e-mail address, and a password of at least
 * eight characters (the number the invalid-password message is given).
 */
package com.obsavia.loreal.PersoLips.utils

import android.util.Patterns

fun String.isEmailFormatValid(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()

fun String.isPasswordFormatValid(): Boolean = length >= 8
