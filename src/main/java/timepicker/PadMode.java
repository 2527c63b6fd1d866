/*
 * Lists the NONE, ZERO and SPACE padding modes and exposes them as a Kotlin EnumEntries list built
 * once at class load.
 */
package timepicker;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum PadMode {
    NONE,
    ZERO,
    SPACE;

    private static final EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return ENTRIES;
    }

}
