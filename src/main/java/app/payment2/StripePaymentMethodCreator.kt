/*
 * Creates a Stripe payment method from the given parameters on the provider's io dispatcher. It
 * returns the created method, or null when Stripe throws any Exception. Throwables that are not
 * Exceptions still propagate.
 */
package app.payment2

import com.stripe.android.Stripe
import com.stripe.android.createPaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import coroutine.CoroutineLauncher
import app.di2.DispatcherProvider
import app.util.PaymentMethodCreator

class StripePaymentMethodCreator(
    private val stripe: Stripe,
    private val calraliaDispatchers: DispatcherProvider
) : PaymentMethodCreator {
    override suspend fun createPaymentMethod(
        params: PaymentMethodCreateParams
    ) = CoroutineLauncher.runOn(calraliaDispatchers.io) {
        try {
            stripe.createPaymentMethod(params)
        } catch (e: Exception) {
            null
        }
    }
}
