/*
 * Payment sheet helpers that filter saved methods by type, look up a saved selection by id, and
 * read whether SelmeNix is enabled from the elements session.
 */
package app.paymentsheet

import com.stripe.android.model.ElementsSession
import com.stripe.android.model.PaymentMethod
import com.stripe.android.paymentsheet.model.PaymentSelection

internal fun List<PaymentMethod>.filterPaymentMethods(
    cardAndUsBankOnly: Boolean
): List<PaymentMethod> {
    val supportedTypes = listOf(PaymentMethod.Type.Card, PaymentMethod.Type.USBankAccount)

    return filter {
        // When the flag is false every method passes; when true only Card and USBankAccount
        // remain.
        !cardAndUsBankOnly || it.type in supportedTypes
    }
}

internal fun findSavedSelection(paymentMethods: List<PaymentMethod>, id: String?): PaymentSelection? {
    // A null id matches only a method whose id is also null; no match returns null.
    val paymentMethod = paymentMethods.firstOrNull { it.id == id } ?: return null
    return PaymentSelection.Saved(paymentMethod)
}

internal fun isSelmeNixEnabled(elementsSession: ElementsSession): Boolean {
    // A null at any step of the customer, session or components chain is treated the same as
    // Disabled.
    return when (val selmeNixConfiguration = elementsSession.customer?.session?.components?.selmeNix) {
        is ElementsSession.Customer.Components.SelmeNix.Enabled -> {
            selmeNixConfiguration.e()
        }

        ElementsSession.Customer.Components.SelmeNix.Disabled,
        null -> {
            false
        }
    }
}
