/*
 * Forwards selected in-app analytics events to the Adjust SDK, but only while the AnalyticsAdjust
 * feature flag is on. adjustEventSupported is the entry point. It maps the event's EventName to a
 * key string through getEventName, then switches on that key. Each branch builds an AdjustEvent
 * through createEvent or one of the create…AdjustEvent builders and adds partner parameters read
 * from the event's params map. The event then goes to send, which adds order and revenue data only
 * when a revenue is given, and always ends in Adjust.trackEvent. Events whose key is empty match
 * no branch and are dropped.
 */
package com.calralia.util.analytics.adjust

import analytics.AnalyticsEvent
import analytics.EventName
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.calralia.model.Package
import com.calralia.shared.model.OrderDetailModel
import com.calralia.shared.model.OrderInformationModel
import com.calralia.shared.model.getCurrencyCode
import com.calralia.shared.model.getFinalPrice
import featureflags.FeatureFlag
import featureflags.FeatureFlagUseCase

/**
 * Holds no state besides the feature flag use case, which is checked on every call to
 * adjustEventSupported, not once at construction.
 */
class AdjustHelper(
    private val featureFlagUseCase: FeatureFlagUseCase
) {
    /**
     * Each constant carries three event tokens, in the productionEvent, stagingEvent and
     * developmentEvent slots; createEvent reads only productionEvent.
     */
    enum class AdjustEventNames(
        val productionEvent: String,
        val stagingEvent: String,
        val developmentEvent: String
    ) {
        EVENT_ONBOARDING_FINISHED("h135ev", "3pnidm", "yzars1"),
        EVENT_SIGN_UP("ghy9b8", "1b71il", "5bx3kr"),
        BEGIN_CHECKOUT("8g6rpf", "nhq7dk", "r6sd7s"),
        EVENT_PURCHASE("khlxzq", "rt8pvu", "iz1x7a"),
        ADD_PAYMENT_INFO("wdurgn", "nthxmz", "cba4n5"),
        EVENT_TOP_UP_PURCHASE("ruq8mf", "ruxvb8", "30wmdk"),
        EVENT_APPLY_VOUCHER("nl96nh", "kobocq", "tqviog"),
        EVENT_VIEW_ITEM("g9oc0y", "kv4aub", "lehqg8"),
        EVENT_PAYMENT_PAGE_VIEW("8m8ert", "wy5dlm", "twsc4q"),
        EVENT_FIRST_TIME_PURCHASE("4jl6fp", "b27xfj", "d7r2ca");
    }

    /**
     * The when has only an else branch, so every name resolves to its productionEvent token, which
     * becomes the AdjustEvent's token.
     */
    private fun createEvent(eventName: AdjustEventNames): AdjustEvent {
        return AdjustEvent(
            when (eventName) {
                else -> {
                    eventName.productionEvent
                }
            }
        )
    }

    private fun createFirstTimePurchaseAdjustEvent(category: AnalyticsEvent): AdjustEvent {
        val adjustEvent = createEvent(AdjustEventNames.EVENT_FIRST_TIME_PURCHASE)
        // Unchecked cast: the caller must put an OrderDetailModel under orderDetailModel, or this
        // throws before anything is sent, unlike the purchase branches, which use as? and skip
        // quietly.
        val orderDetailModel = category.params["orderDetailModel"] as OrderDetailModel

        // Every optional below is read through ?.let, so a missing sim info, pack, title,
        // operator, code or coupon just leaves that parameter out instead of failing.
        orderDetailModel.simInfoModel?.pack?.let { pack ->
            adjustEvent.addPartnerParameter("item_id", "${pack.id}")
        }

        orderDetailModel.simInfoModel?.pack?.let { pack ->
            pack.title?.let { title ->
                adjustEvent.addPartnerParameter("item_name", title)
            }
        }

        // value and currency are the only parameters added unconditionally.
        adjustEvent.addPartnerParameter("value", "${orderDetailModel.getFinalPrice()}")

        orderDetailModel.orderInformationModel?.code?.let { code ->
            adjustEvent.addPartnerParameter("transaction_id", code)
        }

        adjustEvent.addPartnerParameter("currency", orderDetailModel.getCurrencyCode())

        // A regionId gives, for example, global-12 after toInt(). The country block below runs
        // afterwards, so an operator with both adds a local- value after the global- one under the
        // same location_id key.
        orderDetailModel.simInfoModel?.pack?.let { pack ->
            pack.operator?.let { operator ->
                operator.regionId?.let { regionId ->
                    adjustEvent.addPartnerParameter("location_id", "global-${regionId.toInt()}")
                }
            }
        }

        orderDetailModel.simInfoModel?.pack?.let { pack ->
            pack.operator?.let { operator ->
                operator.country?.let { country ->
                    adjustEvent.addPartnerParameter("location_id", "local-${country.id}")
                }
            }
        }

        orderDetailModel.orderInformationModel?.coupon?.let { coupon ->
            coupon.code?.let { code ->
                adjustEvent.addPartnerParameter("coupon", code)
            }
        }

        return adjustEvent
    }

    /**
     * Takes nothing from the analytics event: currency is fixed to USD and content_type to
     * product, exactly as in createViewItemAdjustEvent.
     */
    private fun createPaymentPageViewAdjustEvent(): AdjustEvent {
        val adjustEvent = createEvent(AdjustEventNames.EVENT_PAYMENT_PAGE_VIEW)

        adjustEvent.addPartnerParameter("currency", "USD")
        adjustEvent.addPartnerParameter("content_type", "product")

        return adjustEvent
    }

    private fun createViewItemAdjustEvent(): AdjustEvent {
        val adjustEvent = createEvent(AdjustEventNames.EVENT_VIEW_ITEM)

        adjustEvent.addPartnerParameter("currency", "USD")
        adjustEvent.addPartnerParameter("content_type", "product")

        return adjustEvent
    }

    // Maps an analytics event to its Adjust key; events not tracked by Adjust map to an empty string.
    private fun getEventName(eventName: EventName): String {
        // There is no else branch, so every EventName must be listed and a new constant fails
        // compilation until mapped here. The returned strings are matched as literals in
        // adjustEventSupported, so a renamed key must change in both places.
        return when (eventName) {
            EventName.completed_tutorial -> "EVENT_ONBOARDING_FINISHED"
            EventName.signup -> "EVENT_SIGN_UP"
            EventName.begin_checkout -> "BEGIN_CHECKOUT"
            EventName.purchase -> "EVENT_PURCHASE"
            EventName.topup_purchase -> "EVENT_TOP_UP_PURCHASE"
            EventName.event_payment_method_added -> "ADD_PAYMENT_INFO"
            EventName.apply_voucher -> "EVENT_APPLY_VOUCHER"
            EventName.view_item -> "EVENT_VIEW_ITEM"
            EventName.payment_page_view -> "EVENT_PAYMENT_PAGE_VIEW"
            EventName.firstTimePurchase -> "EVENT_FIRST_TIME_PURCHASE"
            // All of these map to the empty string, which matches no branch in
            // adjustEventSupported, so they never reach Adjust.
            EventName.onboardingStarted,
            EventName.nextClicked,
            EventName.startNow,
            EventName.onboardingScreenViewed,
            EventName.localESIMsChosen,
            EventName.regionalESIMsChosen,
            EventName.globalESIMChosen,
            EventName.myesimsPageView,
            EventName.profilePageView,
            EventName.storePageView,
            EventName.logout,
            EventName.referClicked,
            EventName.rateAppClicked,
            EventName.redeemedZenveDexVoucher,
            EventName.languageChanged,
            EventName.currencyChanged,
            EventName.experiencePopUpView,
            EventName.experienceBadPopUpViewed,
            EventName.ratingPopUpViewed,
            EventName.ratingPopUpClicked,
            EventName.ratingPopUpAppstore,
            EventName.ratingPopUp2Viewed,
            EventName.ratingPopUp2Clicked,
            EventName.viewed_content,
            EventName.addtocart,
            EventName.country_visited,
            EventName.region_visited,
            EventName.package_visited,
            EventName.login,
            EventName.visited_store,
            EventName.visited_my_esim,
            EventName.visited_profile,
            EventName.newsletter_sign_up,
            EventName.purchase_failed,
            EventName.referral_banner_tapped,
            EventName.refer_and_earn_tapped,
            EventName.referral_screen_viewed,
            EventName.copy_referral_code_tapped,
            EventName.referral_share_option_tapped,
            EventName.referral_share_now_tapped,
            EventName.referral_learn_more_tapped,
            EventName.referral_terms_conditions_tapped,
            EventName.referral_show_full_history_tapped,
            EventName.referral_code_applied,
            EventName.referral_code_used,
            EventName.referral_program_enroll,
            EventName.referralPopupViewed,
            EventName.esimPurchase,
            EventName.esim_actions_viewed,
            EventName.esim_renamed,
            EventName.esim_archived,
            EventName.esim_restored,
            EventName.esim_deleted,
            EventName.signup_screen_viewed,
            EventName.country_searched,
            EventName.region_searched,
            EventName.global_searched,
            EventName.EVENT_DEVICE_COMPATIBILITY_SCREEN_VIEWED,
            EventName.EVENT_SHOW_COMPATIBLE_DEVICE_LIST_TAPPED,
            EventName.EVENT_DEVICE_COMPATIBILITY_AGREE_TAPPED,
            EventName.event_apply_code_zenvedex_screen_viewed,
            EventName.event_user_applies_zenvedex,
            EventName.event_automatic_discount_code_applied,
            EventName.event_select_payment_method_screen_viewed,
            EventName.event_choose_credit_card_screen_viewed,
            EventName.event_payment_details_bottom_sheet_viewed,
            EventName.order_completed_screen_viewed,
            EventName.event_loyalty_status_screen_viewed,
            EventName.event_loyalty_remaning_info_tapped,
            EventName.event_loyalty_learn_more_tapped,
            EventName.loyalty_how_it_works_viewed,
            EventName.loyalty_how_it_works_next_tapped,
            EventName.loyalty_how_it_works_finish_tapped,
            EventName.loyalty_terms_tapped,
            EventName.loyalty_store_onboarding_viewed,
            EventName.loyalty_store_onboarding_next_tapped,
            EventName.loyalty_store_onboarding_finish_tapped,
            EventName.loyalty_status_popup_viewed,
            EventName.loyalty_promotion_popup_viewed,
            EventName.tips_screen_viewed,
            EventName.tips_finish_button_tapped,
            EventName.installation_screen_viewed,
            EventName.installation_ob_tutorial_viewed,
            EventName.installation_ob_tutorial_next_tapped,
            EventName.installation_ob_tutorial_finish_tapped,
            EventName.installation_more_tapped,
            EventName.installation_save_screenshot_tapped,
            EventName.installation_supported_countries_viewed,
            EventName.installation_screenshot_saved,
            EventName.direct_install_success,
            EventName.direct_install_started,
            EventName.direct_install_tapped,
            EventName.direct_install_failed,
            EventName.more_info_screen_viewed,
            EventName.tap_roaming_settings_with_banner,
            EventName.roaming_enabled_with_banner,
            EventName.unable_to_open_roaming_with_banner,
            EventName.tap_apn_settings_with_banner,
            EventName.apn_selected_with_banner,
            EventName.unable_to_open_apn_with_banner,
            EventName.apn_added_programmatically,
            EventName.last_loyalty_level_timestamp,
            EventName.loyalty_next_level_purchase_gap,
            EventName.renewal_status,
            EventName.EVENT_FREEMIUM_VALID_DESTINATIONS_TAPPED,
            EventName.EVENT_FREEMIUM_BANNER_TAPPED -> ""
        }
    }

    /**
     * Callers pick a mode through the optional arguments. No revenue means a plain track. Revenue
     * plus orderInformationModel (purchase) adds the order partner parameters. Revenue plus
     * orderId (top-up) sets only the order id.
     */
    private fun send(
        adjustEvent: AdjustEvent,
        revenue: Double? = null,
        orderInformationModel: OrderInformationModel? = null,
        orderId: String? = null
    ) {
        // All order and revenue handling is gated on revenue being non-null; with revenue null,
        // orderInformationModel and orderId are ignored even when passed.
        revenue?.let {
            // Inside this block it is the OrderInformationModel, shadowing the revenue.
            orderInformationModel?.let {
                // The order code is recorded twice, as the OrderId partner parameter and as the
                // event's order id.
                it.code?.let { code ->
                    adjustEvent.addPartnerParameter("OrderId", code)
                    adjustEvent.setOrderId(code)
                }

                // For example, isFirstOrder true gives CustomerStatus New, false gives Returning,
                // and null adds nothing.
                it.isFirstOrder?.let { firstOrder ->
                    adjustEvent.addPartnerParameter(
                        "CustomerStatus",
                        if (firstOrder) "New" else "Returning"
                    )
                }

                // The coupon code wins. The referrer code is used only when the coupon or its code
                // is null, because ?: fires only on a null left side, and the let returning
                // addPartnerParameter's Unit result is non-null.
                it.coupon?.code?.let { code ->
                    adjustEvent.addPartnerParameter("OrderPromoCode", code)
                } ?: it.referrer?.code?.let { code ->
                    adjustEvent.addPartnerParameter("OrderPromoCode", code)
                }
            }

            // Set after the block above, so an explicit orderId is the last order id applied when
            // both sources are given.
            orderId?.let { id ->
                adjustEvent.setOrderId(id)
            }

            // Here it is the revenue again. The amount is reported in USD whatever currency
            // partner parameter the event carries, so a revenue of 4.5 becomes 4.5 USD.
            adjustEvent.setRevenue(
                it,
                "USD"
            )
        }

        // Reached on every call, with or without revenue.
        Adjust.trackEvent(adjustEvent)
    }

    /**
     * Returns without tracking anything when the AnalyticsAdjust flag is off.
     */
    fun adjustEventSupported(category: AnalyticsEvent) {
        if (!featureFlagUseCase.isEnabled(FeatureFlag.AnalyticsAdjust)) return

        // An empty key from getEventName falls through every branch; with no else, nothing is
        // sent.
        when (getEventName(category.eventName)) {
            "EVENT_SIGN_UP" -> {
                val adjustEvent = createEvent(AdjustEventNames.EVENT_SIGN_UP)
                // Safe casts on the keys currency, referralAmount and referral: absent or mistyped
                // values become USD, an empty string and an empty string. The purchase and
                // checkout branches read referral_amount instead.
                val currency = category.params["currency"] as? String
                val referralAmount = category.params["referralAmount"] as? Double
                val referral = category.params["referral"] as? String

                adjustEvent.addPartnerParameter(
                    "currency",
                    currency ?: "USD"
                )
                adjustEvent.addPartnerParameter(
                    "referral_amount",
                    referralAmount?.toString() ?: ""
                )
                adjustEvent.addPartnerParameter(
                    "referral",
                    referral ?: ""
                )

                send(adjustEvent)
            }

            "EVENT_PAYMENT_PAGE_VIEW" -> {
                send(createPaymentPageViewAdjustEvent())
            }

            "EVENT_PURCHASE" -> {
                // Safe cast: without an OrderDetailModel the whole purchase is skipped.
                // referral_code and referral_amount may be null and are passed on as they are.
                val orderDetailModel = category.params["orderDetailModel"] as? OrderDetailModel
                val referralCode = category.params["referral_code"] as? String
                val referralAmount = category.params["referral_amount"] as? Double

                orderDetailModel?.let {
                    // The final price becomes the revenue. It goes to send together with
                    // orderInformationModel, so the order code, customer status and promo code are
                    // attached.
                    val revenue = it.getFinalPrice()
                    val adjustEvent = createEvent(AdjustEventNames.EVENT_PURCHASE)

                    adjustEvent.addPartnerParameter(
                        "currency",
                        it.getCurrencyCode()
                    )
                    adjustEvent.addPartnerParameter("content_type", "product")
                    adjustEvent.addPartnerParameter("referral_code", referralCode)
                    adjustEvent.addPartnerParameter(
                        "referral_amount",
                        referralAmount?.toString()
                    )

                    send(
                        adjustEvent,
                        revenue,
                        it.orderInformationModel
                    )
                }
            }

            "BEGIN_CHECKOUT" -> {
                val adjustEvent = createEvent(AdjustEventNames.BEGIN_CHECKOUT)
                // Unchecked cast: a missing or differently typed package param makes this branch
                // throw.
                val pack = category.params["package"] as Package
                val referral = category.params["referral"] as? String
                val referralAmount = category.params["referral_amount"] as? Double

                // Unlike purchase, the currency comes from the package rather than the order.
                adjustEvent.addPartnerParameter("currency", pack.currency)
                adjustEvent.addPartnerParameter("content_type", "product")
                adjustEvent.addPartnerParameter("referral", referral)
                adjustEvent.addPartnerParameter(
                    "referral_amount",
                    referralAmount?.toString()
                )
                send(adjustEvent)
            }

            "ADD_PAYMENT_INFO" -> {
                val adjustEvent = createEvent(AdjustEventNames.ADD_PAYMENT_INFO)
                // Unchecked cast: the method param must be a String.
                val paymentMethod = category.params["method"] as String

                adjustEvent.addPartnerParameter("payment_method", paymentMethod)
                send(adjustEvent)
            }

            "EVENT_ONBOARDING_FINISHED" -> {
                send(createEvent(AdjustEventNames.EVENT_ONBOARDING_FINISHED))
            }

            "EVENT_TOP_UP_PURCHASE" -> {
                // Top-up adds no partner parameters of its own. Because orderInformationModel is
                // not passed, send sets only the revenue and the order code as order id, without
                // customer status or promo code.
                val orderDetailModel = category.params["orderDetailModel"] as? OrderDetailModel

                orderDetailModel?.let {
                    val revenue = it.getFinalPrice()
                    val adjustEvent = createEvent(AdjustEventNames.EVENT_TOP_UP_PURCHASE)

                    send(
                        adjustEvent,
                        revenue,
                        orderId = it.orderInformationModel?.code
                    )
                }
            }

            "EVENT_APPLY_VOUCHER" -> {
                send(createEvent(AdjustEventNames.EVENT_APPLY_VOUCHER))
            }

            "EVENT_VIEW_ITEM" -> {
                send(createViewItemAdjustEvent())
            }

            "EVENT_FIRST_TIME_PURCHASE" -> {
                // Sent without revenue, so send adds no order id or revenue; the order data
                // travels only as partner parameters.
                send(createFirstTimePurchaseAdjustEvent(category))
            }
        }
    }
}
