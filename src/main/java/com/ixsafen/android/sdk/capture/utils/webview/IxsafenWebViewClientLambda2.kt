/*
 * A singleton no-argument callback whose invoke does nothing and returns Unit.
 */
package com.ixsafen.android.sdk.capture.utils.webview

private object IxsafenWebViewClientLambda2 : () -> Unit {

    override fun invoke() {
        // Does nothing.
    }
}
