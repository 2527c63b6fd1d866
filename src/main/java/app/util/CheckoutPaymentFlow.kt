/*
 * Passes payment method choices from emitters to collectors through one process-wide shared flow,
 * tagging each nullable method as Regular or Organisation; nothing is replayed to collectors that
 * subscribe later.
 */
package app.util

import com.calralia.common.io.model.InternalCheckoutPaymentMethodModel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Used for emitting payment method changes.
 */
object CheckoutPaymentFlow {

    /**
     * One extra buffer slot lets tryEmit succeed without suspending; when a slow collector leaves
     * that slot full, the newer event is dropped.
     */
    private val paymentMethodFlow = MutableSharedFlow<PaymentMethodEvent>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_LATEST)

    val paymentMethods: SharedFlow<PaymentMethodEvent> = paymentMethodFlow.asSharedFlow()

    sealed interface PaymentMethodEvent {
        data class Regular(val paymentMethod: InternalCheckoutPaymentMethodModel?): PaymentMethodEvent
        data class Organisation(val paymentMethod: InternalCheckoutPaymentMethodModel?): PaymentMethodEvent
    }

    fun emitPaymentMethod(checkoutPaymentMethod: PaymentMethodEvent) {
        paymentMethodFlow.tryEmit(checkoutPaymentMethod)
    }
}
