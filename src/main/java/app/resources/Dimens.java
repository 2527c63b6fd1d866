package app.resources;

import com.calvania.calralia.R;

/**
 * Dimensions the top-up shimmer reads; they hold no number here, R assigns them.
 */
public abstract class Dimens {
    public static int contentSpacing = R.dimen.contentSpacing;
    public static int itemSpacing = R.dimen.itemSpacing;
}
