/*
 * Approval states, each mapped to the label that getValue and toString return. NOT_REQUIRED maps
 * to "n/a" rather than a lowercase form of its name, so text built with toString shows that label.
 */
package app.ecommerce;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum ApprovalStatus {
    REQUIRED("required"),
    APPROVED("approved"),
    REJECTED("rejected"),
    NOT_REQUIRED("n/a");

    private static final EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String value;

    ApprovalStatus(String value) {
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
