/*
 * Models one-shot payment effects, each tagged through checkoutId with the checkout it concerns.
 * PreparePayment starts a payment for a checkout and a chosen method. The ConfirmPaymentResult
 * branch carries a PaymentOutcome for either a card or a social payment. Every subtype compares
 * and hashes by its constructor values, so two effects built from equal data are equal.
 */
package checkout2

import com.calralia.sdk.model.Checkout
import app.checkout2.PaymentOutcome
import payment.PaymentMethod

sealed class PaymentEffect(val checkoutId: Int) {
    /**
     * checkoutId is taken from checkout.id and falls back to -1 when that id is null; equals and
     * hashCode compare only checkout and paymentMethod, not the derived checkoutId, and toString
     * leaves it out too.
     */
    class PreparePayment(
        val checkout: Checkout,
        val paymentMethod: PaymentMethod
    ) : PaymentEffect(checkout.id ?: -1) {
        override fun toString(): String {
            return "PreparePayment(checkout=$checkout, paymentMethod=$paymentMethod)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PreparePayment) return false

            if (checkout != other.checkout) return false
            if (paymentMethod != other.paymentMethod) return false

            return true
        }

        override fun hashCode(): Int {
            var result = checkout.hashCode()
            result = 31 * result + paymentMethod.hashCode()
            return result
        }
    }

    /**
     * Groups the confirmation effects so a caller can read paymentResult without knowing whether
     * it came from the card or the social flow.
     */
    sealed class ConfirmPaymentResult(checkoutId: Int) : PaymentEffect(checkoutId) {
        abstract val paymentResult: PaymentOutcome
    }

    class ConfirmCardPayment(
        val alias: String?,
        override val paymentResult: PaymentOutcome,
        checkoutId: Int
    ) : ConfirmPaymentResult(checkoutId) {
        override fun toString(): String {
            return "ConfirmCardPayment(alias=$alias, paymentResult=$paymentResult, checkoutId=$checkoutId)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ConfirmCardPayment) return false

            if (alias != other.alias) return false
            if (paymentResult != other.paymentResult) return false
            if (checkoutId != other.checkoutId) return false

            return true
        }

        override fun hashCode(): Int {
            // A null alias contributes 0, e.g. alias null, paymentResult hash h and checkoutId 5
            // give 31*(31*0+h)+5 = 31*h+5.
            var result = alias?.hashCode() ?: 0
            result = 31 * result + paymentResult.hashCode()
            result = 31 * result + checkoutId.hashCode()
            return result
        }
    }


    class ConfirmSocialPayment(
        override val paymentResult: PaymentOutcome,
        checkoutId: Int
    ) : ConfirmPaymentResult(checkoutId) {
        override fun toString(): String {
            return "ConfirmSocialPayment(paymentResult=$paymentResult, checkoutId=$checkoutId)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ConfirmSocialPayment) return false

            if (paymentResult != other.paymentResult) return false
            if (checkoutId != other.checkoutId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = paymentResult.hashCode()
            result = 31 * result + checkoutId.hashCode()
            return result
        }
    }
}
