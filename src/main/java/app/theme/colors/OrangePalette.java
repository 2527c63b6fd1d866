/*
 * Nine opaque color values, V100 to V900, each made once by ColorKt.Color from an ARGB literal;
 * DarkThemeColors reads V900 as its orange900 color.
 */
package app.theme.colors;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import androidx.compose.ui.graphics.ColorKt;

import org.jetbrains.annotations.NotNull;

public enum OrangePalette {
    V100(ColorKt.Color(0xfffff6edL)),
    V200(ColorKt.Color(0xffffecd4L)),
    V300(ColorKt.Color(0xffffd4a8L)),
    V400(ColorKt.Color(0xffffb671L)),
    V500(ColorKt.Color(0xffff8832L)),
    V600(ColorKt.Color(0xfffe6b11L)),
    V700(ColorKt.Color(0xffef5007L)),
    V800(ColorKt.Color(0xffc63908L)),
    V900(ColorKt.Color(0xff9d2f0fL));

    public final long getValue_0d7_KjU() {
        return this.value;
    }

    private final long value;

    /**
     * Enum constructors are private, so the nine entries above are the only instances, each
     * holding the long that ColorKt.Color returned.
     */
    private OrangePalette(long value) {
        this.value = value;
    }

    public static @NotNull EnumEntries<OrangePalette> getEntries() {
        return ENTRIES;
    }

    /**
     * Built once from values(), so getEntries returns one shared list in declaration order, V100
     * first.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
