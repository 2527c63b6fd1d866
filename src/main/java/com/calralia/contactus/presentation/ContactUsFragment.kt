/*
 * A fragment that hosts a Compose contact screen inside a view-binding layout and routes its
 * actions through SupportViewModel. Opening chat shows a loading view and requests a token. The
 * view model's state flow is collected through LoginResultCollector into handleLoginResult, which
 * hides the loading view and clears the session. Opening WhatsApp launches a link, and its success
 * or failure is passed on to onDialogResult.
 */
package com.calralia.contactus.presentation

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import com.calralia.contactus.databinding.FragmentContactUsBinding
import com.calralia.support.SupportViewModel
import com.calralia.support.SupportViewModel.SendResult
import com.calralia.support.openLinkOrReport
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.setStatusBarColorFromResource
import app.extensions.showWarningAlertForFragment
import contactusresources.ContactUsLayoutIds
import app.resources.ColorIds
import app.theme.TrekTheme
import timber.log.Timber
import app.util.collectViewWhenCreated
import app.ui.common.FragmentViewBindingDelegate
import app.localization.LocaleHolder
import app.localization.getWhatsAppError

@AndroidEntryPoint
internal class ContactUsFragment : Hilt_ContactUsFragment(ContactUsLayoutIds.fragment_contact_us) {

    private val binding by FragmentViewBindingDelegate<FragmentContactUsBinding>(FragmentContactUsBinding::class.java, this)
    private val viewModel by viewModels<SupportViewModel>()

    override fun onResume() {
        super.onResume()
        // Applied on every resume, so the status bar color is restored when returning from another
        // screen.
        setStatusBarColorFromResource(ColorIds.screenBackground)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectLoginState()
        binding.apply {
            composeView.apply {
                // The composition is disposed with the fragment's view lifecycle rather than the
                // fragment itself, so it is rebuilt along with a recreated view.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    TrekTheme {
                        // showWhatsapp is read while composing. The chat lambda shows the loading
                        // view before requesting the token, and only handleLoginResult hides it
                        // again.
                        ContactUsScreen(
                            showWhatsapp = viewModel.isOtherChannelAvailable(),
                            openChat = {
                                showLoading()
                                viewModel.trackChatStart()
                                viewModel.requestZendeskToken()
                            },
                            openWhatsapp = {
                                requireActivity().openLinkOrReport(viewModel.getWhatsAppUri()) { isSuccess ->
                                    onDialogResult(isSuccess)
                                }
                            },
                            onBackClick = {
                                findNavController().navigateUp()
                            },
                            modifier = Modifier
                                    .fillMaxSize()
                                    .background(colorResource(id = ColorIds.screenBackground))
                                    .systemBarsPadding()
                        )
                    }
                }
            }
        }
    }

    private fun collectLoginState() {
        collectViewWhenCreated {
            viewModel.state.collect(LoginResultCollector(fragment = this@ContactUsFragment))
        }
    }

    private fun showLoading() = binding.loadingView.showLoading()

    private fun hideLoading() = binding.loadingView.hideLoading()

    /**
     * Success is tracked as a chat start, the same as opening chat; failure shows a localized
     * warning instead. Both branches return Unit.
     */
    private fun onDialogResult(isSuccess: Boolean) = if (isSuccess) {
        viewModel.trackChatStart()
    } else {
        showWarningAlertForFragment(
            LocaleHolder.getWhatsAppError()
        )
    }

    /**
     * Internal so that LoginResultCollector can call it. Both outcomes hide the loading view and
     * clear the session; only a failure is also logged.
     */
    internal fun handleLoginResult(result: SendResult) {
        when (result) {
            is SendResult.Success -> {
                hideLoading()
                viewModel.clearZendeskSession()
            }
            is SendResult.Failure -> {
                hideLoading()
                viewModel.clearZendeskSession()
                Timber.d("Failed to login to Zendesk")
            }
        }
    }
}
