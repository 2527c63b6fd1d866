/*
 * Collects payment side effects and turns each one into a launcher call, a navigation or a
 * callback. Card payments confirm through the Stripe payment launcher, Google Pay presents the
 * Google Pay launcher, and AliPay confirms through Stripe using the activity. PayPal launches the
 * PayPal client, success navigates to order detail, and failures go to onUnhandled.
 */
package checkout

import app.base.BaseActivity
import checkout2.PaymentIntent2
import com.calralia.checkout.v2.nav.NavCheckout
import com.calralia.orders.contract.nav.NavOrderDetail
import com.stripe.android.model.ConfirmPaymentIntentParams
import kotlinx.coroutines.flow.Flow
import app.checkout2.PaymentLaunchers
import app.navigation.AppNavigator
import paypalclient.PayPalRequest

/**
 * PaymentEventObserverJob:
 * - Bridges ViewModel events to Stripe/PayPal launcher calls.
 *
 * @param paymentLaunchers Stripe and PayPal client launchers.
 * @param sideEffects Flow of side-effect events.
 * @param activity Optional activity for AliPay.
 * @param navigator Navigation handler to redirect to OrderDetail.
 * @param onUnhandled Callback for payment failures.
 */
class PaymentEventObserverJob(
    private val paymentLaunchers: PaymentLaunchers,
    private val sideEffects: Flow<PaymentIntent2>,
    private val activity: BaseActivity?,
    private val navigator: AppNavigator?,
    private val onUnhandled: ((PaymentIntent2.PaymentFailure) -> Unit)
) {
    /**
     * Suspends for as long as sideEffects keeps emitting. Events are handled one at a time in
     * arrival order, so a slow branch delays the next event.
     */
    suspend operator fun invoke() {
        sideEffects.collect { side ->
            when (side) {
                is PaymentIntent2.RequestCardPayment -> {
                    paymentLaunchers.paymentLauncher.confirm(
                        ConfirmPaymentIntentParams.createWithPaymentMethodId(
                            side.paymentMethodId, side.token
                        )
                    )
                }

                is PaymentIntent2.WalletPayment.GooglePay -> {
                    paymentLaunchers.googlePaymentLauncher.presentForPaymentIntent(side.token)
                }

                is PaymentIntent2.WalletPayment.AliPay -> {
                    val params = ConfirmPaymentIntentParams.createAlipay(side.token)
                    // With no activity, the AliPay event is dropped without any launcher call or
                    // callback.
                    activity?.let {
                        paymentLaunchers.stripe.confirmPayment(
                            activity = it,
                            confirmPaymentIntentParams = params
                        )
                    }
                }

                is PaymentIntent2.PaymentSucceed -> {
                    navigator?.navigate(NavOrderDetail(side.orderId)) {
                        // Removes the checkout destination and everything above it from the back
                        // stack, so pressing back on order detail does not return to checkout.
                        popUpTo(NavCheckout::class) { inclusive = true }
                    }
                }

                is PaymentIntent2.WalletPayment.PayPal -> {
                    // PayPal: launch client directly
                    paymentLaunchers.paypalClient?.launch(
                        PayPalRequest(beginToken = side.token)
                    )
                }

                is PaymentIntent2.PaymentFailure -> {
                    onUnhandled(side)
                }
            }
        }
    }
}
