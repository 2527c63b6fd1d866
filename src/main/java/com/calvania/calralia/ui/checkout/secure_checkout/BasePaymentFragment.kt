/*
 * Drives the payment step of checkout for fragments that bind a layout and share a checkout view
 * model. A checkout intent is sent to one path according to the selected gateway: Stripe card
 * confirmation, Google Pay, Alipay, WeChat Pay, PayPal, or immediate completion. Setup follows the
 * lifecycle: PayPal callbacks are registered on attach, 3DS2 styling and the Stripe launcher in
 * onCreate, Google Pay on first view creation, and observers on every view creation. Each
 * provider's callback reduces its outcome to success, cancellation or failure, and success
 * completes the view model's current checkout.
 */
package com.calvania.calralia.ui.checkout.secure_checkout

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.calvania.calralia.shared.model.Event
import com.calvania.calralia.shared.model.EventObserver
import com.calvania.calralia.shared.model.InternalCheckoutPaymentMethodModel
import com.calvania.calralia.shared.type.GatewayType
import com.calvania.calralia.util.StripeHelper
import com.calvania.calralia.util.checkout.GooglePayHelper
import com.calvania.calralia.util.showError
import com.paypal.checkout.PayPalCheckout
import com.paypal.checkout.approve.Approval
import com.paypal.checkout.approve.OnApprove
import com.paypal.checkout.cancel.OnCancel
import com.paypal.checkout.createorder.CreateOrder
import com.paypal.checkout.error.ErrorInfo
import com.paypal.checkout.error.OnError
import com.paypal.checkout.shipping.OnShippingChange
import com.paypal.checkout.shipping.ShippingChangeActions
import com.paypal.checkout.shipping.ShippingChangeData
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentAuthConfig
import com.stripe.android.PaymentConfiguration
import com.stripe.android.PaymentIntentResult
import com.stripe.android.Stripe
import com.stripe.android.confirmWeChatPayPayment
import com.stripe.android.googlepaylauncher.GooglePayLauncher
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.StripeIntent
import com.stripe.android.model.WeChat
import com.stripe.android.payments.paymentlauncher.PaymentLauncher
import com.stripe.android.payments.paymentlauncher.PaymentResult
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.launch
import localization.LocalizationManager

/**
 * layoutId is the data binding layout inflated in onCreateView, and B must be the binding class
 * generated for that layout, because the result of DataBindingUtil.inflate is assigned to binding
 * as B.
 */
abstract class BasePaymentFragment<B : ViewDataBinding, M : BaseCheckoutViewModel>(private val layoutId: Int) :
    Fragment() {

    abstract val translator : LocalizationManager

    abstract val viewModel: M

    /**
     * Assigned in onCreateView on the first inflation; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: B

    private var rootView: View? = null

    private var viewInflated: Boolean = false

    /**
     * When this is true as a view is recreated, onCreateView returns the earlier rootView and
     * binding instead of inflating again, and onViewCreated does not create a new Google Pay
     * launcher.
     */
    var isViewInflated: Boolean
        get() {
            return viewInflated
        }
        set(value) {
            viewInflated = value
        }

    /**
     * Created in setupGooglePay; while it is null, presentGooglePay does nothing.
     */
    private var googlePayLauncher: GooglePayLauncher? = null

    /**
     * Created in onCreate for Stripe card confirmation, and its outcomes arrive in
     * onPaymentResult.
     */
    private var paymentLauncher: PaymentLauncher? = null

    /**
     * Built on first use with the app-wide publishable key; requireContext throws if it is first
     * touched while detached. It serves Alipay confirmation, its activity result and WeChat Pay
     * confirmation.
     */
    private val stripe: Stripe by lazy {
        Stripe(
            requireContext().applicationContext,
            PaymentConfiguration.getInstance(requireContext().applicationContext).publishableKey
        )
    }

    private val weChatApi: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(context, "wx-demo-app-id", true)
    }

    private var paymentConfiguration: PaymentConfiguration? = null

    /**
     * Copies each field of Stripe's WeChat payload into the WeChat SDK request one to one, with
     * nonce going to nonceStr and timestamp to timeStamp.
     */
    private fun toPayReq(weChat: WeChat): PayReq {
        return PayReq().apply {
            this.appId = weChat.appId
            this.partnerId = weChat.partnerId
            this.prepayId = weChat.prepayId
            this.packageValue = weChat.packageValue
            this.nonceStr = weChat.nonce
            this.timeStamp = weChat.timestamp
            this.sign = weChat.sign
        }
    }

    /**
     * Sets the global 3DS2 UI customization used by Stripe authentication screens, and does
     * nothing if the fragment has no activity yet. It runs in onCreate, before any confirmation
     * can start.
     */
    private fun configureStripeAuth() {
        activity?.let { activity ->
            val uiCustomization = StripeHelper().getStripeUiCustomization(context, activity)
            val stripe3ds2Config = PaymentAuthConfig.Stripe3ds2Config.Builder()
                .setUiCustomization(uiCustomization)
                .build()
            PaymentAuthConfig.init(PaymentAuthConfig.Builder().set3ds2Config(stripe3ds2Config).build())
        }
    }

    private fun handlePaymentIntentResult(result: PaymentIntentResult) {
        // Succeeded, RequiresCapture and RequiresConfirmation count as success; Canceled and
        // RequiresAction count as a cancellation; every other status, including
        // RequiresPaymentMethod, is a failure carrying the result's failure message.
        when (val status = result.intent.status) {
            StripeIntent.Status.Succeeded, StripeIntent.Status.RequiresCapture, StripeIntent.Status.RequiresConfirmation -> {
                paymentSuccess(null)
            }
            StripeIntent.Status.Canceled, StripeIntent.Status.RequiresAction -> {
                viewModel.onPaymentCanceled()
            }
            StripeIntent.Status.RequiresPaymentMethod -> {
                viewModel.onPaymentFailed(result.failureMessage)
            }
            else -> {
                viewModel.onPaymentFailed(result.failureMessage)
            }
        }
    }

    private fun sendWeChatRequest(weChat: WeChat) {
        // If registration with the WeChat SDK fails, no request is sent and the payment is
        // reported as failed without a message.
        if (weChatApi.registerApp("WE_CHAT_APP_SIGNATURE")) {
            weChatApi.sendReq(toPayReq(weChat))
        } else {
            viewModel.onPaymentFailed()
        }
    }

    private fun onGooglePayResult(result: GooglePayLauncher.Result) {
        when (result) {
            GooglePayLauncher.Result.Completed -> {
                paymentSuccess(null)
            }
            GooglePayLauncher.Result.Canceled -> {
                viewModel.onPaymentCanceled()
            }
            is GooglePayLauncher.Result.Failed -> {
                viewModel.onPaymentFailed(result.error.localizedMessage)
            }
        }
    }

    /**
     * Canceled and Failed card confirmations also mark the card payment as interrupted, but only
     * when the selected method has an internal credit card model.
     */
    private fun onPaymentResult(paymentResult: PaymentResult) {
        when (paymentResult) {
            is PaymentResult.Completed -> {
                paymentSuccess(null)
            }
            is PaymentResult.Canceled -> {
                viewModel.selectedPaymentMethod()?.let { paymentMethod ->
                    if (paymentMethod.internalCreditCardModel != null) {
                        viewModel.setCardPaymentInterrupted(true)
                    }
                }
                viewModel.onPaymentCanceled()
            }
            is PaymentResult.Failed -> {
                viewModel.selectedPaymentMethod()?.let { paymentMethod ->
                    if (paymentMethod.internalCreditCardModel != null) {
                        viewModel.setCardPaymentInterrupted(true)
                    }
                }
                viewModel.onPaymentFailed(paymentResult.throwable.message)
            }
        }
    }

    private fun registerPayPalCallbacks() {
        // On approval, the PayPal payer id becomes the completion token passed to paymentSuccess.
        // Shipping changes are accepted without any action.
        PayPalCheckout.registerCallbacks(onApprove = OnApprove { approval: Approval ->
            paymentSuccess(approval.data.payerId)
        }, onShippingChange = OnShippingChange { _: ShippingChangeData, _: ShippingChangeActions ->

        }, onCancel = OnCancel {
            viewModel.onPaymentCanceled()
        }, onError = OnError { errorInfo: ErrorInfo ->
            viewModel.onPaymentFailed(errorInfo.reason)
        })
    }

    private fun initObservers() {
        // Each event's token is used as the client secret or payment data for the selected
        // gateway. The error is shown only when no method is selected. When a method is selected,
        // a null token silently skips Google Pay, Alipay, WeChat Pay and PayPal, while Stripe
        // still proceeds with an empty secret, and unknown gateways do nothing.
        viewModel.checkoutIntentEvent().observe(viewLifecycleOwner, EventObserver {
            // A missing token for a token-based gateway also falls through to the error below
            viewModel.selectedPaymentMethod()?.let { payment ->
                when (payment.paymentMethodId) {
                    GatewayType.stripe -> {
                        confirmStripePayment(payment, it?.token)
                    }
                    GatewayType.googlePay -> {
                        it?.token?.let { paymentMethodData -> presentGooglePay(paymentMethodData) }
                    }
                    GatewayType.aliPay -> {
                        it?.token?.let { paymentMethodData -> confirmAlipayPayment(paymentMethodData) }
                    }
                    GatewayType.weChatPay -> {
                        it?.token?.let { paymentMethodData -> configureAndConfirmWechatPay(paymentMethodData) }
                    }
                    GatewayType.zenvedex -> {
                        completeZenvedexPayment()
                    }
                    GatewayType.paypal -> {
                        it?.token?.let { paymentMethodData -> startPayPalCheckout(paymentMethodData) }
                    }
                    else -> {

                    }
                }
            } ?: showError(this@BasePaymentFragment, translator.translate("messages.error.payment-method-not-selected"))
        })

        viewModel.gatewaysEvent().observe(viewLifecycleOwner, EventObserver {
            // The checkout is read with peekContent so its event stays unconsumed; if no checkout
            // has been posted yet, the arriving gateways are dropped.
            viewModel.checkoutEvent().value?.peekContent()?.let { checkout ->
                viewModel.updateCheckoutGateways(checkout, it)
            }
        })
    }

    private fun confirmAlipayPayment(clientSecret: String) {
        val confirmParams = ConfirmPaymentIntentParams.createAlipay(clientSecret)

        // The outcome of this confirmation returns through onActivityResult, not through
        // paymentLauncher.
        stripe.confirmPayment(
            this,
            confirmParams
        )
    }

    /**
     * The client secret is handed to PayPal as the order id, and the checkout is started only on
     * API 23 and above.
     */
    private fun startPayPalCheckout(clientSecret: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PayPalCheckout.startCheckout(
                createOrder = CreateOrder { createOrderActions ->
                    createOrderActions.set(clientSecret)
                }
            )
        }
    }

    /**
     * Readiness is forwarded to the view model as an event, and results go to onGooglePayResult.
     */
    fun setupGooglePay() {
        googlePayLauncher = GooglePayLauncher(
            fragment = this,
            config = GooglePayLauncher.Config(
                environment = GooglePayHelper.googlePayEnvironment,
                merchantCountryCode = "SG",
                merchantName = "Example Merchant Inc."
            ),
            readyCallback = { isReady ->
                onGooglePayReady(isReady)
            },
            resultCallback = GooglePayLauncher.ResultCallback {
                onGooglePayResult(it)
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is offered to Stripe, which reports only results of its own
        // confirmPayment calls, such as Alipay. Those results are then mapped by
        // handlePaymentIntentResult.
        stripe.onPaymentResult(requestCode, data, object : ApiResultCallback<PaymentIntentResult> {
            override fun onSuccess(result: PaymentIntentResult) {
                handlePaymentIntentResult(result)
            }

            override fun onError(e: Exception) {
                viewModel.onPaymentFailed(e.localizedMessage)
            }
        })
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Registering here means the callbacks exist before the view can start any PayPal
        // checkout.
        registerPayPalCallbacks()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configureStripeAuth()
        // Without a context the configuration stays null, so the launcher gets an empty
        // publishable key and no account id.
        paymentConfiguration = context?.let {
            PaymentConfiguration.getInstance(it)
        }
        paymentLauncher = PaymentLauncher.create(
            this,
            publishableKey = paymentConfiguration?.publishableKey ?: "",
            stripeAccountId = paymentConfiguration?.stripeAccountId,
            callback = { paymentResult ->
                onPaymentResult(paymentResult)
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The lifecycle owner is set again even for a reused view because each view creation
        // brings a new viewLifecycleOwner.
        if (viewInflated) {
            binding.lifecycleOwner = viewLifecycleOwner
            return rootView
        }
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        rootView = binding.root
        binding.lifecycleOwner = viewLifecycleOwner
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!viewInflated) {
            setupGooglePay()
        }
        // Observers are attached on every view creation because they are bound to
        // viewLifecycleOwner, which ends when each view is destroyed.
        initObservers()
    }

    fun confirmStripePayment(payment: InternalCheckoutPaymentMethodModel?, clientSecret: String?) {
        // Nothing is confirmed when the payment is null or has no Stripe payment method id, and a
        // null client secret becomes an empty string.
        payment?.let { paymentModel ->
            val confirmParams = paymentModel.paymentMethodStripeId?.let { paymentMethodId ->
                ConfirmPaymentIntentParams.createWithPaymentMethodId(
                    paymentMethodId = paymentMethodId,
                    clientSecret = clientSecret ?: ""
                )
            }
            confirmParams?.let { params ->
                paymentLauncher?.confirm(params)
            }
        }
    }

    private fun onGooglePayReady(isReady: Boolean) {
        // postValue lets the readiness callback deliver its value from any thread.
        viewModel.googlePayReadyEvent().postValue(Event(isReady))
    }

    private fun paymentSuccess(token: String?) {
        // The work is tied to lifecycleScope and is cancelled with the fragment. The checkout id
        // is read without consuming the event and is converted to Int; if no checkout exists,
        // nothing is completed.
        lifecycleScope.launch {
            viewModel.checkoutEvent().value?.peekContent()?.id?.let {
                viewModel.completePayment(it.toInt(), token)
            }
        }
    }

    private fun configureAndConfirmWechatPay(clientSecret: String) {
        lifecycleScope.launch {
            // confirmWeChatPayPayment suspends, and runCatching turns any thrown error into a
            // failure reported with its message. On success, the returned WeChat payload is sent
            // to the WeChat app.
            val result = runCatching {
                stripe.confirmWeChatPayPayment(ConfirmPaymentIntentParams.create(clientSecret))
            }

            result.fold(
                onSuccess = {
                    sendWeChatRequest(it.weChat)
                },
                onFailure = {
                    viewModel.onPaymentFailed(it.message)
                }
            )
        }
    }

    private fun presentGooglePay(clientSecret: String) {
        // The client secret identifies the PaymentIntent to pay with Google Pay, and the outcome
        // returns through onGooglePayResult.
        googlePayLauncher?.presentForPaymentIntent(clientSecret)
    }

    private fun completeZenvedexPayment() {
        // Zenvedex needs no external step, so completion is reported at once with no token.
        paymentSuccess(null)
    }
}
