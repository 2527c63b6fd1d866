/*
 * Nine opaque color values, V100 to V900, each made once by ColorKt.Color from an ARGB literal;
 * LightThemeColors reads V900 as its cyan900 color.
 */
package app.theme.colors;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import androidx.compose.ui.graphics.ColorKt;

import org.jetbrains.annotations.NotNull;

public enum CyanPalette {
    V100(ColorKt.Color(0xff1b5e20L)),
    V200(ColorKt.Color(0xff2e7d32L)),
    V300(ColorKt.Color(0xff388e3cL)),
    V400(ColorKt.Color(0xff43a047L)),
    V500(ColorKt.Color(0xff4caf50L)),
    V600(ColorKt.Color(0xff66bb6aL)),
    V700(ColorKt.Color(0xff81c784L)),
    V800(ColorKt.Color(0xffa5d6a7L)),
    V900(ColorKt.Color(0xffc8e6c9L));

    public final long getValue_0d7_KjU() {
        return this.value;
    }

    private final long value;

    private CyanPalette(long value) {
        this.value = value;
    }

    public static @NotNull EnumEntries<CyanPalette> getEntries() {
        return ENTRIES;
    }

    /**
     * Built once from values() at class load, so every getEntries call returns this same list in
     * declaration order, V100 first.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
