// Stand-in for WeChat's OpenSDK (not served): the answer WeChat hands back, with its error code.
package com.tencent.mm.opensdk.modelbase

abstract class BaseResp {
    @JvmField var errCode: Int = 0
    @JvmField var errStr: String? = null
    @JvmField var transaction: String? = null
    @JvmField var openId: String? = null
}
