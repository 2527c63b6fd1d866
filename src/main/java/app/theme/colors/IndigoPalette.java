/*
 * Nine opaque color values, V100 to V900, each made once by ColorKt.Color from an ARGB literal;
 * DarkThemeColors reads V900 as its indigo900 color.
 */
package app.theme.colors;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import androidx.compose.ui.graphics.ColorKt;

import org.jetbrains.annotations.NotNull;

public enum IndigoPalette {
    V100(ColorKt.Color(0xfff1f8f3L)),
    V200(ColorKt.Color(0xffd9ebddL)),
    V300(ColorKt.Color(0xffbedcc6L)),
    V400(ColorKt.Color(0xff93c2a3L)),
    V500(ColorKt.Color(0xff65a27cL)),
    V600(ColorKt.Color(0xff44855fL)),
    V700(ColorKt.Color(0xff326949L)),
    V800(ColorKt.Color(0xff28543cL)),
    V900(ColorKt.Color(0xff214431L));

    public final long getValue_0d7_KjU() {
        return this.value;
    }

    private final long value;

    private IndigoPalette(long value) {
        this.value = value;
    }

    public static @NotNull EnumEntries<IndigoPalette> getEntries() {
        return ENTRIES;
    }

    /**
     * Built once from values(), so every getEntries call returns the same list, with V100 at index
     * 0 and V900 at index 8.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
