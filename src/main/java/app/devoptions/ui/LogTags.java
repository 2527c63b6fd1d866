/*
 * Holds a single static, non-final tag string, equal to AnalyticsTags.TAG.
 */
package app.devoptions.ui;

public abstract class LogTags {
    public static String TAG = "app.devoptions.ui.FeatureFlagChooserViewModel";
}
