/*
 * A singleton callback that takes a nullable WebResourceError, ignores it and does nothing.
 */
package com.ixsafen.android.sdk.capture.utils.webview

import android.webkit.WebResourceError

private object IxsafenWebViewClientLambda3 : (WebResourceError?) -> Unit {

    override fun invoke(
      @Suppress("UNUSED_PARAMETER") error: WebResourceError?
    ) {
        // Does nothing.
    }
}
