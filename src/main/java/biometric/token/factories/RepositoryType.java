/*
 * Two kinds of token store, each carrying a fixed string returned by getValue.
 */
package biometric.token.factories;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum RepositoryType {
    INTERNAL("default"),
    EXTERNAL("custom");

    /**
     * Built once at class load from values(), so getEntries returns the same list on every call,
     * in declaration order.
     */
    private static final EnumEntries<RepositoryType> ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    RepositoryType(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<RepositoryType> getEntries() {
        return ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }
}
