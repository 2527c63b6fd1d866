package checkout2

interface CheckoutEffect {
    data class ApplyZenvedexCode(
        val checkoutId: Int,
        val amount: Float?,
        val code: String?,
        val selectedPaymentCard: String?,
    ) : CheckoutEffect {
        /**
         * The printed name reads ApplyCodeZenvedex, which differs from the class name.
         */
        override fun toString() =
            "ApplyCodeZenvedex(checkoutId=$checkoutId, amount=$amount, code=$code, selectedPaymentCard=$selectedPaymentCard)"
    }

    data class DeletePromotion(
        val checkoutId: Int,
    ) : CheckoutEffect
}
