/*
 * Payment method kinds, each paired with a lowercase label that getValue and toString return.
 * Labels of several words keep their spaces, so BILL_TO_ORGANIZATION yields "bill to
 * organization". UNKNOWN is an ordinary constant whose label is "unknown".
 */
package app.ecommerce;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum PaymentMethodType {
    ZENVEDEX("zenvedex"),
    WECHAT_PAY("wechat pay"),
    GOOGLE_PAY("google pay"),
    APPLE_PAY("apple pay"),
    PAYPAL("paypal"),
    VISA("visa"),
    MASTERCARD("mastercard"),
    AMEX("amex"),
    DISCOVER("discover"),
    DINERS_CLUB("diners club"),
    JCB("jcb"),
    UNIONPAY("unionpay"),
    ALIPAY("alipay"),
    STRIPE("stripe"),
    BILL_TO_ORGANIZATION("bill to organization"),
    FREEMIUM("freemium"),
    UNKNOWN("unknown");

    /**
     * Kotlin EnumEntries view over values(), built once during class initialisation and shared by
     * every getEntries caller.
     */
    private static final EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String value;

    PaymentMethodType(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }

    @Override
    @NotNull
    public String toString() {
        return this.value;
    }
}
