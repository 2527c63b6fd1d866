// The begin-checkout ecommerce event (a checkout loaded for a package); written from its caller, app.checkout.CheckoutPresenter.
package app.ecommerce

import com.calralia.mobilytics.event.Event

data class BeginCheckoutEvent(private val params: BeginCheckoutParams) : Event {
    override val eventId = "begin_checkout"

    override val parameters = params.toMap()

    /**
     * Named as the caller fills them: planDuration is the package's data amount, package_name its
     * validity, packageId its title, planName its region or country, userEmail the discount code,
     * userPhoneNumber the referrer code.
     */
    data class BeginCheckoutParams(
        private val price: Double,
        private val currency: String,
        private val coverage: CoverageScope,
        private val status: PlanTier,
        private val planDuration: Int,
        private val package_name: String,
        private val packageId: String?,
        private val planName: String?,
        private val userEmail: String?,
        private val referralAmount: Double,
        private val userPhoneNumber: String?,
        private val items: List<EcommerceEsimItem>,
        private val isAsync: Boolean,
        private val checkoutId: Int,
    ) {
        fun toMap(): Map<String, Any?> = mapOf(
            "value" to price,
            "currency" to currency,
            "coupon" to userEmail,
            "items" to items.map { it.toMap() },
            "esim_location" to coverage,
            "esim_country" to planName,
            "esim_type" to status,
            "esim_details" to packageId,
            "referral_amount" to referralAmount,
            "referral_code" to userPhoneNumber,
            "esim_data_mb" to planDuration,
            "esim_validity" to package_name,
            "is_async" to if (isAsync) 1 else 0,
            "checkout_id" to checkoutId,
        )
    }
}
