/*
 * Holds a single static, non-final string used as a tag.
 */
package app.devoptions.ui;

public abstract class AnalyticsTags {
    public static String TAG = "app.devoptions.ui.FeatureFlagChooserViewModel";
}
