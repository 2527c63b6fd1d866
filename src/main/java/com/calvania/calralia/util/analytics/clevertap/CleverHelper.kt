/*
 * Turns the app's EventCategory and PropertyCategory objects into event names, attribute maps and
 * user-profile attribute updates, and hands them to the object returned by p_2.z. eventSupported
 * resolves an EventName to a string through getEventName and drops the event when that string is
 * empty. The purchase event goes through getPurchaseParams and getItem, and every other mapped
 * event goes through eventHashmapConvert. Several builders also push profile attributes as a side
 * effect, such as the last package added to cart or visited, the last search term and the last
 * purchase. All of these go through sendProfileUpdates, which forwards them only while the stored
 * preferences report a logged-in user. propertySupported routes the push_profile and language
 * properties to setUser and language.
 */
package com.calvania.calralia.util.analytics.clevertap

import android.content.Context
import b7.p_2
import com.calvania.calralia.CalraLiaApp
import com.calvania.calralia.shared.model.Operator
import com.calvania.calralia.shared.model.OrderDetailModel
import com.calvania.calralia.shared.model.Package
import com.calvania.calralia.shared.model.User
import com.calvania.calralia.shared.model.Voucher
import com.calvania.calralia.util.ImplPreferenceStorage
import com.calvania.calralia.util.analytics.EventName
import com.calvania.calralia.util.analytics.PropertyName
import com.calvania.calralia.util.event.EventCategory
import com.calvania.calralia.util.event.PropertyCategory
import com.calvania.calralia.util.makeCardsComma
import java.util.Locale

/**
 * Holds no state of its own: every method that needs a context fetches it through
 * CalraLiaApp.context(), so instances are interchangeable.
 */
class CleverHelper {

    /**
     * Wire names for events and properties. The string values, not the Kotlin names, are what get
     * sent, so changing a value changes the reported event, while renaming a constant does not.
     */
    companion object {
        /**
         * Onboarding flow events. onboarding_finished is reached from EventName.completed_tutorial
         * rather than from an enum entry with a matching name.
         */
        val onboarding_started = "onboarding_started"
        val skip_intro = "skip_intro"
        val next_clicked = "next_clicked"
        val start_now = "start_now"
        val onboarding_finished = "onboarding_finished"
        val onboarding_screen_viewed = "onboarding_screen_viewed"
        /**
         * Account events. eventHashmapConvert attaches the method string from the category data to
         * sign_up and login.
         */
        val EVENT_SIGN_UP_STARTED = "sign_up_started"
        val EVENT_SIGN_UP = "sign_up"
        val EVENT_LOGIN = "login"
        /**
         * Store tab choices and page views. These map one-to-one from EventName and get no
         * attributes in eventHashmapConvert.
         */
        val local_eSIMs_chosen = "local_eSIMs_chosen"
        val regional_eSIMs_chosen = "regional_eSIMs_chosen"
        val global_eSIM_chosen = "global_eSIM_chosen"
        val myesims_page_view = "myesims_page_view"
        val profile_page_view = "profile_page_view"
        val store_page_view = "store_page_view"
        /**
         * view_item is produced by EventName.viewed_content, and view_item_list by both
         * country_visited and region_visited.
         */
        val EVENT_VIEW_ITEM = "view_item"
        val EVENT_VIEW_ITEM_LIST = "view_item_list"
        /**
         * Reached from EventName.addtocart, and its branch also writes the last_added_to_cart
         * profile attribute.
         */
        val EVENT_BUY_BUTTON_TAPPED = "buy_button_tapped"
        val EVENT_BEGIN_CHECKOUT = "begin_checkout"
        val EVENT_APPLY_VOUCHER = "apply_voucher"
        /**
         * This is the only name isPurchaseType recognises, so it is the one event sent through the
         * purchase call with getPurchaseParams and getItem instead of the generic event call.
         */
        val EVENT_PURCHASE = "purchase"
        /**
         * Shares the attribute map built by getPurchaseEventData, but is sent as an ordinary
         * event.
         */
        val EVENT_TOP_UP_PURCHASE = "topup_purchase"
        val view_share_esim_clicked = "view_share_esim_clicked"
        val logout = "logout"
        val refer_clicked = "refer_clicked"
        val rate_app_clicked = "rate_app_clicked"
        val redeemed_zenvedex_voucher = "redeemed_zenvedex_voucher"
        val language_changed = "language_changed"
        val experience_pop_up_view = "experience_pop_up_view"
        val experience_pop_up_clicked = "experience_pop_up_clicked"
        val experience_bad_pop_up_viewed = "experience_bad_pop_up_viewed"
        val experience_bad_pop_up_clicked = "experience_bad_pop_up_clicked"
        val contact_form_view = "contact_form_view"
        val contact_form_submit = "contact_form_submit"
        val rating_pop_up_viewed = "rating_pop_up_viewed"
        val rating_pop_up_clicked = "rating_pop_up_clicked"
        val rating_pop_up_appstore = "rating_pop_up_appstore"
        val rating_pop_up_2_viewed = "rating_pop_up_2_viewed"
        val rating_pop_up_2_clicked = "rating_pop_up_2_clicked"
        /**
         * Referral program events. Screen-viewed, used and enroll carry the referral code, and
         * referral_code_applied writes code and via only when both are present.
         */
        val EVENT_REF_BANNER_TAPPED = "referral_banner_tapped"
        val EVENT_REFER_AND_EARN_TAPPED = "refer_earn_tapped"
        val EVENT_REF_SCREEN_VIEWED = "referral_screen_viewed"
        val EVENT_COPY_REF_CODE_TAPPED = "copy_referral_code_tapped"
        val EVENT_REF_SHARE_OPTION_TAPPED = "referral_share_option_tapped"
        val EVENT_REF_SHARE_NOW_TAPPED = "referral_share_now_tapped"
        val EVENT_REF_LEARNMORE_TAPPED = "referral_learn_more_tapped"
        val EVENT_REF_TERMS_TAPPED = "referral_terms_conditions_tapped"
        val EVENT_REF_SHOW_FULL_HISTORY_TAPPED =
            "referral_show_full_history_tapped"
        val EVENT_REF_CODE_APPLIED = "referral_code_applied"
        val EVENT_REF_CODE_USED = "referral_code_used"
        val EVENT_REF_PROGRAM_ENROLL = "referral_program_enroll"
        /**
         * Sends no event attributes of its own; its branch in eventHashmapConvert writes profile
         * attributes through packageVisited instead.
         */
        val PACKAGE_VISITED = "package_visited"
        /**
         * Property name for the full profile push done by setUser, as opposed to the smaller
         * attribute maps sent by sendProfileUpdates.
         */
        val PROPERTY_PUSH_PROFILE = "push_profile"
        val EVENT_REF_POPUP_VIEWED = "referral_pop_up_viewed"
        val EVENT_ACTIONS_VIEWED = "esim_actions_viewed"
        val EVENT_ESIM_RENAMED = "esim_renamed"
        val EVENT_ESIM_ARCHIVED = "esim_archived"
        val EVENT_ESIM_RESTORED = "esim_restored"
        val EVENT_ESIM_DELETED = "esim_deleted"
        val EVENT_SIGNUP_SCREEN_VIEWED = "signup_screen_viewed"
        val EVENT_PURCHASE_FAILED = "purchase_failed"
        /**
         * Checkout, loyalty, tips and installation events. Each of these constants is returned by
         * one case in getEventName.
         */
        const val EVENT_DEVICE_COMPATIBILITY_SCREEN_VIEWED = "device_compatibility_screen_viewed"
        const val EVENT_SHOW_COMPATIBLE_DEVICE_LIST_TAPPED = "show_compatible_device_list_tapped"
        const val EVENT_DEVICE_COMPATIBILITY_AGREE_TAPPED = "device_compatibility_agree_tapped"
        const val EVENT_ORDER_SUMMARY_GOOGLE_PAY_TAPPED = "order_summary_google_pay_tapped"
        const val EVENT_APPLY_CODE_ZENVEDEX_SCREEN_VIEWED = "apply_code_zenvedex_screen_viewed"
        const val EVENT_USER_APPLIES_ZENVEDEX = "user_applies_zenvedex"
        const val EVENT_AUTOMATIC_DISCOUNT_CODE_APPLIED = "automatic_discount_code_applied"
        const val EVENT_SINGLE_SCREEN_CHECKOUT_VIEWED = "single_screen_checkout_viewed"
        const val EVENT_SELECT_PAYMENT_METHOD_SCREEN_VIEWED = "select_payment_method_screen_viewed"
        const val EVENT_CHOOSE_CREDIT_CARD_SCREEN_VIEWED = "choose_credit_card_screen_viewed"
        const val EVENT_PAYMENT_DETAILS_BOTTOM_SHEET_VIEWED =
            "payment_details_bottom_sheet_viewed"
        const val EVENT_BACK_TO_STORE_TAPPED = "back_to_store_tapped"
        const val EVENT_SINGLE_CHECKOUT_VIEWED = "single_screen_checkout_viewed"
        const val EVENT_ORDER_COMPLETED_SCREEN_VIEWED = "order_completed_screen_viewed"
        const val EVENT_ORDER_SUMMARY_SCREEN_VIEWED = "order_summary_screen_viewed"
        const val EVENT_PAYMENT_METHOD_SETTED = "payment_method_setted"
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
        const val EVENT_INSTALLATION_SUPPORTED_COUNTRIES_VIEWED =
            "installation_supported_countries_viewed"
        const val EVENT_INSTALLATION_SCREENSHOT_SAVED = "installation_screenshot_saved"
        const val EVENT_INSTALLATION_SCREEN_VIEWED = "installation_screen_viewed"
        const val EVENT_INSTALLATION_ONBOARDING_TUTORIAL_VIEWED =
            "installation_ob_tutorial_viewed"
        const val EVENT_INSTALLATION_ONBOARDING_TUTORIAL_NEXT_TAPPED =
            "installation_ob_tutorial_next_tapped"
        const val EVENT_INSTALLATION_ONBOARDING_TUTORIAL_FINISH_TAPPED =
            "installation_ob_tutorial_finish_tapped"
        /**
         * Every direct_install_* event gets platform set to Android in eventHashmapConvert, and
         * direct_install_failed also carries the reason string.
         */
        const val EVENT_DIRECT_INSTALL_SUCCESS = "direct_install_success"
        const val EVENT_DIRECT_INSTALL_STARTED = "direct_install_started"
        const val EVENT_DIRECT_INSTALL_NOW_TAPPED = "direct_install_now_tapped"
        const val EVENT_DIRECT_INSTALL_TAPPED = "direct_install_tapped"
        const val EVENT_DIRECT_INSTALL_FAILED = "direct_install_failed"
        const val EVENT_MORE_INFO_SCREEN_VIEWED = "more_info_screen_viewed"
        const val EVENT_INSTALLATION_NETWORK_MORE_INFO_TAPPED =
            "installation_network_more_info_tapped"
        const val EVENT_INSTALLATION_CHECK_NETWORKS_TAPPED = "installation_check_networks_tapped"
        const val EVENT_INSTALLATION_NETWORK_SETTINGS_TAPPED = "installation_network_settings_tapped"
        const val EVENT_INSTALLATION_CHECK_APNS_TAPPED = "installation_check_apns_tapped"
        const val EVENT_INSTALLATION_COPY_APN_TAPPED = "installation_copy_apn_tapped"
        const val EVENT_INSTALLATION_APN_SETTINGS_TAPPED = "installation_apn_settings_tapped"
        const val EVENT_INSTALLATION_ROAMING_SETTINGS_TAPPED = "installation_roaming_settings_tapped"
        const val EVENT_INSTALLATION_ROAMING_INFO_TAPPED = "installation_roaming_info_tapped"
        /**
         * All three search events share one branch. keyword and channel default to empty strings,
         * and the keyword is also pushed as the searched profile attribute.
         */
        const val EVENT_COUNTRY_SEARCHED = "country_searched"
        const val EVENT_REGION_SEARCHED = "region_searched"
        const val EVENT_GLOBAL_SEARCHED = "global_searched"
        /**
         * first_time_purchase and esim_purchase reuse getPurchaseEventData, as topup_purchase
         * does, but go through the generic event call.
         */
        const val EVENT_FIRST_TIME_PURCHASE = "first_time_purchase"
        const val EVENT_ESIM_PURCHASE = "esim_purchase"
        /**
         * propertySupported matches this name to route to language(). The profile attribute that
         * language() writes is Language_app, not this string.
         */
        val PROPERTY_LANGUAGE = "language"

    }

    /**
     * Resolves an EventName to its wire string. Any enum entry not listed falls to the else branch
     * and yields an empty string, which eventSupported treats as unsupported, so nothing is sent.
     * A new event therefore needs a constant, a case here and, if it carries attributes, a branch
     * in eventHashmapConvert that compares against the same string.
     */
    private fun getEventName(eventName: EventName) =
        when (eventName) {

            EventName.onboardingStarted -> onboarding_started
            EventName.skipIntro -> skip_intro
            EventName.nextClicked -> next_clicked
            EventName.startNow -> start_now
            // The enum name and the wire name differ here, so searching the constants by the enum
            // name will not find this mapping.
            EventName.completed_tutorial -> onboarding_finished
            EventName.onboardingScreenViewed -> onboarding_screen_viewed
            EventName.localESIMsChosen -> local_eSIMs_chosen
            EventName.regionalESIMsChosen -> regional_eSIMs_chosen
            EventName.globalESIMChosen -> global_eSIM_chosen
            EventName.myesimsPageView -> myesims_page_view
            EventName.profilePageView -> profile_page_view
            EventName.storePageView -> store_page_view
            EventName.viewShareEsimClicked -> view_share_esim_clicked
            EventName.logout -> logout
            EventName.referClicked -> refer_clicked
            EventName.rateAppClicked -> rate_app_clicked
            EventName.redeemedZenveDexVoucher -> redeemed_zenvedex_voucher
            EventName.languageChanged -> language_changed
            EventName.experiencePopUpView -> experience_pop_up_view
            EventName.experiencePopUpClicked -> experience_pop_up_clicked
            EventName.experienceBadPopUpViewed -> experience_bad_pop_up_viewed
            EventName.experienceBadPopUpClicked -> experience_bad_pop_up_clicked
            EventName.contactFormView -> contact_form_view
            EventName.contactFormSubmit -> contact_form_submit
            EventName.ratingPopUpViewed -> rating_pop_up_viewed
            EventName.ratingPopUpClicked -> rating_pop_up_clicked
            EventName.ratingPopUpAppstore -> rating_pop_up_appstore
            EventName.ratingPopUp2Viewed -> rating_pop_up_2_viewed
            EventName.ratingPopUp2Clicked -> rating_pop_up_2_clicked
            EventName.purchase -> EVENT_PURCHASE
            EventName.topup_purchase -> EVENT_TOP_UP_PURCHASE
            // A cart action is reported under the buy-button name rather than a cart name.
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
            // Viewing content is reported as view_item, whose eventHashmapConvert branch reads a
            // Package parcelable under package.
            EventName.viewed_content -> EVENT_VIEW_ITEM
            // Two enum entries collapse into one name. The item_list_id and item_list_name taken
            // from the data are all that distinguish a country from a region downstream.
            EventName.country_visited, EventName.region_visited -> EVENT_VIEW_ITEM_LIST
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
            EventName.EVENT_DEVICE_COMPATIBILITY_SCREEN_VIEWED ->
                EVENT_DEVICE_COMPATIBILITY_SCREEN_VIEWED
            EventName.EVENT_SHOW_COMPATIBLE_DEVICE_LIST_TAPPED ->
                EVENT_SHOW_COMPATIBLE_DEVICE_LIST_TAPPED
            EventName.EVENT_DEVICE_COMPATIBILITY_AGREE_TAPPED ->
                EVENT_DEVICE_COMPATIBILITY_AGREE_TAPPED
            EventName.event_order_summary_google_pay_tapped ->
                EVENT_ORDER_SUMMARY_GOOGLE_PAY_TAPPED
            EventName.event_apply_code_zenvedex_screen_viewed ->
                EVENT_APPLY_CODE_ZENVEDEX_SCREEN_VIEWED
            EventName.event_user_applies_zenvedex -> EVENT_USER_APPLIES_ZENVEDEX
            EventName.event_automatic_discount_code_applied ->
                EVENT_AUTOMATIC_DISCOUNT_CODE_APPLIED
            EventName.event_single_screen_checkout_viewed ->
                EVENT_SINGLE_SCREEN_CHECKOUT_VIEWED
            EventName.event_select_payment_method_screen_viewed ->
                EVENT_SELECT_PAYMENT_METHOD_SCREEN_VIEWED
            EventName.event_choose_credit_card_screen_viewed ->
                EVENT_CHOOSE_CREDIT_CARD_SCREEN_VIEWED
            EventName.event_payment_details_bottom_sheet_viewed ->
                EVENT_PAYMENT_DETAILS_BOTTOM_SHEET_VIEWED
            EventName.event_back_to_store_tapped ->
                EVENT_BACK_TO_STORE_TAPPED
            EventName.order_completed_screen_viewed ->
                EVENT_ORDER_COMPLETED_SCREEN_VIEWED
            EventName.order_summary_screen_viewed ->
                EVENT_ORDER_SUMMARY_SCREEN_VIEWED
            EventName.event_payment_method_setted -> EVENT_PAYMENT_METHOD_SETTED
            EventName.event_loyalty_status_screen_viewed ->
                EVENT_LOYALTY_STATUS_SCREEN_VIEWED
            EventName.event_loyalty_remaning_info_tapped ->
                EVENT_LOYALTY_REMAINING_INFO_TAPPED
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
            EventName.direct_install_now_tapped -> EVENT_DIRECT_INSTALL_NOW_TAPPED
            EventName.direct_install_tapped -> EVENT_DIRECT_INSTALL_TAPPED
            EventName.direct_install_failed -> EVENT_DIRECT_INSTALL_FAILED
            EventName.more_info_screen_viewed -> EVENT_MORE_INFO_SCREEN_VIEWED
            EventName.installation_network_info_tapped -> EVENT_INSTALLATION_NETWORK_MORE_INFO_TAPPED
            EventName.installation_check_networks_tapped -> EVENT_INSTALLATION_CHECK_NETWORKS_TAPPED
            EventName.installation_network_settings_tapped -> EVENT_INSTALLATION_NETWORK_SETTINGS_TAPPED
            EventName.installation_check_apns_tapped -> EVENT_INSTALLATION_CHECK_APNS_TAPPED
            EventName.installation_copy_apn_tapped -> EVENT_INSTALLATION_COPY_APN_TAPPED
            EventName.installation_apn_settings_tapped -> EVENT_INSTALLATION_APN_SETTINGS_TAPPED
            EventName.installation_roaming_settings_tapped -> EVENT_INSTALLATION_ROAMING_SETTINGS_TAPPED
            EventName.installation_roaming_info_tapped -> EVENT_INSTALLATION_ROAMING_INFO_TAPPED
            else -> ""
        }


    /**
     * Builds the one-element item list that is passed with the purchase parameters. When the data
     * holds an orderDetailModel, it fills item_id, item_name, USD currency and value, picks a
     * location_id and calls orderCompleted. Building this list therefore also pushes the
     * last-purchase profile attributes. Without an orderDetailModel, the list holds a single empty
     * map.
     */
    private fun getItem(category: EventCategory): ArrayList<HashMap<String, Any?>> {
        val map = hashMapOf<String, Any?>()

        category.data.getParcelable<OrderDetailModel>("orderDetailModel")?.let { orderDetailModel ->
            map["item_id"] = orderDetailModel.simInfoModel?.pack?.id.toString()
            orderDetailModel.simInfoModel?.pack?.title?.let { map["item_name"] = it }
            map["currency"] = "USD"
            // value is a Double here but a Float in getPurchaseEventData, so the two purchase
            // payloads carry different numeric types for the same price.
            map["value"] = orderDetailModel.finalPrice.toString().toDouble()
            // Local location: a singleCountry id of 42 gives local-42.
            orderDetailModel.simInfoModel?.pack?.operator?.singleCountry?.let {
                map["location_id"] = "local-${orderDetailModel.simInfoModel?.pack?.operator?.singleCountry?.id}"
            }
            // This check runs after the singleCountry one, so when an operator has both,
            // global-<regionId> overwrites the local value; a regionId of 7 gives global-7.
            orderDetailModel.simInfoModel?.pack?.operator?.region?.let {
                map["location_id"] = "global-${orderDetailModel.simInfoModel?.pack?.operator?.regionId}"
            }
            // Side effect: each call of getItem with a model also sends the last_purchased_*
            // profile attributes.
            orderCompleted(orderDetailModel)
        }

        return arrayListOf(map)
    }

    /**
     * Maps a PropertyName to its wire string. Unlisted entries give an empty string, which
     * propertySupported ignores.
     */
    private fun getPropertyName(propertyName: PropertyName) =
        when (propertyName) {

            PropertyName.setUser -> PROPERTY_PUSH_PROFILE
            PropertyName.language -> PROPERTY_LANGUAGE
            else -> ""
        }

    /**
     * True only for purchase. Another purchase-style event would need to be in this list to reach
     * the purchase call with an item list.
     */
    private fun isPurchaseType(eventName: String) =
        arrayListOf(EVENT_PURCHASE).contains(
            eventName
        )

    /**
     * Records the last search keyword as a profile attribute. A null keyword is stored as an empty
     * string, and, like every sendProfileUpdates call, the update is dropped when no user is
     * logged in.
     */
    private fun pushSearchedProperty(searched: String?) {
        val attrMap = hashMapOf<String, Any?>()
        attrMap["searched"] = searched ?: ""
        sendProfileUpdates(attrMap)
    }

    /**
     * Reads the orderDetailModel from the category data. A missing model still yields a map, with
     * currency and location_id but no item fields.
     */
    private fun getPurchaseParams(category: EventCategory) =
        getPurchaseEventData(category.data.getParcelable<OrderDetailModel>("orderDetailModel"))

    /**
     * Shared purchase payload for purchase, topup_purchase, first_time_purchase and esim_purchase.
     * item_id, item_name, value, transaction_id and coupon are added only when present, while
     * currency and location_id are written on every call.
     */
    private fun getPurchaseEventData(orderDetailModel: OrderDetailModel?): HashMap<String, Any?> {
        val map = hashMapOf<String, Any?>()
        orderDetailModel?.simInfoModel?.pack?.let { map["item_id"] = it.id }
        orderDetailModel?.simInfoModel?.pack?.title?.let { map["item_name"] = it }
        orderDetailModel?.finalPrice?.let { map["value"] = it.toFloat() }
        orderDetailModel?.orderInformationModel?.code?.let { map["transaction_id"] = it }
        map["currency"] = "USD"

        // Here singleCountry takes precedence, the reverse of getItem and orderCompleted. An
        // operator with both gives local-<id> in this map but global-<regionId> in the item list.
        if (orderDetailModel?.simInfoModel?.pack?.operator?.singleCountry != null)
            map["location_id"] = "local-${orderDetailModel.simInfoModel?.pack?.operator?.singleCountry?.id}"
        else
            map["location_id"] = "global-${orderDetailModel?.simInfoModel?.pack?.operator?.regionId}"

        // An empty coupon code is left out, so no blank coupon is reported.
        orderDetailModel?.orderInformationModel?.coupon?.code?.let {
            if (it.isNotEmpty()) {
                map["coupon"] = it
            }
        }


        return map
    }

    /**
     * Builds the attribute map for a non-purchase event by comparing the resolved name with each
     * constant in turn. Only the first matching branch runs, and events without a branch get an
     * empty map. Some branches also send profile updates, so calling this has effects beyond its
     * return value, and every call repeats them.
     */
    fun eventHashmapConvert(category: EventCategory): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()

        val event = getEventName(category.eventName)

        // The screen name comes from the key entry. A missing entry becomes the text null through
        // Kotlin's toString() on a null String.
        if (event == onboarding_screen_viewed) {

            map["onboarding_screen_name"] = category.data.getString("key").toString()
        } else if (event == EVENT_SIGN_UP) {

            category.data.getString("method")?.let {
                map["method"] = it
            }
        } else if (event == EVENT_LOGIN) {

            category.data.getString("method")?.let {
                map["method"] = it
            }
        } else if (event == EVENT_VIEW_ITEM) {

            // view_item fields come from the Package parcelable; with no package, the map stays
            // empty.
            category.data.getParcelable<Package>("package")?.let {
                map["item_id"] = it.id
                it.title?.let { map["item_name"] = it }
                // A null price is stored as a null value rather than omitted.
                map["value"] = it.price?.toDouble()
                map["currency"] = "USD"
            }

        } else if (event == EVENT_VIEW_ITEM_LIST) {

            category.data.getString("id")?.let {
                map["item_list_id"] = it
            }
            category.data.getString("name")?.let {
                map["item_list_name"] = it
            }

        } else if (event == EVENT_BUY_BUTTON_TAPPED) {

            // Besides the event attributes, the tapped package id is pushed as the
            // last_added_to_cart profile attribute. This happens while the map is being built,
            // before the caller sends the event itself.
            category.data.getParcelable<Package>("package")?.let {
                map["item_id"] = it.id
                // Attribute for last added to cart
                val attrMap = hashMapOf<String, Any?>()
                attrMap["last_added_to_cart"] = it.id
                sendProfileUpdates(attrMap)

                it.title?.let { map["item_name"] = it }
                map["value"] = it.price?.toDouble()
                map["currency"] = "USD"
            }

        } else if (event == EVENT_BEGIN_CHECKOUT) {

            // This uses let without a safe call, so all four keys are written even when the
            // package is missing, with null values. value here is the raw price, without the
            // conversion to Double used for view_item.
            category.data.getParcelable<Package>("package").let {
                map["item_id"] = it?.id
                map["item_name"] = it?.title
                map["currency"] = "USD"
                map["value"] = it?.price
            }

        } else if (event == EVENT_APPLY_VOUCHER) {

            // coupon is copied as found and may be null; value is whatever getFloat returns for
            // the value entry.
            val coupon = category.data.getString("coupon")
            val value = category.data.getFloat("value")
            map["coupon"] = coupon
            map["currency"] = "USD"
            map["value"] = value

        } else if (event == EVENT_TOP_UP_PURCHASE) {

            // A missing model is still passed on, so the map still gets currency and location_id.
            category.data.getParcelable<OrderDetailModel>("orderDetailModel")
                .let { model ->
                    map.putAll(getPurchaseEventData(model))
                }

        } else if (event == redeemed_zenvedex_voucher) {

            // The voucher code goes under the voucher key rather than coupon, and amount is
            // widened to Double for value.
            category.data.getParcelable<Voucher>("voucher")?.let {
                map["voucher"] = it.code
                map["value"] = it.amount.toDouble()
                map["currency"] = "USD"

            }

        } else if (event == language_changed) {

            // The chosen language is stored as text; a missing key becomes the text null.
            map["language"] = category.data.getString("key").toString()

        } else if (event == experience_pop_up_clicked) {

            map["button"] = category.data.getString("key").toString()

        } else if (event == experience_bad_pop_up_clicked) {

            // true gives contact; false gives no.
            map["button"] = if (category.data.getBoolean("key") == true) "contact" else "no"
        } else if (event == contact_form_view) {

            category.data.getString("key")?.let {
                map["come_from"] = it
            }
        } else if (event == rating_pop_up_clicked) {

            category.data.getString("key")?.let {
                map["button"] = it
            }
        } else if (event == rating_pop_up_appstore) {

            map["app_store"] = "PlayStore"

        } else if (event == rating_pop_up_2_clicked) {

            category.data.getString("key")?.let {
                map["button"] = it
            }
        } else if (event == EVENT_REF_BANNER_TAPPED) {

            category.data.getString("screen_type")?.let {
                map["screen_type"] = it
            }
        } else if (event == EVENT_REF_SCREEN_VIEWED) {
            category.data.getString("code")?.let {
                map["code"] = it
            }
        } else if (event == EVENT_REF_SHARE_OPTION_TAPPED) {

            category.data.getString("share_option")?.let {
                map["share_option"] = it
            }
        } else if (event == EVENT_REF_CODE_APPLIED) {

            // Both code and via must be present; if either is missing, neither key is written.
            val code = category.data.getString("code")
            val via = category.data.getString("via")

            if (code != null && via != null) {
                map["code"] = code
                map["via"] = via
            }
        } else if (event == EVENT_REF_CODE_USED) {

            category.data.getString("code")?.let {
                map["code"] = it
            }
        } else if (event == EVENT_REF_PROGRAM_ENROLL) {

            category.data.getString("code")?.let {
                map["code"] = it
            }
        } else if (event == PACKAGE_VISITED) {

            // Returns no attributes for this event; packageVisited sends the visited package as
            // profile attributes instead.
            category.data.getParcelable<Package>("package")?.let { it ->
                packageVisited(it)
            }

        } else if (event == EVENT_COUNTRY_SEARCHED || event == EVENT_REGION_SEARCHED || event == EVENT_GLOBAL_SEARCHED) {
            val keyword = category.data.getString("keyword")
            val channel = category.data.getString("channel")

            // For example, null keyword and channel entries produce empty strings for both keys
            // and an empty searched profile attribute.
            map["keyword"] = keyword.orEmpty()
            map["channel"] = channel.orEmpty()

            pushSearchedProperty(keyword)
        } else if (event == EVENT_FIRST_TIME_PURCHASE) {
            category.data.getParcelable<OrderDetailModel>("orderDetailModel")
                .let { model ->
                    map.putAll(getPurchaseEventData(model))
                }
        } else if (event == EVENT_ESIM_PURCHASE) {
            category.data.getParcelable<OrderDetailModel>("orderDetailModel")
                .let { model ->
                    map.putAll(getPurchaseEventData(model))
                }
        } else if (event == EVENT_PURCHASE_FAILED) {

            // These single-field branches store the value even when the entry is absent, so the
            // key is present with a null value.
            map["fail_reason"] = category.data.getString("fail_reason")

        } else if (event == EVENT_PAYMENT_METHOD_SETTED) {

            map["method"] = category.data.getString("method")

        } else if (event == EVENT_TIPS_SCREEN_VIEWED) {

            map["via"] = category.data.getString("via")

        } else if (event == EVENT_INSTALLATION_ONBOARDING_TUTORIAL_VIEWED) {

            map["via"] = category.data.getString("via")

        } else if (event == EVENT_DIRECT_INSTALL_SUCCESS) {

            // The direct-install branches differ only in that the failure branch also records the
            // reason.
            map["platform"] = "Android"

        } else if (event == EVENT_DIRECT_INSTALL_STARTED) {

            map["platform"] = "Android"

        } else if (event == EVENT_DIRECT_INSTALL_NOW_TAPPED) {

            map["platform"] = "Android"

        } else if (event == EVENT_DIRECT_INSTALL_TAPPED) {

            map["platform"] = "Android"

        } else if (event == EVENT_DIRECT_INSTALL_FAILED) {

            map["platform"] = "Android"
            map["reason"] = category.data.getString("reason")

        } else if (event == EVENT_INSTALLATION_ROAMING_SETTINGS_TAPPED ||
            event == EVENT_INSTALLATION_NETWORK_SETTINGS_TAPPED ||
            event == EVENT_INSTALLATION_APN_SETTINGS_TAPPED ||
            event == EVENT_INSTALLATION_NETWORK_MORE_INFO_TAPPED ||
            event == EVENT_INSTALLATION_ROAMING_INFO_TAPPED ||
            event == EVENT_INSTALLATION_CHECK_APNS_TAPPED ||
            event == EVENT_INSTALLATION_CHECK_NETWORKS_TAPPED ||
            event == EVENT_INSTALLATION_COPY_APN_TAPPED
        ) {

            // The eight installation help taps share one branch that records the method entry from
            // the data.
            map["method"] = category.data.getString("method")
        }

        return map
    }

    /**
     * Collects each country id of the operator into a list, passes that list to makeCardsComma and
     * returns the list as an array. An operator with no country list gives an empty array. As a
     * member extension, it can be called on an Operator only inside CleverHelper or a scope that
     * has a CleverHelper receiver.
     */
    fun Operator.countryId(): Array<String> {
        val countryId = arrayListOf<String>()

        this.country?.let { ar ->
            for (result in ar) {
                result.id!!.let { id ->
                    countryId.add(id)
                }
            }
        }

        makeCardsComma(countryId)
        return countryId.toTypedArray()
    }

    /**
     * Works the same way as countryId but collects titles. packageVisited and orderCompleted store
     * the result as an array-valued attribute.
     */
    fun Operator.countryName(): Array<String> {
        val countryName = arrayListOf<String>()


        this.country?.let { ar ->
            for (result in ar) {
                result.title!!.let { title ->
                    countryName.add(title)
                }
            }
        }

        makeCardsComma(countryName)

        return countryName.toTypedArray()
    }

    /**
     * Pushes last-visited package attributes. For an operator with a region, regionAttr first
     * sends the region fields in their own update, and then this map is sent, so a region visit
     * makes two profile updates. Otherwise, the country names, ids and slug are added to this map.
     */
    fun packageVisited(pack: Package) {
        val attrMap = hashMapOf<String, Any?>()

        pack.title?.let { attrMap["last_visited_package_name"] = it }
        // The package id is written even when null, while the name is written only when present.
        attrMap["last_visited_package_id"] = pack.id

        pack.operator?.let { packOp ->
            if (packOp.region != null) {
                regionAttr(pack)
            } else {
                // Stored as arrays of strings, one entry per country of the operator.
                attrMap["last_visited_country_name"] = packOp.countryName()
                attrMap["last_visited_country_id"] = packOp.countryId()
                pack.operator?.singleCountry?.slug?.let {
                    attrMap["last_visited_country_slug"] = it
                }
            }
        }

        sendProfileUpdates(attrMap)
    }

    /**
     * Sends the region name, id and slug as a separate profile update. The region id is converted
     * with toInt(), so an id of 7 is sent as the number 7.
     */
    fun regionAttr(pack: Package) {
        val regAttrMap = hashMapOf<String, Any?>()

        pack.operator?.region?.title?.let {
            regAttrMap["last_visited_region_name"] = it
        }
        pack.operator?.region?.id?.let {
            regAttrMap["last_visited_region_id"] = it.toInt()
        }
        pack.operator?.region?.slug?.let {
            regAttrMap["last_visited_region_slug"] = it
        }

        sendProfileUpdates(regAttrMap)
    }

    /**
     * Null is ignored, but an empty string is still sent; that is what propertySupported passes
     * when the language entry is missing.
     */
    fun language(lang: String?) {
        lang?.let {
            val langAttrMap = hashMapOf<String, Any?>()
            langAttrMap["Language_app"] = it
            sendProfileUpdates(langAttrMap)
        }
    }

    /**
     * Every incremental profile update goes through here. It builds a new preference wrapper over
     * the user_pref file on each call and forwards the map only when isLoggedIn() is true;
     * otherwise, the update is dropped, not queued. If p_2.z returns null, the safe call skips the
     * update.
     */
    fun sendProfileUpdates(profileUpdate: HashMap<String, Any?>) {
        CalraLiaApp.context().let { ctx ->
            val prefs: ImplPreferenceStorage =
                ImplPreferenceStorage(ctx.getSharedPreferences("user_pref", Context.MODE_PRIVATE))
            if (prefs.isLoggedIn()) {
                val clever = p_2.z(ctx)
                clever?.c0(profileUpdate)
            }
        }

    }

    /**
     * Unlike sendProfileUpdates, this does not check the login flag. Identity is the user id, Name
     * falls back to an empty string and Language_device is the default Locale as a language tag
     * such as en-US. MSG-push and app_appearance_style are fixed values.
     */
    fun setUser(user: User) {
        CalraLiaApp.context().let { ctx ->
            val usrAttrMap = hashMapOf<String, Any?>()
            usrAttrMap["Name"] = user.firstName ?: ""
            usrAttrMap["MSG-push"] = true
            usrAttrMap["Identity"] = user.id
            usrAttrMap["Language_device"] = Locale.getDefault().toLanguageTag()
            usrAttrMap["app_appearance_style"] = "light"
            val clever = p_2.z(ctx)
            clever?.U(usrAttrMap)

        }
    }

    /**
     * Builds the last-purchase profile attributes. The country name is first set to the operator's
     * country title array, then replaced by the singleCountry title and then by the region title
     * when those exist. The country id follows the same order, so it ends as global-<regionId>
     * whenever a region is present.
     */
    fun orderCompleted(model: OrderDetailModel?) {
        model?.let { orderCompleted ->
            val complAttrMap = hashMapOf<String, Any?>()
            orderCompleted.simInfoModel?.pack?.operator?.let {
                complAttrMap["last_purchased_country_name"] = it.countryName()
            }
            orderCompleted.simInfoModel?.pack?.operator?.singleCountry?.let {
                complAttrMap["last_purchased_country_id"] =
                    "local-${it.id}"
                it.title?.let { title -> complAttrMap["last_purchased_country_name"] = title }
            }
            orderCompleted.simInfoModel?.pack?.operator?.region?.let {
                complAttrMap["last_purchased_country_id"] =
                    "global-${orderCompleted.simInfoModel?.pack?.operator?.regionId}"
                it.title?.let { title -> complAttrMap["last_purchased_country_name"] = title }
            }
            orderCompleted.simInfoModel?.pack?.title?.let {
                complAttrMap["last_purchased_package_name"] = it
            }
            orderCompleted.simInfoModel?.pack?.id?.let {
                complAttrMap["last_purchased_package_id"] = it
            }
            // amount is a Float, matching getPurchaseEventData.
            orderCompleted.finalPrice?.let {
                complAttrMap["last_purchased_amount"] = it.toFloat()
            }
            orderCompleted.simInfoModel?.pack?.operator?.title?.let {
                complAttrMap["last_purchased_brand"] = it
            }
            orderCompleted.simInfoModel?.pack?.data?.let {
                complAttrMap["last_purchased_data"] = it
            }
            orderCompleted.simInfoModel?.pack?.day?.let {
                // Validity is the package day count converted to Int, so it is sent as a number.
                complAttrMap["last_purchased_validity"] = it.toInt()
            }
            orderCompleted.simInfoModel?.pack?.operator?.image?.url?.let {
                complAttrMap["last_purchased_image"] = it
            }

            sendProfileUpdates(complAttrMap)
        }
    }

    /**
     * Entry point for events: unsupported names are dropped before any data is read. The purchase
     * name is sent with the purchase parameters and the getItem list, and building that list also
     * triggers orderCompleted. Every other mapped name is sent with its eventHashmapConvert map.
     */
    fun eventSupported(category: EventCategory) {

        if (getEventName(category.eventName).isNotEmpty()) {
            if (isPurchaseType(getEventName(category.eventName))) {
                p_2.z(CalraLiaApp.context())
                    ?.W(getPurchaseParams(category), getItem(category))
            } else {
                p_2.z(CalraLiaApp.context())
                    ?.Y(getEventName(category.eventName), eventHashmapConvert(category))
            }
        }
    }

    /**
     * Entry point for properties. push_profile expects a User parcelable under user and does
     * nothing without one. language reads the language entry and falls back to an empty string,
     * which language() still sends.
     */
    fun propertySupported(category: PropertyCategory) {
        if (getPropertyName(category.propertyName).isNotEmpty()) {
            when (getPropertyName(category.propertyName)) {
                PROPERTY_PUSH_PROFILE -> {
                    category.data.getParcelable<User>("user")?.let { setUser(it) }
                }
                PROPERTY_LANGUAGE -> {
                    language(
                        category.data.getString("language") ?: ""
                    )
                }
            }
        }
    }
}
