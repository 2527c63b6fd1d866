/*
 * Enumerates two authentication outcomes, each carrying a lowercase string that both getValue and
 * toString return.
 */
package app.analytics2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AuthOutcome {
    SUCCESS("success"),
    /**
     * The value is "fail", not the constant name lowercased.
     */
    FAILURE("fail");

    /**
     * Built once from values(), so getEntries returns this same instance on every call.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    AuthOutcome(String value) {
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
