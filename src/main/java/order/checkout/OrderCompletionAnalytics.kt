/*
 * Turns a cached order detail into purchase analytics and sends it to two sinks, the Mobilytics
 * tracker and the EventTracker. setOrderDetail stores an OrderDetail in the inherited cache.
 * loadOrderAndTrackPurchase, setCorporateFlag and trackLoyaltyLevel read it back with get(), so it
 * must be stored first; otherwise they send nothing, or "0" for the corporate flag.
 * loadOrderAndTrackPurchase maps the detail to an OrderUIModel and works out amounts, payment type
 * and plan kind. It then passes them to the delegated runner's execute, whose callback sends the
 * purchase events.
 */
package order.checkout

import app.analytics4.packageCoverage
import app.analytics4.statusOf
import analytics.toPackageItem
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName as EventType
import app.analytics8.EventTracker
import app.analytics8.ProfileEvent
import app.analytics8.UserFlag
import app.ecommerce.AccountType
import app.ecommerce.EcommercePurchaseEvent
import app.ecommerce.PaymentMethodType
import app.ecommerce.PlanKind
import app.order.mapper.toOrderUiModel
import app.util.CoroutineRunner
import app.util.Identifiable
import app.util.createCurrencyLoader
import app.util.getRankingValue
import com.calralia.common.io.model.OrderUIModel
import com.calralia.sdk.model.CreditCard
import com.calralia.sdk.model.GatewayType
import com.calralia.sdk.model.OrderDetail
import com.calralia.sdk.model.Package
import com.calralia.sdk.model.Ranking
import settings.GeneralSettingsUseCase
import usecase.LoyaltyOnboardUseCase
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import cards.CardBrand
import com.calralia.mobilytics.event.useraccount.LoyaltyChangeEvent
import com.calvania.calralia.shared.type.PackageType
import com.calralia.mobilytics.UserProperty
import analytics.Mobilytics
import arrow.core.nonFatalOrThrow
import arrow.core.raise.NullableRaise
import com.calralia.analytics.cache.DelegatingAnalyticsCache
import guard.CallGuard
import guard.ResourceException

/**
 * The cache comes from DelegatingAnalyticsCache and the execute call from the CoroutineRunner that
 * createCurrencyLoader builds from the settings and loyalty use cases.
 */
class OrderCompletionAnalytics(
    private val mobilytics: Mobilytics,
    private val eventManager: EventTracker,
    private val featureFlagUseCase: FeatureFlagChecker,
    private val generalSettingsUseCase: GeneralSettingsUseCase,
    private val loyaltyOnboardUseCase: LoyaltyOnboardUseCase,
    private val languageCodeHelper: Identifiable
) : DelegatingAnalyticsCache(), OrderDetailAnalytics, CoroutineRunner by createCurrencyLoader(generalSettingsUseCase, loyaltyOnboardUseCase) {



    /**
     * The checks run in order and the first brand name found in the card's brand text wins; a null
     * brand is treated as empty text.
     */
    private fun resolveCardBrand(card: CreditCard): PaymentMethodType? {
        val brand = card.brand.orEmpty()
        return when {
            brand.contains(CardBrand.VISA.brandName) -> PaymentMethodType.VISA
            brand.contains(CardBrand.MASTERCARD.brandName) -> PaymentMethodType.MASTERCARD
            brand.contains(CardBrand.AMERICAN_EXPRESS.brandName) -> PaymentMethodType.AMEX
            brand.contains(CardBrand.DISCOVER.brandName) -> PaymentMethodType.DISCOVER
            brand.contains(CardBrand.DINERS_CLUB.brandName) -> PaymentMethodType.DINERS_CLUB
            brand.contains(CardBrand.JCB.brandName) -> PaymentMethodType.JCB
            brand.contains(CardBrand.UNIONPAY.brandName) -> PaymentMethodType.UNIONPAY
            else -> null
        }
    }

    /**
     * The when has no else branch, so a new GatewayType must be added here. UNKNOWN maps to null,
     * which mapNotNull drops, so the next payment detail gets a chance.
     */
    private fun resolvePaymentMethod(gatewayType: GatewayType): PaymentMethodType? = when (gatewayType) {
        GatewayType.STRIPE -> PaymentMethodType.STRIPE
        GatewayType.PAYPAL -> PaymentMethodType.PAYPAL
        GatewayType.AIR_MONEY -> PaymentMethodType.ZENVEDEX
        GatewayType.APPLE_PAY -> PaymentMethodType.APPLE_PAY
        GatewayType.GOOGLE_PAY -> PaymentMethodType.GOOGLE_PAY
        GatewayType.ALI_PAY -> PaymentMethodType.ALIPAY
        GatewayType.BILL_TO_ORGANIZATION -> PaymentMethodType.BILL_TO_ORGANIZATION
        GatewayType.FREEMIUM -> PaymentMethodType.FREEMIUM
        GatewayType.UNKNOWN -> null
    }

    /**
     * The referralAmount and currency arguments come from the execute callback. The other values
     * are worked out from the same OrderUIModel in loadOrderAndTrackPurchase.
     */
    private fun sendPurchaseEvent(
        referralCode: String?, analytics: OrderCompletionAnalytics, model: OrderUIModel,
        zenvedexUsed: Double, pkg: Package, discountAmount: Double,
        finalAmount: Double, code: String, planKind: PlanKind,
        paymentType: PaymentMethodType, accountType: AccountType,
        couponCode: String?, promotionAmount: Double, referralAmount: Double,
        currency: String
    ) {
        // The EventTracker events go out before the Mobilytics purchase event. With no referral
        // code the amount is zeroed: a callback amount of 5.0 with a null code is sent as 0.0.
        analytics.trackPurchaseEvents(model, referralCode, if (referralCode != null) referralAmount else 0.0, currency, zenvedexUsed)

        // This currency comes from the package price, not from the callback currency or the final
        // price currency used in trackPurchaseEvents; each source falls back to "USD" on its own.
        val packageCurrency = pkg.price?.currency?.code ?: "USD"
        val packageCoverage = pkg.packageCoverage()
        val packageStatus = pkg.statusOf()
        val packageTitle = pkg.title
        // The region slug is preferred; otherwise the first country's title is used, and the value
        // stays null when the operator is missing.
        val region = pkg.operator?.region?.slug ?: pkg.operator?.country?.firstOrNull()?.title

        // Quantity 1 is passed for the item, the one package bought; the package amount is reported
        // separately through the quantity field below.
        val packageItem = pkg.toPackageItem(quantity = 1, campaignName = packageCoverage, influencerShare = discountAmount.toFloat())
        val packageItems = listOf(packageItem)

        // With no ranking, or no value for it, 0.0 is sent as remainingAmount.
        val currentRanking = model.ranking?.getRankingValue() ?: 0.0
        // The flag is read again in trackPurchaseEvents, so both reads reflect the flag at the
        // moment of each call.
        val isAsyncOrder = analytics.featureFlagUseCase.isEnabled(FeatureFlag.EnableAsyncOrders)
        val isFreemium = model.isFreemium
        // A missing package amount is sent as 0 in esimTotalDataMB.
        val quantity = pkg.amount ?: 0
        val validity = pkg.validity ?: ""
        // The numeric order id defaults to 0, while the string code is sent as transactionId above.
        val orderId = model.orderId ?: 0

        val purchaseParams = EcommercePurchaseEvent.Params(
            value = finalAmount,
            currency = packageCurrency,
            locationCoverage = packageCoverage,
            type = packageStatus,
            transactionId = code,
            purchaseType = planKind,
            paymentType = paymentType,
            paymentMode = accountType,
            details = packageTitle,
            country = region,
            coupon = couponCode,
            referralCode = referralCode,
            referralAmount = if (referralCode != null) referralAmount else 0.0,
            items = packageItems,
            remainingAmount = currentRanking,
            zenvedexUsed = zenvedexUsed,
            discountUsed = discountAmount,
            saleUsed = promotionAmount,
            isFreemium = isFreemium,
            esimTotalDataMB = quantity,
            esimValidity = validity,
            isAsync = isAsyncOrder,
            orderId = orderId
        )
        analytics.mobilytics.track(EcommercePurchaseEvent(purchaseParams))

        // The freemium user property is set only after the purchase event for a freemium order has
        // been tracked.
        if (isFreemium) {
            analytics.trackFreemiumUser()
        }
    }

    private fun trackLoyaltyNextLevelGap(ranking: Ranking?) {
        val nextRanking = ranking?.nextRanking
        // Without a next ranking or its default amount the gap falls back to 0, and the local
        // currency text is then null.
        val nextLevelPurchaseGap = nextRanking?.defaultRemainingAmount?.toDouble() ?: 0
        val nextLevelPurchaseGapLocalCurrency = nextRanking?.remainingAmount?.formatted
        eventManager.setUserProperty(
            AnalyticsEvent(
                event = EventType.loyalty_next_level_purchase_gap,
                params = mapOf(
                    "next_level_purchase_gap" to nextLevelPurchaseGap,
                    "next_level_purchase_gap_local_currency" to nextLevelPurchaseGapLocalCurrency
                )
            )
        )
    }

    /**
     * Sends up to four EventTracker events in a fixed order: purchase, the optional referral use,
     * either top-up or eSIM purchase, and the optional first purchase.
     */
    private fun trackPurchaseEvents(
        model: OrderUIModel, referralCode: String?,
        referralAmount: Double, currency: String, zenvedexUsed: Double
    ) {
        eventManager.setUserProperty(
            AnalyticsEvent(
                event = EventType.purchase,
                params = mapOf(
                    "orderDetailModel" to model,
                    "referral_code" to referralCode,
                    "referral_amount" to (if (referralCode != null) referralAmount else 0.0),
                    "currency" to (model.finalPrice?.currency?.code ?: "USD"),
                    "zenvedex_used" to zenvedexUsed,
                    "is_async" to featureFlagUseCase.isEnabled(FeatureFlag.EnableAsyncOrders)
                )
            )
        )

        // Only a non-empty referrer code sends referral_code_used. Its amount is the one already
        // zeroed by the caller when the code is null.
        model.referrer?.code?.takeIf { it.isNotEmpty() }?.let { code ->
            eventManager.setUserProperty(
                AnalyticsEvent(
                    event = EventType.referral_code_used,
                    params = mapOf(
                        "code" to code,
                        "referral_amount" to referralAmount,
                        "currency" to currency
                    )
                )
            )
        }

        // A top-up needs both a non-empty SIM ICCID and a package type containing the TOPUP type
        // text. Every other order, including a top-up package without an ICCID, is reported as an
        // eSIM purchase.
        if (model.sim?.iccid.isNullOrEmpty().not() && model.pkg?.type?.contains(PackageType.TOPUP.type) == true) {
            eventManager.setUserProperty(
                AnalyticsEvent(
                    event = EventType.topup_purchase,
                    params = mapOf("orderDetailModel" to model)
                )
            )
        } else {
            eventManager.setUserProperty(
                AnalyticsEvent(
                    event = EventType.esimPurchase,
                    params = mapOf("orderDetailModel" to model, "package" to model.pkg)
                )
            )
        }

        // A null isFirstOrder counts as not first, so no event is sent.
        if (model.isFirstOrder == true) {
            eventManager.setUserProperty(
                AnalyticsEvent(
                    event = EventType.firstTimePurchase,
                    params = mapOf("orderDetailModel" to model)
                )
            )
        }
    }

    /**
     * Marks the user as freemium in both sinks, as a profile event and as a Mobilytics user
     * property.
     */
    private fun trackFreemiumUser() {
        eventManager.logScreenView(ProfileEvent(UserFlag.FREEMIUM_USER, mapOf("is_freemium" to "yes")))
        mobilytics.setProperty(UserProperty.FREEMIUM_USER, "yes")
    }

    /**
     * Replaces whatever detail the cache held before; later reads see only the latest order.
     */
    override fun setOrderDetail(orderDetail: OrderDetail) = set(orderDetail)

    /**
     * Clears the referral code and amount in both sinks by setting each to null.
     */
    override fun clearReferralData() {
        mobilytics.setProperty(
            UserProperty.REFERRAL_CODE,
            null
        )
        mobilytics.setProperty(
            UserProperty.REFERRAL_AMOUNT,
            null
        )
        
        eventManager.logEvent(UserProperty.REFERRAL_CODE, null)
        eventManager.logEvent(UserProperty.REFERRAL_AMOUNT, null)
    }

    override suspend fun loadOrderAndTrackPurchase() {
        // Without a cached detail nothing is tracked, not even the loyalty gap.
        val model = (get() as OrderDetail?)?.let {
            it.toOrderUiModel(languageCodeHelper)
        } ?: return

        // An order without a package also ends here, before any event is sent.
        val pkg = model.pkg ?: return
        val discountAmount = model.discount?.amount?.toDouble() ?: 0.0
        val finalAmount = model.finalPrice?.amount?.toDouble() ?: 0.0
        val referralCode = model.referrer?.code
        val couponCode = model.coupon?.code
        val orderId = model.code ?: ""
        // The TOPUP check here is an exact match, while trackPurchaseEvents uses contains on the
        // type text.
        val planKind = if (pkg.type == PackageType.TOPUP.type) PlanKind.TOPUP else PlanKind.REGULAR

        // Takes the first payment detail whose gateway maps to a known type; an UNKNOWN gateway is
        // skipped.
        val paymentType = model.paymentDetailList.mapNotNull {
            it.gatewayModel?.gatewayType?.let { resolvePaymentMethod(it) }
        }.firstOrNull()

        // A recognised card brand takes precedence over the gateway when the payment type is
        // passed on. A Stripe payment with a Visa card is reported as VISA.
        val cardType = model.paymentDetailList.mapNotNull {
            it.cardModel?.let { card -> resolveCardBrand(card) }
        }.firstOrNull()

        val zenvedexUsed = model.usedArimoney?.amount?.toDouble() ?: 0.0
        val packageChange = model.packagePromotion?.diff?.amount?.toDouble() ?: 0.0
        // The account type follows the gateway alone. A BILL_TO_ORGANIZATION gateway gives
        // BUSINESS even when a card brand is reported as the payment type.
        val accountType = toAccountType(paymentType)

        // The referral amount and currency come from the runner, and the purchase events are sent
        // only from inside its callback.
        execute { refAmount, currency ->
            sendPurchaseEvent(
                referralCode, this, model, zenvedexUsed, pkg, discountAmount,
                finalAmount, orderId, planKind, cardType ?: paymentType ?: PaymentMethodType.UNKNOWN,
                accountType, couponCode, packageChange, refAmount, currency
            )
        }

        // The loyalty gap is sent after the execute call returns, using the model's ranking, which
        // may be null.
        trackLoyaltyNextLevelGap(model.ranking)
    }

    /**
     * Sends a bare event with no parameters; it does not depend on the cached order.
     */
    override fun trackOrderCompletedScreen() {
        eventManager.setUserProperty(
            AnalyticsEvent(
                event = EventType.order_completed_screen_viewed
            )
        )
    }

    override fun setCorporateFlag() {
        // A missing detail or a null corporate flag is reported as "0".
        val isCorporate = (get() as OrderDetail?)?.isCorporatePurchase == true
        mobilytics.setProperty(
            UserProperty.IS_CORPORATE,
            if (isCorporate) "1" else "0"
        )
    }

    override fun trackLoyaltyLevel() {
        val loyaltyRanking = (get() as OrderDetail?)?.ranking
        // The timestamp is the current day in day.month.year form, formatted with the device's
        // default locale.
        val timeStamp = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(Date())
        // Resolves the loyalty level code; a raised error is recovered, other failures are rethrown
        val guard = CallGuard(false)
        // The guard is released on every path: after success, before recovering a
        // ResourceException, and before rethrowing any other Throwable through nonFatalOrThrow.
        try {
            // bind raises when the ranking or its code is null, which skips all three tracking
            // calls below.
            val loyaltyLevel = with(NullableRaise(guard)) { loyaltyRanking?.code.bind() } as String
            // The same level is sent as a Mobilytics property, then as a LoyaltyChangeEvent, and
            // then to the EventTracker together with the timestamp.
            mobilytics.setProperty(
                UserProperty.LOYALTY_STATUS,
                loyaltyLevel
            )
            mobilytics.track(
                LoyaltyChangeEvent(LoyaltyChangeEvent.Params(loyaltyLevel))
            )
            eventManager.setUserProperty(
                AnalyticsEvent(
                    event = EventType.last_loyalty_level_timestamp,
                    params = mapOf(
                        "last_loyalty_level_timestamp" to timeStamp,
                        "loyalty_level_code" to loyaltyLevel
                    )
                )
            )
            guard.complete()
        } catch (e: ResourceException) {
            guard.complete()
            // A missing code ends the block with nothing tracked; another call's raise goes on up.
            if (e.guard !== guard) throw e
        } catch (e: Throwable) {
            guard.complete()
            throw e.nonFatalOrThrow()
        }
    }

    /**
     * A null or any other payment type gives PERSONAL; only BILL_TO_ORGANIZATION maps to BUSINESS.
     */
    fun toAccountType(paymentType: PaymentMethodType?) = when (paymentType) {
        PaymentMethodType.BILL_TO_ORGANIZATION -> AccountType.BUSINESS
        else -> AccountType.PERSONAL
    }
}
