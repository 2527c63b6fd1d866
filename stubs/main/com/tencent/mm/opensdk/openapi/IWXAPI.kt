// Stand-in for WeChat's OpenSDK (not served): the app's handle on WeChat.
package com.tencent.mm.opensdk.openapi

import android.content.Intent

interface IWXAPI {
    fun registerApp(appId: String?): Boolean

    /** Hands an intent WeChat started the app with to [handler]; false when it carries no WeChat call. */
    fun handleIntent(intent: Intent?, handler: IWXAPIEventHandler?): Boolean

    fun isWXAppInstalled(): Boolean
}
