/*
 * Lists the app's screens, each paired with a human-readable label. getValue and toString both
 * return that label, so printing or concatenating a constant gives text such as "Login / Sign Up"
 * rather than the constant name. ENTRIES wraps values() once, when the class loads, in a Kotlin
 * EnumEntries list, and getEntries returns that same list every time.
 */
package app.analytics6;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AppScreen {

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
    WHATS_NEW("What's New");

    /**
     * Built from values() after every constant exists, so entries follow declaration order;
     * reordering the constants changes this order and every ordinal.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Display label fixed by the constructor; nothing here checks that labels are unique, and no
     * lookup from label back to constant is offered.
     */
    @NotNull
    private final String value;

    AppScreen(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }

    /**
     * Replaces the default, which would return the constant name, so WHATS_NEW prints as "What's
     * New"; use name() when the identifier is needed, for example for valueOf.
     */
    @Override
    @NotNull
    public String toString() {
        return value;
    }
}
