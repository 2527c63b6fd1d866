package app.di;

/**
 * Holds the same string value as AppTags.appTag.
 */
public abstract class FallbackAppTags {
    // Fully qualified name of a generated class.
    public static String appTag = "app.di.HomeViewModel";
}
