// The add-to-cart event in the app.ecommerce types (CoverageScope, PlanTier, EcommerceEsimItem); analytics2.PackageEventTracker and packagedetail.PackageDetailViewModel send it, with the keys of the add_to_cart event (EcommerceAddToCardEvent).
package app.ecommerce

import com.calralia.mobilytics.event.Event
import com.calralia.mobilytics.event.knowyourclient.KycProvider

data class AddToCartEvent(private val params: AddToCartParams) : Event {
    override val eventId: String = "add_to_cart"
    override val parameters: Map<String, Any?> = params.toMap()

    data class AddToCartParams(
        private val value: Double,
        private val currency: String,
        private val locationCoverage: CoverageScope,
        private val esimType: PlanTier,
        private val esimDataMb: Int,
        private val esimValidity: String,
        private val esimCountry: String?,
        private val esimDetails: String?,
        private val referralCode: String?,
        private val items: List<EcommerceEsimItem>?,
        private val kycProvider: KycProvider? = null,
        private val isAsync: Boolean,
    ) {
        fun toMap(): Map<String, Any?> = mapOf(
            "value" to value,
            "currency" to currency,
            "items" to items?.map { it.toMap() },
            "esim_location" to locationCoverage,
            "esim_country" to esimCountry,
            "esim_type" to esimType,
            "esim_details" to esimDetails,
            "referral_code" to referralCode,
            "esim_data_mb" to esimDataMb,
            "esim_validity" to esimValidity,
            "ekyc_provider" to kycProvider,
            "is_kyc" to if (kycProvider != null) 1 else 0,
            "is_async" to if (isAsync) 1 else 0,
        )
    }
}
