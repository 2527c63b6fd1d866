/*
 * Shows one web page in a WebView, taking its title and URL from intent extras that createIntent
 * writes under the same keys. onCreate alters the URL, enables JavaScript, loads the page with the
 * WebView hidden and records a page view, while onPageFinished later reveals it and hides the
 * loading indicator. onResume sets the toolbar title and its navigation action, and onDestroy
 * releases the WebView.
 */
package com.calralia.ui.profile

import analytics.PageViewEvent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import com.calralia.app.databinding.ActivityWebBinding
import com.calralia.util.commonTitle
import com.calralia.util.exitAnimationDown
import com.calvania.calralia.R
import javax.inject.Inject
import analytics.Mobilytics
import statusbar.setStatusBarColor

class WebActivity : BaseActivity() {

    @Inject
    lateinit var mobilytics: Mobilytics

    private lateinit var binding: ActivityWebBinding

    companion object {

        /**
         * The extra keys here must match the ones read in onCreate and onResume, or the page and
         * title are silently skipped.
         */
        fun createIntent(context: Context, title: String, url: String): Intent {
            return Intent(context, WebActivity::class.java).apply {
                putExtra("extra_title", title)
                putExtra("extra_url", url)
            }
        }
    }

    /**
     * The exit animation runs after super.onBackPressed so it applies to the closing of this
     * activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        exitAnimationDown()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The WebView stays hidden until onPageFinished reveals it, and onResume reads that
        // visibility to decide whether the spinner is needed.
        binding.webView.visibility = View.GONE
        // With no URL extra nothing loads, no page view is tracked and the WebView stays hidden;
        // otherwise web_view=true is added as an extra query parameter, so "page" becomes
        // "page?web_view=true" and "page?a=1" becomes "page?a=1&web_view=true".
        intent.getStringExtra("extra_url")?.let { url ->
            val formattedUrl = if (url.contains("?")) "$url&web_view=true" else "$url?web_view=true"
            binding.webView.settings.javaScriptEnabled = true

            binding.webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    binding.loading.hide()
                    binding.webView.visibility = View.VISIBLE
                }
            }

            binding.webView.loadUrl(formattedUrl)

            // The tracked URL is the one with web_view=true added, not the raw extra.
            trackPageView(formattedUrl)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.webView.destroy()
    }

    override fun onResume() {
        super.onResume()

        intent.getStringExtra("extra_title")?.let { title -> commonTitle(title) }
        binding.root.findViewById<Toolbar>(R.id.toolbar_common).apply {
            setNavigationOnClickListener {
                finish()
                exitAnimationDown()
            }
        }

        // onResume shows the spinner only while the page has not finished loading, since
        // onPageFinished does not run again.
        if (binding.webView.visibility != View.VISIBLE) {
            binding.loading.show()
        }

        setStatusBarColor(R.color.nav_background)
    }

    /**
     * Tracks a page view event with the provided URL.
     *
     * @param url The URL of the page being viewed.
     */
    private fun trackPageView(url: String) {
        mobilytics.track(PageViewEvent(PageViewEvent.PageViewData(url)))
    }
}
