/*
 * Defines one app-wide accent color, built once from a packed ARGB long and read through a getter.
 */
package tokens;

import androidx.compose.ui.graphics.ColorKt;

public abstract class AccentColorKt {
    private static final long accentColor = ColorKt.Color(4292993505L);

    public static final long getAccentColor() {
        return accentColor;
    }
}
