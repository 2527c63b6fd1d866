/*
 * Shows a payment-failure screen as a dialog with its own theme and window animation, and reports
 * a screen view to analytics each time it resumes. Once the view exists it shows a gateway error
 * state whose action button and toolbar back icon both navigate up. It then collects description
 * strings from the view model and writes each into the error view's description text.
 */
package com.calralia.ui.checkout.securecheckout

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import analytics.Mobilytics
import com.calralia.mobilytics.event.navigation.ScreenName
import app.localization.LocaleHolder
import app.localization.paymentFailNavigationTitle
import app.localization.paymentFailSubtitle
import app.resources.PaymentErrorType
import app.resources.StyleIds
import app.res.LayoutIds
import app.ui.common.FragmentViewBindingDelegate
import app.util.collectViewWhenCreated
import com.calralia.app.databinding.FragmentPaymentFailedBinding
import javax.inject.Inject

class PaymentFailedFragment : Hilt_PaymentFailedFragment(LayoutIds.fragmentPaymentFailed) {

    @Inject
    lateinit var mobilytics: Mobilytics

    private val binding: FragmentPaymentFailedBinding by FragmentViewBindingDelegate(FragmentPaymentFailedBinding::class.java, this)

    /**
     * viewModels() with no owner argument scopes this view model to this fragment, so it is not
     * shared with the activity or other checkout screens.
     */
    private val viewModel: SecureCheckoutViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is built in onCreateDialog, so it is set here.
        setStyle(STYLE_NORMAL, StyleIds.dialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window may be null; the safe call then skips the animation and still returns the
        // dialog.
        dialog.window?.apply {
            attributes?.windowAnimations = StyleIds.dialogAnimation
        }
        return dialog
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to this screen logs another screen view.
        mobilytics.trackScreen(ScreenName.PAYMENT_FAIL)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // The error view is set up before collection starts, so incoming descriptions are written
        // into a view that already holds its error state.
        initObservers()
    }

    private fun navigateBack() {
        // The action button and the toolbar back icon both call this, so they close the screen the
        // same way.
        findNavController().navigateUp()
    }


    private fun setupViews() = with(binding) {
        subtitleTextView.text = LocaleHolder.paymentFailNavigationTitle()
        // The error type is always a gateway error; only the description text changes, through
        // events.
        paymentErrorView.showErrorState(
            errorState = PaymentErrorType.GATEWAY_ERROR,
            actionButtonClick = { navigateBack() }
        )
        toolbarBack.setNavigationOnClickListener { navigateBack() }
    }

    private fun showEmptyDescription(description: String) = with(binding) {
        paymentErrorView.tvEmptyDesc.text =
            LocaleHolder.paymentFailSubtitle(description)
    }

    private fun initObservers() {
        collectViewWhenCreated {
            // Each emitted string replaces the previous description.
            viewModel.events.collect { description ->
                showEmptyDescription(description)
            }
        }
    }
}
