/*
 * Nine opaque color values, V100 to V900, each built once by ColorKt.Color from an ARGB literal
 * when the enum loads; callers read them through the getter or list them in declaration order with
 * getEntries.
 */
package app.theme.colors;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import androidx.compose.ui.graphics.ColorKt;

import org.jetbrains.annotations.NotNull;

public enum BrownPalette {
    V100(ColorKt.Color(0xfffaf5f2L)),
    V200(ColorKt.Color(0xfff4ebe2L)),
    V300(ColorKt.Color(0xffe7d2c1L)),
    V400(ColorKt.Color(0xffd7b59aL)),
    V500(ColorKt.Color(0xffc69171L)),
    V600(ColorKt.Color(0xffbb7754L)),
    V700(ColorKt.Color(0xffad6449L)),
    V800(ColorKt.Color(0xff90503eL)),
    V900(ColorKt.Color(0xff754337L));

    /**
     * Returns the long ColorKt.Color produced. Every entry has alpha ff.
     */
    public final long getValue_0d7_KjU() {
        return this.value;
    }

    /**
     * Set only in the constructor, so each entry keeps one value for the life of the process.
     */
    private final long value;

    private BrownPalette(long value) {
        this.value = value;
    }

    public static @NotNull EnumEntries<BrownPalette> getEntries() {
        return ENTRIES;
    }

    /**
     * Built once from values(), so every getEntries call returns this same list, with V100 at
     * index 0 and V900 at index 8.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
