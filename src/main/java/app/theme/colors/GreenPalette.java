package app.theme.colors;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import androidx.compose.ui.graphics.ColorKt;

import org.jetbrains.annotations.NotNull;

/**
 * Steps run V100 to V900 in declaration order, which is the order getEntries() reports.
 * LightThemeColors reads V500 and V900 by name, so renaming those two breaks it.
 */
public enum GreenPalette {
    V100(ColorKt.Color(0xff3e2723L)),
    V200(ColorKt.Color(0xff5d4037L)),
    V300(ColorKt.Color(0xff795548L)),
    V400(ColorKt.Color(0xff8d6e63L)),
    V500(ColorKt.Color(0xffbcaaa4L)),
    V600(ColorKt.Color(0xffd7ccc8L)),
    V700(ColorKt.Color(0xffe0e0e0L)),
    V800(ColorKt.Color(0xffede7f6L)),
    V900(ColorKt.Color(0xfff3e5f5L));

    /**
     * Returns the long ColorKt.Color made from the ARGB literal. Every literal here starts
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
        return ENTRIES;
    }

    /**
     * Cached at class load from values(), so each call to getEntries() shares one list.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
