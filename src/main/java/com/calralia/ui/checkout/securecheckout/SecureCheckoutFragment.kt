// Written from its Hilt base, injector, members injector, arguments, directions and binding (the older
// com/calvania secure_checkout copy reads another model): the package's checkout, loaded by
// com.calralia.checkout.presentation.CheckoutViewModel, paid through checkout2.CheckoutViewModel with
// the method chosen on the payment screens (CheckoutPaymentFlow) or else the checkout's own gateway;
// card and wallet confirmations go to checkout2's launchers, hosted in the screen's composeView.
package com.calralia.ui.checkout.securecheckout

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import analytics.AnalyticsManager
import analytics.Mobilytics
import app.analytics8.EventTracker
import app.base.BaseActivity
import app.callback.setGone
import app.checkout2.rememberPaymentLaunchers
import app.callback.setVisible
import app.event.Event
import app.extensions.showErrorAlertForFragment
import app.fetch.flow.FetchState
import app.localization.LocaleHolder
import app.localization.getAgreementNotCheckedError
import app.localization.getCheckoutTermsAgreement
import app.localization.getPrivacyPolicyLabel
import app.localization.getSecureCheckoutCompleteOrderButton
import app.localization.getSecureCheckoutNavigationTitle
import app.localization.termsAndConditionsLabel
import app.navigation3.navigateWithDirection
import app.ui.common.FragmentViewBindingDelegate
import app.util.CheckoutPaymentFlow
import app.util.collectViewWhenCreated
import app.zenvedex.GatewayUI
import checkout.PaymentEventObserverJob
import checkout.resolve
import checkout2.PaymentEffect
import checkout2.PaymentIntent2
import com.calralia.app.databinding.FragmentSecureCheckoutBinding
import com.calralia.checkout.presentation.CheckoutViewModel
import com.calralia.checkout.v2.viewmodel.model.CheckoutUI
import com.calralia.common.io.model.InternalCheckoutPaymentMethodModel
import com.calralia.mobilytics.event.navigation.ScreenName
import com.calralia.sdk.model.Checkout
import com.calralia.sdk.model.Gateway
import com.calralia.sdk.model.GatewayType
import com.calralia.ui.checkout.securecheckout.applycode.ApplyCodeViewModel
import com.calvania.calralia.R
import errors.errorMessage
import events.AnalyticsEvent2
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import payment.PaymentMethod
import result.ApiError

/**
 * Checkout screen that bridges two fragment-scoped view models: viewModel loads the checkout and
 * tracks gateways and the chosen method, and paymentViewModel runs the payment. Both outlive view
 * recreation, while applyCodeViewModel is shared through the activity.
 */
class SecureCheckoutFragment : Hilt_SecureCheckoutFragment(R.layout.fragment_secure_checkout) {

    /**
     * In the shown code it is used only to record the agreement error in pay().
     */
    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var eventTracker: EventTracker

    /**
     * Records the checkout screen on each resume.
     */
    @Inject
    lateinit var mobilytics: Mobilytics

    private val binding: FragmentSecureCheckoutBinding by FragmentViewBindingDelegate(FragmentSecureCheckoutBinding::class.java, this)

    /**
     * Holds the checkout, gateways, checked and confirmed payment models and completed orders;
     * onViewCreated relies on it keeping the checkout so that it can skip reloading.
     */
    private val viewModel: CheckoutViewModel by viewModels()

    /**
     * Takes PreparePayment and card-confirmation intents; its stateFlow drives the loading view,
     * and its sharedFlow is read by both onPaymentEvent and the launchers' observer.
     */
    private val paymentViewModel: checkout2.CheckoutViewModel by viewModels()

    /** The apply-code screen's model (the activity's), which hands back the checkout with a code or balance applied. */
    private val applyCodeViewModel: ApplyCodeViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen's own lifetime, not its view's: the payment screens hand the method on while this view is gone.
        lifecycleScope.launch {
            // Regular and organisation events are forwarded the same way, each with its method, to
            // confirmSelectedPayment; collection stops when the fragment is destroyed, because
            // lifecycleScope is cancelled then.
            CheckoutPaymentFlow.paymentMethods.collect { event ->
                when (event) {
                    is CheckoutPaymentFlow.PaymentMethodEvent.Regular -> viewModel.confirmSelectedPayment(event.paymentMethod)
                    is CheckoutPaymentFlow.PaymentMethodEvent.Organisation -> viewModel.confirmSelectedPayment(event.paymentMethod)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the picker, the apply-code screen or a vendor
        // screen is tracked again.
        mobilytics.trackScreen(ScreenName.CHECKOUT)
    }

    /**
     * Sets up texts and listeners first, then the launcher host, then loading if needed, then
     * observers; args is read once here and captured by both picker listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = SecureCheckoutFragmentArgs.fromBundle(arguments ?: Bundle())
        setupTexts()
        binding.choosePayment.inflatePaymentSelected(false)
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        // The prompt row and the chosen-method row open the same picker; a null getter leaves that
        // row without a listener.
        binding.choosePayment.getClSelectPayment()?.setOnClickListener { openPaymentMethodPicker(args) }
        binding.choosePayment.getClPaymentSelected()?.setOnClickListener { openPaymentMethodPicker(args) }
        binding.applyCodeButton.clDefaultView?.setOnClickListener { openApplyCode() }
        // Both order buttons run pay(); once a method is confirmed, showPaymentMethod keeps
        // exactly one of them visible.
        binding.actionButton.setOnClickListener { pay() }
        binding.googlePayButton.root.setOnClickListener { pay() }
        // The host collects the view model's flows itself, so it recomposes when the checkout,
        // method or gateways change.
        binding.composeView.setContent { PaymentLaunchersHost() }
        // The view model keeps the checkout when only the view is recreated.
        if (viewModel.checkout.value == null) {
            // showCheckout or showError hides this spinner; a payment state that is not loading
            // also hides it.
            binding.loadingView.showLoading()
            viewModel.load(args.packageId, args.simId, args.isFreemium)
        }
        viewModel.errorLiveData.observe(viewLifecycleOwner) { event -> showError(event) }
        // A checkout returned by the apply-code screen replaces the one in viewModel; this model
        // belongs to the activity, so the result is still held when this view is recreated on
        // return.
        applyCodeViewModel.checkoutState.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { viewModel.handleCheckoutDataFor(it.checkout) }
        }
        // Each stream gets its own coroutine, because collect suspends until cancelled and would
        // block the streams after it.
        collectViewWhenCreated {
            // filterNotNull skips the state before loading ends, so showCheckout always receives a
            // checkout.
            launch { viewModel.checkout.filterNotNull().collect { showCheckout(it) } }
            // Null is passed through so the row can fall back to its prompt.
            launch { viewModel.confirmedPaymentModel.collect { showPaymentMethod(it) } }
            launch {
                paymentViewModel.stateFlow.collect {
                    // The loading view follows the payment's isLoading; load, errors and the
                    // free-package callbacks also set it.
                    if (it.isLoading) binding.loadingView.showLoading() else binding.loadingView.hideLoading()
                }
            }
            launch { paymentViewModel.sharedFlow.collect { onPaymentEvent(it) } }
            launch { viewModel.getCheckoutEventFlowFor().collect { PaymentStateCollector(this@SecureCheckoutFragment)(it) } }
            launch {
                // Completed orders from viewModel and succeeded payments in onPaymentEvent reach
                // the same order-completed destination through separate collectors.
                viewModel.completedOrder.collect {
                    findNavController().navigateWithDirection(SecureCheckoutFragmentDirections.actionToOrderCompleted(it))
                }
            }
        }
    }

    private fun setupTexts() {
        binding.titleText.text = LocaleHolder.getSecureCheckoutNavigationTitle()
        binding.actionButton.text = LocaleHolder.getSecureCheckoutCompleteOrderButton()
        // The terms sentence embeds the localized terms and privacy labels.
        binding.termsText.text = LocaleHolder.getCheckoutTermsAgreement(
            LocaleHolder.termsAndConditionsLabel(),
            LocaleHolder.getPrivacyPolicyLabel()
        )
    }

    /**
     * Runs for every non-null checkout, including one replaced after a code is applied, so these
     * steps repeat on each update.
     */
    private fun showCheckout(checkout: Checkout) {
        binding.loadingView.hideLoading()
        // A checkout with no price leaves the subtitle empty.
        binding.subtitleText.text = checkout.price?.formatted
        binding.applyCodeButton.updateState(checkout)
        binding.applyCodeButton.hideShimmer()
        binding.choosePayment.hideShimmer()
        binding.contentGroup.setVisible()
    }

    private fun showPaymentMethod(model: InternalCheckoutPaymentMethodModel?) {
        // Null means nothing is confirmed: the row shows its prompt, and both buttons keep their
        // current visibility.
        if (model == null) {
            binding.choosePayment.showSelectPayment()
            return
        }
        binding.choosePayment.paymentMethod = model
        // Google Pay uses the wallet's own button; every other gateway uses the plain order
        // button.
        if (model.paymentMethodId == GatewayType.GOOGLE_PAY) {
            binding.actionButton.setGone()
            binding.googlePayButton.root.setVisible()
        } else {
            binding.googlePayButton.root.setGone()
            binding.actionButton.setVisible()
        }
    }

    private fun showError(event: Event) {
        binding.loadingView.hideLoading()
        // Only String and ApiError content raise an alert; anything else, including null, returns
        // after the spinner is hidden.
        val message = when (val content = event.getContentIfNotHandled()) {
            is String -> content
            is ApiError -> errorMessage(content)
            else -> return
        }
        showErrorAlertForFragment(message)
    }

    /** The free package's registration was dismissed: the order button is offered again. */
    fun onSingleActionShown() {
        binding.loadingView.hideLoading()
        binding.actionButton.setVisible()
    }

    /** The free package's registration failed with [message]. */
    fun onCheckoutMessage(message: String) {
        binding.loadingView.hideLoading()
        showErrorAlertForFragment(message)
    }

    /**
     * Checks run in order. With no checkout nothing happens. The terms box gates every route, the
     * free one included. A free package is claimed through viewModel, and anything else is
     * prepared by paymentViewModel.
     */
    private fun pay() {
        val checkout = viewModel.checkout.value ?: return
        if (!binding.termsCheckbox.isChecked()) {
            binding.scrollView.fullScroll(View.FOCUS_DOWN)
            showErrorAlertForFragment(LocaleHolder.getAgreementNotCheckedError())
            analyticsManager.track(AnalyticsEvent2.CheckoutAgreementsErrorViewed)
            return
        }
        // A free package's checkout (its checked method the free gateway) is claimed, not paid through a vendor.
        if (viewModel.checkedPaymentModel.value?.paymentMethodId == GatewayType.FREEMIUM) {
            // Args are read again here because pay() has no access to onViewCreated's copy; the
            // third argument is fixed to true here, whereas load passes args.isFreemium.
            val args = SecureCheckoutFragmentArgs.fromBundle(arguments ?: Bundle())
            binding.loadingView.showLoading()
            viewModel.purchasePackage(args.packageId, args.simId, true)
            return
        }
        // Reads the current values, so the latest confirmed method is used; with none confirmed,
        // the checkout's own gateway decides.
        val method = selectedPaymentMethod(checkout, viewModel.confirmedPaymentModel.value, viewModel.gateways.value)
        paymentViewModel.handleIntent(PaymentEffect.PreparePayment(checkout, method))
    }

    /**
     * The vendors' launchers for the checkout and method in hand: card confirmations (3-D Secure),
     * Google Pay, AliPay and PayPal; their results go back to the payment view model, whose failures
     * open the payment-failed screen (a paid order is opened by [onPaymentEvent]).
     */
    @Composable
    private fun PaymentLaunchersHost() {
        val checkout by viewModel.checkout.collectAsState()
        val chosen by viewModel.confirmedPaymentModel.collectAsState()
        val gateways by viewModel.gateways.collectAsState()
        // Nothing is composed before a checkout exists; its arrival recomposes the host and builds
        // the launchers.
        val current = checkout ?: return
        // Remembered per checkout, so a new checkout gives a new wrapper, which the launchers then
        // receive.
        val ui = remember(current) { CheckoutUI.empty.copy(checkoutData = FetchState.Content(current)) }
        val activity = requireActivity()
        // Built from the same selectedPaymentMethod call as pay(), so the launchers match the
        // method the payment is prepared with.
        val launchers = rememberPaymentLaunchers(
            paymentMethod = selectedPaymentMethod(current, chosen, gateways),
            checkout = ui,
            onConfirmCardPayment = paymentViewModel::handleIntent,
            onGooglePayReady = { binding.googlePayButton.root.isEnabled = it },
            activity = activity,
        )
        // Keyed on the launchers: when they change, the running observer is cancelled and another
        // starts on the same sharedFlow.
        LaunchedEffect(launchers) {
            PaymentEventObserverJob(launchers, paymentViewModel.sharedFlow, activity as? BaseActivity, null) { failure ->
                findNavController().navigateWithDirection(SecureCheckoutFragmentDirections.actionToPaymentFailed(failure.errorMessage))
            }()
        }
    }

    /** The method chosen on the payment screens, else the one the checkout's own gateway names. */
    private fun selectedPaymentMethod(
        checkout: Checkout,
        chosen: InternalCheckoutPaymentMethodModel?,
        gateways: List<Gateway>,
    ): PaymentMethod {
        if (chosen == null) {
            // With nothing chosen, the checkout and gateway list are wrapped as loaded content,
            // and resolve picks the method.
            return CheckoutUI.empty.copy(checkoutData = FetchState.Content(checkout)).resolve(GatewayUI(FetchState.Content(gateways)))
        }
        // A STRIPE choice becomes a saved card whose alias is the method title, and a null Stripe
        // id gives an empty cardId; types not listed here give Unsupported.
        return when (chosen.paymentMethodId) {
            GatewayType.STRIPE -> PaymentMethod.CardPaymentMethod.ExistingCard(
                alias = chosen.paymentMethodTitle,
                cardId = chosen.paymentMethodStripeId.orEmpty()
            )
            GatewayType.AIR_MONEY -> PaymentMethod.ZenveDex
            GatewayType.GOOGLE_PAY -> PaymentMethod.GooglePay
            GatewayType.ALI_PAY -> PaymentMethod.AliPay
            GatewayType.PAYPAL -> PaymentMethod.PayPal
            else -> PaymentMethod.Unsupported
        }
    }

    /**
     * Only a success is acted on, passing the order id carried by the event.
     */
    private fun onPaymentEvent(event: PaymentIntent2) {
        when (event) {
            is PaymentIntent2.PaymentSucceed -> findNavController().navigateWithDirection(
                SecureCheckoutFragmentDirections.actionToOrderCompleted(event.orderId)
            )
            // Failures are opened by the launchers' observer; card and wallet requests go to the launchers.
            else -> Unit
        }
    }

    /**
     * Needs a checkout, a confirmed method and a checkout id; if any of them is missing, the tap
     * does nothing.
     */
    private fun openApplyCode() {
        val checkout = viewModel.checkout.value ?: return
        val method = viewModel.confirmedPaymentModel.value?.paymentMethod ?: return
        findNavController().navigateWithDirection(
            SecureCheckoutFragmentDirections.actionToApplyCode(checkout.id ?: return, method)
        )
    }

    private fun openPaymentMethodPicker(args: SecureCheckoutFragmentArgs) {
        // With no gateways the picker is not opened, so taps before any gateways arrive do
        // nothing.
        if (viewModel.gateways.value.isEmpty()) return
        findNavController().navigateWithDirection(
            SecureCheckoutFragmentDirections.actionToChoosePaymentMethod(
                false, false, viewModel.couponCountry, false, args.simId
            )
        )
    }
}
