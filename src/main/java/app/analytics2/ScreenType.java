/*
 * Enumerates five screen kinds, each mapped to a lowercase string that getValue and toString both
 * return.
 */
package app.analytics2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ScreenType {
    FORM("form"),
    APPLE("apple"),
    GOOGLE("google"),
    SSO("sso"),
    META("meta");

    /**
     * Built once from values(), so getEntries returns the same instance, in declaration order, on
     * every call.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    ScreenType(String value) {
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

    /**
     * Returns the value rather than the name, so SSO prints as "sso" in string concatenation.
     */
    @Override
    @NotNull
    public String toString() {
        return this.value;
    }
}
