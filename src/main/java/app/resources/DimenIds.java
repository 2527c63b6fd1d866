package app.resources;

import com.calvania.calralia.R;

/**
 * Dimensions the banners, buttons and info boxes read; they hold no number here, R assigns them.
 */
public abstract class DimenIds {
    public static int arrowSpacing = R.dimen.arrowSpacing;
    public static int bannerSpacing = R.dimen.bannerSpacing;
    public static int buttonBottomSpacing = R.dimen.buttonBottomSpacing;
    public static int cardElevation = R.dimen.cardElevation;
    public static int contentPadding = R.dimen.contentPadding;
    public static int contentSpacing = R.dimen.contentSpacing;
    public static int iconSize = R.dimen.iconSize;
    public static int spacing = R.dimen.spacing;
    public static int textFieldVerticalPadding = R.dimen.textFieldVerticalPadding;
    public static int tooltip_size = R.dimen.tooltip_size;
}
