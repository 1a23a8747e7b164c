/*
 * Holds an SMS reply: message id, numeric return code and info text.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.otp.dataModel

data class SMSResponse(
    val msg_id: String,
    val ret: Int,
    val info: String
)
