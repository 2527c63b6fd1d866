/*
 * Defines a closed set of event identifiers in mixed naming styles (camelCase, snake_case and
 * upper case) and exposes them as a Kotlin EnumEntries list. That list is built once, when the
 * enum class initializes and after every constant exists. getEntries then hands back the same
 * cached list in declaration order, without the array copy that values() makes on each call.
 */
package app.analytics8;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum EventName {
    /**
     * Declaration order sets each constant's ordinal() and its position in getEntries, so
     * inserting a constant mid-list shifts the ordinals of all constants after it.
     */
    onboardingStarted,
    nextClicked,
    startNow,
    onboardingScreenViewed,
    localESIMsChosen,
    regionalESIMsChosen,
    globalESIMChosen,
    myesimsPageView,
    profilePageView,
    storePageView,
    logout,
    referClicked,
    rateAppClicked,
    redeemedZenveDexVoucher,
    languageChanged,
    currencyChanged,
    experiencePopUpView,
    experienceBadPopUpViewed,
    ratingPopUpViewed,
    ratingPopUpClicked,
    ratingPopUpAppstore,
    ratingPopUp2Viewed,
    ratingPopUp2Clicked,

    /**
     * name() and toString() return each identifier exactly as written, including case and
     * underscores, so renaming a constant changes any text derived from it.
     */
    signup,
    begin_checkout,
    purchase,
    topup_purchase,
    apply_voucher,
    view_item,
    payment_page_view,
    viewed_content,
    addtocart,
    completed_tutorial,
    country_visited,
    region_visited,
    package_visited,
    login,
    visited_store,
    visited_my_esim,
    visited_profile,
    newsletter_sign_up,
    purchase_failed,
    referral_banner_tapped,
    refer_and_earn_tapped,
    referral_screen_viewed,
    copy_referral_code_tapped,
    referral_share_option_tapped,
    referral_share_now_tapped,
    referral_learn_more_tapped,
    referral_terms_conditions_tapped,
    referral_show_full_history_tapped,
    referral_code_applied,
    referral_code_used,
    referral_program_enroll,
    referralPopupViewed,
    firstTimePurchase,
    esimPurchase,
    esim_actions_viewed,
    esim_renamed,
    esim_archived,
    esim_restored,
    esim_deleted,
    signup_screen_viewed,
    country_searched,
    region_searched,
    global_searched,
    /**
     * valueOf matches names case-sensitively, so a lookup must use this exact upper-case spelling,
     * not a lower-case form.
     */
    EVENT_DEVICE_COMPATIBILITY_SCREEN_VIEWED,
    EVENT_SHOW_COMPATIBLE_DEVICE_LIST_TAPPED,
    EVENT_DEVICE_COMPATIBILITY_AGREE_TAPPED,
    event_apply_code_zenvedex_screen_viewed,
    event_user_applies_zenvedex,
    event_automatic_discount_code_applied,
    event_select_payment_method_screen_viewed,
    event_choose_credit_card_screen_viewed,
    event_payment_details_bottom_sheet_viewed,
    order_completed_screen_viewed,
    event_payment_method_added,
    event_loyalty_status_screen_viewed,
    event_loyalty_remaning_info_tapped,
    event_loyalty_learn_more_tapped,
    loyalty_how_it_works_viewed,
    loyalty_how_it_works_next_tapped,
    loyalty_how_it_works_finish_tapped,
    loyalty_terms_tapped,
    loyalty_store_onboarding_viewed,
    loyalty_store_onboarding_next_tapped,
    loyalty_store_onboarding_finish_tapped,
    loyalty_status_popup_viewed,
    loyalty_promotion_popup_viewed,
    tips_screen_viewed,
    tips_finish_button_tapped,
    installation_screen_viewed,
    installation_ob_tutorial_viewed,
    installation_ob_tutorial_next_tapped,
    installation_ob_tutorial_finish_tapped,
    installation_more_tapped,
    installation_save_screenshot_tapped,
    installation_supported_countries_viewed,
    installation_screenshot_saved,
    direct_install_success,
    direct_install_started,
    direct_install_tapped,
    direct_install_failed,
    more_info_screen_viewed,
    tap_roaming_settings_with_banner,
    roaming_enabled_with_banner,
    unable_to_open_roaming_with_banner,
    tap_apn_settings_with_banner,
    apn_selected_with_banner,
    unable_to_open_apn_with_banner,
    apn_added_programmatically,
    last_loyalty_level_timestamp,
    loyalty_next_level_purchase_gap,
    renewal_status,

    EVENT_FREEMIUM_BANNER_TAPPED,
    EVENT_FREEMIUM_VALID_DESTINATIONS_TAPPED,
    EVENT_FREEMIUM_SHARE_BUTTON_TAPPED,
    EVENT_APP_LAUNCHED_FROM_SHARE_FREE_ESIM,
    SELECT_ITEM,
    EKYC_FLOW_STARTED,
    EKYC_FLOW_COMPLETED,
    EVENT_VIEW_MY_ESIMS,
    /**
     * The semicolon ends the constant list and is required because the enum goes on to declare a
     * field and a method.
     */
    EVENT_CTA_ORDER_REFUNDED;

    /**
     * Initialized after every constant is constructed, so values() already holds them all;
     * enumEntries wraps that array copy in an immutable list kept for the life of the class.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Returns the one cached list on every call, so repeated calls allocate nothing and all
     * callers share the same instance.
     */
    @NotNull
    public static EnumEntries<EventName> getEntries() {
        return ENTRIES;
    }
}
