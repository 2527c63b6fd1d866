/*
 * Lists the payment intents a checkout flow can handle: a completed order, a card payment request,
 * failures that carry a message, and wallet payments holding a token. Each concrete type is a
 * plain value holder. Its equals and hashCode cover only its own properties and require the exact
 * same class, so a PayPal and a GooglePay with the same token are not equal. The sealed hierarchy
 * lets a when over PaymentIntent2 be exhaustive.
 */
package checkout2

sealed interface PaymentIntent2 {

    class PaymentSucceed(val orderId: Int) : PaymentIntent2 {
        override fun toString(): String {
            return "PaymentSucceed(orderId=$orderId)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PaymentSucceed) return false

            if (orderId != other.orderId) return false

            return true
        }

        /**
         * Int.hashCode returns the value itself, so PaymentSucceed(7) hashes to 7.
         */
        override fun hashCode(): Int {
            return orderId.hashCode()
        }
    }

    /**
     * Two requests are equal only when both token and paymentMethodId match.
     */
    class RequestCardPayment(val token: String, val paymentMethodId: String) : PaymentIntent2 {
        override fun toString(): String {
            return "RequestCardPayment(token=$token, paymentMethodId=$paymentMethodId)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RequestCardPayment) return false

            if (token != other.token) return false
            if (paymentMethodId != other.paymentMethodId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = token.hashCode()
            result = 31 * result + paymentMethodId.hashCode()
            return result
        }
    }

    /**
     * Every failure exposes errorMessage, so a handler can show text for any failure without
     * branching on its subtype.
     */
    sealed interface PaymentFailure : PaymentIntent2 {
        val errorMessage: String

        class UnsuccessfulPayment(override val errorMessage: String) : PaymentFailure {
            override fun toString(): String {
                return "UnsuccessfulPayment(errorMessage=$errorMessage)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is UnsuccessfulPayment) return false

                if (errorMessage != other.errorMessage) return false

                return true
            }

            override fun hashCode(): Int {
                return errorMessage.hashCode()
            }
        }

        /**
         * The default message makes PaymentCanceled() equal to another PaymentCanceled(), while a
         * custom message makes it unequal to the default one.
         */
        class PaymentCanceled(override val errorMessage: String = "Payment canceled") :
            PaymentFailure {
            override fun toString(): String {
                return "PaymentCanceled(errorMessage=$errorMessage)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                // Matches only PaymentCanceled, so an UnsuccessfulPayment with the same text is
                // still a different value.
                if (other !is PaymentCanceled) return false

                if (errorMessage != other.errorMessage) return false

                return true
            }

            override fun hashCode(): Int {
                return errorMessage.hashCode()
            }
        }

        /**
         * Follows the same default pattern as PaymentCanceled: InvalidCheckoutId() carries a fixed
         * message, and instances with equal messages are equal.
         */
        class InvalidCheckoutId(override val errorMessage: String = "Invalid checkout ID") :
            PaymentFailure {
            override fun toString(): String {
                return "InvalidCheckoutId(errorMessage=$errorMessage)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is InvalidCheckoutId) return false

                if (errorMessage != other.errorMessage) return false

                return true
            }

            override fun hashCode(): Int {
                return errorMessage.hashCode()
            }
        }
    }

    /**
     * The private constructor means only the classes nested here can extend WalletPayment, which
     * keeps the wallets limited to PayPal, GooglePay and AliPay.
     */
    sealed class WalletPayment private constructor(
        private val token: String
    ) : PaymentIntent2 {
        /**
         * Each wallet declares its own public token, and that is the one its equals, hashCode and
         * toString read; the base class keeps its copy private.
         */
        class PayPal(val token: String) : WalletPayment(token) {
            override fun toString(): String {
                return "PayPal(token=$token)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PayPal) return false

                if (token != other.token) return false

                return true
            }

            override fun hashCode(): Int {
                return token.hashCode()
            }
        }

        class GooglePay(val token: String) : WalletPayment(token) {
            override fun toString(): String {
                return "GooglePay(token=$token)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                // The exact-class check keeps wallet kinds apart: GooglePay("t") never equals
                // PayPal("t"), even though both hash to "t".hashCode().
                if (other !is GooglePay) return false

                if (token != other.token) return false

                return true
            }

            override fun hashCode(): Int {
                return token.hashCode()
            }
        }

        class AliPay(val token: String) : WalletPayment(token) {
            override fun toString(): String {
                return "AliPay(token=$token)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is AliPay) return false

                if (token != other.token) return false

                return true
            }

            override fun hashCode(): Int {
                return token.hashCode()
            }
        }
    }
}
