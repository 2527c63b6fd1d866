/*
 * Contract for polling a payment intent: start and stop a loop in a scope, fetch once on demand,
 * and read the latest result from state.
 */
package app.payment.intent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

interface PaymentIntentPoller {
    fun start(scope: CoroutineScope)

    suspend fun fetchPaymentIntent(): String?

    fun stop()

    val state: StateFlow<String?>

    data class Config(
        val clientSecret: String,
        val maxAttempts: Int,
    )
}
