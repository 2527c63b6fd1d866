/*
 * Builds one PayPal client per composition and wires its listener so that each PayPal outcome
 * reaches the caller as a ConfirmSocialPayment effect tagged with the request code. Cancel maps to
 * Canceled, an error maps to Failed carrying that error, success maps to Completed, and onFinish
 * is ignored. The listener is attached inside a DisposableEffect and cleared on dispose, so
 * callbacks arrive only while the effect is active.
 */
package checkout.paypal

import android.app.Activity
import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import app.checkout2.PaymentOutcome
import checkout2.PaymentEffect
import paypalclient.PayPalClient
import paypalclient.PayPalListener
import paypalclient.PayPalResult
import paypalcore.PayPalConfig
import payments.core.PayPalEnvironment
import paypalcore.PayPalError
import com.calvania.calralia.R

@Composable
public fun rememberPaypalClient(
    application: Application,
    requestCode: Int,
    live: Boolean,
    onConfirmCardPayment: (PaymentEffect) -> Unit,
): PayPalClient {
    // Keyed on requestCode and also used as an effect key, so a new code restarts the effect and
    // re-registers the listener with that code.
    val currentRequestCode = remember(requestCode) { requestCode }
    // Held in State so callbacks call the newest lambda without restarting the effect on each
    // recomposition.
    val currentOnConfirmCardPayment = rememberUpdatedState(onConfirmCardPayment)

    val activity = LocalContext.current as? Activity
    val clientId = LocalContext.current.resources.getString(R.string.paypal_client_id)
    val environment = if (live) PayPalEnvironment.LIVE else PayPalEnvironment.SANDBOX
    val config = PayPalConfig(clientId, environment)
    val redirectUrl = "com.example.shop.develop://paypalpay"
    // Has no keys, so the client built from the first config is kept across recompositions, and
    // later changes to live do not replace it.
    val client = remember { PayPalClient(application, config, redirectUrl) }

    DisposableEffect(activity, currentOnConfirmCardPayment, currentRequestCode) {
        client.listener = object : PayPalListener {
            override fun onCancel() {
                currentOnConfirmCardPayment.value(
                    PaymentEffect.ConfirmSocialPayment(
                        PaymentOutcome.Canceled,
                        currentRequestCode,
                    ),
                )
            }

            override fun onError(error: PayPalError) {
                currentOnConfirmCardPayment.value(
                    PaymentEffect.ConfirmSocialPayment(
                        PaymentOutcome.Failed(error),
                        currentRequestCode,
                    ),
                )
            }

            override fun onSuccess(result: PayPalResult) {
                currentOnConfirmCardPayment.value(
                    PaymentEffect.ConfirmSocialPayment(
                        PaymentOutcome.Completed,
                        currentRequestCode,
                    ),
                )
            }

            override fun onFinish() = Unit
        }

        // Clearing the listener stops callbacks into a stale effect, whether disposal comes from
        // leaving composition or from a key change.
        onDispose {
            client.listener = null
        }
    }

    return client
}
