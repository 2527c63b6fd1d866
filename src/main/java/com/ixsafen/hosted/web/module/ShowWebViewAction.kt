/*
 * Implements a no-argument Unit function that shows the web view and hides the error layout, so it
 * can be passed wherever such a callback is expected.
 */
package com.ixsafen.hosted.web.module

import android.view.View.GONE
import android.view.View.VISIBLE
import com.ixsafen.android.sdk.capture.databinding.IxsafenHostedWebModuleFragmentLayoutBinding

internal class ShowWebViewAction(private val binding: IxsafenHostedWebModuleFragmentLayoutBinding) : () -> Unit {

    override fun invoke() {
        binding.ixsafenWebView.visibility = VISIBLE
        binding.webViewErrorLayout.visibility = GONE
    }
}
