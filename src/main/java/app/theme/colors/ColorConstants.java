/*
 * Two color longs built once at class load and read through static getters, with no instance
 * needed.
 */
package app.theme.colors;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorConstants {
    public static final long getTransparent() {
        return transparent;
    }

    private static final long transparent = ColorKt.Color(0);

    public static final long getShadow() {
        return shadow;
    }

    /**
     * Alpha 0x33 is 51 of 255, about 20 percent opaque black.
     */
    private static final long shadow = ColorKt.Color(0x33000000);
}
