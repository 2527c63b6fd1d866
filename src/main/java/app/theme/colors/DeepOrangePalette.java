/*
 * Nine opaque color values, V100 to V900, each made once by ColorKt.Color from an ARGB literal;
 * DarkThemeColors reads V500 as its deepOrange500 color.
 */
package app.theme.colors;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import androidx.compose.ui.graphics.ColorKt;

import org.jetbrains.annotations.NotNull;

public enum DeepOrangePalette {
    V100(ColorKt.Color(0xfffff9ebL)),
    V200(ColorKt.Color(0xffffeec6L)),
    V300(ColorKt.Color(0xffffda88L)),
    V400(ColorKt.Color(0xffffcb67L)),
    V500(ColorKt.Color(0xffffa920L)),
    V600(ColorKt.Color(0xfff98507L)),
    V700(ColorKt.Color(0xffdd5f02L)),
    V800(ColorKt.Color(0xffb74006L)),
    V900(ColorKt.Color(0xff94300cL));

    /**
     * Returns the opaque long that ColorKt.Color produced from the literal.
     */
    public final long getValue_0d7_KjU() {
        return this.value;
    }

    private final long value;

    private DeepOrangePalette(long value) {
        this.value = value;
    }

    public static @NotNull EnumEntries<DeepOrangePalette> getEntries() {
        return ENTRIES;
    }

    /**
     * Built once from values(), so getEntries returns one shared list in declaration order, V100
     * first.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
