/*
 * Ten opaque greys, each with equal red, green and blue bytes, running from 0xff000000 at V0 to
 * 0xffffffff at V900; LightThemeColors takes its black, grey600 and white from V0, V600 and V900.
 */
package app.theme.colors;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import androidx.compose.ui.graphics.ColorKt;

import org.jetbrains.annotations.NotNull;

public enum GreyPalette {
    V0(ColorKt.Color(0xff000000L)),
    V100(ColorKt.Color(0xff1c1c1cL)),
    V200(ColorKt.Color(0xff2e2e2eL)),
    V300(ColorKt.Color(0xff424242L)),
    V400(ColorKt.Color(0xff616161L)),
    V500(ColorKt.Color(0xff757575L)),
    V600(ColorKt.Color(0xff9e9e9eL)),
    V700(ColorKt.Color(0xffbdbdbdL)),
    V800(ColorKt.Color(0xffe0e0e0L)),
    V900(ColorKt.Color(0xffffffffL));

    /**
     * The stored long comes from ColorKt.Color, with the alpha byte always ff.
     */
    public final long getValue_0d7_KjU() {
        return this.value;
    }

    private final long value;

    private GreyPalette(long value) {
        this.value = value;
    }

    public static @NotNull EnumEntries<GreyPalette> getEntries() {
        return ENTRIES;
    }

    /**
     * V0 makes this list ten long, so V600 sits at index 6 here, while in the nine-entry palettes
     * it sits at index 5.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
