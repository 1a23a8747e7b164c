/*
 * Opens a WeChat mini program from an Activity through the Tencent Open SDK. isInstalled registers
 * the app and reports whether WeChat is present. openWeChatMini runs that check first and then
 * sends a launch request on a new API instance, using identifiers produced by decrypt calls.
 */
package com.obsavia.loreal.PersoLips.utils

import android.app.Activity
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.obsavia.loreal.PersoLips.extensions.decrypt

class WeChat(private val activity: Activity) {

    /**
     * Returns false without sending when WeChat is missing. Otherwise it returns the result of
     * sendReq, relying on the registration done in isInstalled.
     */
    fun openWeChatMini(): Boolean = if (isInstalled()) WXAPIFactory
        .createWXAPI(activity, "".decrypt())
        .sendReq(
            WXLaunchMiniProgram.Req().apply {
                userName = "".decrypt()
                miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                path = "".decrypt()
            }
        ) else false

    fun isInstalled(): Boolean = WXAPIFactory.createWXAPI(
        activity, "".decrypt(), true
    ).run {
        registerApp("".decrypt())
        isWXAppInstalled
    }
}
