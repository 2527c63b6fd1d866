/*
 * Turns checkout steps into analytics events, most of them reading the current Checkout from get()
 * and taking its package, coupon, referrer and id. Simple page and sheet views send one
 * EventTracker user property only. Payment selection, checkout start and payment failure also send
 * a typed ecommerce event to Mobilytics. A card is reported by its brand, matched against known
 * schemes. Checkout start sends both of its events only inside the callback given to execute by
 * the CoroutineRunner delegate, which supplies the discount.
 */
package app.checkout

import app.analytics4.packageCoverage
import app.analytics4.statusOf
import app.analytics4.toItem
import app.analytics4.toEsimParam
import app.analytics4.toEsimType
import app.analytics4.toLocationCoverage
import app.analytics4.toPaymentMode
import app.analytics4.toPaymentType

import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker

import app.ecommerce.AccountType
import com.calralia.mobilytics.event.ecommerce.EcommerceAddPaymentMethodEvent
import com.calralia.mobilytics.event.ecommerce.EcommerceBeginCheckoutEvent
import app.ecommerce.CoverageScope
import app.ecommerce.EcommercePurchaseFailedEvent
import app.ecommerce.PaymentMethodType
import app.ecommerce.PlanTier

import app.extensions.currencyCode
import app.extensions.parsePrice

import app.kyc.KycProviderMapper

import analytics.Mobilytics

import payment.PaymentMethod

import settings.GeneralSettingsUseCase
import usecase.LoyaltyOnboardUseCase

import com.calralia.util.utils.KeepUtils
import app.util.CoroutineRunner
import app.util.createCurrencyLoader

import com.calralia.sdk.model.Checkout
import com.calralia.sdk.model.Package

import java.util.Locale

class CheckoutPresenter(
    private val mobilytics: Mobilytics,
    private val eventManager: EventTracker,
    private val generalSettingsUseCase: GeneralSettingsUseCase,
    private val loyaltyOnboardUseCase: LoyaltyOnboardUseCase
) : CheckoutAnalytics(),
    CoroutineRunner by createCurrencyLoader(generalSettingsUseCase, loyaltyOnboardUseCase) {

    /** Map a [PaymentMethod] payment method to a Mobilytics [PaymentMethodType]. */
    private fun PaymentMethod.toPaymentOperator(): PaymentMethodType = when (this) {
        // The when is an expression with no else, so adding a PaymentMethod subtype stops this
        // from compiling until it is mapped here; cards are the only case resolved by a further
        // lookup.
        PaymentMethod.ZenveDex -> PaymentMethodType.ZENVEDEX
        PaymentMethod.GooglePay -> PaymentMethodType.GOOGLE_PAY
        PaymentMethod.PayPal -> PaymentMethodType.PAYPAL
        is PaymentMethod.CardPaymentMethod -> detectCardScheme(this)
        PaymentMethod.AliPay -> PaymentMethodType.ALIPAY
        PaymentMethod.Unsupported -> PaymentMethodType.UNKNOWN
    }

    private fun detectCardScheme(card: PaymentMethod.CardPaymentMethod): PaymentMethodType {
        // Spaces are stripped and case folded so a brand such as "Master Card" still matches
        // "mastercard". Matching is by substring, so the first scheme in list order that the brand
        // contains wins.
        // Only a saved card carries its brand; a new card is reported as UNKNOWN.
        val normalizedCardBrand = (card as? PaymentMethod.CardPaymentMethod.ExistingCard)?.brand.orEmpty()
            .lowercase(Locale.ROOT)
            .replace("\\s+".toRegex(), "")
        // Scheme order decides ties: for a brand normalized to "mastercard", the first listed
        // scheme whose normalized value is contained in it is returned, and UNKNOWN if none is.
        return listOf(
            PaymentMethodType.VISA,
            PaymentMethodType.MASTERCARD,
            PaymentMethodType.AMEX,
            PaymentMethodType.DISCOVER,
            PaymentMethodType.DINERS_CLUB,
            PaymentMethodType.JCB,
            PaymentMethodType.UNIONPAY
        ).firstOrNull { scheme ->
            normalizedCardBrand.contains(normalizeSchemeName(scheme.value))
        } ?: PaymentMethodType.UNKNOWN
    }

    /**
     * Applies the same case folding and whitespace removal as the brand, so both sides of the
     * contains check compare in one form.
     */
    private fun normalizeSchemeName(scheme: String): String {
        return scheme
            .lowercase(Locale.ROOT)
            .replace("\\s+".toRegex(), "")
    }

    /**
     * Sends a bare event with no parameters.
     */
    override fun trackPaymentPageView() {
        eventManager.setUserProperty(AnalyticsEvent(EventName.payment_page_view))
    }

    override fun trackBottomSheetViewed() {
        eventManager.setUserProperty(AnalyticsEvent(EventName.event_payment_details_bottom_sheet_viewed))
    }

    /**
     * The package is passed as the object itself and may be null; isAsync is encoded as 1 or 0, as
     * in every tracker event here that carries it.
     */
    override fun trackAddToCart(pack: Package?, isAsync: Boolean) {
        eventManager.setUserProperty(
            AnalyticsEvent(
                EventName.addtocart, mapOf(
                    "package" to pack,
                    "is_async" to if (isAsync) 1 else 0,
                )
            )
        )
    }

    override fun onPaymentMethodSelected(paymentMethod: PaymentMethod, isAsync: Boolean) {
        val method = paymentMethod.toPaymentOperator()
        val checkout = get() as Checkout?
        val pack: Package? = checkout?.pack
        val coupon = checkout?.coupon
        // Holds at most one item, built from the package at index 0, and is empty when there is no
        // checkout or package, which makes items an empty list.
        val paymentOptions = listOfNotNull(pack?.toItem(0, pack.packageCoverage()))

        // AddPaymentInfo event for Mobilytics
        val addPaymentInfoParams = EcommerceAddPaymentMethodEvent.Params(
            value = pack?.parsePrice() ?: 0.0,
            currency = pack?.currencyCode() ?: "USD",
            paymentType = method.toPaymentType(),
            paymentMode = AccountType.PERSONAL.toPaymentMode(),
            locationCoverage = (pack?.packageCoverage() ?: CoverageScope.COUNTRY).toLocationCoverage(),
            type = (pack?.statusOf() ?: PlanTier.REGULAR).toEsimType(),
            esimTotalDataMB = pack?.amount ?: 0,
            esimValidity = pack?.validity.orEmpty(),
            country = pack?.operator?.regionSlug ?: pack?.operator?.country?.firstOrNull()?.title,
            details = pack?.title,
            coupon = coupon?.code,
            referralCode = KeepUtils.referrer_code,
            items = paymentOptions.map { it.toEsimParam() },
            isAsync = isAsync
        )
        // Fallbacks keep the event sendable without a package: value 0.0, currency USD, COUNTRY
        // coverage, REGULAR tier, 0 MB and empty validity, while country, details and coupon stay
        // null. Country prefers the operator's regionSlug, then the title of its first country.
        mobilytics.track(EcommerceAddPaymentMethodEvent(addPaymentInfoParams))

        // Also report the selected method through the event manager.
        eventManager.setUserProperty(
            AnalyticsEvent(
                EventName.event_payment_method_added, mapOf(
                "method" to method.value,
                "package" to pack,
            )
            )
        )
    }

    /**
     * Called from a coroutine because execute runs through the currency-loading delegate.
     */
    override suspend fun loadCheckoutDetails(isAsync: Boolean) {
        val checkout = get() as Checkout?
        val pack: Package? = checkout?.pack
        val referrerInfo = checkout?.referrer
        // With no checkout or package, neither begin-checkout event is sent.
        pack?.let {
            // Computed once before the callback; an unparseable price becomes 0.0.
            val price = it.parsePrice() ?: 0.0
            // The first callback argument is the discount, reported as the referral amount only
            // when the checkout has a referrer: a referrer with discount 2.5 gives 2.5, no
            // referrer gives 0.0 whatever the discount.
            execute { discount, _ ->
                eventManager.setUserProperty(AnalyticsEvent(EventName.begin_checkout, mapOf(
                    "package" to pack,
                    "referral" to referrerInfo?.code,
                    "referral_amount" to if (referrerInfo != null) discount else 0.0,
                    "is_async" to if (isAsync) 1 else 0,
                    "checkout_id" to checkout?.id,
                )))
                // Unlike the payment-method event, the coupon here comes from
                // KeepUtils.discount_code rather than checkout.coupon, and a missing checkout id
                // is sent as 0 where the tracker event above sends null.
                mobilytics.track(
                    EcommerceBeginCheckoutEvent(
                        EcommerceBeginCheckoutEvent.Params(
                            value = price,
                            currency = it.currencyCode(),
                            locationCoverage = it.packageCoverage().toLocationCoverage(),
                            type = it.statusOf().toEsimType(),
                            esimTotalDataMB = it.amount ?: 0,
                            esimValidity = it.validity.orEmpty(),
                            details = it.title,
                            country = it.operator?.regionSlug ?: it.operator?.country?.firstOrNull()?.title,
                            coupon = KeepUtils.discount_code,
                            referralAmount = if (referrerInfo != null) discount else 0.0,
                            referralCode = KeepUtils.referrer_code,
                            items = listOf(it.toItem(0, it.packageCoverage()).toEsimParam()),
                            isAsync = isAsync,
                            checkoutId = checkout?.id ?: 0
                        )
                    )
                )
            }
        }
    }

    /**
     * Reports one failure to both sinks, Mobilytics first; the checkout id falls back to 0 for the
     * Mobilytics event.
     */
    override fun onPaymentFailed(errorCode: String?, isAsync: Boolean) {
        val checkout = get() as Checkout?
        val selectedPack = checkout?.pack
        postPurchaseResult(errorCode, selectedPack, isAsync, checkout?.id ?: 0)
        trackPurchaseFailed(errorCode, selectedPack, isAsync)
    }

    /**
     * A null error code becomes an empty reason, and the payment mode is always PERSONAL; the KYC
     * provider comes from the package's operator and is mapped even when the package is null.
     */
    private fun postPurchaseResult(errorCode: String?, pack: Package?, isAsync: Boolean, checkoutId: Int) {
        mobilytics.track(
            EcommercePurchaseFailedEvent(
                reason = errorCode.orEmpty(),
                kycProvider = KycProviderMapper.map(pack?.operator?.kycProvider),
                paymentMode = AccountType.PERSONAL,
                isAsync = isAsync,
                checkoutId = checkoutId,
            )
        )
    }


    /**
     * Reads the checkout again through get() for its id instead of taking it as a parameter, so
     * with no checkout the id is sent as null rather than 0, and a null error code stays null in
     * fail_reason.
     */
    private fun trackPurchaseFailed(errorCode: String?, pack: Package?, isAsync: Boolean) {
        val checkout = get() as Checkout?
        eventManager.setUserProperty(AnalyticsEvent(EventName.purchase_failed, mapOf(
            "fail_reason" to errorCode,
            "package" to pack,
            "is_async" to if(isAsync) 1 else 0,
            "checkout_id" to checkout?.id,
        )))
    }

}
