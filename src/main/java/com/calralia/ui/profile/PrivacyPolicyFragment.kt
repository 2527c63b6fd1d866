/*
 * Shows the privacy policy as HTML in a WebView, with the page supplied by the shared
 * custom-content view model. onViewCreated sets the toolbar title and makes the web view
 * transparent. Each onStart sends a Load action and collects the state stream into the loading
 * indicator and the web view. onResume reapplies the status bar colour.
 */
package com.calralia.ui.profile

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import colors.ColorResources
import com.calralia.app.R
import com.calralia.app.databinding.FragmentPrivacyPolicyBinding
import com.calralia.customcontent.CustomContent
import content.CustomContentViewModel
import dagger.hilt.android.AndroidEntryPoint
import fragmentextensions.setStatusBarColor
import fragmentextensions.setupToolbar
import javax.inject.Inject
import preferences.PreferenceStorage
import strings.KycStringKeys
import strings.privacyPolicyTitle
import utils.launchIn
import utils.toStyledHtml
import viewbinding.ViewBindingDelegate

@AndroidEntryPoint
class PrivacyPolicyFragment : Hilt_PrivacyPolicyFragment(R.layout.fragment_privacy_policy) {
    private val viewModel: CustomContentViewModel by viewModels()
    private val binding by ViewBindingDelegate(FragmentPrivacyPolicyBinding::class.java, this)

    @Inject
    lateinit var preferenceStorage: PreferenceStorage

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the colour is set again whenever the fragment returns to
        // the foreground.
        setStatusBarColor(color = ColorResources.statusBar)
    }

    override fun onStart() {
        super.onStart()
        // Because this runs in onStart, each return to the started state sends a new Load request.
        launchIn {
            viewModel.process(CustomContentViewModel.Action.Load(CustomContent.PrivacyPolicy)).collect { state ->
                with(binding) {
                    when (state) {
                        CustomContentViewModel.State.Loading -> loading.showLoading()
                        // An error only hides the indicator. The web view is left unchanged.
                        CustomContentViewModel.State.Error -> loading.hideLoading()
                        is CustomContentViewModel.State.Content -> {
                            loading.hideLoading()
                            val text = state.page.html.toStyledHtml(requireActivity())
                            // With this base URL, relative links in the HTML resolve against the
                            // app's resources.
                            webView.loadDataWithBaseURL("file:///android_res/", text, "text/html", "UTF-8", null)
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(title = KycStringKeys.privacyPolicyTitle())
        with(binding) {
            webView.setBackgroundColor(Color.TRANSPARENT)
        }
    }
}
