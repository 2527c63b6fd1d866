/*
 * Account categories, each carrying a lowercase label that both getValue and toString return, so
 * string concatenation yields "business" rather than BUSINESS.
 */
package app.ecommerce;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum AccountType {
    BUSINESS("business"),
    PERSONAL("personal");

    /**
     * Kotlin entries list, built once from values() when the class loads.
     */
    private static final EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String value;

    AccountType(String value) {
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
