/*
 * Shows the terms and conditions as HTML in a WebView, fetched through ContentViewModel. onCreate
 * sets up the layout, title, toolbar and back handling. Each onResume dispatches the open-content
 * action for the terms key and collects its states, toggling the progress bar and loading the page
 * on success. Back presses are ignored while the progress bar is visible, and both toolbar
 * navigation and back apply the reverse transition.
 */
package com.calralia.moreinfo

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import com.calralia.customcontent.domain.CustomContent
import com.calralia.customcontent.presentation.ContentViewModel
import com.calralia.app.databinding.ActivityTermsAndConditionsBinding
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.applyExitTransitionDefault
import app.extensions.applyReverseTransition
import app.extensions.setStatusBarColorRes
import app.localization.LocaleHolder
import app.localization.getGlobalTermsConditionsLabel
import app.resources.ColorIds
import app.util.RatingLauncher
import app.util.collectWhenResumed

@AndroidEntryPoint
class TermsAndConditionsActivity : Hilt_TermsAndConditionsActivity() {
    private val viewModel: ContentViewModel by viewModels()
    private lateinit var binding: ActivityTermsAndConditionsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyExitTransitionDefault()
        binding = ActivityTermsAndConditionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.textTitleCommon.setText(LocaleHolder.getGlobalTermsConditionsLabel())
        setSupportActionBar(binding.toolbarCommon)
        binding.toolbarCommon.setNavigationOnClickListener { onNavigationClick() }
        registerBackHandler()
    }

    override fun onResume() {
        super.onResume()
        setStatusBarColorRes(ColorIds.statusBarBackground)
        // This starts in onResume, so the terms are requested again each time the activity
        // resumes.
        collectWhenResumed {
            viewModel
                .dispatch(ContentViewModel.Action.OpenContentWithKey(CustomContent.TermsConditions))
                .collect { state ->
                    when (state) {
                        is ContentViewModel.UiState.Success -> {
                            binding.calraliaProgressBar.hideLoading()
                            // The raw content string is turned into the page by
                            // RatingLauncher.buildHtml, with this activity as context.
                            val html = RatingLauncher.buildHtml(state.content.content, this@TermsAndConditionsActivity)
                            // The android_res base URL lets relative references in the page
                            // resolve to the app's resources.
                            binding.webView.loadDataWithBaseURL(
                                "file:///android_res/", html, "text/html", "UTF-8", null
                            )
                            // JavaScript is left at the WebView default (disabled).
                            binding.webView.settings
                            // Colour 0 is fully transparent, so the layout's background shows
                            // behind the page.
                            binding.webView.setBackgroundColor(0)
                        }

                        ContentViewModel.UiState.Loading -> {
                            binding.calraliaProgressBar.showLoading()
                        }

                        ContentViewModel.UiState.Error -> {
                            // On error only the spinner is hidden, and the WebView keeps whatever
                            // it already showed.
                            binding.calraliaProgressBar.hideLoading()
                        }
                    }
                }
        }
    }

    private fun onNavigationClick() {
        finish()
        applyReverseTransition()
    }

    private fun registerBackHandler() {
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val progress = binding.calraliaProgressBar.progressBarView
                // A null progressBarView counts as not loading.
                if (progress != null && progress.visibility == View.VISIBLE) {
                    // Ignore back requests while loading.
                    isEnabled = true
                    return
                }
                // The callback is disabled first, so the dispatcher's onBackPressed falls through
                // to the default handling instead of calling back into this method.
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                applyReverseTransition()
            }
        }
        // The callback is tied to this activity's lifecycle, so it is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }
}
