/*
 * Moves the saved payment method to the front of the list, and returns the list unchanged when
 * nothing is saved.
 */
package app.paymentsheet

import com.stripe.android.model.PaymentMethod
import com.stripe.android.paymentsheet.model.PaymentSelection

internal fun sortSavedFirst(
    paymentMethods: List<PaymentMethod>,
    saved: PaymentSelection.Saved?,
) = saved?.let { paymentSelection ->
    val savedMethod = paymentSelection.paymentMethod
    // sortedWith is stable, so methods other than the saved one keep their relative order.
    paymentMethods.sortedWith { first, second ->
        when {
            first.id == savedMethod.id -> -1
            second.id == savedMethod.id -> 1
            else -> 0
        }
    }
} ?: paymentMethods
