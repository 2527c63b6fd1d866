/*
 * Two plan kinds, each paired with the lowercase label that getValue and toString return; for
 * example, TOPUP prints as "topup".
 */
package app.ecommerce;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum PlanKind {
    REGULAR("regular"),
    TOPUP("topup");

    /**
     * Entries list, built once at class load.
     */
    private static final EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String value;

    PlanKind(String value) {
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
