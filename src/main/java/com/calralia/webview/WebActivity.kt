/*
 * Shows one web page full screen, with the title and URL taken from the intent that newIntent
 * builds. onCreate adds a web_view=true query parameter to the URL, keeps the WebView hidden until
 * a page finishes, starts the load and records an outbound click event for the tagged URL.
 * onResume sets the toolbar title and shows the loading view while the page is still unfinished.
 * Both back and toolbar navigation leave with the reverse transition, and onDestroy releases the
 * WebView.
 */
package com.calralia.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import com.calralia.webview.databinding.ActivityWebBinding
import dagger.hilt.android.AndroidEntryPoint
import com.calralia.mobilytics.event.click.OutboundClickEvent
import app.extensions.applyReverseTransition
import app.extensions.setStatusBarColorRes
import javax.inject.Inject
import app.resources.ColorIds
import analytics.Mobilytics

@AndroidEntryPoint
internal class WebActivity : Hilt_WebActivity() {
    companion object {
        private const val EXTRA_URL = "extra_url"
        private const val EXTRA_TITLE = "extra_title"

        /**
         * The extra keys used here are the ones onCreate and onResume read back, so callers should
         * build the intent through this method.
         */
        fun newIntent(
            context: Context,
            title: String,
            url: String
        ): Intent =
            Intent(context, WebActivity::class.java).apply {
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_URL, url)
            }
    }

    @Inject
    lateinit var mobilytics: Mobilytics

    /**
     * Assigned in onCreate; onResume and onDestroy read it and rely on onCreate having run first.
     */
    private lateinit var binding: ActivityWebBinding

    private fun trackPageView(url: String) {
        mobilytics.track(OutboundClickEvent(params = OutboundClickEvent.Params(clickUrl = url)))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        applyReverseTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebBinding.inflate(layoutInflater).apply {
            setContentView(root)
            // The hidden state also serves as the "page not finished yet" flag that onResume
            // checks before showing the loading view.
            webView.isVisible = false
        }
        // With no URL extra, nothing is loaded or tracked and the WebView stays hidden.
        intent.getStringExtra(EXTRA_URL)?.run {
            // For example, "/p" becomes "/p?web_view=true" and "/p?x=1" becomes
            // "/p?x=1&web_view=true".
            val fullUrl = if (contains("?")) "$this&web_view=true" else "$this?web_view=true"
            binding.webView.settings.run {
                javaScriptEnabled = true
            }
            binding.webView.webViewClient = object : WebViewClient() {
                // This runs for every page that finishes, including later navigations, and each
                // run hides the loading view and shows the WebView again.
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    binding.loading.hideLoading()
                    binding.webView.isVisible = true
                }
            }
            binding.webView.loadUrl(fullUrl)
            // The tracked URL includes the added web_view parameter.
            trackPageView(url = fullUrl)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.webView.destroy()
    }

    override fun onResume() {
        super.onResume()
        intent.getStringExtra(EXTRA_TITLE)?.run {
            binding.textView.text = this
        }
        binding.toolbar.setNavigationOnClickListener {
            finish()
            applyReverseTransition()
        }
        // The loading view shows on resume only while the page has not finished, since
        // onPageFinished does not run again.
        if (!binding.webView.isVisible) binding.loading.showLoading()
        setStatusBarColorRes(ColorIds.color23)
    }
}
