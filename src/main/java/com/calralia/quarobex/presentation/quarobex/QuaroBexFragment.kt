/*
 * Hosts the corporate mode screen: a Compose view draws the view model's state and sends user
 * actions back as intents, while the fragment keeps the toolbar title and back action. One-off
 * effects from the view model drive navigation to email verification, the join dialog, the info
 * dialog and alert messages. Confirming the join dialog sends a join intent. A PIN verification
 * result clears the error and the email and then shows the info dialog. Views and listeners are
 * wired on each view creation, and screen tracking and status bar colour on each resume.
 */
package com.calralia.quarobex.presentation.quarobex

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import corporatemoderesources.QuaroBexLayoutIds
import app.resources.ColorIds
import com.calralia.quarobex.databinding.FragmentQuaroBexBinding
import com.calralia.sdk.model.Organisation
import dagger.hilt.android.AndroidEntryPoint
import app.util.collectViewWhenStarted
import dialog2.DialogFactory
import app.quarobex.ui2.QuaroBexScreen
import app.extensions.hideKeyboard
import app.extensions.setStatusBarColorFromResource
import app.extensions.showInfoAlertForFragment
import javax.inject.Inject
import app.ui.common.FragmentViewBindingDelegate
import com.calralia.mobilytics.event.navigation.ScreenName
import kotlinx.coroutines.flow.collectLatest
import app.localization.LocaleHolder
import app.localization.joinYourOrganisationTitle
import app.theme.TrekTheme
import xd.KycTipsNavigator
import analytics.Mobilytics

/**
 * Corporate mode fragment.
 *
 * The screen renders in Compose; this fragment handles the toolbar, navigation,
 * the view model's side effects and the organisation and info dialogs.
 */
@AndroidEntryPoint
class QuaroBexFragment : Hilt_QuaroBexFragment(QuaroBexLayoutIds.fragment_corporate_mode) {

    private val binding: FragmentQuaroBexBinding by FragmentViewBindingDelegate(
        FragmentQuaroBexBinding::class.java,
        this,
    )

    /**
     * Scoped to this fragment, so its state outlives configuration changes and recreated views.
     */
    private val viewModel: QuaroBexViewModel by viewModels()

    @Inject
    lateinit var mobilytics: Mobilytics

    /**
     * Runs on each resume, so the status bar colour and the screen event are applied again
     * whenever the fragment returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        setStatusBarColorFromResource(ColorIds.statusBar)
        mobilytics.trackScreen(ScreenName.CORPORATE_MODE)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Ties disposal to the view's lifecycle rather than the fragment's, so a view recreated
        // after a back stack return gets a fresh composition.
        binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.composeView.setContent {
            TrekTheme {
                // Collects only while the lifecycle is at least started, so state updates pause in
                // the background.
                val state by viewModel.state.collectAsStateWithLifecycle()
                QuaroBexScreen(
                    state,
                    viewModel::sendUserIntent,
                )
            }
        }

        setupViews()
        initObservers()
        listenForPinVerification()
    }

    // ----------------------------------------------------------------------
    // Wiring
    // ----------------------------------------------------------------------

    private fun setupViews() {
        binding.titleText.setText(LocaleHolder.joinYourOrganisationTitle())
        binding.toolbar.setNavigationOnClickListener {
            // Hides the keyboard before leaving so it is not left open over the previous screen.
            requireActivity().hideKeyboard()
            findNavController().navigateUp()
        }
    }

    /**
     * Receives the PIN-verification result, clears the error and the typed email
     * and shows the info dialog.
     */
    private fun listenForPinVerification() {
        // Any result under this key runs the same three steps; the key and the bundle passed to
        // the listener are ignored.
        setFragmentResultListener(
            "pinVerificationResult",
        ) { _, _ ->
            viewModel.sendUserIntent(QuaroBexContract.ClearError)
            viewModel.sendUserIntent(QuaroBexContract.EmailChanged(""))
            showInfoDialog()
        }
    }

    private fun initObservers() {
        collectViewWhenStarted {
            // collectLatest cancels the handling of an earlier effect if a new one arrives before
            // it finishes.
            viewModel.events.collectLatest { effect ->
                when (effect) {
                    is QuaroBexEffect.EmailSent -> navigateToVerify(effect.email)
                    is QuaroBexEffect.ShowOrganisation -> showOrganisationDialog(effect.organisation)
                    // Uses the same info dialog as the PIN result path above.
                    QuaroBexEffect.JoinSucceeded -> showInfoDialog()
                    is QuaroBexEffect.ShowMessage -> showInfoAlertForFragment(effect.text)
                }
            }
        }
    }

    private fun navigateToVerify(email: String) {
        val nav = findNavController()
        val direction =
            ToVerifyQuaroBexFragmentDirections
                .actionToVerify(
                    email,
                )
        KycTipsNavigator.navigateSafely(nav, direction)
    }

    private fun showOrganisationDialog(organisation: Organisation) {
        // A null organisation name gives an empty title rather than a failure.
        DialogFactory
            .createJoinDialog(
                organisation.name.orEmpty(),
                {
                    // Sent only when the dialog's action runs, with the organisation captured from
                    // the effect.
                    viewModel.sendUserIntent(QuaroBexContract.JoinOrganisation(organisation))
                },
            ).show(parentFragmentManager, null)
    }

    /**
     * Shown with no tag, and nothing here prevents a second copy from stacking on the first.
     */
    private fun showInfoDialog() {
        DialogFactory
            .createSingleActionDialog()
            .show(parentFragmentManager, null)
    }

    companion object
}
