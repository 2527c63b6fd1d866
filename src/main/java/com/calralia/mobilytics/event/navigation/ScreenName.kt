/*
 * Enumerates the screens that ScreenViewEvent can report, each pairing a constant with a
 * human-readable label. Labels are free text with spaces, slashes and mixed case, so they are not
 * derived from the constant names; LOGIN_SIGNUP, for instance, carries "Login / Sign Up". Changing
 * a label changes the text this enum produces, while the constant names stay as code identifiers
 * only.
 */
package com.calralia.mobilytics.event.navigation

import androidx.annotation.Keep

/**
 * Keep tells the Android shrinker to leave this enum and its members intact, so they are not
 * removed or renamed in release builds.
 */
@Keep
enum class ScreenName(val value: String) {
    APN_LIST("APN List"),
    SPLASH_SCREEN("Splash Screen"),
    ADDITIONAL_INFO("Additional Info"),
    LOGIN_SIGNUP("Login / Sign Up"),
    FORGOT_PASSWORD("Forgot Password"),
    SSO_AUTH("SSO Auth"),
    PROMO_CODE_ZENVEDEX("Promo Code / Zenvedex"),
    DEVICE_COMPATIBILITY("Device Compatibility"),
    ORDER_COMPLETE("Order Complete"),
    PAYMENT_FAIL("Payment Fail"),
    CHOOSE_PAYMENT_METHOD("Choose Payment Method"),
    CREDIT_DEBIT_CARD("Credit / Debit Card"),
    CHECKOUT("Checkout"),
    ESIM_VOUCHER("eSim Voucher"),
    ESIM_DETAILS("eSim Details"),
    MY_ESIMS("My eSims"),
    PACKAGE_HISTORY("Package History"),
    TOPUPS("Topups"),
    FREE_ESIM_CAMPAIGN("Free ESim Campaign"),
    INSTALLATION_INSTRUCTIONS("Installation Instructions"),
    KYC_TIPS("KYC Tips"),
    NETWORK_LIST("Network List"),
    OTP("OTP"),
    ORDER_DETAILS("Order Details"),
    ORDERS("Orders"),
    PACKAGES_LIST("Packages List"),
    PACKAGE_DETAIL("Package Detail"),
    ACCOUNT_INFO("Account Info"),
    ADD_CARD("Add Card"),
    EDIT_CARD("Edit Card"),
    ZENVEDEX_MEMBERSHIP("Zenvedex and Membership"),
    LOYALTY_HOW_IT_WORKS("Loyalty How It Works"),
    CHANGE_EMAIL("Change Email"),
    LANGUAGES("Languages"),
    CHANGE_PASSWORD("Change Password"),
    CONTACT_US("Contact Us"),
    DELETE_ACCOUNT_FIRST_STEP("Delete Account First Step"),
    DELETE_ACCOUNT_SECOND_STEP("Delete Account Second Step"),
    DELETE_ACCOUNT_COMPLETED("Delete Account Completed"),
    IDENTITY_AUTHENTICATION("Identity Authentication"),
    MORE_INFO("More Info"),
    PROFILE("Profile"),
    REFER_AND_EARN("Refer and Earn"),
    REFERRAL_HOW_IT_WORKS("Referral How It Works"),
    SAVED_CARDS("Saved Cards"),
    RESET_PASSWORD("Reset Password"),
    SEARCH("Search"),
    ONBOARDING("Onboarding"),
    SUPPORTED_COUNTRIES("Supported Countries"),
    IMPORTANT_TIPS("Important Tips"),
    STORE("Store"),
    CURRENCY("Currency"),
    CORPORATE_MODE_VERIFY_PIN("Corporate Mode Verify Pin"),
    CORPORATE_MODE("Corporate mode"),
    TRUSTED_DEVICES("Trusted devices"),
    WHATS_NEW("What's New")
    ;

    /**
     * Overridden so that turning a constant into text, as a consumer of event parameters may do,
     * gives the label such as "Zenvedex and Membership" rather than ZENVEDEX_MEMBERSHIP.
     */
    override fun toString(): String {
        return value
    }
}
