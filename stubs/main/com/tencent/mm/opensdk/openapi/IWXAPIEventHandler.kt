// Stand-in for WeChat's OpenSDK (not served): the callback that IWXAPI.handleIntent answers.
package com.tencent.mm.opensdk.openapi

import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp

interface IWXAPIEventHandler {
    fun onReq(req: BaseReq?)

    fun onResp(resp: BaseResp?)
}
