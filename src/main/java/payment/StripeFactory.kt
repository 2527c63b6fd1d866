/*
 * A composable creates a Stripe client from the app's publishable key and, while it stays in
 * composition, installs a result handler on the hosting BaseActivity that passes matching results
 * to Stripe. StripeResultCallback turns success or error into a ConfirmSocialPayment effect tagged
 * with requestId. LauncherDisposable clears the handler on dispose.
 */
package payment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import app.base.BaseActivity
import checkout2.PaymentEffect
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentConfiguration
import com.stripe.android.PaymentIntentResult
import com.stripe.android.Stripe
import app.checkout2.PaymentOutcome

@Composable
fun rememberAlipayLauncher(
    requestId: Int,
    onConfirmCardPayment: (PaymentEffect) -> Unit
): Stripe {
    // The cast gives null when the context is not a BaseActivity, and then no handler is
    // installed.
    val baseActivity = LocalContext.current as? BaseActivity
    // The handler reads this state, so it always calls the newest callback without being
    // reinstalled.
    val onConfirmState = rememberUpdatedState(onConfirmCardPayment)
    val context = LocalContext.current
    val stripe = remember(onConfirmState) {
        Stripe(context, PaymentConfiguration.getInstance(context).publishableKey)
    }

    // A new requestId disposes the old handler and installs one bound to the new id.
    DisposableEffect(requestId) {
        baseActivity?.setResultHandler { resultCode, intent ->
            // Only results with request code 50000 are handed over to Stripe.
            if (resultCode == 50000) {
                stripe.onPaymentResult(resultCode, intent, StripeResultCallback({ onConfirmState.value(it) }, requestId))
            } else {
                false
            }
        }
        LauncherDisposable(baseActivity)
    }

    return stripe
}

private class LauncherDisposable(private val activity: BaseActivity?) : DisposableEffectResult {
    override fun dispose() {
        activity?.setResultHandler(null)
    }
}

class StripeResultCallback(
    private val onResult: (PaymentEffect) -> Unit,
    private val requestId: Int
) : ApiResultCallback<PaymentIntentResult> {
    override fun onSuccess(result: PaymentIntentResult) {
        onResult(
            PaymentEffect.ConfirmSocialPayment(
                PaymentOutcome.Completed,
                requestId
            )
        )
    }

    override fun onError(e: Exception) {
        onResult(
            PaymentEffect.ConfirmSocialPayment(
                PaymentOutcome.Failed(e),
                requestId
            )
        )
    }
}
