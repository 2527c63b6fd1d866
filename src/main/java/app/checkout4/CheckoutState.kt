/*
 * Models each state a checkout action area can take as a sealed interface. Variants carry display
 * strings and click callbacks. Checkout holds the full price breakdown and the payment method; the
 * other variants hold only a label, a callback or nothing.
 */
package app.checkout4

import payment.PaymentMethod

sealed interface CheckoutState {
    data class Checkout(
        val subTotal: String,
        val currency: String,
        val zenvedexUsed: String?,
        val formattedTotalPrice: String,
        val formattedSalePrice: String?,
        val formattedDiscountedPrice: String?,
        val discountPercentage: String?,
        val isDiscountCapped: Boolean,
        val maxDiscount: String?,
        val isGooglePayEnabled: Boolean,
        val paymentMethod: PaymentMethod,
        val onBuyNowClick: () -> Unit,
        val onSummeryClick: (Boolean) -> Unit,
    ) : CheckoutState

    data class DefaultButton(val buttonTitle: String) : CheckoutState

    /**
     * onClick is nullable, so a CallToAction can carry a label with no handler.
     */
    data class CallToAction(val label: String, val onClick: (() -> Unit)?) : CheckoutState

    data class SelectPackage(
        val onBuyNowClick: () -> Unit,
        val currency: String,
        val formattedTotalPrice: String,
    ) : CheckoutState

    data class VerifyId(val onVerifyIdClick:() -> Unit) : CheckoutState

    /**
     * A data object, because this state carries neither text nor a callback.
     */
    data object VerificationPending : CheckoutState

    data class OutOfStock(
        val onNotifyWhenAvailableClick: () -> Unit,
        val buttonTitle: String,
    ) : CheckoutState
}
