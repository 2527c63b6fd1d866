/*
 * Shows the terms-and-conditions content in a web view inside a Hilt-injected fragment. Each
 * onResume sets the status bar colour and title, sends a Load action keyed by
 * CustomContent.TermsConditions to the view model, and collects the returned state flow into
 * handleState. handleState shows the loading view for Loading and hides it for Hidden and Content.
 * For Content it also styles the HTML before loading it into the web view.
 */
package com.calralia.ui.profile

import android.graphics.Color
import androidx.fragment.app.viewModels
import binding.ViewBindingDelegate
import colors.ColorResources
import com.calralia.app.databinding.FragmentTermsAndConditionsBinding
import com.calralia.customcontent.CustomContent
import dagger.hilt.android.AndroidEntryPoint
import extensions.setScreenTitle
import extensions.setStatusBarColor
import javax.inject.Inject
import app.res.LayoutIds
import app.localization.Strings
import app.localization.termsAndConditionsTitle
import preferences.PreferenceStorage
import terms.TermsAndConditionsViewModel
import utils.formattedHtmlUseTermsPageStyle
import utils.launch

@AndroidEntryPoint
class TermsAndConditionsFragment : Hilt_TermsAndConditionsFragment(LayoutIds.fragment_terms_and_conditions) {

    @Inject
    lateinit var analytics: PreferenceStorage

    private val viewModel by viewModels<TermsAndConditionsViewModel>()

    private val dataBinding by ViewBindingDelegate(
        FragmentTermsAndConditionsBinding::class.java,
        this
    )

    override fun onResume() {
        super.onResume()

        setStatusBarColor(ColorResources.background)
        setScreenTitle(Strings.termsAndConditionsTitle())
        // This runs on every resume, so returning to the screen starts a new Load and a new
        // collection instead of reusing content loaded earlier.
        launch {
            viewModel.process(TermsAndConditionsViewModel.Action.Load(CustomContent.TermsConditions.key))
                .collect { handleState(it) }
        }
    }

    private fun handleState(state: TermsAndConditionsViewModel.State) {
        when (state) {
            TermsAndConditionsViewModel.State.Hidden -> {
                dataBinding.loadingView.hide()
            }
            is TermsAndConditionsViewModel.State.Content -> {
                dataBinding.loadingView.hide()
                val data = state.content.html
                val formattedData = data.formattedHtmlUseTermsPageStyle(requireActivity())

                // The android_res base URL lets relative references in the styled HTML resolve
                // against app resources; no history URL is passed.
                dataBinding.webView.loadDataWithBaseURL(
                    "file:///android_res/",
                    formattedData,
                    "text/html",
                    "UTF-8",
                    null
                )
                dataBinding.webView.settings
                // A transparent background lets whatever is behind the web view show through the
                // page.
                dataBinding.webView.setBackgroundColor(Color.TRANSPARENT)
            }
            TermsAndConditionsViewModel.State.Loading -> {
                dataBinding.loadingView.show()
            }
        }
    }
}
