/*
 * Shows one web page, taken from the navigation arguments, in a WebView with a loading state.
 * onViewCreated checks the URL first and leaves through the nav controller when it is missing or
 * blank. Otherwise it starts loading in the view model, loads the page, wires the toolbar,
 * observes the view model's loading and content events and tracks the URL. When the page finishes,
 * its title goes into the title text and the view model is told via onPageLoaded. The state
 * container changes only on the observed events.
 */
package com.calralia.ui.profile.web

import analytics.Mobilytics
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.calralia.app.databinding.FragmentWebBinding
import dagger.hilt.android.AndroidEntryPoint
import fragments.runOnFragment
import javax.inject.Inject
import app.res.LayoutIds
import observing.observeEvent
import tracking.TrackingEvent
import viewbinding.ViewBindingDelegate
import web.WebNavArgs
import web.WebViewModel

/**
 * A Web Browser achieved using a Webview.
 */
@AndroidEntryPoint
class WebFragment : Hilt_WebFragment<WebViewModel>(LayoutIds.fragment_web) {

    /**
     * The injection annotation sits on the setter, so Hilt sets this through it; it is read only
     * in trackPageView.
     */
    @set:Inject
    lateinit var mobilytics: Mobilytics

    override val viewModel by viewModels<WebViewModel>()

    private val navArgs by navArgs<WebNavArgs>()
    private val binding by ViewBindingDelegate(FragmentWebBinding::class.java, this)

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            findNavController().f0()
        }
    }

    private fun configureWebView() {
        binding.webView.setBackgroundColor(Color.TRANSPARENT)
        loadInitialUrl()
    }

    private fun trackPageView(url: String) {
        TrackingEvent(TrackingEvent.Params(url)).let { event ->
            mobilytics.track(event)
        }
    }

    private fun loadInitialUrl() {
        // Repeats the blank check so that nothing is loaded when the URL is missing or blank.
        navArgs.url?.let { url ->
            if(url.isNotBlank()) loadUrl(url)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadUrl(url : String){
        binding.webView.settings.javaScriptEnabled = true
        // The client is installed before loadUrl so that onPageFinished is caught for the first
        // page.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                runOnFragment(this@WebFragment) {
                    // A null view gives a null title, which leaves the text empty.
                    binding.title.text = view?.title
                    viewModel.onPageLoaded()
                }
            }
        }
        binding.webView.loadUrl(url)
    }

    private fun initObservers() {
        observeEvent(this, viewModel.showContentEvent()) {
            showContent()
        }

        observeEvent(this, viewModel.showLoadingEvent()) {
            showLoading()
        }
    }

    fun showLoading(){
        binding.stateContainer.showLoading()
    }

    fun showContent(){
        binding.stateContainer.showContent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the WebView with the view; a new one is set up on the next onViewCreated.
        binding.webView.destroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Inside with, this is the nullable URL; the isNullOrBlank check lets trackPageView
        // receive it as a non-null String.
        with(navArgs.url) {
            if(!this.isNullOrBlank()){
                // Called before configureWebView, because the page load starts inside it.
                viewModel.startLoading()
                configureWebView()
                setupToolbar()
                initObservers()

                // Tracked once per view creation with the requested URL, before the page has
                // loaded.
                trackPageView(this)
            }else{
                findNavController().f0()
            }
        }
    }
}
