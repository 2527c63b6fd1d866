/*
 * Turns Stripe PaymentSheet per-method options into a JSON string of setup_future_usage values
 * keyed by payment method code.
 */
package app.payment.setup

import com.stripe.android.paymentsheet.PaymentSheet
import json.JsonMapper

/**
 * Each entry becomes code mapped to a one-key map. For example, a method set to OffSession yields
 * {"<code>":{"setup_future_usage":"off_session"}} once JsonMapper serializes it.
 */
fun PaymentSheet.IntentConfiguration.Mode.Payment.PaymentMethodOptions.toRequestParams(): String =
    c()
        .mapKeys { it.key.code }
        .mapValues { (_, setupFutureUsage) ->
            val usageCode = when (setupFutureUsage) {
                PaymentSheet.IntentConfiguration.SetupFutureUse.OffSession -> "off_session"
                PaymentSheet.IntentConfiguration.SetupFutureUse.OnSession -> "on_session"
                PaymentSheet.IntentConfiguration.SetupFutureUse.None -> "none"
            }
            mapOf("setup_future_usage" to usageCode)
        }
        .let { JsonMapper.mapToJson(it).toString() }
