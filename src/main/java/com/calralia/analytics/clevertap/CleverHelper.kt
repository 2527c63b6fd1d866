/*
 * Turns app analytics events and profile updates into CleverTap calls. trackEvent maps an
 * EventName to a CleverTap event name and drops names that map to an empty string. It then sends
 * either a charged event (only for "purchase"), built from order properties plus a one-item list,
 * or a plain event whose properties buildEventProperties assembles per name. Several branches also
 * write CleverTap profile fields as a side effect, and updateProfile dispatches ProfileEvent flags
 * to profile pushers. Most profile writes go through pushToCleverTap, which skips unless the user
 * is logged in or the caller forces it; the public entry points except pushAppLanguageEvent return
 * early when the CleverTap feature flag is off.
 */
package com.calralia.analytics.clevertap

import android.content.Context
import arrow.core.raise.nullable
import com.calralia.common.io.model.OrderUIModel
import com.calralia.sdk.model.Operator
import com.calralia.sdk.model.Package
import com.calralia.sdk.model.User
import com.calralia.sdk.model.Voucher
import com.calralia.sdk.model.countryNames
import com.clevertap.android.sdk.CleverTapAPI
import eb.toAnalyticsEkycProvider
import app.analytics4.packageCoverage
import app.analytics4.statusOf
import app.util.getRankingCurrency
import app.util.getRankingValue
import app.extensions.currencyCode
import app.extensions.joinWithComma
import app.extensions.parsePrice
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import storage.AuthStorage
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.ProfileEvent
import app.analytics8.UserFlag

/**
 * Holds only read-only references. The context reaches CleverTap's default instance and the device
 * locale, the feature flag checker gates the public entry points, and the auth storage decides
 * whether profile writes go out.
 */
class CleverHelper(
    private val context: Context,
    private val featureFlagUseCase: FeatureFlagChecker,
    private val authStorage: AuthStorage
) {

    /**
     * Profile writes are sent only when the user is logged in, or when always is true, which the
     * permission pushes and pushProperty pass. If getDefaultInstance yields null, the null-checked
     * call sends nothing and no error is raised.
     */
    private fun pushToCleverTap(map: HashMap<String, Any?>, always: Boolean = false) {
        if (authStorage.isLoggedIn || always) {
            // The cast only changes the static map type, because generic arguments are erased at
            // runtime; null values put by callers reach pushProfile as they are.
            CleverTapAPI.getDefaultInstance(context)?.pushProfile(map as Map<String?, Any>)
        }
    }

    /**
     * Collects the title of every country of the operator, in the operator's order, into an array;
     * e.g. countries titled A and B give [A, B]. Callers store that array directly as a profile
     * value.
     */
    private fun getCountryNames(operator: Operator): Array<String> {
        val listOfCountries: ArrayList<String> = arrayListOf()
        operator.country.forEach {
            listOfCountries.add(it.title)
        }
        listOfCountries.joinWithComma()
        return listOfCountries.toTypedArray()
    }

    /**
     * Builds the property map for a non-charged event, keyed by the string from getEventName
     * rather than by the enum, so a branch fires only when some EventName maps to its exact
     * string. Names with no branch yield an empty map. Branches that only write profile fields
     * (next_level_purchase_gap, last_loyalty_level_timestamp, package_visited) also return an
     * empty map, which trackEvent still sends with the event. Hard casts (as X without ?) throw
     * when the param is absent or of another type, so callers must supply those keys.
     */
    private fun buildEventProperties(event: AnalyticsEvent): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        val eventName = getEventName(event.event)

        when (eventName) {
            "experience_pop_up_clicked" -> {
                map["button"] = event.params["key"]?.toString()
            }
            "rating_pop_up_clicked", "rating_pop_up_2_clicked" -> {
                // Unlike the experience pop-up, the button value is written only when present, and
                // it keeps its original type instead of being turned into a string.
                event.params["key"]?.let { map["button"] = it }
            }
            "rating_pop_up_appstore" -> {
                map["app_store"] = "PlayStore"
            }
            "onboarding_screen_viewed" -> {
                map["onboarding_screen_name"] = event.params["key"]?.toString()
            }
            "language_changed" -> {
                map["language"] = event.params["key"]?.toString()
            }
            "currency_changed" -> {
                map["previous_currency"] = event.params["previous"]?.toString()
                map["current_currency"] = event.params["current"]?.toString()
            }
            "renewal_status" -> {
                // Status and location are copied as given, so a missing param is stored as a null
                // entry rather than left out.
                map["status"] = event.params["status"]
                map["location"] = event.params["location"]
            }
            "first_time_purchase", "esim_purchase", "topup_purchase" -> {
                // Hard cast: these purchase-type events must carry an OrderUIModel, or building
                // the event throws. The order fields come from buildOrderProperties without
                // zenvedex_used or is_async, which only the charged purchase path supplies.
                val orderUIModel = event.params["orderDetailModel"] as OrderUIModel
                val referralCode = event.params["referral_code"] as? String
                val referralAmount = event.params["referral_amount"] as? Double
                map.putAll(buildOrderProperties(orderUIModel, referralCode, referralAmount))
                val pkg = event.params["package"] as? Package
                // is_kyc starts at 0 and becomes 1 only when the operator's KYC provider maps to
                // an analytics provider; ekyc_provider is set only in that case. The payment,
                // select, checkout and view branches repeat the same pattern.
                map["is_kyc"] = 0
                val analyticsEkycProvider = pkg?.operator?.kycProvider.toAnalyticsEkycProvider()
                if (analyticsEkycProvider != null) {
                    map["ekyc_provider"] = analyticsEkycProvider.value
                    map["is_kyc"] = 1
                }
            }
            "purchase_failed" -> {
                // These three values are copied without checks and may be null entries.
                map["fail_reason"] = event.params["fail_reason"]
                map["checkout_id"] = event.params["checkout_id"]
                map["is_async"] = event.params["is_async"]
                val pkg = event.params["package"] as? Package
                val kycProvider = pkg?.operator?.kycProvider
                val analyticsProvider = kycProvider.toAnalyticsEkycProvider()
                map["is_kyc"] = 0
                if (analyticsProvider != null) {
                    map["ekyc_provider"] = analyticsProvider.value
                    map["is_kyc"] = 1
                }
            }
            "apply_voucher" -> {
                // All three are hard casts; value must be boxed as a Float, so a Double under that
                // key throws.
                map["coupon"] = event.params["coupon"] as String
                map["currency"] = event.params["currency"] as String
                map["value"] = event.params["value"] as Float
            }
            "redeemed_zenvedex_voucher" -> {
                // Hard cast, so this event must carry a Voucher; its amount is stored as a Double
                // next to its currency code.
                val voucher = event.params["voucher"] as Voucher
                val amount = voucher.amount
                map["value"] = amount.amount.toDouble()
                map["currency"] = amount.currency.code
                map["voucher"] = voucher.code
            }
            "buy_button_tapped" -> {
                // Besides the event properties, this branch writes last_added_to_cart to the
                // profile right away, and that write reaches CleverTap only for a logged-in user.
                val pkg = event.params["package"] as com.calralia.sdk.model.Package

                map["item_id"] = pkg.id
                map["is_async"] = event.params["is_async"]

                hashMapOf<String, Any?>(
                    "last_added_to_cart" to pkg.id
                ).also { pushToCleverTap(it) }

                val price = pkg.price
                // The amount is parsed from a string: "4.50" gives 4.5. A missing price leaves
                // both value and currency null, while an unparsable amount leaves only value null.
                val value = price?.amount?.toDoubleOrNull()
                val currency = price?.currency?.code

                pkg.title?.let { map["item_name"] = it }
                map["value"] = value
                map["currency"] = currency
            }
            "payment_method_added" -> {
                val pkg = event.params["package"] as? Package
                map["is_kyc"] = 0
                val analyticsEkycProvider = pkg?.operator?.kycProvider.toAnalyticsEkycProvider()
                if (analyticsEkycProvider != null) {
                    map["ekyc_provider"] = analyticsEkycProvider.value
                    map["is_kyc"] = 1
                }
                map["method"] = event.params["method"]
            }
            "select_item" -> {
                val pkg = event.params["package"] as Package
                map["item_id"] = pkg.id
                pkg.title?.let { map["item_name"] = it }
                // Price and currency come from the Package extensions parsePrice and currencyCode,
                // unlike buy_button_tapped, which parses the raw price itself.
                map["value"] = pkg.parsePrice()
                map["currency"] = pkg.currencyCode()
                map["is_kyc"] = 0
                val operator = pkg.operator
                val analyticsProvider = operator?.kycProvider.toAnalyticsEkycProvider()
                if (analyticsProvider != null) {
                    map["ekyc_provider"] = analyticsProvider.value
                    map["is_kyc"] = 1
                }
            }
            "ekyc_flow_started",
            "ekyc_flow_completed" -> {
                val pkg = event.params["package"] as? Package
                val provider = event.params["ekyc_provider"] as? String
                val transactionId = event.params["transaction_id"] as? String

                // Package fields are written only when a package was passed. The provider and
                // transaction id below are added independently, so an event with none of the three
                // yields an empty map.
                pkg?.let {
                    map["item_id"] = it.id
                    it.title?.let { title -> map["item_name"] = title }
                    map["value"] = it.parsePrice()

                    map["esim_location"] = it.packageCoverage().value

                    val op = it.operator
                    // Country prefers the operator's region slug and falls back to the first
                    // country's title; with neither, the entry is null.
                    map["esim_country"] = op?.region?.slug ?: op?.country?.firstOrNull()?.title

                    map["esim_validity"] = it.validity
                    // A missing data amount is reported as 0 rather than null.
                    map["esim_data_mb"] = it.amount ?: 0
                    map["esim_details"] = it.title
                    map["esim_type"] = it.statusOf().value
                }

                provider?.let { map["ekyc_provider"] = it }
                transactionId?.let { map["transaction_id"] = it }
            }
            "country_searched",
            "region_searched",
            "global_searched" -> {
                // Both values are read without casts, so whatever type the caller passed is stored
                // as given.
                val keyword = event.params["keyword"]
                val channel = event.params["channel"]

                // The event properties fall back to "" when a value is absent, and recordSearch
                // stores a missing keyword as "".
                map["keyword"] = keyword ?: ""
                map["channel"] = channel ?: ""

                // Each search also overwrites the searched profile field; a keyword of any
                // non-null, non-String type throws here after the map entries were already set.
                recordSearch(keyword as String?)
            }
            "view_item_list" -> {
                // country_visited and region_visited both land in this branch because getEventName
                // maps them to view_item_list; id and name are written only when present.
                event.params["id"]?.let {
                    map["item_list_id"] = it
                }
                event.params["name"]?.let {
                    map["item_list_name"] = it
                }
            }
            "experience_bad_pop_up_clicked" -> {
                // Hard cast: key must be a Boolean; true is reported as contact, false as no.
                val contactClicked: Boolean = event.params["key"] as Boolean
                val keyForCT: String = if (contactClicked) "contact" else "no"
                map["button"] = keyForCT
            }
            "referral_program_enroll" -> {
                val code = event.params["code"]
                val referralAmount: Double? = event.params["referral_amount"] as? Double
                val currency = event.params["currency"] as? String

                // currency and referral_amount are always written, as null when absent or of
                // another type, while code is added only when present.
                map["currency"] = currency
                map["referral_amount"] = referralAmount

                code?.let {
                    map["code"] = it
                }
            }
            "sign_up" -> {
                // Each sign-up value is written only when present; the amount is read under the
                // camel-case key referralAmount but stored as referral_amount.
                event.params["method"]?.let {
                    map["method"] = it
                }
                event.params["currency"]?.let {
                    map["currency"] = it
                }
                event.params["referralAmount"]?.let {
                    map["referral_amount"] = it
                }
                event.params["referral"]?.let {
                    map["referral"] = it
                }
            }
            "referral_screen_viewed" -> {
                event.params["code"]?.let {
                    map["code"] = it
                }
            }
            "referral_banner_tapped" -> {
                event.params["screen_type"]?.let {
                    map["screen_type"] = it
                }
            }
            "referral_code_applied" -> {
                // Stops at the first missing value
                nullable {
                    val code = event.params["code"]
                    val currency = event.params["currency"]
                    val value = event.params["value"]
                    val via = event.params["via"]

                    // Each bind() runs before its assignment, so values are written one by one
                    // until the first null. With code and via present but currency missing, the
                    // map keeps code and via only.
                    map["code"] = code.bind()
                    map["via"] = via.bind()
                    map["currency"] = currency.bind()
                    map["value"] = value.bind()
                }
            }
            "referral_share_option_tapped" -> {
                event.params["share_option"]?.let {
                    map["share_option"] = it
                }
            }
            "tips_screen_viewed" -> {
                // put stores via even when it is null.
                map.put("via", event.params["via"])
            }
            "free_eSIM_share_button_tapped" -> {
                // Params are read under camel-case keys and stored under snake-case ones, as null
                // entries when absent.
                map["location_id"] = event.params["locationId"]
                map["item_id"] = event.params["itemId"]
            }
            "installation_copy_apn_tapped" -> {
                map["method"] = event.params["method"]
            }
            "installation_network_more_info_tapped" -> {
                map["method"] = event.params["method"]
            }
            "installation_network_settings_tapped" -> {
                map["method"] = event.params["method"]
            }
            "installation_roaming_info_tapped" -> {
                map["method"] = event.params["method"]
            }
            "installation_check_apns_tapped" -> {
                map["method"] = event.params["method"]
            }
            "installation_check_networks_tapped" -> {
                map["method"] = event.params["method"]
            }
            "installation_apn_settings_tapped" -> {
                map["method"] = event.params["method"]
            }
            "installation_roaming_settings_tapped" -> {
                map["method"] = event.params["method"]
            }
            "login" -> {
                event.params["method"]?.let {
                    map["method"] = it
                }
            }

            "direct_install_started" -> {
                // The platform is a fixed tag; these events carry no other properties.
                map["platform"] = "Android"
            }
            "direct_install_success",
            "direct_install_tapped",
            "direct_install_now_tapped" -> {
                map["platform"] = "Android"
            }
            "direct_install_failed" -> {
                map["platform"] = "Android"
                // The failure reason is copied as given and may be a null entry.
                map["reason"] = event.params["reason"]
            }

            "installation_ob_tutorial_viewed" -> {
                map.put("via", event.params["via"])
            }
            "referral_code_used" -> {
                val code = event.params["code"]
                val referralAmount: Double? = event.params["referral_amount"] as? Double
                val currency = event.params["currency"] as? String

                // Same handling as referral_program_enroll: currency and amount are always
                // written, code only when present.
                map["currency"] = currency
                map["referral_amount"] = referralAmount

                code?.let {
                    map["code"] = it
                }
            }
            "package_visited" -> {
                // Hard cast; this event only updates the last-visited profile fields and adds no
                // properties of its own.
                val pkg = event.params["package"] as Package
                recordLastVisitedPackage(pkg)
            }
            "view_my_esims" -> {
                // The four flags are copied as given; missing ones are sent as null entries.
                map["is_async"] = event.params["is_async"]
                map["has_pending_order"] = event.params["has_pending_order"]
                map["has_refunded_order"] = event.params["has_refunded_order"]
                map["has_delayed_order"] = event.params["has_delayed_order"]
            }
            "begin_checkout" -> {
                val pkg = event.params["package"] as Package
                val referral = event.params["referral"] as? String
                val referralAmount = event.params["referral_amount"] as? Double

                // Unlike select_item, which omits a missing title, item_name, referral and
                // referral_amount are stored here even when null. The KYC fields are set on this
                // map before it is merged into the result.
                val checkoutProperties = hashMapOf<String, Any?>(
                    "item_id" to pkg.id,
                    "item_name" to pkg.title,
                    "value" to pkg.parsePrice(),
                    "currency" to pkg.currencyCode(),
                    "referral" to referral,
                    "referral_amount" to referralAmount,
                    "is_kyc" to 0,
                    "is_async" to (event.params["is_async"]),
                    "checkout_id" to (event.params["checkout_id"]),
                )

                val operator = pkg.operator
                val analyticsProvider = operator?.kycProvider.toAnalyticsEkycProvider()
                if (analyticsProvider != null) {
                    checkoutProperties["ekyc_provider"] = analyticsProvider.value
                    checkoutProperties["is_kyc"] = 1
                }
                map.putAll(checkoutProperties)
            }
            "next_level_purchase_gap" -> {
                // Hard cast: the gap must be a Double. Both values go only to the profile, and a
                // missing local-currency string is stored as "0", the same default
                // buildUserProfile uses.
                val purchaseGap = event.params["next_level_purchase_gap"] as Double
                val localCurrency = event.params["next_level_purchase_gap_local_currency"] as? String
                hashMapOf<String, Any?>(
                    "next_level_purchase_gap" to purchaseGap,
                    "next_level_purchase_gap_local_currency" to (localCurrency ?: "0")
                ).also {
                    pushToCleverTap(it)
                }
            }
            "last_loyalty_level_timestamp" -> {
                // The timestamp is a hard cast and must be present; loyalty_status is added only
                // when a level code is given as a String.
                val loyaltyStatusTimestamp: String = event.params["last_loyalty_level_timestamp"] as String
                val loyaltyStatus: String? = event.params["loyalty_level_code"] as? String
                val profile = hashMapOf<String,Any?>().apply {
                    put("last_loyalty_level_timestamp", loyaltyStatusTimestamp)
                    loyaltyStatus?.let { put("loyalty_status", it) }
                }
                pushToCleverTap(profile)
            }
            "cta_order_refunded_click" -> {
                // Count and order id are copied as given and may be null entries.
                map["orders_count"] = event.params["orders_count"]
                map["order_id"] = event.params["order_id"]
            }
            "view_item" -> {
                val pkg = event.params["package"] as Package
                // kycStatus is a hard cast, so this event must carry it as a String.
                val kycStatus = event.params["kycStatus"] as String
                map["item_id"] = pkg.id
                pkg.title?.let { map["item_name"] = it }
                map["value"] = pkg.parsePrice()
                map["is_kyc"] = 0
                map["ekyc_status"] = kycStatus
                val operator = pkg.operator
                val analyticsProvider = operator?.kycProvider.toAnalyticsEkycProvider()
                if (analyticsProvider != null) {
                    map["ekyc_provider"] = analyticsProvider.value
                    map["is_kyc"] = 1
                }
                map["currency"] = pkg.currencyCode()
            }
        }
        return map
    }

    /**
     * Reads the first, highest-priority locale of the current resource configuration and returns
     * its language code.
     */
    private fun getDeviceLanguage(context: Context): String {
        // Get the current language code (e.g., "en", "vi", "fr")
        return context.resources.configuration.locales
            .get(0).language
    }

    /**
     * Maps each EventName to its CleverTap event name. The when has no else branch, so a new
     * EventName constant must get a mapping here before the code compiles. An empty string marks
     * an event that trackEvent drops, and some names differ from their constants: addtocart is
     * sent as buy_button_tapped and completed_tutorial as onboarding_finished.
     */
    private fun getEventName(event: EventName): String {
        return when (event) {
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
            EventName.package_visited -> "package_visited"
            EventName.begin_checkout -> "begin_checkout"
            EventName.viewed_content -> "view_item"
            EventName.SELECT_ITEM -> "select_item"
            EventName.EKYC_FLOW_STARTED -> "ekyc_flow_started"
            EventName.EKYC_FLOW_COMPLETED -> "ekyc_flow_completed"
            // Both visit events share one CleverTap name, so the view_item_list branch builds
            // their properties.
            EventName.country_visited, EventName.region_visited -> "view_item_list"
            EventName.country_searched -> "country_searched"
            EventName.region_searched -> "region_searched"
            EventName.global_searched -> "global_searched"
            EventName.referralPopupViewed -> "referral_pop_up_viewed"
            EventName.firstTimePurchase -> "first_time_purchase"
            EventName.esimPurchase -> "esim_purchase"
            EventName.purchase_failed -> "purchase_failed"
            EventName.esim_actions_viewed -> "esim_actions_viewed"
            EventName.esim_renamed -> "esim_renamed"
            EventName.esim_archived -> "esim_archived"
            EventName.esim_restored -> "esim_restored"
            EventName.esim_deleted -> "esim_deleted"
            EventName.signup_screen_viewed -> "signup_screen_viewed"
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
            EventName.last_loyalty_level_timestamp -> "last_loyalty_level_timestamp"
            EventName.loyalty_next_level_purchase_gap -> "next_level_purchase_gap"
            EventName.renewal_status -> "renewal_status"
            EventName.EVENT_FREEMIUM_BANNER_TAPPED -> "freemium_banner_tapped"
            EventName.EVENT_FREEMIUM_VALID_DESTINATIONS_TAPPED -> "view_valid_destinations_tapped"
            EventName.EVENT_FREEMIUM_SHARE_BUTTON_TAPPED -> "free_eSIM_share_button_tapped"
            EventName.EVENT_APP_LAUNCHED_FROM_SHARE_FREE_ESIM -> "app_launched_via_free_eSIM_share_deeplink"
            EventName.EVENT_VIEW_MY_ESIMS -> "view_my_esims"
            EventName.EVENT_CTA_ORDER_REFUNDED -> "cta_order_refunded_click"
            // Every constant in this group returns an empty string, so trackEvent sends nothing
            // for them; viewed_content, not view_item, is what produces the view_item name.
            EventName.view_item,
            EventName.payment_page_view,
            EventName.login,
            EventName.visited_store,
            EventName.visited_my_esim,
            EventName.visited_profile,
            EventName.newsletter_sign_up,
            EventName.tap_roaming_settings_with_banner,
            EventName.roaming_enabled_with_banner,
            EventName.unable_to_open_roaming_with_banner,
            EventName.tap_apn_settings_with_banner,
            EventName.apn_selected_with_banner,
            EventName.unable_to_open_apn_with_banner,
            EventName.apn_added_programmatically -> ""
        }
    }

    /**
     * Builds the one-element item list for the charged purchase event and, as a side effect,
     * records the purchase in the profile through recordLastPurchase. orderDetailModel is a hard
     * cast here, so a charged event without it throws even though buildOrderEventProperties
     * tolerates its absence.
     */
    private fun buildEcommerceItems(event: AnalyticsEvent): ArrayList<HashMap<String, Any?>> {
        val map = HashMap<String, Any?>()
        val orderDetail = event.params["orderDetailModel"] as OrderUIModel
        val id = orderDetail.pkg?.id
        val packageIdAsString = id.toString()

        map["item_id"] = packageIdAsString
        // Skipped when the package or its single country is missing
        nullable {
            val pkg = orderDetail.pkg.bind()
            pkg.title?.let { map["item_name"] = it }
            val priceCurrency = pkg.price?.currency
            // Currency comes from the package price and defaults to USD; buildOrderProperties
            // takes it from the final price instead.
            val currency = priceCurrency?.code ?: "USD"
            map["currency"] = currency

            val finalAmount = orderDetail.finalPrice?.amount
            // A missing final price is sent as 0.0.
            val finalPriceValue = finalAmount?.toDouble() ?: 0.0
            map["value"] = finalPriceValue

            val operator = pkg.operator
            // A null operator or singleCountry makes bind() end the block here, after name,
            // currency and value were already written.
            val countryId = operator?.singleCountry.bind().id
            map["location_id"] = "local-${countryId}"
        }
        // A region id overrides any local id written above: singleCountry id 12 with regionId 3
        // ends as global-3. buildOrderProperties uses the opposite priority.
        orderDetail.pkg?.operator?.regionId?.let {
            map["location_id"] = "global-${it}"
        }
        recordLastPurchase(orderDetail)
        val list = ArrayList<HashMap<String, Any?>>()
        list.add(map)
        return list
    }

    /**
     * Maps each profile flag to the string key that updateProfile dispatches on. The when is
     * exhaustive, so a new UserFlag constant needs an entry here and a matching branch there.
     */
    private fun getUserPropertyKey(flag: UserFlag): String {
        return when (flag) {
            UserFlag.SET_USER_ON_LOGIN -> "push_profile_on_login"
            UserFlag.SET_USER_PROFILE -> "push_profile"
            UserFlag.LANGUAGE -> "language"
            UserFlag.FREEMIUM_USER -> "Freemium_User"
            UserFlag.LOCATION_PERMISSION_DIALOG_SHOWN -> "location_permission_dialog_shown"
            UserFlag.LOCATION_PERMISSION_GRANTED -> "location_permission_granted"
            UserFlag.NOTIFICATION_PERMISSION_DIALOG_SHOWN -> "notification_permission_dialog_shown"
            UserFlag.NOTIFICATION_PERMISSION_GRANTED -> "notification_permission_granted"
        }
    }

    /**
     * Builds the shared order map for purchase-type events. Every input is optional, and a key is
     * written only when its value is present, except currency, which defaults to USD, and
     * is_freemium, which is always yes or no.
     */
    private fun buildOrderProperties(
        orderUIModel: OrderUIModel?,
        referralCode: String?,
        referralAmount: Double?,
        zenvedexUsed: Double? = null,
        isAsync: Int? = null
    ): HashMap<String, Any?> {
        val map = hashMapOf<String, Any?>()
        orderUIModel?.pkg?.id?.let { map["item_id"] = it }
        orderUIModel?.pkg?.title?.let { map["item_name"] = it }
        orderUIModel?.finalPrice?.amount?.let { map["value"] = it.toDouble() }
        orderUIModel?.code?.let { map["transaction_id"] = it }
        referralCode?.let { map["referral_code"] = it }
        referralAmount?.let { map["referral_amount"] = it }
        zenvedexUsed?.let { map["zenvedex_used"] = it }
        orderUIModel?.orderId?.let { map["order_id"] = it.toInt() }
        isAsync?.let { map["is_async"] = it }

        val currency = orderUIModel?.finalPrice?.currency
        map["currency"] = currency?.code ?: "USD"

        val localCountryId = orderUIModel?.pkg?.operator?.singleCountry?.id
        val regionId = orderUIModel?.pkg?.operator?.regionId

        // A single-country package wins over a region: singleCountry id 12 with regionId 3 gives
        // local-12, and global-3 is used only when no single country exists.
        if (localCountryId != null) {
            map["location_id"] = "local-${localCountryId}"
        } else if (regionId != null) {
            map["location_id"] = "global-${regionId}"
        }
        val code = orderUIModel?.coupon?.code
        // An empty coupon code is treated the same as no coupon.
        if (code != null && code.isNotEmpty()) {
            map["coupon"] = code
        }
        // A null order or a null isFreemium counts as no.
        map["is_freemium"] = if (orderUIModel?.isFreemium == true) "yes" else "no"
        return map
    }

    /**
     * Reads the charged-event inputs. Apart from zenvedex_used, all are soft casts, so a missing
     * or mistyped value becomes null and buildOrderProperties leaves its key out; e.g. an is_async
     * given as a Boolean is dropped because only an Int passes the cast.
     */
    private fun buildOrderEventProperties(event: AnalyticsEvent): HashMap<String, Any?> {
        val orderUIModel = event.params["orderDetailModel"] as? OrderUIModel
        val referralCode = event.params["referral_code"] as? String
        val referralAmount = event.params["referral_amount"] as? Double
        // zenvedex_used is a hard cast. The event must carry a Double under that key, or building
        // the charged event throws.
        val zenvedexUsed = event.params["zenvedex_used"] as Double
        val isAsync = event.params["is_async"] as? Int
        return buildOrderProperties(
            orderUIModel,
            referralCode,
            referralAmount,
            zenvedexUsed,
            isAsync
        )
    }

    /**
     * Builds the full profile for login and profile pushes from the User in params, which is a
     * hard cast and must be present. Missing name parts become empty strings, so a null firstName
     * with a lastName present gives a name with a leading space.
     */
    private fun buildUserProfile(event: ProfileEvent): HashMap<String, Any?> {
        val user = event.params["user"] as User
        val map = java.util.HashMap<String, Any?>()
        val firstName = user.firstName ?: ""
        val lastName = user.lastName ?: ""
        map["Name"] = "$firstName $lastName"
        map["MSG-push"] = true // Enabled push notifications
        map["Identity"] = user.id

        // Device language
        map["Language_device"] = getDeviceLanguage(context)

        // App appearance style
        map["app_appearance_style"] = "light"

        // User ranking data
        map["loyalty_status"] = user.ranking.code
        // The gap, its currency and the loyalty status all come from the user's ranking through
        // the app.util helpers; a missing next ranking leaves the local-currency gap at "0".
        map["next_level_purchase_gap"] = user.ranking.getRankingValue()

        // Next level purchase gap from ranking
        map["next_level_purchase_gap_local_currency"] =
            user.ranking.nextRanking?.remainingAmount?.formatted ?: "0"

        map["currency"] = user.ranking.getRankingCurrency()

        return map
    }

    /**
     * Hard cast: is_freemium must be a String. It is stored under the same Freemium_User key that
     * getUserPropertyKey returns, and the write needs a logged-in user.
     */
    private fun pushFreemiumUser(event: ProfileEvent) {
        val isFreemium = event.params["is_freemium"] as String
        val map = java.util.HashMap<String, Any?>()
        map["Freemium_User"] = isFreemium
        pushToCleverTap(map)
    }

    /**
     * The language goes through pushAppLanguageEvent, so it is stored as Language_app and only for
     * a logged-in user.
     */
    private fun pushLanguage(event: ProfileEvent) {
        val languageCode = event.params["language"] as String
        pushAppLanguageEvent(languageCode)
    }

    /**
     * Pushed with always set, so the flag is stored even before login.
     */
    private fun pushLocationPermissionDialogShown(event: ProfileEvent) {
        val shown = event.params["location_permission_dialog_shown"] as Boolean
        val map = java.util.HashMap<String, Any?>()
        map["location_permission_dialog_shown"] = shown
        pushToCleverTap(map, true)
    }

    /**
     * Both flags are hard-cast Booleans, and the foreground flag decides first. false gives
     * not_allowed whatever the background flag is, true with background gives always_allowed, and
     * true without background gives allowed_only_when_in_use.
     */
    private fun pushLocationPermission(event: ProfileEvent) {
        val hasLocation = event.params["location_permission_granted"] as Boolean
        val hasBackground =
            event.params["background_location_permission"] as Boolean

        val status: String = if (!hasLocation) {
            "not_allowed"
        } else if (hasBackground) {
            "always_allowed"
        } else {
            "allowed_only_when_in_use"
        }

        val map = java.util.HashMap<String, Any?>()
        map["location_permission"] = status
        pushToCleverTap(map, true)
    }

    /**
     * As with the location dialog, this flag is written even when the user is logged out.
     */
    private fun pushNotificationPermissionDialogShown(event: ProfileEvent) {
        val shown = event.params["notification_permission_dialog_shown"] as Boolean
        val map = java.util.HashMap<String, Any?>()
        map["notification_permission_dialog_shown"] = shown
        pushToCleverTap(map, true)
    }

    /**
     * Hard cast Boolean: true maps to allowed and false to not_allowed, written regardless of
     * login.
     */
    private fun pushNotificationPermission(event: ProfileEvent) {
        val granted = event.params["notification_permission_granted"] as Boolean
        val status: String = if (granted) "allowed" else "not_allowed"

        val map = java.util.HashMap<String, Any?>()
        map["notification_permission"] = status

        pushToCleverTap(map, true)
    }

    /**
     * Calls onUserLogin directly instead of pushToCleverTap, so the login check does not apply;
     * onUserLogin is CleverTap's call for identifying a user, keyed here by the Identity value
     * from buildUserProfile.
     */
    private fun pushProfileOnLogin(event: ProfileEvent) {
        val properties = buildUserProfile(event)
        CleverTapAPI.getDefaultInstance(context)?.onUserLogin(properties as Map<String, Any>)
    }

    /**
     * Sends the same profile with pushProfile to the current CleverTap user, also without the
     * login check.
     */
    private fun pushProfile(event: ProfileEvent) {
        val properties = buildUserProfile(event)
        CleverTapAPI.getDefaultInstance(context)?.pushProfile(properties as Map<String, Any>)
    }

    /**
     * Only the exact name purchase takes the charged-event path; first_time_purchase,
     * esim_purchase and topup_purchase go out as plain events.
     */
    private fun isPurchaseEvent(eventName: String): Boolean {
        val purchaseEvents = listOf("purchase")
        return purchaseEvents.contains(eventName)
    }

    /**
     * Writes the last-purchase profile fields. last_purchased_country_name is overwritten in
     * order: first the array of all country titles, then a single country's title, then a region's
     * title, so the last one present wins. For example, a package with both a single country and a
     * region ends with the region's id and title.
     */
    private fun recordLastPurchase(orderUiModel: OrderUIModel) {
        val profile = HashMap<String, Any?>()
        orderUiModel.pkg?.let { pkg ->
            pkg.operator?.let { op ->
                profile["last_purchased_country_name"] = getCountryNames(op)
            }
        }
        val localId = orderUiModel.pkg?.operator?.singleCountry?.id?.toString()
        val localTitle = orderUiModel.pkg?.operator?.singleCountry?.title
        if (localId != null && localTitle != null) {
            profile["last_purchased_country_id"] = "local-$localId"
            profile["last_purchased_country_name"] = localTitle
        }

        val regionId = orderUiModel.pkg?.operator?.regionId?.toString()
        val regionTitle = orderUiModel.pkg?.operator?.region?.title
        if (regionId != null && regionTitle != null) {
            profile["last_purchased_country_id"] = "global-$regionId"
            profile["last_purchased_country_name"] = regionTitle
        }
        orderUiModel.pkg?.title?.let {
            profile["last_purchased_package_name"] = it
        }
        orderUiModel.pkg?.let {
            profile["last_purchased_package_id"] = it.id
        }
        orderUiModel.finalPrice?.amount?.let {
            profile["last_purchased_amount"] = it.toDouble()
        }
        orderUiModel.pkg?.operator?.operatorLegalName?.let {
            profile["last_purchased_brand"] = it
        }
        orderUiModel.pkg?.data?.let {
            profile["last_purchased_data"] = it
        }
        orderUiModel.pkg?.day?.let {
            // Validity is taken from the package's day field and stored as an Int.
            profile["last_purchased_validity"] = it.toInt()
        }
        orderUiModel.pkg?.operator?.image?.url?.let {
            profile["last_purchased_image"] = it
        }
        pushToCleverTap(profile)
    }

    /**
     * Writes the last-visited package fields. When the operator has a region,
     * recordLastVisitedRegion pushes the region fields in a separate call and no country fields
     * are set here; otherwise country names, ids and an optional slug are added to this map.
     * Package name and id are pushed in both cases, so a regional visit sends two profile updates.
     */
    private fun recordLastVisitedPackage(pkg: Package) {
        val profile = HashMap<String, Any?>()
        pkg.title?.let {
            profile["last_visited_package_name"] = it
        }
        profile["last_visited_package_id"] = pkg.id
        pkg.operator?.let { op ->
            if (op.region != null) {
                recordLastVisitedRegion(pkg)
            } else {
                profile["last_visited_country_name"] = getCountryNames(op)
                profile["last_visited_country_id"] =
                    op.countryNames()
                op.singleCountry?.slug?.let {
                    profile["last_visited_country_slug"] = it
                }
            }
        }
        pushToCleverTap(profile)
    }

    /**
     * Called from the search branches of buildEventProperties; the write needs a logged-in user.
     */
    private fun recordSearch(keyword: String?) {
        val profile = HashMap<String, Any?>()
        profile["searched"] = keyword ?: ""
        pushToCleverTap(profile)
    }

    /**
     * Each region field is written only when present, and the id is stored as an Int.
     */
    private fun recordLastVisitedRegion(pkg: Package) {
        val profile = HashMap<String, Any?>()
        pkg.operator?.region?.title?.let {
            profile["last_visited_region_name"] = it
        }
        pkg.operator?.region?.id?.let {
            profile["last_visited_region_id"] = it.toInt()
        }
        pkg.operator?.region?.slug?.let {
            profile["last_visited_region_slug"] = it
        }
        pushToCleverTap(profile)
    }

    /**
     * Sets one profile property by name and stores N/A for a null value; passing always skips the
     * login check.
     */
    fun pushProperty(property: String, value: String?) {
        if (!featureFlagUseCase.isEnabled(FeatureFlag.AnalyticsCleverTap)) return
        val params = hashMapOf<String, Any?>()
        params[property] = value ?: "N/A"
        pushToCleverTap(params, true)
    }

    /**
     * getEventName has no side effects, so the up to three calls here all give the same name; an
     * empty name stops the event before any property map is built.
     */
    fun trackEvent(category: AnalyticsEvent) {
        if (!featureFlagUseCase.isEnabled(FeatureFlag.AnalyticsCleverTap)) return
        if (getEventName(category.event).isEmpty()) return
        if (isPurchaseEvent(getEventName(category.event))) {
            // The item-list builder also writes the last-purchase profile fields, so each charged
            // event updates the profile as well.
            CleverTapAPI.getDefaultInstance(context)?.pushChargedEvent(buildOrderEventProperties(category), buildEcommerceItems(category))
        } else {
            CleverTapAPI.getDefaultInstance(context)?.pushEvent(getEventName(category.event), buildEventProperties(category))
        }
    }

    /**
     * Public, but unlike the other public methods it does not check the CleverTap feature flag
     * itself; the write still needs a logged-in user.
     */
    fun pushAppLanguageEvent(language: String) {
        val properties = hashMapOf<String, Any?>().apply {
            set("Language_app", language)
        }
        pushToCleverTap(properties)
    }

    /**
     * Dispatches on the string key from getUserPropertyKey, so each branch label must match that
     * mapping exactly, including the capitalised Freemium_User.
     */
    fun updateProfile(category: ProfileEvent) {
        if (!featureFlagUseCase.isEnabled(FeatureFlag.AnalyticsCleverTap)) return
        if (getUserPropertyKey(category.flag).isEmpty()) return

        when (getUserPropertyKey(category.flag)) {
            "push_profile_on_login" -> {
                pushProfileOnLogin(category)
            }
            "push_profile" -> {
                pushProfile(category)
            }
            "location_permission_granted" -> {
                pushLocationPermission(category)
            }
            "notification_permission_granted" -> {
                pushNotificationPermission(category)
            }
            "language" -> {
                pushLanguage(category)
            }
            "location_permission_dialog_shown" -> {
                pushLocationPermissionDialogShown(category)
            }
            "notification_permission_dialog_shown" -> {
                pushNotificationPermissionDialogShown(category)
            }
            "Freemium_User" -> {
                pushFreemiumUser(category)
            }
            else -> {
                // noop - empty string case is already handled above
            }
        }
    }

    companion object
}
