/*
 * Names nine payment error and empty states and lists them through a Kotlin EnumEntries view.
 */
package app.resources;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PaymentErrorType {
    NETWORK_ERROR_SAVED_CARDS,
    EMPTY_SAVED_CARDS,
    NETWORK_ERROR_ORDER_LIST,
    EMPTY_ORDER_LIST,
    NETWORK_ERROR_ORDER_DETAIL,
    GATEWAY_ERROR,
    ORDER_COMPLETED_ERROR,
    EMPTY_TOPUP_LIST,
    ERROR_TOPUP_LIST;

    /**
     * Built once from values() when the class loads, so getEntries returns one shared list in
     * declaration order instead of a fresh array on each call.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
