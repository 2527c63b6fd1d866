/*
 * Turns app analytics events into Firebase Analytics calls. firebaseEventSupported maps an
 * EventName to a logged name through getEventName, builds the parameter Bundle through
 * eventBundleConvert, and passes both to logFirebase. getEventName and eventBundleConvert share
 * the companion's string constants, so an event carries parameters only when the string
 * getEventName returns matches a branch in eventBundleConvert. Names with no branch are logged
 * with an empty Bundle, and names mapped to the empty string are not logged at all. The language
 * property goes to both a Firebase user property and a Crashlytics custom key, setUserID sets the
 * Analytics user id, and every builder that writes a value also writes currency "USD".
 */
package com.calvania.calralia.util.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.calvania.calralia.shared.model.CouponResponse
import com.calvania.calralia.shared.model.OrderDetailModel
import com.calvania.calralia.shared.model.Package
import com.calvania.calralia.shared.model.Voucher
import com.calvania.calralia.util.analytics.clevertap.CleverHelper
import com.calvania.calralia.util.event.EventCategory
import com.calvania.calralia.util.event.PropertyCategory

/**
 * Implements Analytics for Firebase. The only state is the analytics handle, and each call builds
 * a fresh Bundle, so calls do not depend on each other's order.
 */
class FirebaseEvent : Analytics {

    /**
     * Firebase Analytics handle used by logFirebase and language, fetched once when the object is
     * constructed.
     */
    val analytics: FirebaseAnalytics = Firebase.analytics

    /**
     * Entry point for each event. Nothing is logged when the name is unmapped; otherwise the same
     * string both names the event and selects its parameters.
     */
    override fun firebaseEventSupported(category: EventCategory) {
        // getEventName returns "" for any EventName it does not list, so an empty result drops the
        // event. A mapped value such as EventName.addtocart gives "buy_button_tapped", which is
        // both the logged name and the key eventBundleConvert dispatches on.
        if (getEventName(category.eventName).isNotEmpty())
            logFirebase(getEventName(category.eventName), eventBundleConvert(category))
    }

    /**
     * Reads parameters from category.data and returns a Bundle shaped for the logged event name.
     * Delegating branches return the helper's own Bundle, and the other branches return the local
     * one.
     */
    fun eventBundleConvert(category: EventCategory): Bundle {
        val bundle = Bundle()

        bundle.clear()

        // Dispatches on the logged name string rather than on the EventName, so EventName values
        // that share a string (searched and country_searched, country_visited and region_visited)
        // get the same parameters. A name with no branch, such as "logout", reaches the final
        // return with the empty Bundle.
        when (getEventName(category.eventName)) {
            // The three search events build the same keyword and channel pair. orEmpty turns a
            // missing value into an empty string, so both keys are always present.
            EVENT_COUNTRY_SEARCHED -> {
                return searched(
                    category.data.getString("keyword").orEmpty(),
                    category.data.getString("channel").orEmpty()
                )
            }
            EVENT_REGION_SEARCHED -> {
                return searched(
                    category.data.getString("keyword").orEmpty(),
                    category.data.getString("channel").orEmpty()
                )
            }
            EVENT_GLOBAL_SEARCHED -> {
                return searched(
                    category.data.getString("keyword").orEmpty(),
                    category.data.getString("channel").orEmpty()
                )
            }

            // A Package under key "package" is required here. If it is missing, the !! throws
            // NullPointerException before anything is logged.
            EVENT_BUY_BUTTON_TAPPED -> return buyButtonTapped(
                category.data.getParcelable<Package>("package")!!
            )
            // Same Package precondition as buy_button_tapped. This branch matches the companion's
            // "view_item", while getEventName returns CleverHelper.EVENT_VIEW_ITEM for
            // viewed_content, so they meet only while both constants hold the same text.
            EVENT_VIEW_ITEM -> return viewItem(category.data.getParcelable<Package>("package")!!)
            // Country and region visits both arrive here. A missing name or id is stored as a null
            // String, so the key is still present in the Bundle.
            EVENT_VIEW_ITEM_LIST -> return viewItemList(
                category.data.getString("name"),
                category.data.getString("id")
            )
            // putString with a null value still adds the "via" key, only with null content.
            EVENT_TIPS_SCREEN_VIEWED -> {
                bundle.putString("via", category.data.getString("via"))
                return bundle
            }
            EVENT_INSTALLATION_ONBOARDING_TUTORIAL_VIEWED -> {
                bundle.putString("via", category.data.getString("via"))
                return bundle
            }
            // The direct-install events other than failed carry only a fixed platform tag and read
            // nothing from category.data.
            EVENT_DIRECT_INSTALL_SUCCESS -> {
                bundle.putString("platform", "Android")
                return bundle
            }
            EVENT_DIRECT_INSTALL_STARTED -> {
                bundle.putString("platform", "Android")
                return bundle
            }
            EVENT_DIRECT_INSTALL_NOW_TAPPED -> {
                bundle.putString("platform", "Android")
                return bundle
            }
            EVENT_DIRECT_INSTALL_TAPPED -> {
                bundle.putString("platform", "Android")
                return bundle
            }
            // The failure adds "reason" next to the platform tag, stored as null when the source
            // lacks it.
            EVENT_DIRECT_INSTALL_FAILED -> {
                bundle.putString("platform", "Android")
                bundle.putString("reason", category.data.getString("reason"))
                return bundle
            }
            // Referral branches write a key only when the source value is non-null, so a missing
            // value gives an empty Bundle rather than a null entry.
            EVENT_REF_BANNER_TAPPED -> {
                if (category.data.getString("screen_type") != null)
                    bundle.putString("screen_type", category.data.getString("screen_type"))
                return bundle
            }
            EVENT_REF_SCREEN_VIEWED -> {
                if (category.data.getString("code") != null)
                    bundle.putString("code", category.data.getString("code"))
                return bundle
            }
            EVENT_REF_SHARE_OPTION_TAPPED -> {
                if (category.data.getString("share_option") != null)
                    bundle.putString("share_option", category.data.getString("share_option"))
                return bundle
            }
            // Both code and via must be present. If either is null, neither is written: code "ABC"
            // with no via logs no parameters.
            EVENT_REF_CODE_APPLIED -> {
                if (category.data.getString("code") != null && category.data.getString("via") != null
                ) {
                    bundle.putString("code", category.data.getString("code"))
                    bundle.putString("via", category.data.getString("via"))
                }
                return bundle
            }
            EVENT_REF_CODE_USED -> {
                if (category.data.getString("code") != null)
                    bundle.putString("code", category.data.getString("code"))
                return bundle
            }
            EVENT_REF_PROGRAM_ENROLL -> {
                if (category.data.getString("code") != null)
                    bundle.putString("code", category.data.getString("code"))
                return bundle
            }

            // All four purchase events share one layout. A missing OrderDetailModel is passed on
            // as null and still produces a Bundle (see getPurchaseEventData).
            EVENT_FIRST_TIME_PURCHASE -> {
                return getPurchaseEventData(category.data.getParcelable("orderDetailModel"))
            }
            EVENT_PURCHASE -> {
                return getPurchaseEventData(category.data.getParcelable("orderDetailModel"))
            }
            EVENT_TOP_UP_PURCHASE -> {
                return getPurchaseEventData(category.data.getParcelable("orderDetailModel"))
            }
            EVENT_ESIM_PURCHASE -> {
                return getPurchaseEventData(category.data.getParcelable("orderDetailModel"))
            }

            // The elvis returns the local empty Bundle when no Package is stored, so
            // begin_checkout is then logged without parameters. As a result, beginCheckout never
            // receives null from this call.
            EVENT_BEGIN_CHECKOUT -> {
                return beginCheckout(
                    category.data.getParcelable<Package>("package") ?: return bundle
                )
            }

            // The method string is required. When it is absent, let yields null and the !! throws.
            EVENT_LOGIN -> {
                return category.data.getString("method")?.let { login(it) }!!
            }
            EVENT_SIGN_UP -> {
                return category.data.getString("method")?.let { signUp(it) }!!
            }

            // When fail_reason is null, let yields null and the branch ends without returning.
            // Control then falls to the final return of the empty Bundle.
            EVENT_PURCHASE_FAILED -> category.data.getString("fail_reason")?.let {

                // take(99) keeps at most the first 99 characters, which stays within Firebase's
                // 100-character limit for parameter values. A 150-character reason is logged as
                // its first 99 characters, and shorter text passes through unchanged.
                return bundleOf("fail_reason" to it.take(99))
            }
            EVENT_APPLY_VOUCHER -> {
                bundle.putString("coupon", category.data.getString("coupon"))
                bundle.putString("currency", "USD")
                // getFloat returns 0.0 when "value" is missing, so the event then reports a value
                // of 0 USD.
                bundle.putFloat("value", category.data.getFloat("value"))
                return bundle
            }

            // A null voucher still writes "voucher" as null and writes "currency", but skips
            // "value" because there is no amount to read.
            redeemed_zenvedex_voucher -> {
                val voucher: Voucher? = category.data.getParcelable("voucher")
                bundle.putString("voucher", voucher?.code)
                bundle.putString("currency", "USD")
                voucher?.let {
                    bundle.putDouble("value", it.amount)
                }
                return bundle
            }

            // toString on a null String yields the text "null", so a missing key logs language
            // "null" instead of omitting it. The same holds for the other key-based toString
            // branches below.
            language_changed -> {
                bundle.putString("language", category.data.getString("key").toString())
                return bundle
            }

            /* Experience popUp clicked event*/
            experience_pop_up_clicked -> {
                bundle.putString("button", category.data.getString("key").toString())
                return bundle
            }

            /* Experience  bad popUp clicked event*/
            experience_bad_pop_up_clicked -> {
                // getBoolean defaults to false, so a missing key logs "no".
                bundle.putString(
                    "button",
                    if (category.data.getBoolean("key")) "contact" else "no"
                )
                return bundle
            }

            /* Contact Form view event */
            contact_form_view -> {
                bundle.putString("come_from", category.data.getString("key").toString())

                return bundle
            }

            /* Contact Form submit event */
            contact_form_submit -> {
                bundle.putString("come_from", category.data.getString("key").toString())
                return bundle
            }

            /* Rating popUp clicked event */
            rating_pop_up_clicked -> {
                // buttonValueConvert maps true to "positive" and maps false, including a missing
                // key, to "negative".
                bundle.putString("button", buttonValueConvert(category.data.getBoolean("key")))
                return bundle
            }

            /* Rating popUp AppStore event */
            rating_pop_up_appstore -> {
                // A fixed store label; nothing is read from category.data.
                bundle.putString("app_store", "PlayStore")
                return bundle
            }

            /* Rating second popUp clicked event */
            rating_pop_up_2_clicked -> {
                bundle.putString("button", buttonValueConvert(category.data.getBoolean("key")))
                return bundle
            }

            // The installation help taps and payment_method_setted all copy "method" unchanged,
            // stored as null when it is absent.
            EVENT_INSTALLATION_NETWORK_MORE_INFO_TAPPED -> {
                bundle.putString("method", category.data.getString("method"))
                return bundle
            }
            EVENT_INSTALLATION_NETWORK_SETTINGS_TAPPED -> {
                bundle.putString("method", category.data.getString("method"))
                return bundle
            }
            EVENT_INSTALLATION_CHECK_NETWORKS_TAPPED -> {
                bundle.putString("method", category.data.getString("method"))
                return bundle
            }
            EVENT_INSTALLATION_CHECK_APNS_TAPPED -> {
                bundle.putString("method", category.data.getString("method"))
                return bundle
            }
            EVENT_INSTALLATION_APN_SETTINGS_TAPPED -> {
                bundle.putString("method", category.data.getString("method"))
                return bundle
            }
            EVENT_INSTALLATION_ROAMING_INFO_TAPPED -> {
                bundle.putString("method", category.data.getString("method"))
                return bundle
            }
            EVENT_INSTALLATION_ROAMING_SETTINGS_TAPPED -> {
                bundle.putString("method", category.data.getString("method"))
                return bundle
            }
            EVENT_INSTALLATION_COPY_APN_TAPPED -> {
                bundle.putString("method", category.data.getString("method"))
                return bundle
            }
            EVENT_PAYMENT_METHOD_SETTED -> {
                bundle.putString("method", category.data.getString("method"))
                return bundle
            }
            onboarding_screen_viewed -> {
                bundle.putString(
                    "onboarding_screen_name",
                    category.data.getString("key").toString()
                )
                return bundle
            }

        }
        // Reached by names with no branch and by purchase_failed without a reason. The Bundle is
        // empty, so the event is logged with no custom parameters.
        return bundle
    }

    /**
     * Each field is optional. The id is written whenever a Package is given, title and price only
     * when non-null, and currency always. A null pack therefore gives a Bundle holding only
     * currency "USD".
     */
    fun beginCheckout(pack: Package?): Bundle {
        val bundle = Bundle()

        pack?.let {
            bundle.putInt("item_id", it.id)
        }
        pack?.let {
            it.title?.let {
                bundle.putString("item_name", it)
            }
        }
        pack?.let {
            it.price?.let {
                bundle.putDouble("value", it.toDouble())
            }
        }
        bundle.putString("currency", "USD")

        return bundle
    }

    /**
     * Both values are written even when null, so the keys are always present.
     */
    fun viewItemList(name: String?, id: String?): Bundle {
        val bundle = Bundle()

        bundle.putString("item_list_name", name)
        bundle.putString("item_list_id", id)

        return bundle
    }

    /**
     * login and signUp both use the key "method"; only the logged event name tells them apart.
     */
    fun login(loginMethod: String): Bundle {
        val bundle = Bundle()
        bundle.putString("method", loginMethod)
        return bundle
    }

    fun signUp(signUpType: String): Bundle {
        val bundle = Bundle()
        bundle.putString("method", signUpType)

        return bundle
    }

    /**
     * Builds the shared purchase Bundle from an order that may be null at any level. String fields
     * become null entries, value is skipped, and location_id still gets its prefix.
     */
    private fun getPurchaseEventData(orderDetailModel: OrderDetailModel?): Bundle {
        val bundle = Bundle()
        // The order's code serves as the transaction id. A null order or null information model
        // gives a null entry.
        val transitionId = orderDetailModel?.orderInformationModel?.code
        bundle.putString("transaction_id", transitionId)
        bundle.putString("affiliation", "Android")
        bundle.putString("currency", "USD")
        // toString runs on the whole safe-call chain, so a missing pack yields the text "null"
        // rather than a null entry. Pack id 42 gives "42".
        bundle.putString("item_id", orderDetailModel?.simInfoModel?.pack?.id.toString())
        bundle.putString("item_name", orderDetailModel?.simInfoModel?.pack?.title)

        // value is written only when finalPrice is non-null; otherwise the key is absent.
        orderDetailModel?.finalPrice?.let {
            bundle.putDouble("value", it.toDouble())
        }

        // A single-country operator gives "local-" plus the country id, so country id 7 gives
        // "local-7". Otherwise the else branch writes "global-" plus regionId, which reads
        // "global-null" when regionId or any link before it is null.
        if (orderDetailModel?.simInfoModel?.pack?.operator?.singleCountry != null) {
            bundle.putString(
                "location_id",
                "local-${orderDetailModel.simInfoModel?.pack?.operator?.singleCountry?.id}"
            )
        } else {
            bundle.putString(
                "location_id",
                "global-${orderDetailModel?.simInfoModel?.pack?.operator?.regionId}"
            )
        }

        // The coupon key is written only for a non-null, non-empty code, so an order with an empty
        // coupon code carries no coupon parameter.
        orderDetailModel?.orderInformationModel?.coupon?.let {
            it.code?.let {
                if (it.isNotEmpty())
                    bundle.putString("coupon", it)
            }
        }

        return bundle
    }

    /**
     * Requires a non-null price; otherwise the !! throws NullPointerException. Here item_id is an
     * Int, whereas the purchase Bundle stores it as a String.
     */
    fun buyButtonTapped(packages: Package): Bundle {
        val bundle = Bundle()
        bundle.putInt("item_id", packages.id)
        bundle.putString("item_name", packages.title)
        bundle.putDouble("value", packages.price!!.toDouble())
        bundle.putString("currency", "USD")

        return bundle
    }

    /**
     * Same keys and price precondition as buyButtonTapped. Only the event name under which
     * eventBundleConvert logs it differs.
     */
    fun viewItem(packages: Package): Bundle {
        val bundle = Bundle()
        bundle.putInt("item_id", packages.id)
        bundle.putString("item_name", packages.title)
        bundle.putDouble("value", packages.price!!.toDouble())
        bundle.putString("currency", "USD")

        return bundle
    }

    /**
     * eventBundleConvert builds apply_voucher from category data without this method. Callers must
     * pass a CouponResponse with a non-null price, because the safe call followed by !! throws
     * when either is null.
     */
    fun applyVocher(code: String, couponResponse: CouponResponse?): Bundle {
        val bundle = Bundle()
        bundle.putString("coupon", code)
        // toString on the safe call stores "null" as text when the response or its campaignId is
        // null.
        bundle.putString("campaign_id", couponResponse?.campaignId.toString())
        bundle.putString("currency", "USD")
        bundle.putDouble("value", couponResponse?.price!!.toDouble())

        return bundle
    }

    /**
     * Turns a tap flag into the label the rating pop-up events log.
     */
    fun buttonValueConvert(buttonValue: Boolean): String {
        return if (buttonValue) "positive" else "negative"
    }

    /**
     * eventBundleConvert calls this with values already defaulted to empty strings, so neither key
     * is null from that path.
     */
    fun searched(keyword: String, channel: String): Bundle {
        val bundle = Bundle()
        bundle.putString("keyword", keyword)
        bundle.putString("channel", channel)

        return bundle
    }


    /**
     * Handles only the language property. getPropertyName turns PropertyName.language into
     * CleverHelper.PROPERTY_LANGUAGE, and the when compares it with this class's PROPERTY_LANGUAGE
     * ("language"), so language is set only while both hold the same text.
     */
    fun propertySupported(category: PropertyCategory) {

        if (getPropertyName(category.propertyName).isNotEmpty()) when (getPropertyName(category.propertyName)) {
            // orEmpty turns a missing language into an empty string, which passes language's null
            // check and is stored.
            PROPERTY_LANGUAGE -> language(category.data.getString("language").orEmpty())
        }
    }

    /**
     * Every PropertyName except language maps to "", which propertySupported ignores.
     */
    private fun getPropertyName(propertyName: PropertyName): String {
        return when (propertyName) {
            PropertyName.language -> CleverHelper.PROPERTY_LANGUAGE
            else -> ""
        }
    }


    /**
     * Writes the same value under "user_language" to the Analytics user properties and to the
     * Crashlytics custom keys, so both carry the same language. A null argument changes neither.
     */
    fun language(userLanguage: String?) {
        if (userLanguage != null) {
            analytics.setUserProperty("user_language", userLanguage)
            FirebaseCrashlytics.getInstance().setCustomKey("user_language", userLanguage)
        }
    }

    /**
     * The single point where events leave this class; the name and Bundle are passed unchanged.
     */
    fun logFirebase(eventName: String, bundle: Bundle?) {
        analytics.logEvent(eventName, bundle)
    }

    /**
     * Maps each EventName to the string logged to Firebase. Any value not listed falls to else and
     * returns "", which firebaseEventSupported treats as not logged. Some strings differ from the
     * EventName spelling: completed_tutorial logs "onboarding_finished" and addtocart logs
     * "buy_button_tapped".
     */
    fun getEventName(eventName: EventName): String {
        return when (eventName) {
            EventName.onboardingStarted -> onboarding_started
            EventName.skipIntro -> skip_intro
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
            EventName.viewShareEsimClicked -> view_share_esim_clicked
            EventName.logout -> logout
            EventName.signup -> EVENT_SIGN_UP
            EventName.addtocart -> EVENT_BUY_BUTTON_TAPPED
            EventName.apply_voucher -> EVENT_APPLY_VOUCHER
            EventName.referClicked -> refer_clicked
            EventName.rateAppClicked -> rate_app_clicked
            EventName.redeemedZenveDexVoucher -> redeemed_zenvedex_voucher
            EventName.languageChanged -> language_changed

            EventName.purchase_failed -> EVENT_PURCHASE_FAILED

            /** Experience Popup Flow **/

            // Experience popUp view event
            EventName.experiencePopUpView -> experience_pop_up_view

            // Experience popUp clicked event
            EventName.experiencePopUpClicked -> experience_pop_up_clicked

            // Experience bad popUp view event
            EventName.experienceBadPopUpViewed -> experience_bad_pop_up_viewed

            // Experience bad popUp clicked event
            EventName.experienceBadPopUpClicked -> experience_bad_pop_up_clicked

            // Contact form view event
            EventName.contactFormView -> contact_form_view

            // Contact form submit event
            EventName.contactFormSubmit -> contact_form_submit

            /** Rating Popup Flow **/

            // Rating popUp event
            EventName.ratingPopUpViewed -> rating_pop_up_viewed

            // Rating popUp clicked event
            EventName.ratingPopUpClicked -> rating_pop_up_clicked

            // Rating PopUp AppStore event
            EventName.ratingPopUpAppstore -> rating_pop_up_appstore

            // Rating second popUp viewed event
            EventName.ratingPopUp2Viewed -> rating_pop_up_2_viewed

            // Rating second popUp clicked event
            EventName.ratingPopUp2Clicked -> rating_pop_up_2_clicked
            /*Purchase Flow*/
            EventName.purchase -> EVENT_PURCHASE
            EventName.topup_purchase -> EVENT_TOP_UP_PURCHASE
            EventName.firstTimePurchase -> EVENT_FIRST_TIME_PURCHASE

            // searched and country_searched both log "country_searched" and get the same search
            // Bundle.
            EventName.searched -> EVENT_COUNTRY_SEARCHED
            EventName.country_searched -> EVENT_COUNTRY_SEARCHED
            EventName.region_searched -> EVENT_REGION_SEARCHED
            EventName.global_searched -> EVENT_GLOBAL_SEARCHED

            EventName.referral_banner_tapped -> EVENT_REF_BANNER_TAPPED
            // Logs "refer_earn_tapped", the constant's text, not its name.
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
            EventName.referralPopupViewed -> EVENT_REF_POPUP_VIEWED
            /* Esim actions*/
            EventName.esim_actions_viewed -> EVENT_ACTIONS_VIEWED
            EventName.esim_renamed -> EVENT_ESIM_RENAMED
            EventName.esim_archived -> EVENT_ESIM_ARCHIVED
            EventName.esim_restored -> EVENT_ESIM_RESTORED
            EventName.esim_deleted -> EVENT_ESIM_DELETED
            EventName.esimPurchase -> EVENT_ESIM_PURCHASE
            EventName.begin_checkout -> EVENT_BEGIN_CHECKOUT
            // The only mapping that reads from CleverHelper rather than from this companion.
            EventName.viewed_content -> CleverHelper.EVENT_VIEW_ITEM
            // Country and region visits are both logged as "view_item_list" and differ only in the
            // list name and id inside the Bundle.
            EventName.country_visited -> EVENT_VIEW_ITEM_LIST
            EventName.region_visited -> EVENT_VIEW_ITEM_LIST
            EventName.signup_screen_viewed -> EVENT_SIGNUP_SCREEN_VIEWED
            EventName.EVENT_DEVICE_COMPATIBILITY_SCREEN_VIEWED -> EVENT_DEVICE_COMPATIBILITY_SCREEN_VIEWED
            EventName.EVENT_SHOW_COMPATIBLE_DEVICE_LIST_TAPPED -> EVENT_SHOW_COMPATIBLE_DEVICE_LIST_TAPPED
            EventName.EVENT_DEVICE_COMPATIBILITY_AGREE_TAPPED -> EVENT_DEVICE_COMPATIBILITY_AGREE_TAPPED
            EventName.EVENT_CHECKOUT_SCREEN_VIEWED -> EVENT_CHECKOUT_SCREEN_VIEWED
            EventName.event_order_summary_google_pay_tapped -> EVENT_ORDER_SUMMARY_GOOGLE_PAY_TAPPED
            EventName.event_apply_code_zenvedex_screen_viewed -> EVENT_APPLY_CODE_ZENVEDEX_SCREEN_VIEWED
            EventName.event_user_applies_zenvedex -> EVENT_USER_APPLIES_ZENVEDEX
            EventName.event_automatic_discount_code_applied -> EVENT_AUTOMATIC_DISCOUNT_CODE_APPLIED
            EventName.event_single_screen_checkout_viewed -> EVENT_SINGLE_SCREEN_CHECKOUT_VIEWED
            EventName.event_select_payment_method_screen_viewed -> EVENT_SELECT_PAYMENT_METHOD_SCREEN_VIEWED
            EventName.event_choose_credit_card_screen_viewed -> EVENT_CHOOSE_CREDIT_CARD_SCREEN_VIEWED
            EventName.event_payment_details_bottom_sheet_viewed -> EVENT_PAYMENT_DETAILS_BOTTOM_SHEET_VIEWED
            EventName.event_back_to_store_tapped -> EVENT_BACK_TO_STORE_TAPPED
            EventName.order_completed_screen_viewed -> EVENT_ORDER_COMPLETED_SCREEN_VIEWED
            EventName.order_summary_screen_viewed -> EVENT_ORDER_SUMMARY_SCREEN_VIEWED
            EventName.event_payment_method_setted -> EVENT_PAYMENT_METHOD_SETTED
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
            // The logged text is "installation_supported_countries_viewed", whatever the
            // constant's name suggests.
            EventName.installation_supported_countries_viewed -> EVENT_MORE_ACTIONS_SCREENSHOT_COUNTRY_SELECTED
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
            EventName.installation_roaming_info_tapped -> EVENT_INSTALLATION_ROAMING_INFO_TAPPED
            EventName.installation_roaming_settings_tapped -> EVENT_INSTALLATION_ROAMING_SETTINGS_TAPPED
            else -> ""
        }
    }

    /**
     * Uses the Firebase.analytics accessor directly instead of the analytics field; the id, null
     * or not, is passed through unchanged.
     */
    fun setUserID(userId: String?) {
        Firebase.analytics.setUserId(userId)
    }

    /**
     * These strings are both the logged event names and the dispatch keys. getEventName returns
     * them and eventBundleConvert's when compares against them, so changing a value changes the
     * logged name and also which branch builds its Bundle.
     */
    companion object {

        /** Event Names **/
        const val onboarding_started = "onboarding_started"
        const val skip_intro = "skip_intro"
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
        const val view_share_esim_clicked = "view_share_esim_clicked"
        const val logout = "logout"
        const val refer_clicked = "refer_clicked"
        const val rate_app_clicked = "rate_app_clicked"
        const val redeemed_zenvedex_voucher = "redeemed_zenvedex_voucher"
        const val language_changed = "language_changed"

        /* experiencePopUp events */
        const val experience_pop_up_view = "experience_pop_up_view"
        const val experience_pop_up_clicked = "experience_pop_up_clicked"
        const val experience_bad_pop_up_viewed = "experience_bad_pop_up_viewed"
        const val experience_bad_pop_up_clicked = "experience_bad_pop_up_clicked"

        const val EVENT_SIGNUP_SCREEN_VIEWED = "signup_screen_viewed"
        const val EVENT_SIGN_UP = "sign_up"
        const val EVENT_SIGN_UP_STARTED = "sign_up_started"
        const val EVENT_LOGIN = "login"
        const val EVENT_BUY_BUTTON_TAPPED = "buy_button_tapped"
        const val EVENT_APPLY_VOUCHER = "apply_voucher"
        const val EVENT_PURCHASE_FAILED = "purchase_failed"


        /* Contact Form events */
        const val contact_form_view = "contact_form_view"
        const val contact_form_submit = "contact_form_submit"

        /* First Rating popUp Events */
        const val rating_pop_up_viewed = "rating_pop_up_viewed"
        const val rating_pop_up_clicked = "rating_pop_up_clicked"
        const val rating_pop_up_appstore = "rating_pop_up_appstore"

        /* Second Rating popUp Events */
        const val rating_pop_up_2_viewed = "rating_pop_up_2_viewed"
        const val rating_pop_up_2_clicked = "rating_pop_up_2_clicked"

        /* Purchase Events */
        const val EVENT_PURCHASE = "purchase"
        /**
         * topup_purchase, purchase, first_time_purchase and esim_purchase all share
         * getPurchaseEventData's Bundle.
         */
        const val EVENT_TOP_UP_PURCHASE = "topup_purchase"

        const val EVENT_FIRST_TIME_PURCHASE = "first_time_purchase"
        const val EVENT_COUNTRY_SEARCHED = "country_searched"
        const val EVENT_REGION_SEARCHED = "region_searched"
        const val EVENT_GLOBAL_SEARCHED = "global_searched"

        const val EVENT_REF_BANNER_TAPPED = "referral_banner_tapped"
        const val EVENT_REFER_AND_EARN_TAPPED = "refer_earn_tapped"
        const val EVENT_REF_POPUP_VIEWED = "referral_pop_up_viewed"
        const val EVENT_REF_SCREEN_VIEWED = "referral_screen_viewed"
        const val EVENT_REF_LEARNMORE_TAPPED = "referral_learn_more_tapped"
        const val EVENT_REF_TERMS_TAPPED = "referral_terms_conditions_tapped"
        const val EVENT_REF_CODE_APPLIED = "referral_code_applied"
        const val EVENT_REF_CODE_USED = "referral_code_used"
        const val EVENT_REF_PROGRAM_ENROLL = "referral_program_enroll"
        const val EVENT_COPY_REF_CODE_TAPPED = "copy_referral_code_tapped"
        const val EVENT_REF_SHOW_FULL_HISTORY_TAPPED =
            "referral_show_full_history_tapped"
        const val EVENT_REF_SHARE_OPTION_TAPPED = "referral_share_option_tapped"
        const val EVENT_REF_SHARE_NOW_TAPPED = "referral_share_now_tapped"
        const val EVENT_ESIM_PURCHASE = "esim_purchase"

        /* esim actions events */
        const val EVENT_ACTIONS_VIEWED = "esim_actions_viewed"
        const val EVENT_ESIM_RENAMED = "esim_renamed"
        const val EVENT_ESIM_ARCHIVED = "esim_archived"
        const val EVENT_ESIM_RESTORED = "esim_restored"
        const val EVENT_ESIM_DELETED = "esim_deleted"
        const val EVENT_BEGIN_CHECKOUT = "begin_checkout"
        const val EVENT_VIEW_ITEM = "view_item"
        const val EVENT_VIEW_ITEM_LIST = "view_item_list"
        const val EVENT_DEVICE_COMPATIBILITY_SCREEN_VIEWED =
            "device_compatibility_screen_viewed"
        const val EVENT_SHOW_COMPATIBLE_DEVICE_LIST_TAPPED =
            "show_compatible_device_list_tapped"
        const val EVENT_DEVICE_COMPATIBILITY_AGREE_TAPPED =
            "device_compatibility_agree_tapped"

        /**
         * The logged text "secure_checkout_screen_viewed" differs from the constant name.
         */
        const val EVENT_CHECKOUT_SCREEN_VIEWED = "secure_checkout_screen_viewed"
        const val EVENT_ORDER_SUMMARY_GOOGLE_PAY_TAPPED = "order_summary_google_pay_tapped"
        const val EVENT_APPLY_CODE_ZENVEDEX_SCREEN_VIEWED =
            "apply_code_zenvedex_screen_viewed"
        const val EVENT_USER_APPLIES_ZENVEDEX = "user_applies_zenvedex"
        const val EVENT_AUTOMATIC_DISCOUNT_CODE_APPLIED =
            "automatic_discount_code_applied"
        const val EVENT_SINGLE_SCREEN_CHECKOUT_VIEWED = "single_screen_checkout_viewed"
        const val EVENT_SELECT_PAYMENT_METHOD_SCREEN_VIEWED =
            "select_payment_method_screen_viewed"
        const val EVENT_CHOOSE_CREDIT_CARD_SCREEN_VIEWED =
            "choose_credit_card_screen_viewed"
        const val EVENT_PAYMENT_DETAILS_BOTTOM_SHEET_VIEWED =
            "payment_details_bottom_sheet_viewed"
        const val EVENT_BACK_TO_STORE_TAPPED = "back_to_store_tapped"
        const val EVENT_ORDER_COMPLETED_SCREEN_VIEWED = "order_completed_screen_viewed"
        const val EVENT_ORDER_SUMMARY_SCREEN_VIEWED = "order_summary_screen_viewed"
        const val EVENT_PAYMENT_METHOD_SETTED = "payment_method_setted"
        const val EVENT_LOYALTY_STATUS_SCREEN_VIEWED = "loyalty_status_screen_viewed"
        const val EVENT_LOYALTY_REMAINING_INFO_TAPPED = "loyalty_remaning_info_tapped"
        const val EVENT_LOYALTY_LEARN_MORE_TAPPED = "loyalty_learn_more_tapped"
        const val EVENT_LOYALTY_HOW_IT_WORKS_VIEWED =
            "loyalty_how_it_works_viewed"
        const val EVENT_LOYALTY_HOW_IT_NEXT_TAPPED = "loyalty_how_it_works_next_tapped"
        const val EVENT_LOYALTY_HOW_IT_FINISH_TAPPED =
            "loyalty_how_it_works_finish_tapped"
        const val EVENT_LOYALTY_TERMS_TAPPED = "loyalty_terms_tapped"
        const val EVENT_STORE_ONBOARDING_VIEWED = "loyalty_store_onboarding_viewed"
        const val EVENT_STORE_ONBOARDING_NEXT_TAPPED =
            "loyalty_store_onboarding_next_tapped"
        const val EVENT_STORE_ONBOARDING_FINISH_TAPPED =
            "loyalty_store_onboarding_finish_tapped"
        const val EVENT_STATUS_POPUP_VIEWED = "loyalty_status_popup_viewed"
        const val EVENT_PROMOTION_POPUP_VIEWED = "loyalty_promotion_popup_viewed"
        const val EVENT_TIPS_SCREEN_VIEWED = "tips_screen_viewed"
        const val EVENT_TIPS_FINISH_BUTTON_TAPPED = "tips_finish_button_tapped"
        const val EVENT_INSTALLATION_MORE_TAPPED = "installation_more_tapped"
        const val EVENT_INSTALLATION_SAVE_SCREENSHOT_TAPPED = "installation_save_screenshot_tapped"
        const val EVENT_MORE_ACTIONS_SCREENSHOT_COUNTRY_SELECTED =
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
         * The direct-install names below each get a "platform" parameter in eventBundleConvert,
         * and the failed one also gets "reason".
         */
        const val EVENT_DIRECT_INSTALL_SUCCESS = "direct_install_success"
        const val EVENT_DIRECT_INSTALL_STARTED = "direct_install_started"
        const val EVENT_DIRECT_INSTALL_NOW_TAPPED = "direct_install_now_tapped"
        const val EVENT_DIRECT_INSTALL_TAPPED = "direct_install_tapped"
        const val EVENT_DIRECT_INSTALL_FAILED = "direct_install_failed"
        const val EVENT_MORE_INFO_SCREEN_VIEWED = "more_info_screen_viewed"
        const val EVENT_INSTALLATION_NETWORK_MORE_INFO_TAPPED = "installation_network_more_info_tapped"
        const val EVENT_INSTALLATION_CHECK_NETWORKS_TAPPED = "installation_check_networks_tapped"
        const val EVENT_INSTALLATION_NETWORK_SETTINGS_TAPPED = "installation_network_settings_tapped"
        const val EVENT_INSTALLATION_CHECK_APNS_TAPPED = "installation_check_apns_tapped"
        const val EVENT_INSTALLATION_COPY_APN_TAPPED = "installation_copy_apn_tapped"
        const val EVENT_INSTALLATION_APN_SETTINGS_TAPPED = "installation_apn_settings_tapped"
        const val EVENT_INSTALLATION_ROAMING_INFO_TAPPED = "installation_roaming_info_tapped"
        const val EVENT_INSTALLATION_ROAMING_SETTINGS_TAPPED = "installation_roaming_settings_tapped"

        /* Property Events */
        const val EVENT_USER_LANGUAGE = "user_language"
        const val PROPERTY_LANGUAGE = "language"

    }
}
