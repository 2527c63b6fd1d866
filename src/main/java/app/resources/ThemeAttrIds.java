package app.resources;

import com.calvania.calralia.R;

/**
 * Theme attribute resource id used for the closable highlight color.
 */
public abstract class ThemeAttrIds {
    public static int themeAttrClosableHighlightColor = 2130969699;

    // Resources the callers read that hold no number here; R assigns them.
    public static int themeAttrId1 = R.attr.themeAttrId1;
}
