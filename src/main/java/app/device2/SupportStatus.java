/*
 * Four support states, each paired with a fixed lowercase string that getStringDescription returns
 * unchanged.
 */
package app.device2;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum SupportStatus {
    NOT_SUPPORTED("not_supported"),
    SUPPORTED("supported"),
    ENABLED("enabled"),
    UNKNOWN("unknown");

    /**
     * Built once from values(), so entries follow declaration order, NOT_SUPPORTED first and
     * UNKNOWN last.
     */
    private static final EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    
    @NotNull
    private final String stringDescription;

    private SupportStatus(String value) {
        this.stringDescription = value;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    @NotNull
    public final String getStringDescription() {
        return this.stringDescription;
    }
}
