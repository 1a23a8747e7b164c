/*
 * Reads custom extras from message-center messages: a masterclass flag and two image values.
 */
package com.obsavia.loreal.PersoLips.utils

import com.urbanairship.messagecenter.Message

/**
 * Only "true" or "1" count, and the check is case-sensitive. A missing key yields a default that
 * matches neither, so the result is false.
 */
fun Message.isMasterClass() = extras.getString("is-masterclass", "false") == "true" || extras.getString("is-masterclass", "0") == "1"

fun Message.getBackgroundImage() = extras.getString("bg-image")

fun Message.getIconImage() = extras.getString("icon-image")
