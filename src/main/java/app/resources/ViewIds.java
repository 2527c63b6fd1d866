/*
 * Holds view ids as literal numbers, then dimension ids copied from R.dimen, all in reassignable
 * public static fields.
 */
package app.resources;

import com.calvania.calralia.R;

/**
 * Abstract with only static fields, so it cannot be instantiated directly.
 */
public abstract class ViewIds {
    /**
     * Literal ids keep their written values if resources are renumbered, so a view lookup by them
     * may miss the intended view once they drift.
     */
    public static int viewActivityMainNavigationView = 2131165376;
    public static int viewActivityMainNavigationView2 = 2131165377;
    public static int viewAppBarMainRefresh = 2131166578;
    public static int viewAreaLabel = 2131166579;
    public static int viewCodeScanner = 2131166580;
    public static int viewContainer = 2131166581;
    public static int viewImagePreviewContainer = 2131166582;
    public static int viewIncludePeriodHeader = 2131166583;
    public static int viewIncludePeriodItem = 2131166584;
    public static int viewInfoContainer = 2131166589;
    public static int viewMessageSpoofing = 2131166697;
    public static int viewMessageSpoofingLog = 2131166698;
    public static int viewMobileProvider = 2131166700;
    public static int viewMobileRegion = 2131166702;
    public static int viewOnboardingContainer = 2131166724;

    // Resources the callers read that hold no number here; R assigns them.
    public static int view3 = R.dimen.view3;
    public static int zenvedexText = R.dimen.zenvedexText;
    public static int iconSpacing = R.dimen.iconSpacing;
    public static int iconPadding = R.dimen.iconPadding;
    public static int networkTopMargin = R.dimen.networkTopMargin;
    public static int networkDrawablePadding = R.dimen.networkDrawablePadding;
    public static int view10 = R.dimen.view10;
    public static int view5 = R.dimen.view5;
    public static int spacing = R.dimen.spacing;
    public static int view6 = R.dimen.view6;
    public static int elevation = R.dimen.elevation;
    public static int cornerRadius = R.dimen.cornerRadius;
    public static int view8 = R.dimen.view8;
    public static int view4 = R.dimen.view4;
    public static int view14 = R.dimen.view14;
    public static int view11 = R.dimen.view11;
    public static int view15 = R.dimen.view15;
    public static int buttonPadding = R.dimen.buttonPadding;
}
