/*
 * Lists the Light and Dark theme choices and exposes them as a Kotlin EnumEntries list built once
 * from values().
 */
package app.links;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum ThemeMode {
    Light,
    Dark;

    private static final EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return ENTRIES;
    }

}
