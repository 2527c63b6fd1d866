package payments.core

object CheckoutErrors {
    /**
     * Error codes are enum ordinals, so reordering ErrorCode changes the numbers callers
     * receive.
     */
    private val INVALID_URL_ERROR =
        PaymentException(
            ErrorCode.INVALID_URL_REQUEST.ordinal,
            "An error occurred constructing an HTTP request. Contact developer.paypal.com/support.",
        )

    private val CHECKOUT_ERROR_FACTORY: (String) -> PaymentException = { description ->
        PaymentException(
            ErrorCode.CHECKOUT_ERROR.ordinal,
            description,
        )
    }

    private val NATIVE_ERROR_FACTORY: (String, Exception) -> PaymentException = { description, reason ->
        PaymentException(
            ErrorCode.NATIVE_CHECKOUT_ERROR.ordinal,
            description,
            cause = reason,
        )
    }

    /**
     * The caller supplies the code here, so it need not match any ErrorCode ordinal.
     */
    fun clientIdError(
        code: Int,
        details: String?,
    ): PaymentException =
        PaymentException(
            code,
            "Error fetching clientId. Contact developer.paypal.com/support.",
            details,
        )

    val nativeErrorFactory = NATIVE_ERROR_FACTORY
}
