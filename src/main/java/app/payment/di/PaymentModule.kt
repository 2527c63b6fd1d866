/*
 * Supplies Stripe's PaymentConfiguration for a given context and exposes the Application as a
 * plain Context for wiring.
 */
package app.payment.di

import android.app.Application
import android.content.Context
import com.stripe.android.PaymentConfiguration

class PaymentModule {
    fun providePaymentConfiguration(appContext: Context): PaymentConfiguration {
        return PaymentConfiguration.getInstance(appContext)
    }

    fun provideContext(application: Application): Context = application
}
