/*
 * Turns the app's analytics events and user properties into CleverTap events, charged purchase
 * events and profile updates, and sends nothing unless the AnalyticsCleverTap feature flag is on.
 * getEventName or getPropertyName first maps each incoming EventName or PropertyName to a
 * CleverTap string, and an empty string means the item is dropped. eventSupported sends the single
 * purchase name to pushChargedEvent, using parameters from getPurchaseEventData and one item from
 * getItem. Every other name goes to pushEvent with attributes built by eventHashmapConvert. Many
 * branches also write profile fields through sendProfileUpdates, which does nothing unless
 * authStorage reports a logged-in user, while setUser writes its profile without that check.
 * Property maps are read by fixed keys with hard casts, so callers must supply the expected keys
 * and types.
 */
package com.calralia.util.analytics.clevertap

import android.content.Context
import sdkmodel.SdkUser
import sorting.ListSorter
import com.calralia.auth.data.model.VoucherEntity
import com.calralia.model.Package
import com.calralia.model.User
import com.calralia.network.model.OperatorEntity
import com.calralia.shared.model.OrderDetailModel
import com.calralia.shared.model.getCurrencyCode
import com.calralia.shared.model.getFinalPrice
import com.calralia.util.amountGap
import com.calralia.util.currency
import com.clevertap.android.sdk.CleverTapAPI
import mapping.PackageMapper
import analyticsevents.AnalyticsEvent
import analyticsevents.AnalyticsProperty
import analyticsevents.EventName
import analyticsevents.PropertyName
import java.util.HashMap
import java.util.Locale
import operators.countryId
import operators.countryName
import featureflags.FeatureFlag
import featureflags.FeatureFlagUseCase
import usermapping.toModel
import storage.AuthStorage

/**
 * Keeps no state of its own beyond the injected Context, feature flag use case and auth storage.
 * Each send looks up the default CleverTap instance again and quietly skips the call when that
 * lookup yields null.
 */
class CleverHelper(
    private val context: Context,
    private val featureFlagUseCase: FeatureFlagUseCase,
    private val authStorage: AuthStorage
) {

    /**
     * Sends one analytics event when the flag is on and the event has a CleverTap name. Only
     * EVENT_PURCHASE takes the charged path. Top-up, eSIM and first-time purchases go through
     * pushEvent instead, carrying the same purchase map that eventHashmapConvert builds for them.
     * getEventName may run up to three times per call, so that mapping must stay free of side
     * effects.
     */
    fun eventSupported(category: AnalyticsEvent) {
        // The flag is tested first, so no mapping or cast happens while CleverTap analytics is
        // disabled; an empty mapped name drops the event entirely.
        if (featureFlagUseCase.isEnabled(FeatureFlag.AnalyticsCleverTap) && getEventName(category.eventName).isNotEmpty()) {
            if (isPurchaseType(getEventName(category.eventName))) {
                // Kotlin evaluates getPurchaseParams before getItem, and getItem sends the
                // orderCompleted profile update, so that update is issued before pushChargedEvent
                // runs. The item list passed here always holds exactly one map.
                CleverTapAPI.getDefaultInstance(context)
                    ?.pushChargedEvent(getPurchaseParams(category), getItem(category))
            } else {
                // eventHashmapConvert may already have sent profile updates as a side effect
                // before this push. It may also return an empty map, in which case the event is
                // pushed with no attributes.
                CleverTapAPI.getDefaultInstance(context)
                    ?.pushEvent(getEventName(category.eventName), eventHashmapConvert(category))
            }
        }
    }

    /**
     * Maps one property to a profile update. Each branch reads a single fixed key with a hard
     * cast, so a missing key or a value of another type throws rather than being skipped. The
     * profile key written is the CleverTap property name itself; for example, a granted location
     * permission becomes {location_permission_granted=true}. All these writes are subject to the
     * login check in sendProfileUpdates.
     */
    fun propertySupported(category: AnalyticsProperty) {
        if (featureFlagUseCase.isEnabled(FeatureFlag.AnalyticsCleverTap) && getPropertyName(category.propertyName).isNotEmpty()) {
            when (getPropertyName(category.propertyName)) {
                // Language goes through language(), which stores it under Language_app rather than
                // under the property name.
                PROPERTY_LANGUAGE -> language(category.properties["language"] as String)
                PROPERTY_LOCATION_PERMISSION_GRANTED -> {
                    val granted = category.properties["location_permission_granted"] as Boolean
                    val params: HashMap<String, Any?> = hashMapOf()
                    params[PROPERTY_LOCATION_PERMISSION_GRANTED] = granted
                    sendProfileUpdates(params)
                }
                // The SdkUser is converted with toModel and handed to setUser, which writes the
                // profile without the logged-in check the other branches go through.
                PROPERTY_PUSH_PROFILE -> setUser((category.properties["user"] as SdkUser).toModel())
                PROPERTY_LOCATION_PERMISSION_DIALOG_SHOWN -> {
                    val shown = category.properties["location_permission_dialog_shown"] as Boolean
                    val params: HashMap<String, Any?> = hashMapOf()
                    params[PROPERTY_LOCATION_PERMISSION_DIALOG_SHOWN] = shown
                    sendProfileUpdates(params)
                }
                PROPERTY_NOTIFICATION_PERMISSION_GRANTED -> {
                    val granted = category.properties["notification_permission_granted"] as Boolean
                    val params: HashMap<String, Any?> = hashMapOf()
                    params[PROPERTY_NOTIFICATION_PERMISSION_GRANTED] = granted
                    sendProfileUpdates(params)
                }
                PROPERTY_NOTIFICATION_PERMISSION_DIALOG_SHOWN -> {
                    val shown = category.properties["notification_permission_dialog_shown"] as Boolean
                    val params: HashMap<String, Any?> = hashMapOf()
                    params[PROPERTY_NOTIFICATION_PERMISSION_DIALOG_SHOWN] = shown
                    sendProfileUpdates(params)
                }
                PROPERTY_FREEMIUM_USER -> {
                    // Read as a String, not as a Boolean like the permission branches, and stored
                    // unchanged under Freemium_User.
                    val isFreemium = category.properties["is_freemium"] as String
                    val params: HashMap<String, Any?> = hashMapOf()
                    params[PROPERTY_FREEMIUM_USER] = isFreemium
                    sendProfileUpdates(params)
                }
            }
        }
    }

    /**
     * Builds the attribute map for pushEvent from the event's properties, choosing a branch by the
     * mapped CleverTap name. Several branches also send profile updates directly: buy button,
     * package visit, loyalty timestamp and gap, and the three search events. So a call has side
     * effects even when the returned map is empty. Purchase names return the map from
     * getPurchaseEventData in place of attr. Names without a branch return an empty map.
     */
    fun eventHashmapConvert(category: AnalyticsEvent): HashMap<String, Any?> {
        val attr: HashMap<String, Any?> = hashMapOf()

        when (getEventName(category.eventName)) {
            EVENT_BUY_BUTTON_TAPPED -> {
                // Hard cast: the package property must be present and must be a Package, or this
                // throws.
                val pkg = category.properties["package"] as Package
                val values: HashMap<String, Any?> = hashMapOf()
                attr["item_id"] = pkg.id
                // last_added_to_cart is written to the profile here, before the event itself is
                // pushed, and only for logged-in users.
                values["last_added_to_cart"] = pkg.id
                sendProfileUpdates(values)
                // A null title leaves item_name out instead of storing a null entry.
                pkg.title?.let { attr["item_name"] = it }
                attr["value"] = pkg.price
                attr["currency"] = pkg.currency
            }

            // Only sends profile updates. attr stays empty, so the package_visited event itself is
            // pushed without attributes.
            PACKAGE_VISITED -> {
                val pkg = category.properties["package"] as Package
                packageVisited(pkg)
            }

            EVENT_VIEW_ITEM -> {
                val pkg = category.properties["package"] as Package
                attr["item_id"] = pkg.id
                pkg.title?.let { attr["item_name"] = it }
                attr["value"] = pkg.price
                attr["currency"] = pkg.currency
            }

            EVENT_REF_CODE_APPLIED -> {
                val code = category.properties["code"]
                val currency = category.properties["currency"]
                val value = category.properties["value"]
                val via = category.properties["via"]
                // Stops at the first missing value; earlier entries stay in the map.
                run {
                    // Example: with code "A1" and via null, only code is stored; currency and
                    // value are skipped even when they are present.
                    attr["code"] = code ?: return@run
                    attr["via"] = via ?: return@run
                    attr["currency"] = currency ?: return@run
                    attr["value"] = value ?: return@run
                }
            }

            "payment_method_added" -> {
                // Stored even when null, unlike the branches that wrap the assignment in let.
                attr["method"] = category.properties["method"]
            }

            EVENT_TIPS_SCREEN_VIEWED -> {
                attr["via"] = category.properties["via"]
            }

            EVENT_DIRECT_INSTALL_STARTED,
            EVENT_DIRECT_INSTALL_SUCCESS -> {
                // The platform is a fixed literal; no property is read for these events.
                attr["platform"] = "Android"
            }

            EVENT_DIRECT_INSTALL_TAPPED,
            EVENT_DIRECT_INSTALL_NOW_TAPPED -> {
                attr["platform"] = "Android"
            }

            EVENT_DIRECT_INSTALL_FAILED -> {
                attr["platform"] = "Android"
                // The reason is copied as-is and may be null.
                attr["reason"] = category.properties["reason"]
            }

            EVENT_INSTALLATION_ONBOARDING_TUTORIAL_VIEWED -> {
                attr["via"] = category.properties["via"]
            }

            EVENT_INSTALLATION_APN_SETTINGS_TAPPED,
            EVENT_INSTALLATION_NETWORK_SETTINGS_TAPPED,
            EVENT_INSTALLATION_COPY_APN_TAPPED,
            EVENT_INSTALLATION_NETWORK_MORE_INFO_TAPPED,
            EVENT_INSTALLATION_ROAMING_SETTINGS_TAPPED,
            EVENT_INSTALLATION_ROAMING_INFO_TAPPED,
            EVENT_INSTALLATION_CHECK_APNS_TAPPED,
            EVENT_INSTALLATION_CHECK_NETWORKS_TAPPED -> {
                attr["method"] = category.properties["method"]
            }

            EVENT_TOP_UP_PURCHASE,
            EVENT_ESIM_PURCHASE,
            EVENT_FIRST_TIME_PURCHASE -> {
                // The order is a hard cast, while the referral values use safe casts. A missing or
                // mistyped referral therefore just leaves those keys out of the purchase map.
                val orderDetailModel = category.properties["orderDetailModel"] as OrderDetailModel
                val referral = category.properties["referral_code"] as? String
                val referralAmount = category.properties["referral_amount"] as? Double

                // Returns early and discards attr, so these events carry exactly the map built for
                // charged purchases.
                return getPurchaseEventData(orderDetailModel, referral, referralAmount)
            }

            EVENT_PURCHASE_FAILED -> {
                attr["fail_reason"] = category.properties["fail_reason"]
            }

            EVENT_RENEWAL_STATUS -> {
                attr["status"] = category.properties["status"]
                attr["location"] = category.properties["location"]
            }

            EVENT_APPLY_VOUCHER -> {
                // All three values are hard casts. value must be a Float specifically, so a Double
                // or Int passed by the caller throws.
                val coupon = category.properties["coupon"] as String
                val currency = category.properties["currency"] as String
                val value = category.properties["value"] as Float

                attr["coupon"] = coupon
                attr["currency"] = currency
                attr["value"] = value
            }

            EVENT_LAST_LOYALTY_LEVEL_TIMESTAMP -> {
                // The timestamp is required (hard cast). The level code is optional and is added
                // as loyalty_status only when present. These values go to the profile, and the
                // event itself is pushed with empty attributes.
                val timestamp = category.properties["last_loyalty_level_timestamp"] as String
                val loyaltyLevelCode = category.properties["loyalty_level_code"] as? String
                val params: HashMap<String, Any?> = hashMapOf()
                params["last_loyalty_level_timestamp"] = timestamp
                loyaltyLevelCode?.let {
                    params["loyalty_status"] = it
                }
                sendProfileUpdates(params)
            }

            EVENT_LOYALTY_NEXT_LEVEL_PURCHASE_GAP -> {
                // Must be a Double. It is written to the profile under the same key as the event
                // name, and the event is pushed with empty attributes.
                val nextLevelPurchaseGap = category.properties["next_level_purchase_gap"] as Double
                val params: HashMap<String, Any?> = hashMapOf()
                params["next_level_purchase_gap"] = nextLevelPurchaseGap
                sendProfileUpdates(params)
            }

            redeemed_zenvedex_voucher -> {
                val voucher = category.properties["voucher"] as VoucherEntity
                attr["voucher"] = voucher.code
                // Legacy vouchers are always reported in a fixed USD currency. Multicurrency
                // vouchers carry their own amount and currency code.
                when (voucher) {
                    is VoucherEntity.Legacy -> {
                        attr["value"] = voucher.amount.toDouble()
                        attr["currency"] = "USD"
                    }

                    is VoucherEntity.Multicurrency -> {
                        attr["value"] = voucher.amount.amount.toDouble()
                        attr["currency"] = voucher.amount.currency.code
                    }
                }
            }

            language_changed -> {
                // The language arrives under the generic key and is turned into a string; a
                // missing key stores null.
                val value = category.properties["key"]
                attr["language"] = value?.toString()
            }

            currency_changed -> {
                // Both currencies are turned into strings independently, so either one can be
                // stored as null when its key is absent.
                val previous = category.properties["previous"]
                attr["previous_currency"] = previous?.toString()
                val current = category.properties["current"]
                attr["current_currency"] = current?.toString()
            }

            onboarding_screen_viewed -> {
                val value = category.properties["key"]
                attr["onboarding_screen_name"] = value?.toString()
            }
            experience_pop_up_clicked -> {
                val value = category.properties["key"]
                attr["button"] = value?.toString()
            }

            experience_bad_pop_up_clicked -> {
                // Hard cast to Boolean: true is reported as contact and false as no.
                val contact = category.properties["key"] as Boolean
                attr["button"] = if (contact) "contact" else "no"
            }

            EVENT_REF_BANNER_TAPPED -> {
                val screenType = category.properties["screen_type"]
                // The attribute is added only when screen_type is present.
                screenType?.let { attr["screen_type"] = screenType }
            }

            EVENT_REF_SCREEN_VIEWED -> {
                val code = category.properties["code"]
                code?.let { attr["code"] = code }
            }

            EVENT_REF_SHARE_OPTION_TAPPED -> {
                val shareOption = category.properties["share_option"]
                shareOption?.let { attr["share_option"] = shareOption }
            }

            EVENT_REF_CODE_USED,
            EVENT_REF_PROGRAM_ENROLL -> {
                // currency and referral_amount are stored even when null; a value of the wrong
                // type also becomes null through the safe cast. code is added only when present.
                val shareOption = category.properties["code"]
                val referralAmount = category.properties["referral_amount"] as? Double
                val currency = category.properties["currency"] as? String
                attr["currency"] = currency
                attr["referral_amount"] = referralAmount
                shareOption?.let { attr["code"] = shareOption }
            }

            EVENT_GLOBAL_SEARCHED,
            EVENT_REGION_SEARCHED,
            EVENT_COUNTRY_SEARCHED -> {
                val key = category.properties["keyword"]
                val channel = category.properties["channel"]
                // The "" default applies to these attributes. The cast on the call below accepts
                // a null keyword, which pushSearchedProperty stores as "".
                attr["keyword"] = key ?: ""
                attr["channel"] = channel ?: ""
                // Also stores the keyword on the profile under searched, subject to the login
                // check. A keyword that is not a String makes this cast throw.
                pushSearchedProperty(key as String?)
            }

            rating_pop_up_appstore -> {
                // Fixed store name; no property is read.
                attr["app_store"] = "PlayStore"
            }

            rating_pop_up_clicked,
            rating_pop_up_2_clicked -> {
                val key = category.properties["key"]
                key?.let { attr["button"] = key }
            }

            EVENT_LOGIN -> {
                // The method is stored only when it is non-null.
                category.properties["method"]?.let { attr["method"] = it }
            }

            EVENT_BEGIN_CHECKOUT -> {
                val pkg = category.properties["package"] as Package
                val referral = category.properties["referral"] as? String
                val referralAmount = category.properties["referral_amount"] as? Double

                // Unlike the view-item branch, every key is written here, so a null title or
                // missing referral values appear as null entries in the map.
                attr.putAll(
                    mapOf(
                        "item_id" to pkg.id,
                        "item_name" to pkg.title,
                        "value" to pkg.price,
                        "currency" to pkg.currency,
                        "referral" to referral,
                        "referral_amount" to referralAmount
                    )
                )
            }

            EVENT_VIEW_ITEM_LIST -> {
                // Both keys are optional; an event with neither is pushed with empty attributes.
                category.properties["id"]?.let { attr["item_list_id"] = it }
                category.properties["name"]?.let { attr["item_list_name"] = it }
            }

            EVENT_SIGN_UP -> {
                category.properties["method"]?.let { attr["method"] = it }
                category.properties["currency"]?.let { attr["currency"] = it }
                // Read from referralAmount in camel case but stored as referral_amount.
                category.properties["referralAmount"]?.let { attr["referral_amount"] = it }
                category.properties["referral"]?.let { attr["referral"] = it }
            }

            else -> {
            }
        }

        return attr
    }

    /**
     * Writes the app language to the profile under Language_app; it is dropped for signed-out
     * users like every sendProfileUpdates call.
     */
    fun language(language: String) {
        val params: HashMap<String, Any?> = hashMapOf()
        params["Language_app"] = language
        sendProfileUpdates(params)
    }

    /**
     * Gate for every profile write except setUser. When authStorage.isLoggedIn is false the map is
     * discarded with no queueing or retry, so values such as last_added_to_cart or the last
     * visited package are lost for signed-out users. A null default instance also means nothing is
     * sent.
     */
    fun sendProfileUpdates(profileUpdate: HashMap<String, Any?>) {
        if (authStorage.isLoggedIn) {
            CleverTapAPI.getDefaultInstance(context)?.B0(profileUpdate)
        }
    }

    /**
     * Maps every EventName to the string pushed to CleverTap. The when has no else, so the
     * compiler requires each EventName value to appear here. An empty result means the event is
     * not sent, because eventSupported drops it. Several names can share one output; for example,
     * country_visited and region_visited both become view_item_list.
     */
    private fun getEventName(eventName: EventName) = when (eventName) {
        EventName.onboardingStarted -> onboarding_started
        EventName.nextClicked -> next_clicked
        EventName.startNow -> start_now
        EventName.completed_tutorial -> onboarding_finished
        EventName.onboardingScreenViewed -> onboarding_screen_viewed
        EventName.localESIMsChosen -> local_eSIMs_chosen
        EventName.regionalESIMsChosen -> regional_eSIMs_chosen
        EventName.globalESIMChosen -> global_eSIM_chosen
        EventName.myesimsPageView -> myesims_page_view
        EventName.profilePageView -> profile_page_view
        EventName.storePageView -> store_page_view
        EventName.logout -> logout
        EventName.referClicked -> refer_clicked
        EventName.rateAppClicked -> rate_app_clicked
        EventName.redeemedZenveDexVoucher -> redeemed_zenvedex_voucher
        EventName.languageChanged -> language_changed
        EventName.currencyChanged -> currency_changed
        EventName.experiencePopUpView -> experience_pop_up_view
        EventName.experienceBadPopUpViewed -> experience_bad_pop_up_viewed
        EventName.ratingPopUpViewed -> rating_pop_up_viewed
        EventName.ratingPopUpClicked -> rating_pop_up_clicked
        EventName.ratingPopUpAppstore -> rating_pop_up_appstore
        EventName.ratingPopUp2Viewed -> rating_pop_up_2_viewed
        EventName.ratingPopUp2Clicked -> rating_pop_up_2_clicked
        EventName.purchase -> EVENT_PURCHASE
        EventName.topup_purchase -> EVENT_TOP_UP_PURCHASE
        EventName.addtocart -> EVENT_BUY_BUTTON_TAPPED
        EventName.signup -> EVENT_SIGN_UP
        EventName.apply_voucher -> EVENT_APPLY_VOUCHER
        EventName.referral_banner_tapped -> EVENT_REF_BANNER_TAPPED
        EventName.refer_and_earn_tapped -> EVENT_REFER_AND_EARN_TAPPED
        EventName.referral_screen_viewed -> EVENT_REF_SCREEN_VIEWED
        EventName.copy_referral_code_tapped -> EVENT_COPY_REF_CODE_TAPPED
        EventName.referral_share_option_tapped -> EVENT_REF_SHARE_OPTION_TAPPED
        EventName.referral_share_now_tapped -> EVENT_REF_SHARE_NOW_TAPPED
        EventName.referral_learn_more_tapped -> EVENT_REF_LEARNMORE_TAPPED
        EventName.referral_terms_conditions_tapped -> EVENT_REF_TERMS_TAPPED
        EventName.referral_show_full_history_tapped -> EVENT_REF_SHOW_FULL_HISTORY_TAPPED
        EventName.referral_code_applied -> EVENT_REF_CODE_APPLIED
        EventName.referral_code_used -> EVENT_REF_CODE_USED
        EventName.referral_program_enroll -> EVENT_REF_PROGRAM_ENROLL
        EventName.package_visited -> PACKAGE_VISITED
        EventName.begin_checkout -> EVENT_BEGIN_CHECKOUT
        EventName.viewed_content -> EVENT_VIEW_ITEM
        EventName.country_visited,
        EventName.region_visited -> EVENT_VIEW_ITEM_LIST

        EventName.country_searched -> EVENT_COUNTRY_SEARCHED
        EventName.region_searched -> EVENT_REGION_SEARCHED
        EventName.global_searched -> EVENT_GLOBAL_SEARCHED

        EventName.referralPopupViewed -> EVENT_REF_POPUP_VIEWED
        EventName.firstTimePurchase -> EVENT_FIRST_TIME_PURCHASE
        EventName.esimPurchase -> EVENT_ESIM_PURCHASE
        EventName.purchase_failed -> EVENT_PURCHASE_FAILED
        EventName.esim_actions_viewed -> EVENT_ACTIONS_VIEWED
        EventName.esim_renamed -> EVENT_ESIM_RENAMED
        EventName.esim_archived -> EVENT_ESIM_ARCHIVED
        EventName.esim_restored -> EVENT_ESIM_RESTORED
        EventName.esim_deleted -> EVENT_ESIM_DELETED
        EventName.signup_screen_viewed -> EVENT_SIGNUP_SCREEN_VIEWED
        EventName.EVENT_DEVICE_COMPATIBILITY_SCREEN_VIEWED -> EVENT_DEVICE_COMPATIBILITY_SCREEN_VIEWED
        EventName.EVENT_SHOW_COMPATIBLE_DEVICE_LIST_TAPPED -> EVENT_SHOW_COMPATIBLE_DEVICE_LIST_TAPPED
        EventName.EVENT_DEVICE_COMPATIBILITY_AGREE_TAPPED -> EVENT_DEVICE_COMPATIBILITY_AGREE_TAPPED
        EventName.event_apply_code_zenvedex_screen_viewed -> EVENT_APPLY_CODE_ZENVEDEX_SCREEN_VIEWED
        EventName.event_user_applies_zenvedex -> EVENT_USER_APPLIES_ZENVEDEX
        EventName.event_automatic_discount_code_applied -> EVENT_AUTOMATIC_DISCOUNT_CODE_APPLIED
        EventName.event_select_payment_method_screen_viewed -> EVENT_SELECT_PAYMENT_METHOD_SCREEN_VIEWED
        EventName.event_choose_credit_card_screen_viewed -> EVENT_CHOOSE_CREDIT_CARD_SCREEN_VIEWED
        EventName.event_payment_details_bottom_sheet_viewed -> EVENT_PAYMENT_DETAILS_BOTTOM_SHEET_VIEWED
        EventName.order_completed_screen_viewed -> EVENT_ORDER_COMPLETED_SCREEN_VIEWED
        // The output is a literal rather than a constant. It must match the literal branch in
        // eventHashmapConvert for the method attribute to be attached.
        EventName.event_payment_method_added -> "payment_method_added"
        EventName.event_loyalty_status_screen_viewed -> EVENT_LOYALTY_STATUS_SCREEN_VIEWED
        EventName.event_loyalty_remaning_info_tapped -> EVENT_LOYALTY_REMAINING_INFO_TAPPED
        EventName.event_loyalty_learn_more_tapped -> EVENT_LOYALTY_LEARN_MORE_TAPPED
        EventName.loyalty_how_it_works_viewed -> EVENT_LOYALTY_HOW_IT_WORKS_VIEWED
        EventName.loyalty_how_it_works_next_tapped -> EVENT_LOYALTY_HOW_IT_NEXT_TAPPED
        EventName.loyalty_how_it_works_finish_tapped -> EVENT_LOYALTY_HOW_IT_FINISH_TAPPED
        EventName.loyalty_terms_tapped -> EVENT_LOYALTY_TERMS_TAPPED
        EventName.loyalty_store_onboarding_viewed -> EVENT_STORE_ONBOARDING_VIEWED
        EventName.loyalty_store_onboarding_next_tapped -> EVENT_STORE_ONBOARDING_NEXT_TAPPED
        EventName.loyalty_store_onboarding_finish_tapped -> EVENT_STORE_ONBOARDING_FINISH_TAPPED
        EventName.loyalty_status_popup_viewed -> EVENT_STATUS_POPUP_VIEWED
        EventName.loyalty_promotion_popup_viewed -> EVENT_PROMOTION_POPUP_VIEWED
        EventName.tips_screen_viewed -> EVENT_TIPS_SCREEN_VIEWED
        EventName.tips_finish_button_tapped -> EVENT_TIPS_FINISH_BUTTON_TAPPED
        EventName.installation_more_tapped -> EVENT_INSTALLATION_MORE_TAPPED
        EventName.installation_save_screenshot_tapped -> EVENT_INSTALLATION_SAVE_SCREENSHOT_TAPPED
        EventName.installation_supported_countries_viewed -> EVENT_INSTALLATION_SUPPORTED_COUNTRIES_VIEWED
        EventName.installation_screenshot_saved -> EVENT_INSTALLATION_SCREENSHOT_SAVED
        EventName.installation_screen_viewed -> EVENT_INSTALLATION_SCREEN_VIEWED
        EventName.installation_ob_tutorial_viewed -> EVENT_INSTALLATION_ONBOARDING_TUTORIAL_VIEWED
        EventName.installation_ob_tutorial_next_tapped -> EVENT_INSTALLATION_ONBOARDING_TUTORIAL_NEXT_TAPPED
        EventName.installation_ob_tutorial_finish_tapped -> EVENT_INSTALLATION_ONBOARDING_TUTORIAL_FINISH_TAPPED
        EventName.direct_install_success -> EVENT_DIRECT_INSTALL_SUCCESS
        EventName.direct_install_started -> EVENT_DIRECT_INSTALL_STARTED
        EventName.direct_install_tapped -> EVENT_DIRECT_INSTALL_TAPPED
        EventName.direct_install_failed -> EVENT_DIRECT_INSTALL_FAILED
        EventName.more_info_screen_viewed -> EVENT_MORE_INFO_SCREEN_VIEWED
        EventName.last_loyalty_level_timestamp -> EVENT_LAST_LOYALTY_LEVEL_TIMESTAMP
        EventName.loyalty_next_level_purchase_gap -> EVENT_LOYALTY_NEXT_LEVEL_PURCHASE_GAP
        EventName.renewal_status -> EVENT_RENEWAL_STATUS
        EventName.EVENT_FREEMIUM_BANNER_TAPPED -> EVENT_FREEMIUM_BANNER_TAPPED
        EventName.EVENT_FREEMIUM_VALID_DESTINATIONS_TAPPED -> EVENT_FREEMIUM_VALID_DESTINATIONS_TAPPED
        // Every name in this group maps to the empty string and so is never sent to CleverTap.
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

    /**
     * Exhaustive mapping of PropertyName to the names that propertySupported switches on. None of
     * the listed results is empty, so the isNotEmpty check there passes for each of them.
     */
    private fun getPropertyName(propertyName: PropertyName) =
        when (propertyName) {
            PropertyName.SET_USER -> PROPERTY_PUSH_PROFILE
            PropertyName.LANGUAGE -> PROPERTY_LANGUAGE
            PropertyName.LOCATION_PERMISSION_GRANTED -> PROPERTY_LOCATION_PERMISSION_GRANTED
            PropertyName.LOCATION_PERMISSION_DIALOG_SHOWN -> PROPERTY_LOCATION_PERMISSION_DIALOG_SHOWN
            PropertyName.NOTIFICATION_PERMISSION_GRANTED -> PROPERTY_NOTIFICATION_PERMISSION_GRANTED
            PropertyName.NOTIFICATION_PERMISSION_DIALOG_SHOWN -> PROPERTY_NOTIFICATION_PERMISSION_DIALOG_SHOWN
            PropertyName.FREEMIUM_USER -> PROPERTY_FREEMIUM_USER
        }

    /**
     * Builds the single item map for pushChargedEvent from the required orderDetailModel property
     * (hard cast). As a side effect it sends the last-purchase profile update through
     * orderCompleted.
     */
    private fun getItem(category: AnalyticsEvent): ArrayList<HashMap<String, Any?>> {
        val item: HashMap<String, Any?> = hashMapOf()
        val orderDetailModel = category.properties["orderDetailModel"] as OrderDetailModel

        // toString on a nullable id yields the text "null" when there is no sim info or pack, so
        // item_id is always present.
        item["item_id"] =
            orderDetailModel.simInfoModel?.pack?.id.toString()

        // The pack is converted with PackageMapper.map to get title, currency and single country.
        // When there is no pack this branch does nothing, and only item_id and possibly
        // location_id remain.
        when (val pack = orderDetailModel.simInfoModel?.pack?.let(PackageMapper::map)) {
            null -> null
            else -> {
                pack.title?.let { item["item_name"] = it }
                item["currency"] = pack.currency
                item["value"] = orderDetailModel.getFinalPrice()
                // A single country with id 42 gives location_id local-42.
                pack.operator?.singleCountry?.let { item["location_id"] = "local-${it.id}" }
            }
        }

        // This runs after the country step, so a regionId replaces any local id. A country 42
        // together with regionId 7 ends as global-7.
        val regionId = orderDetailModel.simInfoModel?.pack?.operator?.regionId
        if (regionId != null) {
            item["location_id"] = "global-${regionId}"
        }

        // The profile update is sent here, after the item map is complete and before
        // pushChargedEvent is called.
        orderCompleted(orderDetailModel)

        val arrayList = ArrayList<HashMap<String, Any?>>()
        arrayList.add(item)

        return arrayList
    }

    /**
     * Collects last-purchase profile fields from the order and sends them in one
     * sendProfileUpdates call. Each field is added only when its source is non-null, except
     * last_purchased_amount, which is always set from getFinalPrice.
     */
    private fun orderCompleted(orderDetailModel: OrderDetailModel) {
        val props: HashMap<String, Any?> = hashMapOf()

        // The first value for the country name comes from countryName() on the operator; the two
        // blocks below may overwrite it.
        if (orderDetailModel.simInfoModel?.pack?.operator != null) {
            props["last_purchased_country_name"] =
                orderDetailModel.simInfoModel?.pack?.operator?.countryName()
        }

        val countryId: String? = orderDetailModel.simInfoModel?.pack?.operator?.country?.id?.toString()
        val countryName: String? = orderDetailModel.simInfoModel?.pack?.operator?.country?.title
        // Needs both the country id and the title; the id gets the local- prefix, so 42 becomes
        // local-42.
        if (countryId != null && countryName != null) {
            props["last_purchased_country_id"] = "local-$countryId"
            props["last_purchased_country_name"] = countryName
        }

        val regionId: String? = orderDetailModel.simInfoModel?.pack?.operator?.regionId?.toString()
        val regionName: String? = orderDetailModel.simInfoModel?.pack?.operator?.region?.name
        // Runs last, so a region with both id and name wins over the country values. Region 7
        // gives global-7, and its name replaces the country name.
        if (regionId != null && regionName != null) {
            props["last_purchased_country_id"] = "global-$regionId"
            props["last_purchased_country_name"] = regionName
        }

        orderDetailModel.simInfoModel?.pack?.title?.let {
            props["last_purchased_package_name"] = it
        }

        orderDetailModel.simInfoModel?.pack?.id?.let {
            props["last_purchased_package_id"] = it
        }

        props["last_purchased_amount"] = orderDetailModel.getFinalPrice()

        orderDetailModel.simInfoModel?.pack?.operator?.title?.let {
            props["last_purchased_brand"] = it
        }

        orderDetailModel.simInfoModel?.pack?.data?.let {
            props["last_purchased_data"] = it
        }

        orderDetailModel.simInfoModel?.pack?.day?.let {
            props["last_purchased_validity"] = it
        }

        orderDetailModel.simInfoModel?.pack?.operator?.image?.url?.let {
            props["last_purchased_image"] = it
        }

        sendProfileUpdates(props)
    }

    /**
     * Reads the same three keys as the purchase branch of eventHashmapConvert, but with safe casts
     * throughout. A missing order yields a map holding only currency USD, is_freemium no and any
     * referral values.
     */
    private fun getPurchaseParams(ev: AnalyticsEvent) = getPurchaseEventData(
        ev.properties["orderDetailModel"] as? OrderDetailModel,
        ev.properties["referral_code"] as? String,
        ev.properties["referral_amount"] as? Double
    )

    /**
     * Builds the order-level purchase map shared by charged events and the top-up, eSIM and
     * first-time purchase events. Optional values are added only when non-null, so absent data
     * leaves keys out rather than storing null. currency and is_freemium are always present.
     */
    private fun getPurchaseEventData(
        orderDetailModel: OrderDetailModel?,
        referral: String?,
        referralAmount: Double?
    ): HashMap<String, Any?> {
        val purchase: HashMap<String, Any?> = hashMapOf()

        orderDetailModel?.simInfoModel?.pack?.id?.let { purchase["item_id"] = it }
        orderDetailModel?.simInfoModel?.pack?.title?.let { purchase["item_name"] = it }
        orderDetailModel?.let { purchase["value"] = it.getFinalPrice() }
        orderDetailModel?.orderInformationModel?.code?.let { purchase["transaction_id"] = it }
        referral?.let { purchase["referral_code"] = it }
        referralAmount?.let { purchase["referral_amount"] = it }

        // Falls back to USD when there is no order or when getCurrencyCode returns null.
        val currency = orderDetailModel?.getCurrencyCode() ?: "USD"
        purchase["currency"] = currency

        val countryId = orderDetailModel?.simInfoModel?.pack?.operator?.country?.id
        val regionId = orderDetailModel?.simInfoModel?.pack?.operator?.regionId

        // The country takes precedence here. With country id 42 and regionId 7 the location is
        // local-42; only a missing country id leads to global-7, and with neither no location_id
        // is set.
        when {
            countryId != null -> purchase["location_id"] = "local-$countryId"
            regionId != null -> purchase["location_id"] = "global-$regionId"
        }

        // An empty coupon code is treated like a missing one and left out.
        orderDetailModel?.orderInformationModel?.coupon?.code?.takeIf { it.isNotEmpty() }?.let {
            purchase["coupon"] = it
        }

        // Always a yes or no string; a null order, or an isFreemium that is not true, counts as
        // no.
        purchase["is_freemium"] = if (orderDetailModel?.isFreemium == true) "yes" else "no"

        return purchase
    }

    /**
     * Writes last-visited package fields to the profile. When the operator has a region,
     * regionAttr sends the region fields in a separate update, and this map then carries only the
     * package name and id, so two profile writes happen. Otherwise the country name, id and
     * optional slug are added to this one map. A package with no operator sends only the package
     * fields.
     */
    private fun packageVisited(pack: Package) {
        val props: HashMap<String, Any?> = hashMapOf()
        pack.title?.let {
            props["last_visited_package_name"] = it
        }

        props["last_visited_package_id"] = pack.id

        val operator = pack.operator
        if (operator != null) {
            if (operator.region != null) {
                regionAttr(pack)
            } else {
                props["last_visited_country_name"] = operator.countryName
                props["last_visited_country_id"] = operator.countryId
                operator.singleCountry?.slug?.let {
                    props["last_visited_country_slug"] = it
                }
            }
        }

        sendProfileUpdates(props)
    }

    /**
     * True only for the purchase event name. It builds a fresh one-element list on every call.
     */
    private fun isPurchaseType(eventName: String) = arrayListOf(EVENT_PURCHASE).contains(eventName)

    /**
     * Writes the identity profile directly through p0 on the default instance, without the
     * logged-in check that sendProfileUpdates applies. Ranking-derived fields are added only when
     * a ranking is present.
     */
    private fun setUser(user: User) {
        val profile: HashMap<String, Any?> = hashMapOf()
        // Null name parts become empty strings. A user with only a first name gets that name
        // followed by one space, and a user with neither name gets a single space.
        profile["Name"] = (user.firstName ?: "") + " " + (user.lastName ?: "")
        profile["MSG-push"] = true
        profile["Identity"] = user.id
        // Taken from the device's default locale at call time, as a BCP 47 language tag such as
        // en-US.
        profile["Language_device"] = Locale.getDefault().toLanguageTag()
        // A fixed value; it is not read from any setting.
        profile["app_appearance_style"] = "light"
        user.ranking?.status?.let { profile["loyalty_status"] = it }
        user.ranking?.let { profile["next_level_purchase_gap"] = it.amountGap() }
        user.ranking?.let { profile["currency"] = it.currency() }

        CleverTapAPI.getDefaultInstance(context)?.p0(profile)
    }

    /**
     * The profile holds only the latest keyword, since each search overwrites searched. A null
     * keyword is stored as an empty string.
     */
    private fun pushSearchedProperty(keyword: String?) {
        val eventProp: HashMap<String, Any?> = hashMapOf()
        eventProp["searched"] = keyword ?: ""
        sendProfileUpdates(eventProp)
    }

    /**
     * Sends the region name, id and slug, each only when non-null. With none available, the update
     * is still sent with an empty map.
     */
    private fun regionAttr(pack: Package) {
        val props: HashMap<String, Any?> = hashMapOf()
        pack.operator?.region?.name?.let {
            props["last_visited_region_name"] = it
        }
        pack.operator?.region?.id?.let {
            props["last_visited_region_id"] = it
        }
        pack.operator?.region?.slug?.let {
            props["last_visited_region_slug"] = it
        }
        sendProfileUpdates(props)
    }

    /**
     * Collects the titles of the operator's countries and passes the list to ListSorter.sort
     * before converting it to an array. A null countries list gives an empty array.
     */
    fun OperatorEntity.countryName(): Array<String> {
        val countriesList = arrayListOf<String>()
        this.countries?.forEach {
            countriesList.add(it.title)
        }
        ListSorter.sort(countriesList)
        return countriesList.toTypedArray()
    }

    /**
     * These literals are exactly the names passed to pushEvent and used as profile keys, so
     * editing a value changes the name that gets recorded. The lower-case constants are named
     * after their own values.
     */
    companion object {
        const val onboarding_started = "onboarding_started"
        const val next_clicked = "next_clicked"
        const val start_now = "start_now"
        const val onboarding_finished = "onboarding_finished"
        const val onboarding_screen_viewed = "onboarding_screen_viewed"
        const val local_eSIMs_chosen = "local_eSIMs_chosen"
        const val regional_eSIMs_chosen = "regional_eSIMs_chosen"
        const val global_eSIM_chosen = "global_eSIM_chosen"
        const val myesims_page_view = "myesims_page_view"
        const val profile_page_view = "profile_page_view"
        const val store_page_view = "store_page_view"
        const val logout = "logout"
        const val refer_clicked = "refer_clicked"
        const val rate_app_clicked = "rate_app_clicked"
        const val redeemed_zenvedex_voucher = "redeemed_zenvedex_voucher"
        const val language_changed = "language_changed"
        const val currency_changed = "currency_changed"
        const val experience_pop_up_view = "experience_pop_up_view"
        const val experience_bad_pop_up_viewed = "experience_bad_pop_up_viewed"
        const val experience_bad_pop_up_clicked = "experience_bad_pop_up_clicked"
        const val experience_pop_up_clicked = "experience_pop_up_clicked"
        const val rating_pop_up_viewed = "rating_pop_up_viewed"
        const val rating_pop_up_clicked = "rating_pop_up_clicked"
        const val rating_pop_up_appstore = "rating_pop_up_appstore"
        const val rating_pop_up_2_viewed = "rating_pop_up_2_viewed"
        const val rating_pop_up_2_clicked = "rating_pop_up_2_clicked"
        const val EVENT_BUY_BUTTON_TAPPED = "buy_button_tapped"
        const val EVENT_COPY_REF_CODE_TAPPED = "copy_referral_code_tapped"
        const val EVENT_REF_SHARE_OPTION_TAPPED = "referral_share_option_tapped"
        const val EVENT_REF_SHARE_NOW_TAPPED = "referral_share_now_tapped"
        const val EVENT_REF_LEARNMORE_TAPPED = "referral_learn_more_tapped"
        const val EVENT_REF_TERMS_TAPPED = "referral_terms_conditions_tapped"
        const val EVENT_REF_SHOW_FULL_HISTORY_TAPPED = "referral_show_full_history_tapped"
        const val EVENT_REF_PROGRAM_ENROLL = "referral_program_enroll"
        const val EVENT_SIGN_UP = "sign_up"
        const val EVENT_COUNTRY_SEARCHED = "country_searched"
        const val EVENT_REGION_SEARCHED = "region_searched"
        const val EVENT_GLOBAL_SEARCHED = "global_searched"

        const val PROPERTY_LANGUAGE = "language"
        const val PROPERTY_PUSH_PROFILE = "push_profile"
        const val PROPERTY_LOCATION_PERMISSION_GRANTED = "location_permission_granted"
        const val PROPERTY_LOCATION_PERMISSION_DIALOG_SHOWN = "location_permission_dialog_shown"
        const val PROPERTY_NOTIFICATION_PERMISSION_GRANTED = "notification_permission_granted"
        const val PROPERTY_NOTIFICATION_PERMISSION_DIALOG_SHOWN = "notification_permission_dialog_shown"
        /**
         * Capitalised, unlike the other property names; it is also the profile key that
         * propertySupported writes.
         */
        const val PROPERTY_FREEMIUM_USER = "Freemium_User"

        const val PACKAGE_VISITED = "package_visited"
        const val EVENT_VIEW_ITEM_LIST = "view_item_list"
        const val EVENT_BEGIN_CHECKOUT = "begin_checkout"
        const val EVENT_VIEW_ITEM = "view_item"
        const val EVENT_REF_CODE_USED = "referral_code_used"
        const val EVENT_REF_CODE_APPLIED = "referral_code_applied"
        const val EVENT_REF_BANNER_TAPPED = "referral_banner_tapped"
        const val EVENT_REF_SCREEN_VIEWED = "referral_screen_viewed"
        const val EVENT_REF_POPUP_VIEWED = "referral_pop_up_viewed"

        const val EVENT_FIRST_TIME_PURCHASE = "first_time_purchase"
        const val EVENT_ESIM_PURCHASE = "esim_purchase"
        const val EVENT_TOP_UP_PURCHASE = "topup_purchase"
        /**
         * The only name that isPurchaseType accepts, and so the only one sent as a charged event.
         */
        const val EVENT_PURCHASE = "purchase"
        const val EVENT_APPLY_VOUCHER = "apply_voucher"
        const val EVENT_PURCHASE_FAILED = "purchase_failed"
        const val EVENT_REFER_AND_EARN_TAPPED = "refer_earn_tapped"
        const val EVENT_SIGNUP_SCREEN_VIEWED = "signup_screen_viewed"

        const val EVENT_ACTIONS_VIEWED = "esim_actions_viewed"
        const val EVENT_ESIM_RENAMED = "esim_renamed"
        const val EVENT_ESIM_ARCHIVED = "esim_archived"
        const val EVENT_ESIM_RESTORED = "esim_restored"
        const val EVENT_ESIM_DELETED = "esim_deleted"

        const val EVENT_LOGIN = "login"

        const val EVENT_DEVICE_COMPATIBILITY_SCREEN_VIEWED = "device_compatibility_screen_viewed"
        const val EVENT_DEVICE_COMPATIBILITY_AGREE_TAPPED = "device_compatibility_agree_tapped"
        const val EVENT_SHOW_COMPATIBLE_DEVICE_LIST_TAPPED = "show_compatible_device_list_tapped"

        const val EVENT_APPLY_CODE_ZENVEDEX_SCREEN_VIEWED = "apply_code_zenvedex_screen_viewed"
        const val EVENT_USER_APPLIES_ZENVEDEX = "user_applies_zenvedex"
        const val EVENT_AUTOMATIC_DISCOUNT_CODE_APPLIED = "automatic_discount_code_applied"
        const val EVENT_SELECT_PAYMENT_METHOD_SCREEN_VIEWED = "select_payment_method_screen_viewed"
        const val EVENT_CHOOSE_CREDIT_CARD_SCREEN_VIEWED = "choose_credit_card_screen_viewed"
        const val EVENT_PAYMENT_DETAILS_BOTTOM_SHEET_VIEWED = "payment_details_bottom_sheet_viewed"
        const val EVENT_ORDER_COMPLETED_SCREEN_VIEWED = "order_completed_screen_viewed"

        const val EVENT_LOYALTY_STATUS_SCREEN_VIEWED = "loyalty_status_screen_viewed"
        const val EVENT_LOYALTY_REMAINING_INFO_TAPPED = "loyalty_remaning_info_tapped"
        const val EVENT_LOYALTY_LEARN_MORE_TAPPED = "loyalty_learn_more_tapped"
        const val EVENT_LOYALTY_HOW_IT_WORKS_VIEWED = "loyalty_how_it_works_viewed"
        const val EVENT_LOYALTY_HOW_IT_NEXT_TAPPED = "loyalty_how_it_works_next_tapped"
        const val EVENT_LOYALTY_HOW_IT_FINISH_TAPPED = "loyalty_how_it_works_finish_tapped"
        const val EVENT_LOYALTY_TERMS_TAPPED = "loyalty_terms_tapped"
        const val EVENT_STORE_ONBOARDING_VIEWED = "loyalty_store_onboarding_viewed"
        const val EVENT_STORE_ONBOARDING_NEXT_TAPPED = "loyalty_store_onboarding_next_tapped"
        const val EVENT_STORE_ONBOARDING_FINISH_TAPPED = "loyalty_store_onboarding_finish_tapped"
        const val EVENT_STATUS_POPUP_VIEWED = "loyalty_status_popup_viewed"
        const val EVENT_PROMOTION_POPUP_VIEWED = "loyalty_promotion_popup_viewed"

        const val EVENT_TIPS_SCREEN_VIEWED = "tips_screen_viewed"

        const val EVENT_TIPS_FINISH_BUTTON_TAPPED = "tips_finish_button_tapped"

        const val EVENT_INSTALLATION_MORE_TAPPED = "installation_more_tapped"
        const val EVENT_INSTALLATION_SAVE_SCREENSHOT_TAPPED = "installation_save_screenshot_tapped"
        const val EVENT_INSTALLATION_SUPPORTED_COUNTRIES_VIEWED = "installation_supported_countries_viewed"
        const val EVENT_INSTALLATION_SCREENSHOT_SAVED = "installation_screenshot_saved"
        const val EVENT_INSTALLATION_SCREEN_VIEWED = "installation_screen_viewed"

        const val EVENT_INSTALLATION_ONBOARDING_TUTORIAL_VIEWED = "installation_ob_tutorial_viewed"
        const val EVENT_INSTALLATION_ONBOARDING_TUTORIAL_NEXT_TAPPED = "installation_ob_tutorial_next_tapped"
        const val EVENT_INSTALLATION_ONBOARDING_TUTORIAL_FINISH_TAPPED = "installation_ob_tutorial_finish_tapped"
        const val EVENT_INSTALLATION_APN_SETTINGS_TAPPED = "installation_apn_settings_tapped"
        const val EVENT_INSTALLATION_NETWORK_SETTINGS_TAPPED = "installation_network_settings_tapped"
        const val EVENT_INSTALLATION_COPY_APN_TAPPED = "installation_copy_apn_tapped"
        const val EVENT_INSTALLATION_NETWORK_MORE_INFO_TAPPED = "installation_network_more_info_tapped"
        const val EVENT_INSTALLATION_ROAMING_SETTINGS_TAPPED = "installation_roaming_settings_tapped"
        const val EVENT_INSTALLATION_ROAMING_INFO_TAPPED = "installation_roaming_info_tapped"
        const val EVENT_INSTALLATION_CHECK_APNS_TAPPED = "installation_check_apns_tapped"
        const val EVENT_INSTALLATION_CHECK_NETWORKS_TAPPED = "installation_check_networks_tapped"

        const val EVENT_DIRECT_INSTALL_SUCCESS = "direct_install_success"
        const val EVENT_DIRECT_INSTALL_STARTED = "direct_install_started"
        const val EVENT_DIRECT_INSTALL_TAPPED = "direct_install_tapped"
        const val EVENT_DIRECT_INSTALL_NOW_TAPPED = "direct_install_now_tapped"
        const val EVENT_DIRECT_INSTALL_FAILED = "direct_install_failed"

        const val EVENT_MORE_INFO_SCREEN_VIEWED = "more_info_screen_viewed"
        /**
         * Shares its value with the profile key written in its eventHashmapConvert branch.
         */
        const val EVENT_LAST_LOYALTY_LEVEL_TIMESTAMP = "last_loyalty_level_timestamp"
        /**
         * Shares its value with the profile key written in its eventHashmapConvert branch; the gap
         * itself goes to the profile, not into the event.
         */
        const val EVENT_LOYALTY_NEXT_LEVEL_PURCHASE_GAP = "next_level_purchase_gap"

        const val EVENT_RENEWAL_STATUS = "renewal_status"

        const val EVENT_FREEMIUM_BANNER_TAPPED = "freemium_banner_tapped"
        const val EVENT_FREEMIUM_VALID_DESTINATIONS_TAPPED = "view_valid_destinations_tapped"
    }
}
