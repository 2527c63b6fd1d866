package app.theme.colors;

import graphics.ColorFactory;

public abstract class ColorConstants {
    public static final long getTransparent() {
        return transparent;
    }

    /**
     * ARGB 0 has alpha 0, so this color is fully transparent.
     */
    private static final long transparent = ColorFactory.fromInt(0);

    public static final long getShadow() {
        return shadow;
    }

    /**
     * The top byte 0x33 is alpha 51 of 255 (about 20%) over black, giving a translucent shadow.
     */
    private static final long shadow = ColorFactory.fromInt(0x33000000);
}
