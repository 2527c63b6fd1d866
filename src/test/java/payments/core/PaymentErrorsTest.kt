/*
 * Checks that ErrorHandler, installed in a coroutine context, hands uncaught failures to its
 * callback as PaymentException, and that CheckoutErrors.nativeErrorFactory uses the native
 * checkout error code and keeps the cause.
 */
package payments.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class PaymentErrorsTest {

    private fun failWith(error: Throwable): PaymentException {
        var reported: PaymentException? = null
        runBlocking {
            // Unconfined runs the launch body right away on this thread, and join waits for the
            // failed job to finish before reported is read.
            CoroutineScope(Dispatchers.Unconfined + ErrorHandler { reported = it }).launch { throw error }.join()
        }
        return reported!!
    }

    @Test
    fun uncaughtFailuresReachTheCallbackAsPaymentExceptions() {
        val paymentError = PaymentException(7, "declined")
        // A PaymentException is passed on as the very same instance, not wrapped.
        assertSame(paymentError, failWith(paymentError))

        val other = failWith(IllegalStateException("card expired"))
        // Any other throwable gets code 0, with its own message as the description.
        assertEquals(0, other.errorCode)
        assertEquals("card expired", other.errorDescription)

        // With no message, the description falls back to a generic text.
        assertEquals("Something went wrong", failWith(RuntimeException()).errorDescription)
    }

    @Test
    fun nativeErrorsCarryTheirCodeAndCause() {
        val cause = IllegalArgumentException("bad url")
        val error = CheckoutErrors.nativeErrorFactory("native failure", cause)

        assertEquals(ErrorCode.NATIVE_CHECKOUT_ERROR.ordinal, error.errorCode)
        assertSame(cause, error.cause)
    }
}
