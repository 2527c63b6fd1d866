/*
 * Coverage breadths, each paired with the lowercase label that getValue and toString return; for
 * example, GLOBAL prints as "global".
 */
package app.ecommerce;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum CoverageScope {
    REGIONAL("regional"),
    COUNTRY("country"),
    GLOBAL("global");

    /**
     * Kotlin entries list, created once from values().
     */
    private static final EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String value;

    CoverageScope(String value) {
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
