/*
 * Shows a content page, picked by an id in the navigation arguments, as HTML in a WebView with a
 * title and an error placeholder. onViewCreated reads the arguments, starts the fetch only on the
 * first view creation, then wires the toolbar and observers. The view model's LiveData feed
 * loadHtml and the title, and its error and retry events show or hide the placeholder.
 */
package com.calvania.calralia.ui.profile.web_content

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.calvania.calralia.R
import com.calvania.calralia.ui.base.BaseFragment
import com.calvania.calralia.util.findNavController
import com.calvania.calralia.util.observe
import com.calvania.calralia.util.observeEvent
import com.calvania.calralia.util.prefs.IPreferenceStorage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import qg.LocalizationManager
import rg.FragmentWebContentBinding

@AndroidEntryPoint
class WebContentFragment : BaseFragment<FragmentWebContentBinding, WebContentViewModel>(
    R.layout.fragment_web_content
) {
    @Inject
    lateinit var preferenceStorage: IPreferenceStorage

    @Inject
    lateinit var webNavigator: LocalizationManager

    override val viewModel: WebContentViewModel by viewModels()

    private var args: WebContentFragmentArgs? = null

    private fun initObservers() = with(viewModel) {
        observe(contentLiveData, ::loadHtml)
        observe(titleLiveData) { binding.title.text = it }
        observeEvent(errorEvent) { showPlaceholder() }
        observeEvent(retryEvent) { hidePlaceholder() }
    }

    private fun requestContent() = with(binding) {
        webView.setBackgroundColor(Color.TRANSPARENT)
        // With no arguments, no contents or no id, nothing is fetched and the page stays blank.
        args?.contents?.id?.let { viewModel.fetchContent(it) }
        onPrepare()
        onContentDone()
    }

    private fun onPrepare() {

    }

    private fun onContentDone() {

    }

    private fun setupToolbar() = with(binding) {
        toolbar.setNavigationOnClickListener { navigateBack(it) }
    }

    private fun navigateBack(view: View) {
        findNavController().navigateUp()
    }

    private fun loadHtml(content: String?) = with(binding) {
        // A null body is skipped, so the WebView keeps whatever it showed before.
        if (content != null) {
            // The android_res base URL lets relative links in the HTML resolve to app resources.
            webView.loadDataWithBaseURL(
                "file:///android_res/",
                content,
                "text/html",
                "UTF-8",
                null
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.reset()
        arguments?.let { args = WebContentFragmentArgs.fromBundle(it) }
        // The fetch runs only on the first view creation. When the view is created again, the
        // observers added below pass the last posted content and title into the new views.
        if (isViewCreated.not()) {
            requestContent()
            isViewCreated = true
        }
        setupToolbar()
        initObservers()
    }

    fun showPlaceholder() {
        binding.placeholder.show()
    }

    fun hidePlaceholder() {
        binding.placeholder.hide()
    }

}
