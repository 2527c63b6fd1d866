package app.theme.colors;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import androidx.compose.ui.graphics.ColorKt;

import org.jetbrains.annotations.NotNull;

/**
 * Entries are declared in step order, V100 to V900, so ordinal() and getEntries() follow that
 * order. Inserting a step in the middle shifts every later ordinal.
 */
public enum BluePalette {
    V100(ColorKt.Color(0xff0d47a1L)),
    V200(ColorKt.Color(0xff1565c0L)),
    V300(ColorKt.Color(0xff1976d2L)),
    V400(ColorKt.Color(0xff1e88e5L)),
    V500(ColorKt.Color(0xff2196f3L)),
    V600(ColorKt.Color(0xff42a5f5L)),
    V700(ColorKt.Color(0xff64b5f6L)),
    V800(ColorKt.Color(0xff90caf9L)),
    V900(ColorKt.Color(0xffbbdefbL));

    /**
     * Returns the value ColorKt.Color produced for this entry. It is a plain long, so
     * callers compare palette entries by value, not by identity.
     */
    public final long getValue_0d7_KjU() {
        return this.value;
    }

    private final long value;

    private BluePalette(long value) {
        this.value = value;
    }

    public static @NotNull EnumEntries<BluePalette> getEntries() {
        return ENTRIES;
    }

    /**
     * Built once from values(), so getEntries() returns the same list every time instead of
     * copying the array.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
