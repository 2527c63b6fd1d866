package app.di;

/**
 * Holds a class name as a plain string; it is mutable and not final.
 */
public abstract class AppTags {
    // Fully qualified name of a generated class.
    public static String appTag = "app.di.HomeViewModel";
}
