/*
 * Holds two drawable resource ids from R, each an id to resolve.
 */
package designsystem;

import com.calvania.calralia.R;

public abstract class ThemeDrawableIds {
    public static int indicatorBackground = R.drawable.indicator_background;
    public static int nextIcon = R.drawable.next_icon;
}
