/*
 * Shows a web page whose URL comes from the navigation arguments, along with the page title and a
 * loading view. onViewCreated reads the arguments before the guarded one-time view setup, because
 * loading the URL depends on them. It then attaches the back listener and the loading-event
 * observers. When a page finishes loading, the client writes the page's title and tells the view
 * model.
 */
package com.calvania.calralia.ui.profile.web

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import base.BaseFragment
import com.calvania.calralia.R
import com.calvania.calralia.util.findNavController
import com.calvania.calralia.util.prefs.IPreferenceStorage
import com.calvania.calralia.util.observeEvent
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentWebBinding
import javax.inject.Inject
import localization.LocalizationManager

@AndroidEntryPoint
class WebFragment : BaseFragment<FragmentWebBinding, WebViewModel>(R.layout.fragment_web){
    override val viewModel: WebViewModel by viewModels()

    private var webArgs: WebFragmentArgs? = null

    @Inject lateinit var preferenceStorage: IPreferenceStorage

    @Inject lateinit var localizationManager: LocalizationManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.onViewReady()
        // Without arguments, webArgs stays null and loadUrl below does nothing.
        arguments?.let {
            webArgs = WebFragmentArgs.fromBundle(it)
        }

        if (!viewCreated) {
            initViews()
            viewCreated = true
        }
        setupNavigation()
        initObservers()
    }

    private fun initObservers() {
        // Loading events from the view model show and hide the loading view.
        observeEvent(viewModel.loadingStarted) { showLoading() }
        observeEvent(viewModel.loadingFinished) { hideLoading() }
    }

    private fun setupNavigation() {
        binding.toolbar.setNavigationOnClickListener { navigateBack() }
    }

    private fun navigateBack() = findNavController().navigateUp()

    private fun initViews() {
        // An ARGB value of zero makes the web view background fully transparent.
        binding.webView.setBackgroundColor(0x00000000)
        loadUrlFromArguments()
        resetState()
    }

    private fun resetState() { }

    private fun loadUrlFromArguments() {
        loadUrl(webArgs?.url)
    }

    private fun loadUrl(url: String?) {
        url?.let {
            binding.webView.settings.javaScriptEnabled = true
            // The client is set before loadUrl so the first page finish is caught. With a client
            // set, links followed inside the view also reach onPageFinished, so the title follows
            // each new page.
            binding.webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    binding.pageTitle.text = view?.title
                    viewModel.onPageLoaded()

                    super.onPageFinished(view, url)
                }
            }
            binding.webView.loadUrl(it)
        }
    }

    fun showLoading() { binding.loadingView.show() }

    fun hideLoading() { binding.loadingView.hide() }
}
