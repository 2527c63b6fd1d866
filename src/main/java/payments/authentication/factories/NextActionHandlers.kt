/*
 * Supplies the map from next-action data class to handler used when authenticating a StripeIntent.
 * When native authenticators are allowed, the map is read from the PaymentSheetNextActionHandlers
 * object by reflection. Otherwise the result is empty. If any reflective step throws, the error
 * goes to a fallback ErrorReporter built from the context and an empty map is returned.
 */
package payments.authentication.factories

import android.content.Context
import com.stripe.android.core.exception.StripeException
import com.stripe.android.model.StripeIntent
import com.stripe.android.payments.core.analytics.ErrorReporter
import com.stripe.android.payments.core.authentication.PaymentNextActionHandler
import com.stripe.android.paymentsheet.PaymentSheetNextActionHandlers

fun nextActionHandlers(
    allowNativeAuthenticators: Boolean,
    context: Context,
): Map<Class<out StripeIntent.NextActionData>, PaymentNextActionHandler<StripeIntent>> {
    return loadNextActionHandlers(allowNativeAuthenticators, context)
}

private fun loadNextActionHandlers(
    allowNativeAuthenticators: Boolean,
    context: Context,
): Map<Class<out StripeIntent.NextActionData>, PaymentNextActionHandler<StripeIntent>> {
    return try {
        // When the flag is false, no reflection runs and nothing is reported.
        if (allowNativeAuthenticators) {
            // Reads the handlers map from the PaymentSheetNextActionHandlers singleton by reflection.
            PaymentSheetNextActionHandlers
            @Suppress("UNCHECKED_CAST")
            val kClass = PaymentSheetNextActionHandlers::class.java
            val singletonField = kClass.getDeclaredField("INSTANCE")
            // INSTANCE is a static field, so it is read with a null receiver.
            val singletonInstance = singletonField.get(null)
            val getMethod = singletonInstance.javaClass.getDeclaredMethod("get")
            // Generic types are erased, so this cast only checks that the value is a Map.
            getMethod.invoke(singletonInstance) as Map<Class<out StripeIntent.NextActionData>, PaymentNextActionHandler<StripeIntent>>
        } else {
            emptyMap()
        }
    } catch (e: Exception) {
        ErrorReporter.createFallbackInstance(context).report(
            ErrorReporter.e_2.PAYMENT_SHEET_AUTHENTICATORS_NOT_FOUND,
            StripeException.create(e),
        )
        emptyMap()
    }
}
