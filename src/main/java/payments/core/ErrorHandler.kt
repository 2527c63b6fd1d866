/*
 * Receives uncaught coroutine exceptions as a context element and hands each to the callback as a
 * PaymentException.
 */
package payments.core

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ErrorHandler(
    private val handler: (PaymentException) -> Unit,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable,
    ) {
        // A PaymentException passes through unchanged; anything else gets code 0 and its localized
        // message, or the fixed fallback text when that message is null.
        val paymentException =
            when (exception) {
                is PaymentException -> exception
                else ->
                    PaymentException(
                        0,
                        exception.localizedMessage ?: "Something went wrong",
                    )
            }

        handler.invoke(paymentException)
    }
}
