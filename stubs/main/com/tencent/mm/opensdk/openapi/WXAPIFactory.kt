// Stand-in for WeChat's OpenSDK (not served): WeChat is never installed here, so no intent carries
// a WeChat request or answer and the handler is never called (no payment is ever reported).
package com.tencent.mm.opensdk.openapi

import android.content.Context
import android.content.Intent

object WXAPIFactory {
    @JvmStatic
    fun createWXAPI(context: Context?, appId: String?, checkSignature: Boolean): IWXAPI = object : IWXAPI {
        override fun registerApp(appId: String?): Boolean = false

        override fun handleIntent(intent: Intent?, handler: IWXAPIEventHandler?): Boolean = false

        override fun isWXAppInstalled(): Boolean = false
    }
}
