/*
 * Bundle categories whose getValue and toString return a capitalised label; for example,
 * DATA_CALLS_TEXT gives "Data/Calls/Text" instead of the constant name.
 */
package app.ecommerce;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum BundleCategory {
    DATA("Data"),
    DATA_CALLS_TEXT("Data/Calls/Text");

    /**
     * Entries list, built once at class load.
     */
    private static final EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String value;

    BundleCategory(String value) {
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
