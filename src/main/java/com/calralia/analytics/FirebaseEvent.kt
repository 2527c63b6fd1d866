/*
 * Translates the app's analytics events and profile flags into Firebase Analytics calls, and each
 * public tracking entry point is gated by the AnalyticsFirebase feature flag. An event's EventName
 * is first mapped to a Firebase event string by eventName, and an empty result means the event is
 * not sent. buildBundle switches on that same string to choose which entries of the event's params
 * map become Bundle parameters, either inline or through the per-event bundle helpers. logEvent
 * then sends the name and bundle through the FirebaseAnalytics instance for AppContext.context.
 * User properties follow the same pattern through userPropertyName, and the language property is
 * also copied to a Crashlytics custom key.
 */
package com.calralia.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import appcontext.AppContext
import arrow.core.raise.nullable
import com.calralia.common.io.model.OrderUIModel
import com.calralia.sdk.model.Package
import com.calralia.sdk.model.Voucher
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.ProfileEvent
import app.analytics8.UserFlag
import app.extensions.currencyCode
import app.extensions.parsePrice
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Keeps no state of its own beyond the flag checker. Each Firebase call looks up the
 * FirebaseAnalytics instance for AppContext.context at call time, so AppContext must be
 * initialised before any tracking or user-property call.
 */
class FirebaseEvent(private val featureFlagUseCase: FeatureFlagChecker) {

    fun trackEvent(category: AnalyticsEvent) {
        // Both conditions must hold, and && short-circuits. With the flag off nothing is built,
        // and events whose EventName maps to an empty string (for example EventName.login) are
        // dropped before buildBundle runs, so their params are never cast.
        if (featureFlagUseCase.isEnabled(FeatureFlag.AnalyticsFirebase) && eventName(category.event).isNotEmpty()) {
            // The name is computed again here, and buildBundle computes it a third time to choose
            // its branch. The three results agree only because eventName is a pure mapping with no
            // state.
            logEvent(eventName(category.event), buildBundle(category))
        }
    }

    fun setUserId(userId: String?) {
        // A null userId is forwarded to Firebase unchanged; nothing here filters it.
        if (!featureFlagUseCase.isEnabled(FeatureFlag.AnalyticsFirebase)) return
        FirebaseAnalytics.getInstance(AppContext.context).setUserId(userId)
    }

    fun setUserProperty(category: ProfileEvent) {
        // UserFlag values that map to an empty name are ignored here, so of the eight flags only
        // LANGUAGE and FREEMIUM_USER reach Firebase.
        if (featureFlagUseCase.isEnabled(FeatureFlag.AnalyticsFirebase) && userPropertyName((category.flag)).isNotEmpty()) {
            // Branches on the string returned by userPropertyName, so renaming a property there
            // requires the same rename in these labels, or the flag is silently skipped.
            when (userPropertyName((category.flag))) {
                "language" -> {
                    // Goes through setUserLanguage, which stores the value under the property
                    // user_language rather than language and also sets a Crashlytics key. A
                    // missing or non-String params entry throws at this cast.
                    setUserLanguage(category.params["language"] as String)
                }
                "Freemium_User" -> {
                    // The is_freemium entry must already be a String, for example "yes". A Boolean
                    // or a missing entry makes the cast throw.
                    FirebaseAnalytics.getInstance(AppContext.context).setUserProperty(
                        "Freemium_User",
                        category.params["is_freemium"] as String
                    )
                }
            }
        }

    }

    /**
     * Public and not gated by the feature flag, so a caller can build the Bundle for any event
     * without logging it. Entries cast with as must be present and of that exact type or the call
     * throws, while entries cast with as? fall back to a default or are left out. An event with no
     * matching branch gets an empty Bundle.
     */
    fun buildBundle(category: AnalyticsEvent): Bundle {
        val bundle = Bundle().apply {
            clear()
        }
        // Matches on the Firebase name, not on EventName, so EventName values that share a name
        // (country_visited and region_visited both become view_item_list) take the same branch.
        return when (eventName(category.event)) {
            "onboarding_screen_viewed" -> {
                bundle.apply {
                    // The generic key entry is stringified with toString, so any type is accepted.
                    // A missing entry still creates onboarding_screen_name, holding null.
                    putString(
                        "onboarding_screen_name",
                        category.params["key"]?.toString()
                    )
                }
            }
            "language_changed" -> {
                bundle.apply {
                    putString("language", category.params["key"]?.toString())
                }
            }
            "experience_pop_up_clicked" -> {
                bundle.apply {
                    putString("button", category.params["key"]?.toString())
                }
            }
            "experience_bad_pop_up_clicked" -> {
                bundle.apply {
                    putString(
                        "button",
                        (category.params["key"] as Boolean).let {
                            // true becomes contact and false becomes no. A missing entry throws on
                            // the Boolean cast.
                            if (it) "contact" else "no"
                        }
                    )
                }
            }
            "rating_pop_up_clicked" -> {
                bundle.apply {
                    putString(
                        "button",
                        toPositiveNegative(category.params["key"] as Boolean)
                    )
                }
            }
            "rating_pop_up_appstore" -> {
                bundle.apply {
                    // Takes nothing from params; the store name is fixed for this platform.
                    putString("app_store", "PlayStore")
                }
            }
            "rating_pop_up_2_clicked" -> {
                bundle.apply {
                    putString(
                        "button",
                        toPositiveNegative(category.params["key"] as Boolean)
                    )
                }
            }
            "tips_screen_viewed" -> {
                bundle.apply {
                    // via is required here and in installation_ob_tutorial_viewed below.
                    putString("via", category.params["via"] as String)
                }
            }
            "installation_ob_tutorial_viewed" -> {
                bundle.apply {
                    putString("via", category.params["via"] as String)
                }
            }
            "installation_network_settings_tapped" -> {
                bundle.apply {
                    // One of several events whose whole payload is a single required method string
                    // copied through unchanged.
                    putString("method", category.params["method"] as String)
                }
            }
            "installation_apn_settings_tapped" -> {
                bundle.apply {
                    putString("method", category.params["method"] as String)
                }
            }
            "installation_network_more_info_tapped" -> {
                bundle.apply {
                    putString("method", category.params["method"] as String)
                }
            }
            "installation_copy_apn_tapped" -> {
                bundle.apply {
                    putString("method", category.params["method"] as String)
                }
            }
            "payment_method_added" -> {
                bundle.apply {
                    putString("method", category.params["method"] as String)
                }
            }
            "buy_button_tapped" -> {
                // buy_button_tapped is the Firebase name for EventName.addtocart. The package cast
                // is not nullable, so the entry must be present.
                addToCartBundle(
                    category.params["package"] as Package
                )
            }
            "begin_checkout" -> {
                // Unlike buy_button_tapped, every entry here uses as?, so a missing package yields
                // an empty Bundle instead of an exception. The amount key is referralAmount in
                // camel case, unlike referral_amount in the referral events.
                val item = category.params["package"] as? Package
                val referralAmount = category.params["referralAmount"] as? Double?
                val referral = category.params["referral"] as? String?
                beginCheckoutBundle(item, referralAmount, referral)
            }
            "referral_banner_tapped" -> {
                bundle.apply {
                    putString(
                        "screen_type",
                        category.params["screen_type"] as String
                    )
                }
            }
            "referral_program_enroll" -> {
                // code is required, currency may be null, and a missing amount is logged as 0.0.
                // The same three-field shape repeats for referral_code_used and
                // referral_screen_viewed.
                val code: String = category.params["code"] as String
                val referralAmount = category.params["referral_amount"] as? Double?
                bundle.apply {
                    putString(
                        "currency",
                        category.params["currency"] as? String?
                    )
                    // A missing amount is written as 0.0 rather than left out, so referral_amount
                    // is always present.
                    putDouble("referral_amount", referralAmount ?: 0.0)
                    putString("code", code)
                }
            }
            "referral_code_applied" -> {
                val code = category.params["code"] as String
                val via = category.params["via"] as String
                val currency = category.params["currency"] as String
                // All four values are hard casts, so value must arrive as a Double. An Int such as
                // 5 throws here instead of being widened to 5.0.
                val value = category.params["value"] as Double
                bundle.apply {
                    putString("code", code)
                    putString("via", via)
                    putString("currency", currency)
                    putDouble("value", value)
                }
            }
            "referral_code_used" -> {
                val code: String = category.params["code"] as String
                val referralAmount = category.params["referral_amount"] as? Double?
                bundle.apply {
                    putString(
                        "currency",
                        category.params["currency"] as? String?
                    )
                    putDouble("referral_amount", referralAmount ?: 0.0)
                    putString("code", code)
                }
            }
            "referral_screen_viewed" -> {
                val code = category.params["code"] as String
                val referralAmount = category.params["referral_amount"] as? Double?
                bundle.apply {
                    putString(
                        "currency",
                        category.params["currency"] as? String?
                    )
                    putDouble("referral_amount", referralAmount ?: 0.0)
                    putString("code", code)
                }
            }
            "referral_share_option_tapped" -> {
                bundle.apply {
                    putString(
                        "share_option",
                        category.params["share_option"] as String
                    )
                }
            }
            "view_item_list" -> {
                // Serves both country and region visits. Name and id are cast to non-null String
                // here even though itemListBundle itself accepts nulls.
                itemListBundle(
                    category.params["name"] as String,
                    category.params["id"] as String
                )
            }
            "view_item" -> {
                // The package is required; only its price and currency are optional inside
                // viewItemBundle.
                val item = category.params["package"] as Package
                viewItemBundle(item)
            }
            "global_searched", "region_searched", "country_searched" -> {
                // The three search events share one payload, so only the event name tells them
                // apart.
                searchBundle(
                    category.params["keyword"] as String,
                    category.params["channel"] as String
                )
            }
            "sign_up" -> {
                // method is required. The others default to USD, 0.0 and an empty referral code,
                // so signUpBundle always receives all four parameters. Sign-up also uses the
                // camel-case referralAmount key.
                val method = category.params["method"] as String
                val currency = category.params["currency"] as? String?
                val referralAmount = category.params["referralAmount"] as? Double?
                val referral = category.params["referral"] as? String?
                signUpBundle(method, currency ?: "USD", referralAmount ?: 0.0, referral ?: "")
            }
            "login" -> {
                val method = category.params["method"] as String
                loginBundle(method)
            }
            "installation_roaming_settings_tapped" -> {
                bundle.apply {
                    putString("method", category.params["method"] as String)
                }
            }
            "installation_roaming_info_tapped" -> {
                bundle.apply {
                    putString("method", category.params["method"] as String)
                }
            }
            "installation_check_apns_tapped" -> {
                bundle.apply {
                    putString("method", category.params["method"] as String)
                }
            }
            "installation_check_networks_tapped" -> {
                bundle.apply {
                    putString("method", category.params["method"] as String)
                }
            }
            "purchase_failed" -> {
                // A missing or non-String reason gives the empty bundle.
                val failReason = category.params["fail_reason"] as? String?
                failReason?.let {
                    // Builds a new Bundle holding the reason cut to its first MAX_FAIL_REASON_LEN
                    // characters. For example, a 150-character message keeps characters 0 to 98
                    // and a 40-character one is kept whole.
                    bundleOf("fail_reason" to it.take(MAX_FAIL_REASON_LEN))
                } ?: bundle
            }
            "currency_changed" -> {
                // Both values go through toString, so either side may be missing and is then
                // stored as null.
                bundle.apply {
                    putString(
                        "previous_currency",
                        category.params["previous"]?.toString()
                    )
                    putString(
                        "current_currency",
                        category.params["current"]?.toString()
                    )
                }
            }
            "apply_voucher" -> {
                bundle.apply {
                    putString("coupon", category.params["coupon"] as String)
                    putString("currency", category.params["currency"] as String)
                    // value must be a boxed Float. A Double such as 4.5 fails this cast.
                    putFloat("value", category.params["value"] as Float)
                }
            }
            "purchase", "first_time_purchase", "topup_purchase", "esim_purchase" -> {
                // The four purchase-style events share one payload built from a required
                // OrderUIModel. The referral and currency entries are optional.
                val orderDetailModel = category.params["orderDetailModel"] as OrderUIModel
                val referralCode = category.params["referral_code"] as? String?
                val referralAmount = category.params["referral_amount"] as? Double?
                val currency = category.params["currency"] as? String?
                buildOrderBundle(orderDetailModel, referralCode, referralAmount, currency)
            }
            "redeemed_zenvedex_voucher" -> {
                // The voucher entry is required and must be a Voucher.
                val voucher = category.params["voucher"] as Voucher
                bundle.apply {
                    // The voucher code is written before the nullable block, so it is present even
                    // when the price is not.
                    putString("voucher", voucher.code)
                    // price fields are only added when the voucher carries a price
                    nullable {
                        // bind on a null amount leaves the block at once, so currency and value
                        // are either both present or both absent.
                        val price = voucher.amount.bind()
                        putString("currency", price.currency.code)
                        putDouble("value", price.amount.toDouble())
                    }
                }
            }
            "direct_install_started" -> {
                bundle.apply {
                    // Each direct-install event tags the platform the same way. Only the failure
                    // event adds a second field.
                    putString("platform", "Android")
                }
            }
            "direct_install_tapped" -> {
                bundle.apply {
                    putString("platform", "Android")
                }
            }
            "direct_install_failed" -> {
                bundle.apply {
                    putString("platform", "Android")
                    // reason is required; a missing entry throws rather than logging a failure
                    // without it.
                    putString("reason", category.params["reason"] as String)
                }
            }
            "direct_install_now_tapped" -> {
                bundle.apply {
                    putString("platform", "Android")
                }
            }
            "direct_install_success" -> {
                bundle.apply {
                    putString("platform", "Android")
                }
            }
            "roaming_enabled_with_banner" -> {
                bundle.apply {
                    putString("method", category.params["method"] as String)
                }
            }
            else -> {
                // Covers every mapped name without its own branch, so those events are logged with
                // no parameters.
                bundle
            }
        }
    }

    /**
     * Shared by both rating pop-up click events so they use the same two labels.
     */
    private fun toPositiveNegative(value: Boolean): String =
        if (value) "positive" else "negative"

    /**
     * An exhaustive when with no else, so adding an EventName fails to compile until it is mapped
     * here. An empty result means the event is not sent. Some names differ from the enum, for
     * example addtocart becomes buy_button_tapped and completed_tutorial becomes
     * onboarding_finished, and buildBundle must match the Firebase form.
     */
    private fun eventName(event: EventName): String =
        when (event) {
            EventName.onboardingStarted -> "onboarding_started"
            EventName.nextClicked -> "next_clicked"
            EventName.startNow -> "start_now"
            EventName.completed_tutorial -> "onboarding_finished"
            EventName.onboardingScreenViewed -> "onboarding_screen_viewed"
            EventName.localESIMsChosen -> "local_eSIMs_chosen"
            EventName.regionalESIMsChosen -> "regional_eSIMs_chosen"
            EventName.globalESIMChosen -> "global_eSIM_chosen"
            EventName.myesimsPageView -> "myesims_page_view"
            EventName.profilePageView -> "profile_page_view"
            EventName.storePageView -> "store_page_view"
            EventName.logout -> "logout"
            EventName.referClicked -> "refer_clicked"
            EventName.rateAppClicked -> "rate_app_clicked"
            EventName.redeemedZenveDexVoucher -> "redeemed_zenvedex_voucher"
            EventName.languageChanged -> "language_changed"
            EventName.currencyChanged -> "currency_changed"
            EventName.experiencePopUpView -> "experience_pop_up_view"
            EventName.experienceBadPopUpViewed -> "experience_bad_pop_up_viewed"
            EventName.ratingPopUpViewed -> "rating_pop_up_viewed"
            EventName.ratingPopUpClicked -> "rating_pop_up_clicked"
            EventName.ratingPopUpAppstore -> "rating_pop_up_appstore"
            EventName.ratingPopUp2Viewed -> "rating_pop_up_2_viewed"
            EventName.ratingPopUp2Clicked -> "rating_pop_up_2_clicked"
            EventName.purchase -> "purchase"
            EventName.topup_purchase -> "topup_purchase"
            EventName.addtocart -> "buy_button_tapped"
            EventName.signup -> "sign_up"
            EventName.apply_voucher -> "apply_voucher"
            EventName.purchase_failed -> "purchase_failed"
            EventName.referral_banner_tapped -> "referral_banner_tapped"
            EventName.refer_and_earn_tapped -> "refer_earn_tapped"
            EventName.referral_screen_viewed -> "referral_screen_viewed"
            EventName.copy_referral_code_tapped -> "copy_referral_code_tapped"
            EventName.referral_share_option_tapped -> "referral_share_option_tapped"
            EventName.referral_share_now_tapped -> "referral_share_now_tapped"
            EventName.referral_learn_more_tapped -> "referral_learn_more_tapped"
            EventName.referral_terms_conditions_tapped -> "referral_terms_conditions_tapped"
            EventName.referral_show_full_history_tapped -> "referral_show_full_history_tapped"
            EventName.referral_code_applied -> "referral_code_applied"
            EventName.referral_code_used -> "referral_code_used"
            EventName.referral_program_enroll -> "referral_program_enroll"
            EventName.begin_checkout -> "begin_checkout"
            EventName.viewed_content -> "view_item"
            EventName.country_visited, EventName.region_visited -> "view_item_list"
            EventName.referralPopupViewed -> "referral_pop_up_viewed"
            EventName.firstTimePurchase -> "first_time_purchase"
            EventName.esimPurchase -> "esim_purchase"
            EventName.esim_actions_viewed -> "esim_actions_viewed"
            EventName.esim_renamed -> "esim_renamed"
            EventName.esim_archived -> "esim_archived"
            EventName.esim_restored -> "esim_restored"
            EventName.esim_deleted -> "esim_deleted"
            EventName.signup_screen_viewed -> "signup_screen_viewed"
            EventName.global_searched -> "global_searched"
            EventName.region_searched -> "region_searched"
            EventName.country_searched -> "country_searched"
            EventName.EVENT_DEVICE_COMPATIBILITY_SCREEN_VIEWED -> "device_compatibility_screen_viewed"
            EventName.EVENT_SHOW_COMPATIBLE_DEVICE_LIST_TAPPED -> "show_compatible_device_list_tapped"
            EventName.EVENT_DEVICE_COMPATIBILITY_AGREE_TAPPED -> "device_compatibility_agree_tapped"
            EventName.event_apply_code_zenvedex_screen_viewed -> "apply_code_zenvedex_screen_viewed"
            EventName.event_user_applies_zenvedex -> "user_applies_zenvedex"
            EventName.event_automatic_discount_code_applied -> "automatic_discount_code_applied"
            EventName.event_select_payment_method_screen_viewed -> "select_payment_method_screen_viewed"
            EventName.event_choose_credit_card_screen_viewed -> "choose_credit_card_screen_viewed"
            EventName.event_payment_details_bottom_sheet_viewed -> "payment_details_bottom_sheet_viewed"
            EventName.order_completed_screen_viewed -> "order_completed_screen_viewed"
            EventName.event_payment_method_added -> "payment_method_added"
            EventName.event_loyalty_status_screen_viewed -> "loyalty_status_screen_viewed"
            EventName.event_loyalty_remaning_info_tapped -> "loyalty_remaning_info_tapped"
            EventName.event_loyalty_learn_more_tapped -> "loyalty_learn_more_tapped"
            EventName.loyalty_how_it_works_viewed -> "loyalty_how_it_works_viewed"
            EventName.loyalty_how_it_works_next_tapped -> "loyalty_how_it_works_next_tapped"
            EventName.loyalty_how_it_works_finish_tapped -> "loyalty_how_it_works_finish_tapped"
            EventName.loyalty_terms_tapped -> "loyalty_terms_tapped"
            EventName.loyalty_store_onboarding_viewed -> "loyalty_store_onboarding_viewed"
            EventName.loyalty_store_onboarding_next_tapped -> "loyalty_store_onboarding_next_tapped"
            EventName.loyalty_store_onboarding_finish_tapped -> "loyalty_store_onboarding_finish_tapped"
            EventName.loyalty_status_popup_viewed -> "loyalty_status_popup_viewed"
            EventName.loyalty_promotion_popup_viewed -> "loyalty_promotion_popup_viewed"
            EventName.tips_screen_viewed -> "tips_screen_viewed"
            EventName.tips_finish_button_tapped -> "tips_finish_button_tapped"
            EventName.installation_more_tapped -> "installation_more_tapped"
            EventName.installation_save_screenshot_tapped -> "installation_save_screenshot_tapped"
            EventName.installation_supported_countries_viewed -> "installation_supported_countries_viewed"
            EventName.installation_screenshot_saved -> "installation_screenshot_saved"
            EventName.installation_screen_viewed -> "installation_screen_viewed"
            EventName.installation_ob_tutorial_viewed -> "installation_ob_tutorial_viewed"
            EventName.installation_ob_tutorial_next_tapped -> "installation_ob_tutorial_next_tapped"
            EventName.installation_ob_tutorial_finish_tapped -> "installation_ob_tutorial_finish_tapped"
            EventName.direct_install_success -> "direct_install_success"
            EventName.direct_install_started -> "direct_install_started"
            EventName.direct_install_tapped -> "direct_install_tapped"
            EventName.direct_install_failed -> "direct_install_failed"
            EventName.more_info_screen_viewed -> "more_info_screen_viewed"
            EventName.roaming_enabled_with_banner -> "roaming_enabled_with_banner"
            EventName.tap_roaming_settings_with_banner -> "tap_roaming_settings_with_banner"
            EventName.unable_to_open_roaming_with_banner -> "unable_to_open_roaming_with_banner"
            EventName.tap_apn_settings_with_banner -> "tap_apn_settings_with_banner"
            EventName.apn_selected_with_banner -> "apn_selected_with_banner"
            EventName.unable_to_open_apn_with_banner -> "unable_to_open_apn_with_banner"
            EventName.apn_added_programmatically -> "apn_added_programmatically"
            EventName.last_loyalty_level_timestamp -> "last_loyalty_level_timestamp"
            EventName.loyalty_next_level_purchase_gap -> "next_level_purchase_gap"
            EventName.EVENT_FREEMIUM_BANNER_TAPPED -> "freemium_banner_tapped"
            EventName.EVENT_FREEMIUM_VALID_DESTINATIONS_TAPPED -> "view_valid_destinations_tapped"
            // Each value in this group maps to the empty string, so trackEvent logs nothing for
            // them.
            EventName.view_item,
            EventName.payment_page_view,
            EventName.package_visited,
            EventName.login,
            EventName.visited_store,
            EventName.visited_my_esim,
            EventName.visited_profile,
            EventName.newsletter_sign_up,
            EventName.renewal_status,
            EventName.EVENT_FREEMIUM_SHARE_BUTTON_TAPPED,
            EventName.EVENT_APP_LAUNCHED_FROM_SHARE_FREE_ESIM,
            EventName.SELECT_ITEM,
            EventName.EKYC_FLOW_STARTED,
            EventName.EKYC_FLOW_COMPLETED,
            EventName.EVENT_VIEW_MY_ESIMS,
            EventName.EVENT_CTA_ORDER_REFUNDED -> ""
        }

    /**
     * Builds the purchase payload from an order plus optional referral data. The model parameter
     * is nullable, and every field tolerates a null model: string fields hold null, currency falls
     * back to USD and is_freemium to no.
     */
    private fun buildOrderBundle(
        model: OrderUIModel?,
        referral_code: String?,
        referral_amount: Double?,
        currency: String?
    ): Bundle {
        val bundle = Bundle().apply {
            putString("referral_code", referral_code)
            // A missing amount is written as 0.0, as in the referral events.
            putDouble("referral_amount", referral_amount ?: 0.0)
            putString("currency", currency)
            // affiliation is fixed to the platform name and does not depend on the order.
            putString("affiliation", "Android")
            putString("transaction_id", model?.code)
            // The currency logged for the purchase comes from the order's final price. It is USD
            // when the model, the price or its currency is missing.
            putString(
                "currency",
                model?.finalPrice?.currency?.code ?: "USD"
            )
            model?.pkg?.let {
                // item_id is stored as a String here. The cart, checkout and view-item bundles
                // store it as an Int.
                putString("item_id", it.id.toString())
            }
            putString("item_name", model?.pkg?.title)


            // value is only added when the final price carries an amount. A free or unpriced order
            // has no value key at all.
            model?.finalPrice?.amount?.let {
                putDouble("value", it.toDouble())
            }


            val country = model?.pkg?.operator?.singleCountry?.id
            val region = model?.pkg?.operator?.regionId

            // A single country wins over a region. For example, country id 12 gives local-12 even
            // if a region is also set. With only region 3 the result is global-3, and with neither
            // the key is absent.
            when {
                country != null -> {
                    putString("location_id", "local-" + country)
                }

                region != null -> {
                    putString("location_id", "global-" + region)
                }
            }

            // A coupon is added only when its code is non-null and non-empty, so an order with a
            // blank coupon looks the same as one with no coupon.
            model?.coupon?.let { coupon ->
                coupon.code?.takeIf { it.isNotEmpty() }?.let {
                    putString("coupon", it)
                }
            }

            // Only an explicit true gives yes. A false, a null flag or a null model all give no.
            putString(
                "is_freemium",
                if (model?.isFreemium == true) "yes" else "no"
            )
        }
        return bundle
    }

    /**
     * item_id and item_name are always written. Price data is added afterwards through the
     * nullable block, which stops at the first null bind.
     */
    private fun addToCartBundle(item: Package) = Bundle().apply {
        putInt("item_id", item.id)
        putString("item_name", item.title)

        // value and currency are only added when both are available
        nullable {
            // item is a non-null Package, so this bind never stops the block. It only names the
            // value for the lines below.
            val cartItem = item.bind()
            putDouble("value", cartItem.price?.amount?.toDoubleOrNull().bind())
            // A null currency code stops the block after value has already been put, so in that
            // case value appears without currency.
            putString("currency", cartItem.price?.currency?.code.bind())
        }
    }

    /**
     * Public, with a nullable item. A null item produces an empty Bundle because both lines below
     * skip it and the nullable block stops at its first bind.
     */
    fun beginCheckoutBundle(
        item: Package?,
        referralAmount: Double?,
        referral: String?
    ) = Bundle().apply {
        item?.let { putInt("item_id", it.id) }
        item?.title?.let { putString("item_name", it) }

        // the remaining fields are skipped when the item or its price is missing
        nullable {
            val checkoutItem = item.bind()
            // parsePrice and currencyCode are extensions on Package. A null result from either
            // ends the block, and a null from currencyCode leaves the value that was already put.
            putDouble("value", checkoutItem.parsePrice().bind())
            putString("currency", checkoutItem.currencyCode().bind())

            // Referral fields are only reached when both price and currency resolved. A null
            // referral is still written as a key holding null.
            putString("referral", referral)
            putDouble("referral_amount", referralAmount ?: 0.0)
        }
    }

    /**
     * Both arguments are optional; a null is stored as a key holding null rather than being left
     * out.
     */
    fun itemListBundle(listName: String?, listId: String?) = Bundle().apply {
        putString("item_list_name", listName)
        putString("item_list_id", listId)
    }

    /**
     * Uses the same price pattern as beginCheckoutBundle without referral fields. Id and title are
     * always written because the item is non-null.
     */
    private fun viewItemBundle(item: Package) = Bundle().apply {
        putInt("item_id", item.id)
        putString("item_name", item.title)

        // If parsePrice returns null, neither value nor currency is put. If only currencyCode
        // returns null, value is kept.
        nullable {
            putDouble("value", item.parsePrice().bind())
            putString("currency", item.currencyCode().bind())
        }
    }

    /**
     * All four arguments are non-null, so the defaults chosen in buildBundle always appear in the
     * event. The referral argument is logged under referral_code.
     */
    fun signUpBundle(
        signUpType: String,
        currency: String,
        referralAmount: Double,
        referral: String
    ) = Bundle().apply {
        putString("method", signUpType)
        putString("currency", currency)
        putString("referral_code", referral)
        putDouble("referral_amount", referralAmount)
    }

    /**
     * Takes only the method; the login branch in buildBundle passes params["method"] through.
     */
    fun loginBundle(loginMethod: String) = Bundle().apply {
        putString("method", loginMethod)
    }

    /**
     * keyword and channel are both required by the search branch that calls this.
     */
    fun searchBundle(keyword: String, channel: String) = Bundle().apply {
        putString("keyword", keyword)
        putString("channel", channel)
    }

    /**
     * Exhaustive over UserFlag. An empty string means setUserProperty ignores the flag, and a
     * non-empty name must match a label in setUserProperty to have any effect.
     */
    private fun userPropertyName(flag: UserFlag) =
        when (flag) {
            UserFlag.SET_USER_ON_LOGIN -> ""
            UserFlag.SET_USER_PROFILE -> ""
            UserFlag.LOCATION_PERMISSION_DIALOG_SHOWN -> ""
            UserFlag.LOCATION_PERMISSION_GRANTED -> ""
            UserFlag.NOTIFICATION_PERMISSION_DIALOG_SHOWN -> ""
            UserFlag.NOTIFICATION_PERMISSION_GRANTED -> ""
            UserFlag.LANGUAGE -> "language"
            UserFlag.FREEMIUM_USER -> "Freemium_User"
        }

    /**
     * Does no flag check of its own and relies on trackEvent, its only caller here, having checked
     * first.
     */
    private fun logEvent(name: String, bundle: Bundle) {
        FirebaseAnalytics.getInstance(AppContext.context).logEvent(name, bundle)
    }

    /**
     * Public and not flag-gated, so a direct call writes the language even when Firebase analytics
     * is disabled by the feature flag.
     */
    fun setUserLanguage(language: String) {
        FirebaseAnalytics.getInstance(AppContext.context).setUserProperty(
            "user_language",
            language
        )
        // Copies the same value into Crashlytics, so crash reports carry the user's language
        // alongside the analytics property.
        FirebaseCrashlytics.getInstance().setCustomKey(
            "user_language", language
        )
    }

    companion object {
        /**
         * Character limit applied to purchase_failed reasons with take, which never throws on
         * shorter strings.
         */
        private const val MAX_FAIL_REASON_LEN = 99
    }
}
