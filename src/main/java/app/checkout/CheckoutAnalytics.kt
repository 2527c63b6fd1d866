package app.checkout

import com.calralia.analytics.cache.DelegatingAnalyticsCache
import com.calralia.sdk.model.Package
import payment.PaymentMethod

/**
 * The checkout's analytics; the checkout in the cache slot is the one each event reports.
 * Members as CheckoutPresenter, the implementation, names them.
 */
abstract class CheckoutAnalytics : DelegatingAnalyticsCache() {

    abstract fun trackPaymentPageView()

    abstract fun trackBottomSheetViewed()

    abstract fun trackAddToCart(pack: Package?, isAsync: Boolean)

    abstract fun onPaymentMethodSelected(paymentMethod: PaymentMethod, isAsync: Boolean)

    abstract suspend fun loadCheckoutDetails(isAsync: Boolean)

    abstract fun onPaymentFailed(errorCode: String?, isAsync: Boolean)
}
