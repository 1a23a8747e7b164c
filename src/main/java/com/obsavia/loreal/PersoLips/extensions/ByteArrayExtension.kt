/*
 * Encodes bytes as Base64 on a single line, with no line breaks.
 */
package com.obsavia.loreal.PersoLips.extensions

import android.util.Base64

fun ByteArray.base64EncodedString(): String = Base64.encodeToString(this, Base64.NO_WRAP)
