/*
 * Sends the app's analytics events to Adjust, and only while the AnalyticsAdjust feature flag is
 * on. track turns each EventName into an AdjustEventType name through mapEventName, then matches
 * that string to choose how the event is built. createAdjustEvent picks the flavor-specific string
 * for the type, and each branch adds partner parameters read from the event's params map. Every
 * branch ends in trackOrderEvent, which adds revenue and order fields only when a revenue is
 * given, then passes the event to Adjust.trackEvent.
 */
package app.analytics

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.calralia.common.io.model.OrderUIModel
import com.calralia.sdk.model.Package
import app.extensions.currencyCode
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import flavor.AppFlavor
import flavor.AppFlavorProvider
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventName.*

class AdjustAnalyticsTracker(
    private val featureFlagUseCase: FeatureFlagChecker,
    private val appFlavorProvider: AppFlavorProvider,
) {

    // Builds an empty AdjustEvent for one event type; every builder in this class starts here, so
    // the choice of string per flavor is made in this one place.
    private fun createAdjustEvent(eventType: AdjustEventType): AdjustEvent {
        // The when covers AppFlavor with no else branch, so a new flavor must be mapped before the
        // code compiles. Staging, PreProd and QA all share stagingEvent; for example,
        // EVENT_PURCHASE under QA yields "rt8pvu".
        val event = when (appFlavorProvider.getAppFlavor()) {
            AppFlavor.Production -> eventType.productionEvent
            AppFlavor.Staging, AppFlavor.PreProd, AppFlavor.QA -> eventType.stagingEvent
            AppFlavor.Develop -> eventType.developmentEvent
        }

        return AdjustEvent(event)
    }

    @Suppress("UNCHECKED_CAST")
    private fun createFirstTimePurchaseEvent(analyticsEvent: AnalyticsEvent): AdjustEvent {
        val event = createAdjustEvent(AdjustEventType.EVENT_FIRST_TIME_PURCHASE)
        // This is a hard cast, so it throws when "orderDetailModel" is missing or not an
        // OrderUIModel; the EVENT_FIRST_TIME_PURCHASE branch of track passes the event straight
        // here with no check.
        val order = (analyticsEvent.params["orderDetailModel"] as OrderUIModel)

        // Item ID – Plan/Product ID
        order.pkg?.id?.let { event.addPartnerParameter("item_id", it.toString()) }
        // Item Name
        order.pkg?.title?.let { event.addPartnerParameter("item_name", it) }
        // Price
        val price: Double = order.finalPrice?.amount?.toDouble() ?: 0.0
        // A missing final price is still reported, as "0.0", rather than leaving the parameter
        // out.
        event.addPartnerParameter("value", price.toString())
        // Order ID
        order.code?.let { event.addPartnerParameter("transaction_id", it) }
        // Currency
        val currency = order.finalPrice?.currency?.code ?: "USD"

        // Unlike EVENT_PURCHASE in track, a missing currency does not stop the event; it falls
        // back to "USD".
        event.addPartnerParameter("currency", currency)
        // Location ID: Country/Region code
        order.pkg?.operator?.regionId?.let {
            // The region id is cut to an Int before formatting, so a region id of 5 gives
            // "global-5".
            event.addPartnerParameter("location_id", "global-${it.toInt()}")
        }
        // This runs after the region check, so when an operator has both a region id and a single
        // country, both calls add a "location_id" parameter, regional first and local second; a
        // country with id 12 gives "local-12".
        order.pkg?.operator?.singleCountry?.let {
            event.addPartnerParameter("location_id", "local-${it.id}")
        }
        // Coupon
        order.coupon?.code?.let { event.addPartnerParameter("coupon", it) }

        return event
    }

    // Takes no input, so the currency is always "USD" whatever the user's real currency is.
    private fun createPaymentPageViewEvent(): AdjustEvent {
        val event = createAdjustEvent(AdjustEventType.EVENT_PAYMENT_PAGE_VIEW)
        event.addPartnerParameter("currency", "USD")
        event.addPartnerParameter("content_type", "product")
        return event
    }

    // Adds the same fixed parameters as createPaymentPageViewEvent and differs only in the event
    // type.
    private fun createViewItemEvent(): AdjustEvent {
        val event = createAdjustEvent(AdjustEventType.EVENT_VIEW_ITEM)
        event.addPartnerParameter("currency", "USD")
        event.addPartnerParameter("content_type", "product")
        return event
    }

    // The when has no else branch, so adding a value to EventName fails to compile until
    // it is mapped here. Map it to "" to leave it untracked.
    private fun mapEventName(event: EventName): String {
        return when (event) {
            // Each returned name must match, character for character, a string case in track,
            // because track compares plain strings; a name with no matching case is silently
            // dropped.
            signup -> AdjustEventType.EVENT_SIGN_UP.name
            completed_tutorial -> AdjustEventType.EVENT_ONBOARDING_FINISHED.name
            begin_checkout -> AdjustEventType.BEGIN_CHECKOUT.name
            purchase -> AdjustEventType.EVENT_PURCHASE.name
            topup_purchase -> AdjustEventType.EVENT_TOP_UP_PURCHASE.name
            apply_voucher -> AdjustEventType.EVENT_APPLY_VOUCHER.name
            event_payment_method_added -> AdjustEventType.ADD_PAYMENT_INFO.name
            view_item -> AdjustEventType.EVENT_VIEW_ITEM.name
            payment_page_view -> AdjustEventType.EVENT_PAYMENT_PAGE_VIEW.name
            firstTimePurchase -> AdjustEventType.EVENT_FIRST_TIME_PURCHASE.name
            // An empty string matches no case in track, so this event and every other one mapped
            // to "" reaches Adjust only if a case for "" is added there.
            EVENT_VIEW_MY_ESIMS -> ""
            EVENT_CTA_ORDER_REFUNDED -> ""
            onboardingStarted -> ""
            nextClicked -> ""
            startNow -> ""
            onboardingScreenViewed -> ""
            localESIMsChosen -> ""
            regionalESIMsChosen -> ""
            globalESIMChosen -> ""
            myesimsPageView -> ""
            profilePageView -> ""
            storePageView -> ""
            logout -> ""
            referClicked -> ""
            rateAppClicked -> ""
            redeemedZenveDexVoucher -> ""
            languageChanged -> ""
            currencyChanged -> ""
            experiencePopUpView -> ""
            experienceBadPopUpViewed -> ""
            ratingPopUpViewed -> ""
            SELECT_ITEM -> ""
            ratingPopUpClicked -> ""
            ratingPopUpAppstore -> ""
            ratingPopUp2Viewed -> ""
            ratingPopUp2Clicked -> ""
            viewed_content -> ""
            addtocart -> ""
            country_visited -> ""
            region_visited -> ""
            package_visited -> ""
            login -> ""
            visited_store -> ""
            visited_my_esim -> ""
            visited_profile -> ""
            newsletter_sign_up -> ""
            purchase_failed -> ""
            referral_banner_tapped -> ""
            refer_and_earn_tapped -> ""
            referral_screen_viewed -> ""
            copy_referral_code_tapped -> ""
            referral_share_option_tapped -> ""
            referral_share_now_tapped -> ""
            referral_learn_more_tapped -> ""
            referral_terms_conditions_tapped -> ""
            referral_show_full_history_tapped -> ""
            referral_code_applied -> ""
            referral_code_used -> ""
            referral_program_enroll -> ""
            referralPopupViewed -> ""
            esimPurchase -> ""
            esim_actions_viewed -> ""
            esim_renamed -> ""
            esim_archived -> ""
            esim_restored -> ""
            esim_deleted -> ""
            signup_screen_viewed -> ""
            country_searched -> ""
            region_searched -> ""
            global_searched -> ""
            EVENT_DEVICE_COMPATIBILITY_SCREEN_VIEWED -> ""
            EVENT_SHOW_COMPATIBLE_DEVICE_LIST_TAPPED -> ""
            EVENT_DEVICE_COMPATIBILITY_AGREE_TAPPED -> ""
            event_apply_code_zenvedex_screen_viewed -> ""
            event_user_applies_zenvedex -> ""
            event_automatic_discount_code_applied -> ""
            event_select_payment_method_screen_viewed  -> ""
            event_choose_credit_card_screen_viewed  -> ""
            event_payment_details_bottom_sheet_viewed  -> ""
            order_completed_screen_viewed  -> ""
            event_loyalty_status_screen_viewed  -> ""
            event_loyalty_remaning_info_tapped  -> ""
            event_loyalty_learn_more_tapped  -> ""
            loyalty_how_it_works_viewed  -> ""
            loyalty_how_it_works_next_tapped  -> ""
            loyalty_how_it_works_finish_tapped  -> ""
            loyalty_terms_tapped  -> ""
            loyalty_store_onboarding_viewed -> ""
            loyalty_store_onboarding_next_tapped -> ""
            loyalty_store_onboarding_finish_tapped -> ""
            loyalty_status_popup_viewed -> ""
            loyalty_promotion_popup_viewed -> ""
            tips_screen_viewed -> ""
            tips_finish_button_tapped -> ""
            installation_screen_viewed -> ""
            installation_ob_tutorial_viewed -> ""
            installation_ob_tutorial_next_tapped -> ""
            installation_ob_tutorial_finish_tapped -> ""
            installation_more_tapped -> ""
            installation_save_screenshot_tapped -> ""
            installation_supported_countries_viewed -> ""
            installation_screenshot_saved -> ""
            direct_install_success -> ""
            direct_install_started -> ""
            direct_install_tapped -> ""
            direct_install_failed -> ""
            more_info_screen_viewed -> ""
            tap_roaming_settings_with_banner -> ""
            roaming_enabled_with_banner -> ""
            unable_to_open_roaming_with_banner -> ""
            tap_apn_settings_with_banner -> ""
            apn_selected_with_banner -> ""
            unable_to_open_apn_with_banner -> ""
            apn_added_programmatically -> ""
            last_loyalty_level_timestamp -> ""
            loyalty_next_level_purchase_gap -> ""
            renewal_status -> ""
            EVENT_FREEMIUM_VALID_DESTINATIONS_TAPPED -> ""
            EVENT_FREEMIUM_BANNER_TAPPED -> ""
            EVENT_FREEMIUM_SHARE_BUTTON_TAPPED -> ""
            EVENT_APP_LAUNCHED_FROM_SHARE_FREE_ESIM -> ""
            EKYC_FLOW_STARTED -> ""
            EKYC_FLOW_COMPLETED -> ""
        }
    }

    /**
     *  Order ID
     *  Currency
     *  Total Price
     *  Customer status (new or returning)
     *  Promo code
     */
    private fun trackOrderEvent(
        event: AdjustEvent,
        revenue: Double? = null,
        order: OrderUIModel? = null,
        orderCode: String? = null,
    ) {
        // With no revenue, none of the order details below are added, even when an order is
        // passed, and the event is sent bare. Only the EVENT_PURCHASE and EVENT_TOP_UP_PURCHASE
        // branches pass a revenue.
        revenue?.let { revenue ->
            order?.let { order ->
                // Order ID
                order.code?.let {
                    event.addPartnerParameter("OrderId", it)
                    // Besides sending the order code as a partner parameter, this sets it as the
                    // event's order id.
                    event.setOrderId(it)
                }

                // A null isFirstOrder leaves CustomerStatus out rather than guessing New or
                // Returning.
                order.isFirstOrder?.let {
                    event.addPartnerParameter("CustomerStatus", if (it) "New" else "Returning")
                }

                // The coupon code takes priority. Because the first let returns a non-null Unit,
                // the referrer code is used only when the coupon or its code is null, so at most
                // one OrderPromoCode is added.
                order.coupon?.code?.let {
                    event.addPartnerParameter("OrderPromoCode", it)
                } ?: order.referrer?.code?.let {
                    event.addPartnerParameter("OrderPromoCode", it)
                }
            }

            // Both callers pass order?.code, so this usually sets the same order id again; it also
            // covers the case where no order object was supplied.
            orderCode?.let {
                event.setOrderId(it)
            }

            // Revenue is reported in the order's currency, or in "USD" when the order or its price
            // currency is missing.
            val currency = order?.finalPrice?.currency?.code ?: "USD"
            event.setRevenue(revenue, currency)
        }

        // Sending sits outside the revenue block, so every event passed in is sent, with or
        // without revenue.
        Adjust.trackEvent(event)
    }

    @Suppress("UNCHECKED_CAST")
    fun track(analyticsEvent: AnalyticsEvent) {
        // With the flag off, nothing is mapped, cast or sent, so no params are read and none of
        // the casts below can throw.
        if (!featureFlagUseCase.isEnabled(FeatureFlag.AnalyticsAdjust)) {
            return
        }

        // The when has no else branch, so an event whose mapped name matches no case here
        // (including "") does nothing.
        when (mapEventName(analyticsEvent.event)) {
            "EVENT_SIGN_UP" -> {
                val event = createAdjustEvent(AdjustEventType.EVENT_SIGN_UP)
                // These are safe casts, so a missing or wrongly typed value turns into null, and
                // the lines below replace it with "USD" or an empty string.
                val currency = analyticsEvent.params["currency"] as? String
                val referralAmount = analyticsEvent.params["referralAmount"] as? Double
                val referral = analyticsEvent.params["referral"] as? String

                event.addPartnerParameter("currency", currency ?: "USD")
                event.addPartnerParameter("referral_amount", referralAmount?.toString() ?: "")
                event.addPartnerParameter("referral", referral ?: "")
                trackOrderEvent(event)
            }

            "EVENT_ONBOARDING_FINISHED" -> {
                val event = createAdjustEvent(AdjustEventType.EVENT_ONBOARDING_FINISHED)
                trackOrderEvent(event)
            }

            "BEGIN_CHECKOUT" -> {
                val event = createAdjustEvent(AdjustEventType.BEGIN_CHECKOUT)
                // This is a hard cast, so a missing or non-Package "package" param throws.
                // referral and referral_amount are passed on as they are, and may be null.
                val pkg = analyticsEvent.params["package"] as Package
                val referral = analyticsEvent.params["referral"] as? String
                val referralAmount = analyticsEvent.params["referral_amount"] as? Double
                val currency = pkg.currencyCode()

                event.addPartnerParameter("currency", currency)
                event.addPartnerParameter("content_type", "product")
                event.addPartnerParameter("referral", referral)
                event.addPartnerParameter("referral_amount", referralAmount?.toString())
                trackOrderEvent(event)
            }

            "EVENT_PURCHASE" -> {
                // The order cast is safe, but the price and currency check below still needs both
                // values before anything is sent.
                val order = analyticsEvent.params["orderDetailModel"] as? OrderUIModel
                val referralCode = analyticsEvent.params["referral_code"] as? String
                val referralAmount = analyticsEvent.params["referral_amount"] as? Double
                // This is a hard cast, so it throws when "zenvedex_used" is missing or not a
                // Double. The cast runs before the price check below, so it also throws for orders
                // that would otherwise be skipped.
                val zenveDexUsed = analyticsEvent.params["zenvedex_used"] as Double
                val price: Double? = order?.finalPrice?.amount?.toDouble()
                val currency: String? = order?.finalPrice?.currency?.code

                // A purchase without a known price or currency is skipped entirely; no event is
                // sent, not even one without revenue.
                if (price == null || currency == null) {
                    return
                }

                val event = createAdjustEvent(AdjustEventType.EVENT_PURCHASE)
                event.addPartnerParameter("currency", currency)
                event.addPartnerParameter("content_type", "product")
                event.addPartnerParameter("referral_code", referralCode)
                event.addPartnerParameter("referral_amount", referralAmount?.toString())
                event.addPartnerParameter("zenvedex_used", zenveDexUsed.toString())
                // Passing price as revenue makes trackOrderEvent add order id, customer status and
                // promo code, and set revenue in the order's currency.
                trackOrderEvent(event, price, order, order?.code)
            }

            "ADD_PAYMENT_INFO" -> {
                val event = createAdjustEvent(AdjustEventType.ADD_PAYMENT_INFO)
                // This is a hard cast, so a missing or non-String "method" param throws before
                // anything is sent.
                val method = analyticsEvent.params["method"] as String
                event.addPartnerParameter("payment_method", method)
                trackOrderEvent(event)
            }

            "EVENT_TOP_UP_PURCHASE" -> {
                // Needs only a price; with no order or price the top-up is not sent. The currency
                // then falls back to "USD" inside trackOrderEvent if the order has none.
                val order = analyticsEvent.params["orderDetailModel"] as? OrderUIModel
                val price: Double? = order?.finalPrice?.amount?.toDouble()
                if (price == null) {
                    return
                }

                val event = createAdjustEvent(AdjustEventType.EVENT_TOP_UP_PURCHASE)
                trackOrderEvent(event, price, order, order?.code)
            }

            "EVENT_APPLY_VOUCHER" -> {
                val event = createAdjustEvent(AdjustEventType.EVENT_APPLY_VOUCHER)
                trackOrderEvent(event)
            }

            "EVENT_PAYMENT_PAGE_VIEW" -> {
                val event = createPaymentPageViewEvent()
                trackOrderEvent(event)
            }

            "EVENT_VIEW_ITEM" -> {
                val event = createViewItemEvent()
                trackOrderEvent(event)
            }

            "EVENT_FIRST_TIME_PURCHASE" -> {
                // No revenue is passed, so the order details travel only as the partner parameters
                // set in createFirstTimePurchaseEvent, and the event's order id is not set.
                val event = createFirstTimePurchaseEvent(analyticsEvent)
                trackOrderEvent(event)
            }
        }
    }

    // Each value holds one event string per flavor group, and createAdjustEvent chooses among
    // them. The value names also serve as the strings that mapEventName returns and track matches,
    // so renaming a value breaks that match.
    enum class AdjustEventType(
        val productionEvent: String,
        val stagingEvent: String,
        val developmentEvent: String,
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
        EVENT_FIRST_TIME_PURCHASE("4jl6fp", "b27xfj", "d7r2ca"),
    }
}
