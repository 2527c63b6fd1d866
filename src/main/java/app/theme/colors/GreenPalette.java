package app.theme.colors;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import graphics.ColorFactory;

import org.jetbrains.annotations.NotNull;

/**
 * Steps run V100 to V900 in declaration order, which is the order getEntries() reports.
 * LightThemeColors reads V500 and V900 by name, so renaming those two breaks it.
 */
public enum GreenPalette {
    V100(ColorFactory.fromLong(0xff3e2723L)),
    V200(ColorFactory.fromLong(0xff5d4037L)),
    V300(ColorFactory.fromLong(0xff795548L)),
    V400(ColorFactory.fromLong(0xff8d6e63L)),
    V500(ColorFactory.fromLong(0xffbcaaa4L)),
    V600(ColorFactory.fromLong(0xffd7ccc8L)),
    V700(ColorFactory.fromLong(0xffe0e0e0L)),
    V800(ColorFactory.fromLong(0xffede7f6L)),
    V900(ColorFactory.fromLong(0xfff3e5f5L));

    /**
     * Returns the long ColorFactory.fromLong made from the ARGB literal. Every literal here starts
     * with ff, so the alpha byte is always fully opaque.
     */
    public final long getValue_0d7_KjU() {
        return this.value;
    }

    private final long value;

    private GreenPalette(long value) {
        this.value = value;
    }

    public static @NotNull EnumEntries<GreenPalette> getEntries() {
        return $ENTRIES;
    }

    /**
     * Cached at class load from values(), so each call to getEntries() shares one list.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
