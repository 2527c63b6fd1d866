/*
 * Shows the privacy policy: on start it asks the content view model for the privacy-policy entry
 * and collects the resulting UI states, toggling a loading view and, on success, rendering the
 * returned content as HTML in a WebView. A back-press callback swallows back presses while the
 * progress bar is visible, whereas the toolbar's navigation button calls finish() directly and so
 * is never blocked.
 */
package com.calralia.moreinfo

import android.graphics.Color
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.isVisible
import app.extensions.applyExitTransitionDefault
import app.extensions.applyReverseTransition
import app.extensions.setStatusBarColorRes
import app.localization.LocaleHolder
import app.localization.getPrivacyPolicyLabel
import app.resources.ColorIds
import app.util.RatingLauncher
import app.util.collectWhenStarted
import com.calralia.customcontent.domain.CustomContent
import com.calralia.customcontent.presentation.ContentViewModel
import com.calralia.moreinfo.databinding.ActivityPrivacyPolicyBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PrivacyPolicyActivity : Hilt_PrivacyPolicyActivity() {
    private lateinit var binding: ActivityPrivacyPolicyBinding
    private val viewModel: ContentViewModel by viewModels()

    // Back navigation is blocked while the loading indicator is shown
    private val onBackPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (binding.loadingView.progressBarView?.isVisible == true) {
                isEnabled = true
            } else {
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                applyReverseTransition()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyExitTransitionDefault()
        binding = ActivityPrivacyPolicyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.textView.text = LocaleHolder.getPrivacyPolicyLabel()
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            finish()
            applyReverseTransition()
        }
        // A transparent WebView lets the layout behind it show through instead of the WebView's
        // own background.
        binding.webView.setBackgroundColor(Color.TRANSPARENT)
        this.onBackPressedDispatcher.addCallback(this, onBackPressCallback)
    }

    override fun onResume() {
        super.onResume()
        setStatusBarColorRes(ColorIds.statusBar)
    }

    override fun onStart() {
        super.onStart()
        // Dispatching the open action yields a flow of UI states, and each one is handed to
        // handleState in arrival order.
        collectWhenStarted {
            viewModel.dispatch(ContentViewModel.Action.OpenContentWithKey(CustomContent.PrivacyPolicy))
                .collect { handleState(it) }
        }
    }

    private suspend fun handleState(state: ContentViewModel.UiState) {
        when (state) {
            ContentViewModel.UiState.Loading -> {
                binding.loadingView.showLoading()
            }

            // An error only hides the indicator, and the WebView keeps whatever it showed before.
            ContentViewModel.UiState.Error -> {
                binding.loadingView.hideLoading()
            }

            is ContentViewModel.UiState.Success -> {
                binding.loadingView.hideLoading()
                val loadedData = RatingLauncher.buildHtml(state.content.content, this@PrivacyPolicyActivity)
                binding.webView.loadDataWithBaseURL(
                    "file:///android_res/",
                    loadedData,
                    "text/html",
                    "UTF-8",
                    null
                )
            }

        }
    }


}
