// The new-card form's card: edited by app.resourceids.extra.NewCardComponent, added by app.creditcard.NewCardScreen.
package cardmodel

import arrow.core.raise.either
import com.calralia.trek.components.input.payment.validateCvc
import com.calralia.trek.components.input.payment.validateExpiry
import com.calralia.trek.components.input.payment.validateNotBlank
import com.calralia.trek.components.input.payment.validateWith
import result.Cancellation

/** The card as typed: its own name (nickname), number, holder, expiry as MMYY, CVV, and whether to save it. */
data class CardDetails(
    val cardName: String? = null,
    val cardNumber: String = "",
    val cardHolderName: String = "",
    val expiryDate: String = "",
    val cvv: String = "",
    val saveCard: Boolean = false,
)

/** The card when its expiry, number, holder and CVV pass the card checks; null otherwise. */
fun CardDetails.validCardOrNull(): CardDetails? = either<Cancellation, CardDetails> {
    expiryDate.validateExpiry().bind()
    cardNumber.validateNotBlank().bind()
    cardNumber.validateWith().bind()
    cardHolderName.validateNotBlank().bind()
    cvv.validateCvc().bind()
    this@validCardOrNull
}.getOrNull()
