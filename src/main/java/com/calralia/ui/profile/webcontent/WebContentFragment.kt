/*
 * Shows an HTML page, chosen by a navigation argument, in a WebView with a toolbar title.
 * onViewCreated parses the arguments into args. onStart then sends an Initialize event with the
 * content key to WebContentViewModel and collects the states it returns. If args or its content
 * key is null, nothing is requested.
 */
package com.calralia.ui.profile.webcontent

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import bb.setStatusBarColor
import cb.ViewBindingDelegate
import com.calralia.app.databinding.FragmentWebContentBinding
import dagger.hilt.android.AndroidEntryPoint
import ec.WebContentViewModel
import fc.ColorResources
import javax.inject.Inject
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import preferences.PreferenceStorage
import app.res.LayoutIds
import ya.injectFontAndColor
import ya.launchWhenStarted

@AndroidEntryPoint
class WebContentFragment : Hilt_WebContentFragment(LayoutIds.fragment_web_content) {

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    private val viewModel by viewModels<WebContentViewModel>()
    private val binding by ViewBindingDelegate(FragmentWebContentBinding::class.java, this)
    private var args: WebContentFragmentArgs? = null
    /**
     * Holds the coroutine that is collecting states, so that a later onStart can cancel it before
     * it starts another collector.
     */
    private var contentJob: Job? = null

    override fun showLoading() {
        binding.loader.showLoading()
    }

    override fun hideLoading() {
        binding.loader.hideLoading()
    }

    private fun setupBackButton() {
        binding.toolbar.setNavigationOnClickListener { onBackClicked() }
    }

    private fun onBackClicked() {
        findNavController().popBackStack()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.webView.destroy()
    }

    override fun onResume() {
        super.onResume()
        setStatusBarColor(ColorResources.backgroundResource)
    }

    override fun onStart() {
        super.onStart()
        launchWhenStarted {
            // Cancels the previous collector if it is still running, then stores this coroutine's
            // own Job, so two collectors don't update the view at the same time.
            contentJob?.cancel()
            contentJob = coroutineContext[Job]
            val arguments = args ?: return@launchWhenStarted
            val key = arguments.content ?: return@launchWhenStarted
            viewModel.process(WebContentViewModel.Event.Initialize(key))
                .collect { state ->
                    when (state) {
                        WebContentViewModel.State.Loading -> {
                            showLoading()
                        }
                        WebContentViewModel.State.Loaded -> {
                            hideLoading()
                        }
                        is WebContentViewModel.State.ContentReady -> {
                            // The loader is shown again while the WebView renders the page; in
                            // this collector it is hidden only when a later Loaded state arrives.
                            showLoading()
                            with(binding) {
                                val content = state.payload
                                webView.loadDataWithBaseURL(
                                    "file:///android_res/",
                                    content.body.injectFontAndColor(requireActivity()),
                                    "text/html",
                                    "UTF-8",
                                    null
                                )

                                toolbarTitle.text = content.title
                            }
                        }
                    }
                }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            args = WebContentFragmentArgs.fromBundle(it)
        }

        setupBackButton()
        // A transparent background lets the fragment's own background show before and behind the
        // page.
        binding.webView.setBackgroundColor(Color.TRANSPARENT)
    }
}
