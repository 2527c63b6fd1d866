/*
 * Lists the AM and PM periods and exposes them through a Kotlin EnumEntries list built once from
 * values().
 */
package timepicker;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum Meridiem {
    AM,
    PM;

    private static final EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return ENTRIES;
    }

}
