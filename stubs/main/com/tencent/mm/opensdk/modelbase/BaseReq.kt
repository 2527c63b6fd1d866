// Stand-in for WeChat's OpenSDK (com.tencent.mm.opensdk, not served by Maven Central), at the API the
// app calls: a request WeChat hands the app.
package com.tencent.mm.opensdk.modelbase

abstract class BaseReq {
    @JvmField var transaction: String? = null
    @JvmField var openId: String? = null
}
