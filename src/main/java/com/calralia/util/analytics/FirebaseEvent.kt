/*
 * Translates the app's own analytics events and user properties into Firebase Analytics calls. An
 * AnalyticsEvent enters through firebaseEventSupported, which checks the AnalyticsFirebase feature
 * flag and maps the EventName to a Firebase event string with getEventName; an empty string stops
 * the event there. Otherwise eventBundleConvert uses that same string to pick a branch, reads
 * typed values out of the event's params map and builds a Bundle, often through helpers such as
 * getPurchaseEventData, beginCheckout, signUp or searched, and logFirebase sends it through
 * FirebaseTracker. AnalyticsProperty values take a parallel path through propertySupported and
 * getPropertyName and end as tracker user properties. Because one string both names the logged
 * event and selects the bundle branch, the companion constants and the two mapping functions must
 * be changed together.
 */
package com.calralia.util.analytics

import analyticsmodel.AnalyticsEvent
import analyticsmodel.AnalyticsProperty
import analyticsmodel.EventName
import analyticsmodel.PropertyName
import android.os.Bundle
import appcontext.AppContextHolder
import com.calralia.auth.data.model.VoucherEntity
import com.calralia.model.Package
import com.calralia.shared.model.OrderDetailModel
import com.calralia.shared.model.getCurrencyCode
import com.calralia.shared.model.getFinalPrice
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import featureflags.FeatureFlag
import featureflags.FeatureFlagUseCase
import tracker.FirebaseTracker

/**
 * Keeps no mutable state of its own; the only field is the flag use case. Every tracker call
 * fetches FirebaseTracker.getInstance with the context from AppContextHolder at call time, so that
 * holder must be set before any logging method runs.
 */
class FirebaseEvent(private val featureFlagUseCase: FeatureFlagUseCase) : Analytics {

    /**
     * Event and user-property names as sent to Firebase. A value returned by getEventName is
     * logged verbatim as the event name and is also matched as a string in eventBundleConvert, so
     * changing a value changes both what Firebase records and which bundle branch runs for that
     * event.
     */
    companion object {
        const val EVENT_VIEW_ITEM_LIST = "view_item_list"
        const val EVENT_PURCHASE = "purchase"
        const val EVENT_VIEW_ITEM = "view_item"
        const val EVENT_BUY_BUTTON_TAPPED = "buy_button_tapped"
        const val EVENT_SIGN_UP = "sign_up"
        const val EVENT_APPLY_VOUCHER = "apply_voucher"
        const val EVENT_PURCHASE_FAILED = "purchase_failed"
        const val EVENT_LOGIN = "login"
        const val EVENT_REFER_AND_EARN_TAPPED = "refer_earn_tapped"
        const val EVENT_REF_SCREEN_VIEWED = "referral_screen_viewed"
        const val EVENT_COPY_REF_CODE_TAPPED = "copy_referral_code_tapped"
        const val EVENT_REF_SHARE_OPTION_TAPPED = "referral_share_option_tapped"
        const val EVENT_REF_SHARE_NOW_TAPPED = "referral_share_now_tapped"
        const val EVENT_REF_LEARNMORE_TAPPED = "referral_learn_more_tapped"
        const val EVENT_REF_TERMS_TAPPED = "referral_terms_conditions_tapped"
        const val EVENT_REF_SHOW_FULL_HISTORY_TAPPED = "referral_show_full_history_tapped"
        const val EVENT_REF_CODE_APPLIED = "referral_code_applied"
        const val EVENT_REF_CODE_USED = "referral_code_used"
        const val EVENT_REF_BANNER_TAPPED = "referral_banner_tapped"
        const val EVENT_REF_PROGRAM_ENROLL = "referral_program_enroll"
        const val EVENT_BEGIN_CHECKOUT = "begin_checkout"
        const val EVENT_REF_POPUP_VIEWED = "referral_pop_up_viewed"
        const val EVENT_FIRST_TIME_PURCHASE = "first_time_purchase"
        const val EVENT_ESIM_PURCHASE = "esim_purchase"
        const val EVENT_TOP_UP_PURCHASE = "topup_purchase"
        const val EVENT_ESIM_ARCHIVED = "esim_archived"
        const val EVENT_ESIM_RENAMED = "esim_renamed"
        const val EVENT_ESIM_RESTORED = "esim_restored"
        const val EVENT_ESIM_DELETED = "esim_deleted"
        const val EVENT_SIGNUP_SCREEN_VIEWED = "signup_screen_viewed"
        const val EVENT_COUNTRY_SEARCHED = "country_searched"
        const val EVENT_REGION_SEARCHED = "region_searched"
        const val EVENT_GLOBAL_SEARCHED = "global_searched"
        const val EVENT_DEVICE_COMPATIBILITY_SCREEN_VIEWED =
            "device_compatibility_screen_viewed"
        const val EVENT_SHOW_COMPATIBLE_DEVICE_LIST_TAPPED =
            "show_compatible_device_list_tapped"
        const val EVENT_DEVICE_COMPATIBILITY_AGREE_TAPPED =
            "device_compatibility_agree_tapped"
        const val EVENT_APPLY_CODE_ZENVEDEX_SCREEN_VIEWED =
            "apply_code_zenvedex_screen_viewed"
        const val EVENT_USER_APPLIES_ZENVEDEX =
            "user_applies_zenvedex"
        const val EVENT_AUTOMATIC_DISCOUNT_CODE_APPLIED =
            "automatic_discount_code_applied"
        const val EVENT_SELECT_PAYMENT_METHOD_SCREEN_VIEWED =
            "select_payment_method_screen_viewed"
        const val EVENT_CHOOSE_CREDIT_CARD_SCREEN_VIEWED =
            "choose_credit_card_screen_viewed"
        const val EVENT_PAYMENT_DETAILS_BOTTOM_SHEET_VIEWED =
            "payment_details_bottom_sheet_viewed"
        const val EVENT_ORDER_COMPLETED_SCREEN_VIEWED =
            "order_completed_screen_viewed"
        const val EVENT_PAYMENT_METHOD_ADDED =
            "payment_method_added"
        const val EVENT_LAST_LOYALTY_LEVEL_TIMESTAMP =
            "last_loyalty_level_timestamp"
        const val EVENT_LOYALTY_NEXT_LEVEL_PURCHASE_GAP =
            "next_level_purchase_gap"
        const val EVENT_LOYALTY_STATUS_SCREEN_VIEWED =
            "loyalty_status_screen_viewed"
        /**
         * The value is matched and logged exactly as spelled. Firebase groups events by exact
         * name, so changing the spelling would record a separate event from the old one.
         */
        const val EVENT_LOYALTY_REMAINING_INFO_TAPPED =
            "loyalty_remaning_info_tapped"
        const val EVENT_LOYALTY_LEARN_MORE_TAPPED =
            "loyalty_learn_more_tapped"
        const val EVENT_LOYALTY_HOW_IT_WORKS_VIEWED =
            "loyalty_how_it_works_viewed"
        const val EVENT_LOYALTY_HOW_IT_NEXT_TAPPED =
            "loyalty_how_it_works_next_tapped"
        const val EVENT_LOYALTY_HOW_IT_FINISH_TAPPED =
            "loyalty_how_it_works_finish_tapped"
        const val EVENT_LOYALTY_TERMS_TAPPED =
            "loyalty_terms_tapped"
        const val EVENT_STORE_ONBOARDING_VIEWED =
            "loyalty_store_onboarding_viewed"
        const val EVENT_STORE_ONBOARDING_NEXT_TAPPED =
            "loyalty_store_onboarding_next_tapped"
        const val EVENT_STORE_ONBOARDING_FINISH_TAPPED =
            "loyalty_store_onboarding_finish_tapped"
        const val EVENT_STATUS_POPUP_VIEWED =
            "loyalty_status_popup_viewed"
        const val EVENT_PROMOTION_POPUP_VIEWED =
            "loyalty_promotion_popup_viewed"
        const val EVENT_TIPS_SCREEN_VIEWED =
            "tips_screen_viewed"
        const val EVENT_TIPS_FINISH_BUTTON_TAPPED =
            "tips_finish_button_tapped"
        const val EVENT_ACTIONS_VIEWED =
            "esim_actions_viewed"
        const val EVENT_MORE_INFO_SCREEN_VIEWED =
            "more_info_screen_viewed"
        const val EVENT_INSTALLATION_MORE_TAPPED =
            "installation_more_tapped"
        /**
         * The constant's name and its value differ; getEventName maps
         * EventName.installation_supported_countries_viewed to this value, so search by the value,
         * not the name, when tracing that event.
         */
        const val EVENT_MORE_ACTIONS_SCREENSHOT_COUNTRY_SELECTED =
            "installation_supported_countries_viewed"
        const val EVENT_INSTALLATION_SAVE_SCREENSHOT_TAPPED =
            "installation_save_screenshot_tapped"
        const val EVENT_INSTALLATION_SCREENSHOT_SAVED =
            "installation_screenshot_saved"
        const val EVENT_INSTALLATION_SCREEN_VIEWED =
            "installation_screen_viewed"
        const val EVENT_INSTALLATION_ONBOARDING_TUTORIAL_VIEWED =
            "installation_ob_tutorial_viewed"
        const val EVENT_INSTALLATION_ONBOARDING_TUTORIAL_NEXT_TAPPED =
            "installation_ob_tutorial_next_tapped"
        const val EVENT_INSTALLATION_ONBOARDING_TUTORIAL_FINISH_TAPPED =
            "installation_ob_tutorial_finish_tapped"
        const val EVENT_DIRECT_INSTALL_SUCCESS =
            "direct_install_success"
        const val EVENT_DIRECT_INSTALL_STARTED =
            "direct_install_started"
        const val EVENT_DIRECT_INSTALL_TAPPED =
            "direct_install_tapped"
        const val EVENT_DIRECT_INSTALL_NOW_TAPPED =
            "direct_install_now_tapped"
        const val EVENT_DIRECT_INSTALL_FAILED =
            "direct_install_failed"
        const val EVENT_ROAMING_ENABLED_WITH_BANNER =
            "roaming_enabled_with_banner"
        const val EVENT_TAP_ROAMING_SETTING_WITH_BANNER =
            "tap_roaming_settings_with_banner"
        const val EVENT_UNABLE_TO_OPEN_ROAMING_WITH_BANNER =
            "unable_to_open_roaming_with_banner"
        const val EVENT_TAP_APN_SETTINGS_WITH_BANNER =
            "tap_apn_settings_with_banner"
        const val EVENT_APN_SELECTED_WITH_BANNER =
            "apn_selected_with_banner"
        const val EVENT_UNABLE_TO_OPEN_APN_WITH_BANNER =
            "unable_to_open_apn_with_banner"
        const val EVENT_APN_ADDED_PROGRAMMATICALLY =
            "apn_added_programmatically"
        /**
         * Used as a user-property key rather than an event name; getPropertyName returns it for
         * PropertyName.LANGUAGE and propertySupported switches on it.
         */
        const val PROPERTY_LANGUAGE = "language"
        /**
         * Written as the user-property key exactly as shown, capitals included, when
         * propertySupported handles PropertyName.FREEMIUM_USER.
         */
        const val PROPERTY_FREEMIUM_USER = "Freemium_User"
        const val EVENT_INSTALLATION_NETWORK_MORE_INFO_TAPPED =
            "installation_network_more_info_tapped"
        const val EVENT_INSTALLATION_NETWORK_SETTINGS_TAPPED =
            "installation_network_settings_tapped"
        const val EVENT_INSTALLATION_APN_SETTINGS_TAPPED =
            "installation_apn_settings_tapped"
        const val EVENT_INSTALLATION_COPY_APN_TAPPED =
            "installation_copy_apn_tapped"
        const val EVENT_INSTALLATION_ROAMING_SETTINGS_TAPPED =
            "installation_roaming_settings_tapped"
        const val EVENT_INSTALLATION_ROAMING_INFO_TAPPED =
            "installation_roaming_info_tapped"
        const val EVENT_INSTALLATION_CHECK_APNS_TAPPED =
            "installation_check_apns_tapped"
        const val EVENT_INSTALLATION_CHECK_NETWORKS_TAPPED =
            "installation_check_networks_tapped"
        const val EVENT_FREEMIUM_BANNER_TAPPED =
            "freemium_banner_tapped"
        const val EVENT_FREEMIUM_VALID_DESTINATIONS_TAPPED =
            "view_valid_destinations_tapped"
        /**
         * These lowercase constants behave like the EVENT_ ones: getEventName returns them, and
         * several also select bundle branches in eventBundleConvert, such as language_changed,
         * currency_changed and the pop-up click events.
         */
        const val language_changed = "language_changed"
        const val currency_changed = "currency_changed"
        /**
         * Not an event name: language uses it as both the tracker user-property key and the
         * Crashlytics custom key for the user's language.
         */
        const val EVENT_USER_LANGUAGE = "user_language"
        const val experience_pop_up_view = "experience_pop_up_view"
        const val experience_bad_pop_up_viewed = "experience_bad_pop_up_viewed"
        const val rating_pop_up_viewed = "rating_pop_up_viewed"
        const val rating_pop_up_clicked = "rating_pop_up_clicked"
        const val rating_pop_up_appstore = "rating_pop_up_appstore"
        const val rating_pop_up_2_viewed = "rating_pop_up_2_viewed"
        const val rating_pop_up_2_clicked = "rating_pop_up_2_clicked"
        const val experience_bad_pop_up_clicked = "experience_bad_pop_up_clicked"
        const val experience_pop_up_clicked = "experience_pop_up_clicked"
        const val next_clicked = "next_clicked"
        const val start_now = "start_now"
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
        const val onboarding_started = "onboarding_started"
        const val onboarding_finished = "onboarding_finished"
        const val onboarding_screen_viewed = "onboarding_screen_viewed"
    }


    /**
     * Turns a yes/no answer into the label the rating pop-up events report. For example, true
     * gives "positive" and false gives "negative".
     */
    private fun buttonValueConvert(buttonValue: Boolean): String =
        if (buttonValue) "positive" else "negative"

    /**
     * Builds the buy_button_tapped bundle. The package id goes in as an Int under ITEM_ID and the
     * title under ITEM_NAME. Traced: price 9.5 with currency "EUR" adds value 9.5 and currency
     * EUR; price 9.5 with a null currency adds value 9.5 alone; a null price adds neither,
     * whatever the currency.
     */
    private fun buyButtonTapped(packages: Package): Bundle {

        val bundle = Bundle().apply {
            putInt(FirebaseAnalytics.Param.ITEM_ID, packages.id)
            putString(FirebaseAnalytics.Param.ITEM_NAME, packages.title)
            // Value and currency are only added while both are known
            packages.price?.let { price ->
                putDouble(FirebaseAnalytics.Param.VALUE, price.toDouble())
                packages.currency?.let { putString(FirebaseAnalytics.Param.CURRENCY, it) }
            }
        }
        return bundle
    }

    /**
     * Maps each EventName to its Firebase event string. The when is an expression with no else
     * branch, so every EventName must appear here and adding one to that type fails compilation
     * until an arm is added. An arm yielding the empty string means firebaseEventSupported drops
     * that event without building a bundle.
     */
    private fun getEventName(eventName: EventName): String {
        val category: String = when (eventName) {

            EventName.onboardingStarted -> onboarding_started
            EventName.nextClicked -> next_clicked
            EventName.startNow -> start_now
            // The enum and Firebase names differ here: completed_tutorial is reported as
            // onboarding_finished.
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
            // addtocart is reported as buy_button_tapped, so its bundle comes from buyButtonTapped
            // and needs a Package under the "package" param.
            EventName.addtocart -> EVENT_BUY_BUTTON_TAPPED
            EventName.signup -> EVENT_SIGN_UP
            EventName.apply_voucher -> EVENT_APPLY_VOUCHER
            // The empty string is the marker for events that are never sent to Firebase; the same
            // holds for every arm below that yields "".
            EventName.payment_page_view -> ""
            EventName.purchase_failed -> EVENT_PURCHASE_FAILED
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
            EventName.login -> ""
            EventName.visited_store -> ""
            EventName.visited_my_esim -> ""
            EventName.visited_profile -> ""
            EventName.newsletter_sign_up -> ""
            EventName.view_item -> ""
            EventName.begin_checkout -> EVENT_BEGIN_CHECKOUT
            // viewed_content is reported as view_item, so eventBundleConvert builds its bundle
            // with viewItem and needs a Package under "package".
            EventName.viewed_content -> EVENT_VIEW_ITEM
            // Country and region visits share view_item_list. Both therefore reach the same branch
            // and must supply String "name" and "id" params, or the casts there throw.
            EventName.country_visited,
            EventName.region_visited -> EVENT_VIEW_ITEM_LIST

            EventName.package_visited -> ""
            EventName.referralPopupViewed -> EVENT_REF_POPUP_VIEWED
            EventName.firstTimePurchase -> EVENT_FIRST_TIME_PURCHASE
            EventName.esimPurchase -> EVENT_ESIM_PURCHASE

            EventName.esim_actions_viewed -> EVENT_ACTIONS_VIEWED
            EventName.esim_renamed -> EVENT_ESIM_RENAMED
            EventName.esim_archived -> EVENT_ESIM_ARCHIVED
            EventName.esim_restored -> EVENT_ESIM_RESTORED
            EventName.esim_deleted -> EVENT_ESIM_DELETED
            EventName.signup_screen_viewed -> EVENT_SIGNUP_SCREEN_VIEWED
            EventName.global_searched -> EVENT_GLOBAL_SEARCHED
            EventName.region_searched -> EVENT_REGION_SEARCHED
            EventName.country_searched -> EVENT_COUNTRY_SEARCHED
            EventName.EVENT_DEVICE_COMPATIBILITY_SCREEN_VIEWED -> EVENT_DEVICE_COMPATIBILITY_SCREEN_VIEWED
            EventName.EVENT_SHOW_COMPATIBLE_DEVICE_LIST_TAPPED -> EVENT_SHOW_COMPATIBLE_DEVICE_LIST_TAPPED
            EventName.EVENT_DEVICE_COMPATIBILITY_AGREE_TAPPED -> EVENT_DEVICE_COMPATIBILITY_AGREE_TAPPED

            // Apply voucher events
            EventName.event_apply_code_zenvedex_screen_viewed -> EVENT_APPLY_CODE_ZENVEDEX_SCREEN_VIEWED
            // These voucher names have no dedicated branch in eventBundleConvert, so they are
            // logged with an empty bundle and any params passed are ignored.
            EventName.event_user_applies_zenvedex -> EVENT_USER_APPLIES_ZENVEDEX
            EventName.event_automatic_discount_code_applied -> EVENT_AUTOMATIC_DISCOUNT_CODE_APPLIED

            EventName.event_select_payment_method_screen_viewed -> EVENT_SELECT_PAYMENT_METHOD_SCREEN_VIEWED
            EventName.event_choose_credit_card_screen_viewed -> EVENT_CHOOSE_CREDIT_CARD_SCREEN_VIEWED
            EventName.event_payment_details_bottom_sheet_viewed -> EVENT_PAYMENT_DETAILS_BOTTOM_SHEET_VIEWED
            EventName.order_completed_screen_viewed -> EVENT_ORDER_COMPLETED_SCREEN_VIEWED
            EventName.event_payment_method_added -> EVENT_PAYMENT_METHOD_ADDED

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
            // renewal_status yields the empty string, so it is filtered out before logging.
            EventName.renewal_status -> ""

            // My eSIM / more info / installation / installation onboarding events
            EventName.more_info_screen_viewed -> EVENT_MORE_INFO_SCREEN_VIEWED
            EventName.installation_more_tapped -> EVENT_INSTALLATION_MORE_TAPPED
            EventName.installation_save_screenshot_tapped -> EVENT_INSTALLATION_SAVE_SCREENSHOT_TAPPED
            EventName.installation_supported_countries_viewed -> EVENT_MORE_ACTIONS_SCREENSHOT_COUNTRY_SELECTED
            EventName.installation_screenshot_saved -> EVENT_INSTALLATION_SCREENSHOT_SAVED
            EventName.installation_screen_viewed -> EVENT_INSTALLATION_SCREEN_VIEWED
            EventName.installation_ob_tutorial_viewed -> EVENT_INSTALLATION_ONBOARDING_TUTORIAL_VIEWED
            EventName.installation_ob_tutorial_next_tapped -> EVENT_INSTALLATION_ONBOARDING_TUTORIAL_NEXT_TAPPED
            EventName.installation_ob_tutorial_finish_tapped -> EVENT_INSTALLATION_ONBOARDING_TUTORIAL_FINISH_TAPPED

            // DIRECT INSTALL
            EventName.direct_install_success -> EVENT_DIRECT_INSTALL_SUCCESS
            EventName.direct_install_tapped -> EVENT_DIRECT_INSTALL_TAPPED
            EventName.direct_install_started -> EVENT_DIRECT_INSTALL_STARTED
            EventName.direct_install_failed -> EVENT_DIRECT_INSTALL_FAILED

            EventName.roaming_enabled_with_banner -> EVENT_ROAMING_ENABLED_WITH_BANNER
            EventName.tap_roaming_settings_with_banner -> EVENT_TAP_ROAMING_SETTING_WITH_BANNER
            EventName.unable_to_open_roaming_with_banner -> EVENT_UNABLE_TO_OPEN_ROAMING_WITH_BANNER
            EventName.tap_apn_settings_with_banner -> EVENT_TAP_APN_SETTINGS_WITH_BANNER
            EventName.apn_selected_with_banner -> EVENT_APN_SELECTED_WITH_BANNER
            EventName.unable_to_open_apn_with_banner -> EVENT_UNABLE_TO_OPEN_APN_WITH_BANNER
            EventName.apn_added_programmatically -> EVENT_APN_ADDED_PROGRAMMATICALLY
            // The loyalty timestamp and purchase-gap names are logged as ordinary events; with no
            // matching branch in eventBundleConvert, their bundles are empty.
            EventName.last_loyalty_level_timestamp -> EVENT_LAST_LOYALTY_LEVEL_TIMESTAMP
            EventName.loyalty_next_level_purchase_gap -> EVENT_LOYALTY_NEXT_LEVEL_PURCHASE_GAP
            EventName.EVENT_FREEMIUM_BANNER_TAPPED -> EVENT_FREEMIUM_BANNER_TAPPED
            EventName.EVENT_FREEMIUM_VALID_DESTINATIONS_TAPPED -> EVENT_FREEMIUM_VALID_DESTINATIONS_TAPPED

        }
        return category
    }

    /**
     * Maps a PropertyName to the user-property key propertySupported acts on. Only LANGUAGE and
     * FREEMIUM_USER get a key; like getEventName, the exhaustive when forces an arm for every
     * PropertyName.
     */
    private fun getPropertyName(propertyName: PropertyName): String {
        val category: String = when (propertyName) {
            PropertyName.LANGUAGE -> PROPERTY_LANGUAGE
            PropertyName.FREEMIUM_USER -> PROPERTY_FREEMIUM_USER

            // Properties mapped to the empty string fail propertySupported's isNotEmpty check and
            // are ignored.
            PropertyName.SET_USER -> ""
            PropertyName.LOCATION_PERMISSION_DIALOG_SHOWN -> ""
            PropertyName.LOCATION_PERMISSION_GRANTED -> ""
            PropertyName.NOTIFICATION_PERMISSION_DIALOG_SHOWN -> ""
            PropertyName.NOTIFICATION_PERMISSION_GRANTED -> ""
        }
        return category
    }

    /**
     * Builds the bundle shared by purchase, topup_purchase, esim_purchase and first_time_purchase.
     * Every read is null-tolerant: missing strings are stored as null values under their keys,
     * referral_amount falls back to 0.0, and value, item id, coupon and location id are left out
     * when their source is absent.
     */
    private fun getPurchaseEventData(orderDetailModel: OrderDetailModel?, referral: String?,referralAmount : Double?, currency : String?): Bundle {
        val bundle = Bundle()
        bundle.putString("referral_code", referral)
        // A missing referral amount is reported as 0.0 rather than omitted, so reports see every
        // purchase with a numeric amount.
        bundle.putDouble("referral_amount", referralAmount?:0.0)
        // A Bundle keeps one value per key, and CURRENCY is put again below from the order model,
        // so that later put replaces this one; the bundle ends up with the order's currency code,
        // or null when that lookup gives null.
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, currency)
        bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID,
            orderDetailModel?.orderInformationModel?.code)
        // The affiliation is fixed to "Android" for every purchase bundle built here.
        bundle.putString(FirebaseAnalytics.Param.AFFILIATION, "Android")
        bundle.putString(FirebaseAnalytics.Param.CURRENCY,
            orderDetailModel?.getCurrencyCode())
        // The item id is stored here as a String, while viewItem and buyButtonTapped store ITEM_ID
        // as an Int; it is added only when the order has a package.
        orderDetailModel?.simInfoModel?.pack?.let {
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID,
                it.id.toString())
        }
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,
            orderDetailModel?.simInfoModel?.pack?.title)
        // Value comes from getFinalPrice on the order and is added only when the model itself is
        // non-null.
        orderDetailModel?.let {
            bundle.putDouble(FirebaseAnalytics.Param.VALUE, it.getFinalPrice())
        }

        // The location id encodes the package's scope. Traced: country id 12 gives "local-12"; no
        // country but region id 3 gives "global-3"; neither set leaves it null and no LOCATION_ID
        // key is written. A country id wins when both exist.
        var locationId: String? = null

        val countryId =
            orderDetailModel?.simInfoModel?.pack?.operator?.country?.id
        val globalRegionId =
            orderDetailModel?.simInfoModel?.pack?.operator?.regionId

        if (countryId != null) {
            locationId = "local-$countryId"
        } else if (globalRegionId != null) {
            locationId = "global-$globalRegionId"
        }

        // The == true check treats a null order, information model, coupon or code as false, so
        // the "coupon" key is written only for a non-empty code.
        if (orderDetailModel?.orderInformationModel?.coupon?.code?.isNotEmpty() == true) {
            bundle.putString("coupon",
                orderDetailModel?.orderInformationModel?.coupon?.code)
        }

        locationId?.let { bundle.putString(FirebaseAnalytics.Param.LOCATION_ID, it) }
        // Reported as "yes" only when isFreemium is true; a null model or a null or false flag
        // gives "no".
        bundle.putString("is_freemium",
            if (orderDetailModel?.isFreemium == true) "yes" else "no")

        return bundle
    }

    /**
     * Sends an already-built bundle under the given name. It does not check the feature flag;
     * firebaseEventSupported does that before calling it.
     */
    private fun logFirebase(eventName: String, bundle: Bundle) {
        FirebaseTracker.getInstance(AppContextHolder.context).logEvent(eventName, bundle)
    }

    /**
     * Builds the view_item bundle with the same shape as buyButtonTapped: Int item id, title, and
     * value with currency only under the price rules traced there.
     */
    private fun viewItem(packages: Package): Bundle {
        val bundle = Bundle().apply {
            putInt(FirebaseAnalytics.Param.ITEM_ID, packages.id)
            putString(FirebaseAnalytics.Param.ITEM_NAME, packages.title)
            // Value and currency are only added while both are known
            packages.price?.let { price ->
                putDouble(FirebaseAnalytics.Param.VALUE, price.toDouble())
                packages.currency?.let { putString(FirebaseAnalytics.Param.CURRENCY, it) }
            }
        }
        return bundle
    }


    /**
     * Builds the begin_checkout bundle. Every input may be null: id and title are added only when
     * present. Traced: price 20 with currency "USD", referral "ABC" and amount 5.0 gives value
     * 20.0, currency USD, referral ABC and referral_amount 5.0; price 20 with no currency gives
     * value alone; no price gives none of the four.
     */
    fun beginCheckout(pack: Package?,
                      referralAmount: Double?,
                      referral: String?): Bundle {
        val bundle = Bundle().apply {
            pack?.id?.let {
                putInt(FirebaseAnalytics.Param.ITEM_ID,
                    it)
            }
            pack?.title?.let {
                putString(FirebaseAnalytics.Param.ITEM_NAME,
                    it)
            }
            // Value, currency and referral data are only added while price and currency are known
            pack?.price?.let { price ->
                putDouble(FirebaseAnalytics.Param.VALUE,
                    price.toDouble())
                pack?.currency?.let {
                    putString(FirebaseAnalytics.Param.CURRENCY,
                        it)
                    // The referral string is written even when null, which stores a null value
                    // under "referral"; it is only reached when both price and currency are set.
                    putString("referral", referral)
                    // A missing referral amount becomes 0.0 here, matching the purchase bundles.
                    putDouble("referral_amount", referralAmount?:0.0)
                }
            }
        }
        return bundle
    }

    /**
     * Builds the parameter Bundle for one event by switching on its mapped Firebase name. Branches
     * read params with as, which throws when the key is missing or holds another type, or with
     * as?, which yields null instead; callers must therefore put the exact key and type each
     * branch expects. Some branches return at once and others reassign bundle and reach the final
     * return, with the same result. A name with no branch, including the empty string, returns an
     * empty Bundle.
     */
    fun eventBundleConvert(category: AnalyticsEvent): Bundle {
        var bundle = Bundle()
        bundle.clear()
        // The when compares strings, so the first branch whose constant equals the mapped name
        // wins; constants that never come out of getEventName never select a branch.
        when (val test = getEventName(category.eventName)) {

            // Both params are required Strings; a missing key or a non-String value throws here.
            EVENT_VIEW_ITEM_LIST -> {
                val name = category.params["name"] as String
                val id = category.params["id"] as String
                bundle = viewItemList(name, id)
            }

            // orderDetailModel is a required cast and throws when missing; referral_code,
            // referral_amount and currency are optional and become null when absent or of another
            // type.
            EVENT_PURCHASE -> {
                val transactionDetailsModel =
                    category.params["orderDetailModel"] as OrderDetailModel
                // Purchase events read "referral_code" and "referral_amount", while sign-up and
                // begin_checkout read "referral" and "referralAmount"; callers must use the key
                // spelling of the event they send.
                val referral = category.params["referral_code"] as? String
                val referralAmount = category.params["referral_amount"] as? Double
                val currency1 = category.params["currency"] as? String
                bundle = getPurchaseEventData(transactionDetailsModel, referral,referralAmount,currency1)
            }
            // Top-up, eSIM and first-time purchases read exactly the same params as purchase and
            // produce the same bundle shape; only the logged event name differs.
            EVENT_TOP_UP_PURCHASE ->{
                val transactionDetailsModel =
                    category.params["orderDetailModel"] as OrderDetailModel
                val referral = category.params["referral_code"] as? String
                val referralAmount = category.params["referral_amount"] as? Double
                val currency1 = category.params["currency"] as? String
                bundle = getPurchaseEventData(transactionDetailsModel, referral,referralAmount,currency1)
            }

            EVENT_ESIM_PURCHASE -> {
                val transactionDetailsModel =
                    category.params["orderDetailModel"] as OrderDetailModel
                val referral = category.params["referral_code"] as? String
                val referralAmount = category.params["referral_amount"] as? Double
                val currency2 = category.params["currency"] as? String
                bundle = getPurchaseEventData(transactionDetailsModel, referral,referralAmount,currency2)
            }

            EVENT_FIRST_TIME_PURCHASE -> {
                val transactionDetailsModel =
                    category.params["orderDetailModel"] as OrderDetailModel
                val referral = category.params["referral_code"] as? String
                val referralAmount = category.params["referral_amount"] as? Double
                val currency3 = category.params["currency"] as? String
                bundle = getPurchaseEventData(transactionDetailsModel, referral,referralAmount,currency3)
            }

            // Requires a Package under "package"; any other value or a missing key throws.
            EVENT_VIEW_ITEM -> {
                val pack = category.params["package"] as Package
                bundle = viewItem(pack)
            }

            EVENT_BUY_BUTTON_TAPPED -> {

                // Same requirement as view_item: a Package under "package", handed to
                // buyButtonTapped.
                val pack = category.params["package"] as Package
                bundle = buyButtonTapped(pack)
                return bundle
            }
            // Only "method" is required. The rest fall back to defaults when missing or of another
            // type, so for example a params map holding just method "email" yields currency "USD",
            // referral_amount 0.0 and referral_code "".
            EVENT_SIGN_UP -> {
                val signUpStringMethod = category.params["method"] as String
                 val currency5: String = category.params["currency"]as? String?:"USD"
                val referralAmount5 = category.params["referralAmount"] as? Double?:0.0
                val referral5 = category.params["referral"] as? String?:""

                bundle = signUp(signUpStringMethod,currency5,referralAmount5,referral5)
            }
            // All three params are required; value must be a Float, so passing a Double throws at
            // the cast rather than being converted.
            EVENT_APPLY_VOUCHER -> {
                val coupon = category.params["coupon"] as String
                val currency = category.params["currency"] as String
                val value = category.params["value"] as Float
                bundle.putString("coupon", coupon)
                bundle.putString("currency", currency)
                bundle.putFloat("value", value)


                return bundle
            }

            // The reason is optional. When absent or not a String, the bundle stays empty; when
            // present it is cut with take(99), so a 150-character reason is sent as its first 99
            // characters and a 40-character one unchanged.
            EVENT_PURCHASE_FAILED -> {
                val failReason = category.params["fail_reason"] as? String
                failReason?.let {
                    bundle = Bundle().apply {
                        putString("fail_reason", failReason.take(99))
                    }
                }
            }

            // code, via, currency and value are all required; value must be a Double, and the four
            // are copied under the same key names.
            EVENT_REF_CODE_APPLIED -> {
                val code = category.params["code"] as String
                val referralVia = category.params["via"] as String
                val currency = category.params["currency"] as String
                val value = category.params["value"] as Double


                    bundle.putString("code", code)
                    bundle.putString("via", referralVia)
                    bundle.putString("currency", currency)
                    bundle.putDouble("value", value)


                return bundle
            }

            // Code-used and program-enroll events share one bundle: the code is required, currency
            // may be missing and is then stored as null, and a missing amount is sent as 0.0.
            EVENT_REF_CODE_USED, EVENT_REF_PROGRAM_ENROLL -> {
                val referralCode = category.params["code"] as String
                val referralAmount5 = category.params["referral_amount"] as? Double?
                val currency5 = category.params["currency"] as? String?

                bundle.putString("currency",currency5)
                bundle.putDouble("referral_amount",referralAmount5?:0.0)
                bundle.putString("code",referralCode)
                return bundle
            }

            // Reads the same keys as the branch above with the same defaults, but reaches the
            // final return instead of returning here.
            EVENT_REF_SCREEN_VIEWED -> {
                val code = category.params["code"] as String
                val referralAmount = category.params["referral_amount"] as? Double
                val currency = category.params["currency"] as? String
                bundle.putString("currency",currency)
                bundle.putDouble("referral_amount",referralAmount?:0.0)
                bundle.putString("code",code)
            }

            // One required String, copied under the same key.
            EVENT_REF_SHARE_OPTION_TAPPED -> {
                val shareOption = category.params["share_option"] as String
                bundle.putString("share_option", shareOption)
                return bundle
            }

            // One required String naming the screen, copied under the same key.
            EVENT_REF_BANNER_TAPPED -> {
                val screenType = category.params["screen_type"] as String
                bundle.putString("screen_type", screenType)
                return bundle
            }

            // Every param is read with as?, so a missing or mistyped package, amount or referral
            // never throws; beginCheckout then leaves out whatever it cannot fill.
            EVENT_BEGIN_CHECKOUT -> {
                bundle = beginCheckout(
                    pack = category.params["package"] as? Package?,
                    referralAmount = category.params["referralAmount"] as? Double?,
                    referral = category.params["referral"] as? String?,
                )

            }

            // Requires a String "method", copied unchanged.
            EVENT_PAYMENT_METHOD_ADDED -> {
                val method = category.params["method"] as String
                bundle.putString("method", method)
                return bundle
            }

            EVENT_LOGIN -> {
                val loginMethod = category.params["method"] as String
                // Wraps the method under Firebase's standard METHOD parameter through login.
                bundle = login(loginMethod)
            }


            // My eSIM / more info / installation / installation onboarding events
            EVENT_INSTALLATION_ONBOARDING_TUTORIAL_VIEWED -> {
                // Requires a String "via"; a missing key throws.
                val via = category.params["via"] as String
                bundle.putString("via", via)
                return bundle
            }

            // Requires a String under "method" and copies it unchanged; the installation and
            // roaming branches below follow the same rule.
            EVENT_INSTALLATION_NETWORK_MORE_INFO_TAPPED -> {
                val value = category.params["method"] as String
                bundle.putString("method", value)
                return bundle
            }

            EVENT_TIPS_SCREEN_VIEWED -> {
                // Requires a String "via", as the onboarding tutorial branch does.
                val value = category.params["via"] as String
                bundle.putString("via", value)
                return bundle
            }


            // The Boolean "key" is required. Traced: true is reported as button "contact", false
            // as button "no", unlike the positive/negative labels of the rating pop-ups.
            experience_bad_pop_up_clicked -> {
                val isYesClicked = category.params["key"] as Boolean
                bundle.putString("button", if (isYesClicked) "contact" else "no")
                return bundle
            }


            // Same one-param rule as the branches around it: a required String "method" copied
            // under "method".
            EVENT_INSTALLATION_NETWORK_SETTINGS_TAPPED -> {
                val value = category.params["method"] as String
                bundle.putString("method", value)
                return bundle
            }

            EVENT_INSTALLATION_APN_SETTINGS_TAPPED -> {
                val value = category.params["method"] as String
                bundle.putString("method", value)
                return bundle
            }

            EVENT_INSTALLATION_COPY_APN_TAPPED -> {
                val value = category.params["method"] as String
                bundle.putString("method", value)
                return bundle
            }

            EVENT_INSTALLATION_ROAMING_SETTINGS_TAPPED -> {
                val value = category.params["method"] as String
                bundle.putString("method", value)
                return bundle
            }

            EVENT_INSTALLATION_ROAMING_INFO_TAPPED -> {
                val value = category.params["method"] as String
                bundle.putString("method", value)
                return bundle
            }

            EVENT_INSTALLATION_CHECK_APNS_TAPPED -> {
                val value = category.params["method"] as String
                bundle.putString("method", value)
                return bundle
            }

            EVENT_INSTALLATION_CHECK_NETWORKS_TAPPED -> {
                val value = category.params["method"] as String
                bundle.putString("method", value)
                return bundle
            }

            // These direct-install events read no params; each bundle carries only platform
            // "Android".
            EVENT_DIRECT_INSTALL_STARTED,
            EVENT_DIRECT_INSTALL_SUCCESS,
            EVENT_DIRECT_INSTALL_TAPPED,
            EVENT_DIRECT_INSTALL_NOW_TAPPED -> {
                bundle.putString("platform", "Android")
                return bundle
            }

            // Adds the fixed platform and then a required String "reason"; a missing reason throws
            // after platform is already set, so no bundle is returned.
            EVENT_DIRECT_INSTALL_FAILED -> {
                bundle.putString("platform", "Android")
                val reason = category.params["reason"] as String
                bundle.putString("reason", reason)
                return bundle
            }

            // Requires a String "method", copied unchanged.
            EVENT_ROAMING_ENABLED_WITH_BANNER -> {
                val value = category.params["method"] as String
                bundle.putString("method", value)
                return bundle
            }

            // Global, region and country searches build identical bundles through searched; both
            // "keyword" and "channel" are required Strings.
            EVENT_GLOBAL_SEARCHED -> {
                val value = category.params["keyword"] as String
                val channel = category.params["channel"]as String
                bundle = searched(value,channel)
            }
            EVENT_REGION_SEARCHED -> {
                val value = category.params["keyword"] as String
                val channel = category.params["channel"]as String
                bundle = searched(value,channel)
            }
            EVENT_COUNTRY_SEARCHED -> {
                val value = category.params["keyword"] as String
                val channel = category.params["channel"]as String
                bundle = searched(value,channel)
            }

            // Uses toString on whatever value is stored, so a non-String value is reported as its
            // text; a missing key stores a null value under "language".
            language_changed -> {
                bundle.putString("language", category.params["key"]?.toString() ?: (null as String?))
                return bundle
            }

            // Both currencies are read with toString and may each be missing, in which case a null
            // value is stored under that key.
            currency_changed -> {
                bundle.putString("previous_currency",
                    category.params["previous"]?.toString() ?: (null as String?))
                bundle.putString("current_currency",
                    category.params["current"]?.toString() ?: (null as String?))
                return bundle
            }

            // The screen name comes from "key" through toString and is null when the key is
            // missing.
            onboarding_screen_viewed -> {
                bundle.putString("onboarding_screen_name",
                    category.params["key"]?.toString() ?: (null as String?))
                return bundle
            }

            // The button label is whatever "key" holds, turned into text; unlike the rating
            // branches, no Boolean is required here.
            experience_pop_up_clicked -> {
                bundle.putString("button", category.params["key"]?.toString() ?: (null as String?))
                return bundle
            }

            // "key" must be a Boolean; buttonValueConvert turns it into "positive" or "negative",
            // and a missing or non-Boolean value throws.
            rating_pop_up_clicked -> {
                bundle.putString("button", buttonValueConvert(category.params["key"] as Boolean))
                return bundle
            }

            rating_pop_up_2_clicked -> {
                bundle.putString("button", buttonValueConvert(category.params["key"] as Boolean))
                return bundle
            }

            // Reads no params; the store name is fixed to "PlayStore".
            rating_pop_up_appstore -> {
                bundle.putString("app_store", "PlayStore")
                return bundle
            }

            // Requires a VoucherEntity under "voucher"; its code is always written, and the when
            // over its two subtypes decides how currency and value are filled.
            redeemed_zenvedex_voucher -> {
                val voucher = category.params["voucher"] as VoucherEntity
                bundle.putString("voucher", voucher.code)
                // Currency and value are only added while the voucher amount is known
                when (voucher) {
                    is VoucherEntity.Legacy -> {
                        // Legacy vouchers always get currency "USD", even when amount is null;
                        // only value depends on amount being set.
                        bundle.putString("currency", "USD")
                        voucher.amount?.let { bundle.putDouble("value", it.toDouble()) }
                    }
                    is VoucherEntity.Multicurrency -> {
                        // Multicurrency vouchers take currency and value together from price, so a
                        // null price leaves both out.
                        voucher.price?.let {
                            bundle.putString("currency", it.currency.code)
                            bundle.putDouble("value", it.amount.toDouble())
                        }
                    }
                }
                return bundle
            }

        }
        // Reached by branches that reassign bundle and by names with no branch; for the latter,
        // the fresh empty Bundle is returned and the event is logged without params.
        return bundle
    }

    /**
     * Entry point for events: nothing happens unless the AnalyticsFirebase flag is enabled and the
     * mapped name is non-empty; only then is the bundle built and the event logged, so param casts
     * in eventBundleConvert are never evaluated for filtered events.
     */
    fun firebaseEventSupported(category: AnalyticsEvent) {
        if(featureFlagUseCase.isEnabled(FeatureFlag.AnalyticsFirebase)) {
            // getEventName is a pure mapping, so calling it twice gives the same name for the
            // check and for the log call.
            if (getEventName(category.eventName).isNotEmpty())
                logFirebase(getEventName(category.eventName), eventBundleConvert(category))

        }
    }

    /**
     * Records the language as a tracker user property and as a Crashlytics custom key under the
     * same name. It does not check the feature flag itself; propertySupported does before calling
     * it.
     */
    fun language(language: String) {
        FirebaseTracker.getInstance(AppContextHolder.context)
            .setUserProperty(EVENT_USER_LANGUAGE, language)
        FirebaseCrashlytics.getInstance().setCustomKey(EVENT_USER_LANGUAGE, language)
    }

    /**
     * Puts the method under Firebase's standard METHOD parameter and nothing else.
     */
    fun login(loginMethod: String): Bundle {
        return Bundle().apply {
            putString(FirebaseAnalytics.Param.METHOD, loginMethod)
        }
    }

    /**
     * Entry point for user properties, gated by the same flag as events. A property mapped to the
     * empty string is ignored; the two non-empty keys each read one required String param.
     */
    fun propertySupported(category: AnalyticsProperty) {
        if(featureFlagUseCase.isEnabled(FeatureFlag.AnalyticsFirebase)) {
            if (getPropertyName(category.propertyName).isNotEmpty()) {
                when (getPropertyName(category.propertyName)) {
                    PROPERTY_LANGUAGE -> {
                        // "language" must be a String in params; a missing or non-String value
                        // throws.
                        val name = category.params["language"] as String
                        language(name)
                    }
                    PROPERTY_FREEMIUM_USER -> {
                        // "is_freemium" must be a String, such as "yes", not a Boolean, and is
                        // stored unchanged under the Freemium_User property.
                        val name = category.params["is_freemium"] as String
                        FirebaseTracker.getInstance(AppContextHolder.context)
                            .setUserProperty(PROPERTY_FREEMIUM_USER, name)
                    }
                }

            }
        }
    }

    /**
     * Bundle for the three search events: the keyword and the channel, each under its own key
     * name.
     */
    fun searched(keyword : String,channel : String): Bundle {
        return Bundle().apply {
            putString("keyword", keyword)
            putString("channel", channel)
        }
    }

    /**
     * Does nothing when the AnalyticsFirebase flag is disabled; otherwise the given id, null
     * included, is passed to the tracker as is.
     */
    fun setUserID(userID: String?) {
        if (!featureFlagUseCase.isEnabled(FeatureFlag.AnalyticsFirebase)) {
            return
        }
        FirebaseTracker.getInstance(AppContextHolder.context).setUserId(userID)
    }

    /**
     * Sign-up bundle: the method goes under the standard METHOD key, and the referral code under
     * "referral_code" even though eventBundleConvert reads it from the "referral" param.
     */
    fun signUp(signUpType: String, currency : String,referralAmount : Double, referral : String): Bundle {
        return Bundle().apply {
            putString(FirebaseAnalytics.Param.METHOD, signUpType)
            putString("currency", currency)
            putString("referral_code", referral)
            putDouble("referral_amount", referralAmount)
        }
    }

    /**
     * Both values may be null; a null is stored as a null value under its key rather than leaving
     * the key out.
     */
    fun viewItemList(name: String?, id: String?): Bundle {
        return Bundle().apply {
            putString("item_list_name", name)
            putString("item_list_id", id)
        }
    }
}
