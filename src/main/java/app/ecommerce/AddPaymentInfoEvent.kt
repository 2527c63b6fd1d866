// The add-payment-info ecommerce event (a payment method chosen at checkout); written from its caller, app.checkout.CheckoutPresenter.
package app.ecommerce

import com.calralia.mobilytics.event.Event

data class AddPaymentInfoEvent(private val params: AddPaymentInfoParams) : Event {
    override val eventId = "add_payment_info"

    override val parameters = params.toMap()

    /**
     * Named as the caller fills them: planDuration is the package's data amount, package_name its
     * validity, planName its region or country, packageId its title, userPhoneNumber the referrer code.
     */
    data class AddPaymentInfoParams(
        private val price: Double,
        private val currency: String,
        private val method: PaymentMethodType,
        private val accountType: AccountType,
        private val coverage: CoverageScope,
        private val status: PlanTier,
        private val planDuration: Int,
        private val package_name: String,
        private val planName: String?,
        private val packageId: String?,
        private val couponCode: String?,
        private val userPhoneNumber: String?,
        private val items: List<EcommerceEsimItem>,
        private val isAsync: Boolean,
    ) {
        fun toMap(): Map<String, Any?> = mapOf(
            "value" to price,
            "currency" to currency,
            "coupon" to couponCode,
            "payment_type" to method,
            "payment_mode" to accountType,
            "items" to items.map { it.toMap() },
            "esim_location" to coverage,
            "esim_country" to planName,
            "esim_type" to status,
            "esim_details" to packageId,
            "referral_code" to userPhoneNumber,
            "esim_data_mb" to planDuration,
            "esim_validity" to package_name,
            "is_async" to if (isAsync) 1 else 0,
        )
    }
}
