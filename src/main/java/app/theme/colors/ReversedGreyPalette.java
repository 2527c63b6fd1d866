/*
 * Ten opaque values running from 0xffffffff at V0 to 0xff000000 at V900, the opposite order of
 * GreyPalette; DarkThemeColors takes its white, reversedGrey600 and black from V0, V600 and V900.
 */
package app.theme.colors;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import androidx.compose.ui.graphics.ColorKt;

import org.jetbrains.annotations.NotNull;

public enum ReversedGreyPalette {
    V0(ColorKt.Color(0xffffffffL)),
    V100(ColorKt.Color(0xfff4f5f5L)),
    V200(ColorKt.Color(0xffc9cdcfL)),
    V300(ColorKt.Color(0xffaeb4b7L)),
    V400(ColorKt.Color(0xff939b9fL)),
    V500(ColorKt.Color(0xff788287L)),
    V600(ColorKt.Color(0xff60686cL)),
    V700(ColorKt.Color(0xff484e51L)),
    V800(ColorKt.Color(0xff303436L)),
    V900(ColorKt.Color(0xff000000L));

    public final long getValue_0d7_KjU() {
        return this.value;
    }

    private final long value;

    private ReversedGreyPalette(long value) {
        this.value = value;
    }

    public static @NotNull EnumEntries<ReversedGreyPalette> getEntries() {
        return ENTRIES;
    }

    /**
     * V0 makes this list ten long, so V600 sits at index 6 rather than 5.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
