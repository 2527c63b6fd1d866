/*
 * Polls a payment intent from the Stripe repository on the given dispatcher and publishes each
 * result to a state flow. start launches a recursive loop that makes a request, stores the result,
 * waits for a backoff delay and repeats until maxAttempts requests have been made. stop cancels
 * that loop. fetchPaymentIntent makes a single request outside the loop and does not change the
 * attempt count or the state.
 */
package app.payment.intent

import com.stripe.android.PaymentConfiguration
import com.stripe.android.core.networking.ApiRequest
import com.stripe.android.networking.StripeRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import supplier.ValueProvider

class PaymentIntentPollerImpl(
    private val stripeRepository: StripeRepository,
    private val paymentConfigProvider: ValueProvider<PaymentConfiguration>,
    private val config: PaymentIntentPoller.Config,
    private val dispatcher: CoroutineDispatcher
) : PaymentIntentPoller {
    private val mutableState = MutableStateFlow<String?>(null)
    override val state: StateFlow<String?> = mutableState
    private var pollJob: Job? = null
    /**
     * attemptCount is never reset, so once maxAttempts is reached, a later start returns without
     * making a request.
     */
    private var attemptCount = 0

    override fun start(scope: CoroutineScope) {
        pollJob = scope.launch(dispatcher) {
            pollPaymentIntent()
        }
    }

    override suspend fun fetchPaymentIntent(): String? = requestPaymentIntent()

    override fun stop() {
        pollJob?.cancel()
        pollJob = null
    }

    /**
     * The payment configuration is read on every call, so changes to the key and account are
     * picked up, and a failed retrieval yields null.
     */
    private suspend fun requestPaymentIntent(): String? {
        val paymentConfig = paymentConfigProvider.get()
        return stripeRepository.retrievePaymentIntent(
            clientSecret = config.clientSecret,
            options = ApiRequest.Options(
                { paymentConfig.publishableKey },
                { paymentConfig.stripeAccountId }
            )
        ).getOrNull()?.a()
    }

    // force skips the attempt limit check for this round only
    private suspend fun pollPaymentIntent(force: Boolean = false) {
        if (!force && attemptCount >= config.maxAttempts) return

        attemptCount++

        mutableState.value = requestPaymentIntent()

        // With maxAttempts 3, the third request stores its result and the loop ends here without
        // another delay.
        if (attemptCount >= config.maxAttempts) return

        delay(backoffDelay(attemptCount))
        pollPaymentIntent()
    }
}
