/*
 * Shared layout constants that are computed once in the static block and read through static
 * getters: values from Dp.h(16) and Dp.h(12), a long packed from four zeros, and a Modifier built
 * from Modifier.Companion.
 */
package app.ui.layout;

import androidx.compose.foundation.layout.e0_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import packing.PackedInts;

public abstract class LayoutDefaults {

    private static final long noInsets;
    private static final float iconSpacing;
    private static final Modifier iconSizeModifier;
    private static final float smallSpacing;

    public static final long getNoInsets() {
        return noInsets;
    }

    public static final Modifier getIconSizeModifier() {
        return iconSizeModifier;
    }

    public static final float getSmallSpacing() {
        return smallSpacing;
    }

    public static final float getIconSpacing() {
        return iconSpacing;
    }

    static {
        // The getters return these fields unchanged, so any edit here reaches every reader after
        // class initialization.
        float h2 = Dp.h(16);
        smallSpacing = h2;
        float h3 = Dp.h(12);
        iconSpacing = h3;
        // PackedInts.pack packs four zero components into one long.
        noInsets = PackedInts.pack(0, 0, 0, 0);
        // Passes the same 48 value as both arguments to e0_2.a, starting from Modifier.Companion,
        // so no earlier modifiers are carried along.
        iconSizeModifier = e0_2.a(Modifier.Companion, Dp.h(48), Dp.h(48));
    }
}
