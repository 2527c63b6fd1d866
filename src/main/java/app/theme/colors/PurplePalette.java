/*
 * Nine opaque color values, V100 to V900, each made once by ColorKt.Color from an ARGB literal;
 * DarkThemeColors reads V900 as its purple900 color.
 */
package app.theme.colors;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import androidx.compose.ui.graphics.ColorKt;

import org.jetbrains.annotations.NotNull;

public enum PurplePalette {
    V100(ColorKt.Color(0xfff0fafbL)),
    V200(ColorKt.Color(0xffd9f1f4L)),
    V300(ColorKt.Color(0xffa5dbe5L)),
    V400(ColorKt.Color(0xff85ccdbL)),
    V500(ColorKt.Color(0xff4caec4L)),
    V600(ColorKt.Color(0xff3092aaL)),
    V700(ColorKt.Color(0xff2b778fL)),
    V800(ColorKt.Color(0xff296175L)),
    V900(ColorKt.Color(0xff295161L));

    public final long getValue_0d7_KjU() {
        return this.value;
    }

    private final long value;

    /**
     * Enum constructors are private, so these nine entries are the only instances and each keeps
     * its long unchanged.
     */
    private PurplePalette(long value) {
        this.value = value;
    }

    public static @NotNull EnumEntries<PurplePalette> getEntries() {
        return ENTRIES;
    }

    /**
     * Built once from values(), so every getEntries call returns the same list, with V100 at index
     * 0.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
