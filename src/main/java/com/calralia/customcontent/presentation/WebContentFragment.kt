/*
 * Shows one piece of content as HTML in a web view with its title, driven by the content view
 * model. onViewCreated reads the navigation arguments and sets up the toolbar and web view.
 * onStart then dispatches an open action for the argument's content key and collects the returned
 * flow, toggling the loading view and, on success, loading the page and title. The web view is
 * destroyed along with the fragment's view.
 */
package com.calralia.customcontent.presentation

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.resources.ColorIds
import com.calralia.customcontent.databinding.FragmentWebContentBinding
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.setStatusBarColorRes
import app.res.LayoutIds
import app.util.RatingLauncher
import app.util.collectViewWhenStarted
import app.ui.common.FragmentViewBindingDelegate
import kotlinx.coroutines.Job

@AndroidEntryPoint
class WebContentFragment : Hilt_WebContentFragment(LayoutIds.fragmentWebContent) {
    private val binding: FragmentWebContentBinding by FragmentViewBindingDelegate(FragmentWebContentBinding::class.java, this)
    private val viewModel by viewModels<ContentViewModel>()
    /**
     * Stays null when the fragment has no arguments bundle, and the collector in onStart then
     * returns without dispatching.
     */
    private var args: WebContentFragmentArgs? = null
    private var contentJob: Job? = null

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { navigateBack(it) }
    }

    private fun navigateBack(v: View) {
        findNavController().navigateUp()
    }

    fun showLoading() {
        binding.loadingView.showLoading()
    }

    fun hideLoading() {
        binding.loadingView.hideLoading()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.webView.destroy()
    }

    override fun onResume() {
        super.onResume()
        requireActivity().setStatusBarColorRes(ColorIds.statusBar)
    }

    override fun onStart() {
        super.onStart()
        // The earlier start's collector is cancelled, so each start has one.
        contentJob?.cancel()
        contentJob = collectViewWhenStarted {
            val content = args?.contentType ?: return@collectViewWhenStarted
            // Each start dispatches again, so the content is requested on every start, not just
            // the first.
            viewModel.dispatch(ContentViewModel.Action.OpenContentWithKey(content)).collect {
                when (it) {
                    // Error only hides the loading view, and nothing else on screen changes.
                    ContentViewModel.UiState.Error -> hideLoading()
                    ContentViewModel.UiState.Loading -> showLoading()
                    is ContentViewModel.UiState.Success -> {
                        hideLoading()
                        // Relative references in the built HTML resolve against the app's
                        // resources, and the null history URL records none.
                        binding.webView.loadDataWithBaseURL(
                            "file:///android_res/",
                            RatingLauncher.buildHtml(it.content.content, requireActivity()),
                            "text/html",
                            "UTF-8",
                            null
                        )
                        binding.titleView.setText(it.content.title)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { args = WebContentFragmentArgs.fromBundle(it) }
        setupToolbar()
        // Transparent so the layout behind the web view shows through the page.
        binding.webView.setBackgroundColor(Color.TRANSPARENT)
    }
}
