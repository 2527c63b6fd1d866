/*
 * Builds, inside composition, the payment launchers a checkout screen needs: a Stripe card
 * PaymentLauncher, a Google Pay launcher, an Alipay Stripe instance and an optional PayPal client,
 * returned together as PaymentLaunchers. The checkout id is resolved once per checkout and shared
 * by every launcher. The card, Google Pay, Alipay and PayPal paths are all handed the same
 * onConfirmCardPayment callback. The card and Google Pay launchers turn their results into
 * PaymentEffect values tagged with that id. isProduction chooses the Google Pay environment and
 * the PayPal live flag.
 */
package app.checkout2

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import result.ApiError
import app.fetch.flow.ConfiguredRaiser
import arrow.core.raise.recover
import checkout.paypal.rememberPaypalClient
import checkout2.PaymentEffect
import com.calralia.checkout.v2.viewmodel.model.CheckoutUI
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe
import com.stripe.android.googlepaylauncher.GooglePayEnvironment
import com.stripe.android.googlepaylauncher.GooglePayLauncher
import com.stripe.android.googlepaylauncher.rememberGooglePayLauncher
import com.stripe.android.payments.paymentlauncher.PaymentLauncher
import com.stripe.android.payments.paymentlauncher.PaymentResult
import dispatch.CardsDispatcher
import payment.PaymentMethod
import paypalclient.PayPalClient
import payment.rememberAlipayLauncher

@Composable
fun rememberPaymentLaunchers(
    paymentMethod: PaymentMethod,
    checkout: CheckoutUI,
    onConfirmCardPayment: (PaymentEffect) -> Unit,
    onGooglePayReady: (Boolean) -> Unit,
    activity: Activity?
): PaymentLaunchers {
    val context = LocalContext.current
    val isProduction =
        remember(checkout) { checkout.isProduction }
    val paymentConfiguration =
        remember(paymentMethod) { PaymentConfiguration.getInstance(context) }
    // Falls back to -1 when the checkout id can't be resolved
    val checkoutId = remember(checkout) {
        recover({
            val raiser = ConfiguredRaiser(this, CardsDispatcher)
            raiser.nonNullOrRaise(raiser.unwrapOrRaise(checkout.checkoutData).id)
        }) { _: ApiError -> null } ?: -1
    }
    // Only a card method yields an alias; for every other method the token is null and is reported
    // that way in ConfirmCardPayment.
    val safeToken =
        (paymentMethod as? PaymentMethod.CardPaymentMethod)?.alias
    val paymentLauncher = rememberPaymentLauncher(
        configuration = paymentConfiguration,
        checkoutId = checkoutId,
        safeToken = safeToken,
        onResult = onConfirmCardPayment
    )
    // The wrapper is recreated only when onGooglePayReady changes, so the readyCallback remembered
    // downstream stays stable across recompositions.
    val onReady = remember(onGooglePayReady) {
        { isReady: Boolean -> onGooglePayReady(isReady) }
    }
    val googlePaymentLauncher = rememberGooglePaymentLauncher(
        checkoutId = checkoutId,
        isProduction = isProduction,
        onEffect = onConfirmCardPayment,
        onGooglePayReady = onReady
    )
    val stripe: Stripe = rememberAlipayLauncher(checkoutId, onConfirmCardPayment)

    // PayPal needs the Application from the activity, so a null activity leaves paypalClient null
    // rather than failing.
    val application = activity?.application
    val paypalClient: PayPalClient? =  if (application != null) {
        rememberPaypalClient(
            application =application,
            requestCode = checkoutId,
            live = isProduction,
            onConfirmCardPayment = onConfirmCardPayment
        )
    } else {
        null
    }

    return PaymentLaunchers(
        paymentLauncher,
        googlePaymentLauncher,
        stripe,
        paypalClient = paypalClient
    )
}

@Composable
private fun rememberPaymentLauncher(
    configuration: PaymentConfiguration,
    checkoutId: Int,
    safeToken: String?,
    onResult: (PaymentEffect) -> Unit
): PaymentLauncher {
    val publishableKey = configuration.publishableKey
    val stripeAccountId = configuration.stripeAccountId
    // Keyed on all three captured values, so a changed token or checkout id yields a new callback
    // instead of reporting stale ones.
    val resultCallback = remember(onResult, safeToken, checkoutId) {
        PaymentLauncher.PaymentResultCallback { result ->
            val outcome = when (result) {
                PaymentResult.Canceled -> PaymentOutcome.Canceled
                PaymentResult.Completed -> PaymentOutcome.Completed
                is PaymentResult.Failed -> PaymentOutcome.Failed(result.throwable)
            }
            onResult(PaymentEffect.ConfirmCardPayment(safeToken, outcome, checkoutId))
        }
    }
    return com.stripe.android.payments.paymentlauncher.rememberPaymentLauncher(
        publishableKey = publishableKey,
        stripeAccountId = stripeAccountId,
        callback = resultCallback
    )
}

@Composable
private fun rememberGooglePaymentLauncher(
    checkoutId: Int,
    isProduction: Boolean,
    onEffect: (PaymentEffect) -> Unit,
    onGooglePayReady: (Boolean) -> Unit,
): GooglePayLauncher {
    // Recomputed only when isProduction changes: true selects Production, false selects Test.
    val environment by remember(isProduction) {
        derivedStateOf {
            if (isProduction) {
                GooglePayEnvironment.Production
            } else {
                GooglePayEnvironment.Test
            }
        }
    }
    // Rebuilt on each recomposition with a fixed country code and merchant name; only the
    // environment varies.
    val googlePayConfig =
        GooglePayLauncher.Config(
            environment = environment,
            merchantCountryCode = "SG",
            merchantName = "Example Merchant",
        )
    val readyCallback =
        remember(onGooglePayReady) {
            GooglePayLauncher.ReadyCallback { isReady ->
                onGooglePayReady(isReady)
            }
        }
    val resultCallback =
        remember(onEffect, checkoutId) {
            GooglePayLauncher.ResultCallback { result ->
                val outcome = when (result) {
                    GooglePayLauncher.Result.Canceled -> PaymentOutcome.Canceled
                    GooglePayLauncher.Result.Completed -> PaymentOutcome.Completed
                    is GooglePayLauncher.Result.Failed -> PaymentOutcome.Failed(result.error)
                }
                // Google Pay results are reported as ConfirmSocialPayment with just the outcome
                // and checkout id, with no token, unlike the card path.
                onEffect(
                    PaymentEffect.ConfirmSocialPayment(
                        paymentResult = outcome,
                        checkoutId = checkoutId
                    )
                )
            }
        }
    return rememberGooglePayLauncher(
        config = googlePayConfig,
        readyCallback = readyCallback,
        resultCallback = resultCallback
    )
}

/**
 * Holds one launcher per payment path. paypalClient is null when no activity was supplied, so
 * callers must check it before starting PayPal.
 */
data class PaymentLaunchers(
    val paymentLauncher: PaymentLauncher,
    val googlePaymentLauncher: GooglePayLauncher,
    val stripe: Stripe,
    val paypalClient: PayPalClient?,
)
