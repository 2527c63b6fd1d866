/*
 * Maps each user attribute to the string key reported to analytics, and toString returns that key,
 * so string templates and concatenation yield the reported name instead of the constant name.
 */
package com.calralia.mobilytics

import androidx.annotation.Keep

/**
 * User properties are attributes for users, each identified by the key reported to analytics.
 */
@Keep
enum class UserProperty(val key: String) {
    REFERRAL_GIVEN_AMOUNT("referral_given_amount"),
    REFERRAL_AMOUNT("ref_amount_loc"),
    REFERRAL_CODE("referral_code"),
    LOYALTY_STATUS("loyalty_status"),
    /**
     * This key is mixed-case, unlike the others, and is reported exactly as written.
     */
    FREEMIUM_USER("Freemium_User"),
    CURRENCY("currency"),
    FIRST_OPEN_TIME("first_open_time"),
    IS_CORPORATE("is_corporate"),
    APP_LANGUAGE("app_language"),
    APP_VERSION("app_version"),
    IS_V1_POINT_5("is_v1_5"),
    ZENVEDEX_BALANCE("zenvedex_balance"),
    ZENVEDEX_BALANCE_USD("zenvedex_balance_usd"),
    DEVICE_ID("device_id"),
    SESSION_ID("session_id"),
    USER_LOCATION("user_location"),
    USER_LOCATION_SOURCE("user_location_source"),
    TAX_COUNTRY("tax_country"),
    /**
     * The reported key is an abbreviated form of the constant name.
     */
    NEXT_LEVEL_PURCHASE_GAP("nxt_lvl_purch_gap_usd"),
    NEXT_LEVEL_PURCHASE_GAP_LOCAL_CURRENCY("nxt_lvl_purch_gap_loc"),
    IS_PRIMER("is_primer"),
    CT_OBJECT_ID("ct_objectId");

    /**
     * Returning key means the enum can be passed wherever a plain string name is expected.
     */
    override fun toString(): String {
        return key
    }
}
