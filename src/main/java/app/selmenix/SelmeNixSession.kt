/*
 * Holds what CustomerSessionLoader assembles for one session: the elements session, payment
 * methods, saved selection, consent behavior, permissions and default id.
 */
package app.selmenix

import com.stripe.android.customersheet.c_2
import com.stripe.android.lpmfoundations.paymentmethod.PaymentMethodSaveConsentBehavior
import com.stripe.android.model.ElementsSession
import com.stripe.android.model.PaymentMethod
import com.stripe.android.paymentsheet.model.SavedSelection

/**
 * savedSelection and defaultPaymentMethodId may be null, and equality compares all six fields.
 */
internal data class SelmeNixSession(
    val elementsSession: ElementsSession,
    val paymentMethods: List<PaymentMethod>,
    val savedSelection: SavedSelection?,
    val paymentMethodSaveConsentBehavior: PaymentMethodSaveConsentBehavior,
    val permissions: c_2,
    val defaultPaymentMethodId: String?
)
