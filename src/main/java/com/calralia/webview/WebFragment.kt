/*
 * Shows a web page inside the navigation graph, taking the URL from nav args and navigating up at
 * once when it is null or blank. onViewCreated starts loading in the view model, configures the
 * WebView and toolbar, then observes the view model's show and hide loading events, which switch
 * the loading view. When a page finishes, the WebViewClient copies the page title into the toolbar
 * text and asks the view model to hide loading. The loading view therefore changes only through
 * those observed events. The WebView is destroyed together with the fragment's view.
 */
package com.calralia.webview

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.calralia.webview.databinding.FragmentWebBinding
import dagger.hilt.android.AndroidEntryPoint
import com.calralia.mobilytics.event.click.OutboundClickEvent
import javax.inject.Inject
import app.event.observeNonNullLegacy
import analytics.Mobilytics
import app.util.runIfAtLeastCreated
import app.ui.common.FragmentViewBindingDelegate
import webpage.CoverageViewModel
import webview.WebLayouts
import webpage.WebFragmentArgs

@AndroidEntryPoint
internal class WebFragment : Hilt_WebFragment<CoverageViewModel>(WebLayouts.fragmentWeb) {

    @Inject
    lateinit var mobilytics: Mobilytics

    private val navArgs by navArgs<WebFragmentArgs>()
    private val binding by FragmentViewBindingDelegate<FragmentWebBinding>(FragmentWebBinding::class.java, this)

    override val viewModel: CoverageViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val url = navArgs.url
        // Returning here skips all setup, so no page is loaded or tracked.
        if (url.isNullOrBlank()) {
            findNavController().navigateUp()
            return
        }

        viewModel.startLoading()
        setupWebView()
        setupToolbar()

        initObservers()

        trackPageView(url)
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun setupWebView() {
        // A transparent background lets the layout behind the WebView show through until content
        // draws.
        binding.webView.setBackgroundColor(Color.TRANSPARENT)
        loadInitialUrl()
    }

    private fun loadInitialUrl() {
        val url = navArgs.url

        // This repeats the check in onViewCreated and guards calls that do not go through that
        // path.
        if (url.isNullOrBlank()) return

        loadUrl(url)
    }

    private fun loadUrl(url: String) {
        binding.webView.settings.run {
            javaScriptEnabled = true
        }
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The title, which may be null, and the hide request are both run inside
                // runIfAtLeastCreated.
                runIfAtLeastCreated {
                    binding.textView.text = view?.title
                    // Loading is hidden through the view model, and the hideLoadingEvent observer
                    // then calls hideLoading.
                    viewModel.hideLoading()
                }
            }
        }
        binding.webView.loadUrl(url)
    }

    private fun initObservers() {
        observeNonNullLegacy(viewModel.showLoadingEvent()) { showLoading() }
        observeNonNullLegacy(viewModel.hideLoadingEvent()) { hideLoading() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.webView.destroy()
    }

    /**
     * Unlike WebActivity, this tracks the nav-arg URL as given, without a web_view parameter.
     */
    private fun trackPageView(url: String) {
        mobilytics.track(OutboundClickEvent(params = OutboundClickEvent.Params(clickUrl = url)))
    }

    /**
     * This and hideLoading are the targets of the observers registered in initObservers.
     */
    fun showLoading() = binding.loading.showLoading()

    fun hideLoading() = binding.loading.hideLoading()
}
