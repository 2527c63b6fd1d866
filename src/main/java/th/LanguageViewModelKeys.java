package th;

/**
 * Written from the graph: the key of th.LanguageViewModel in the map of enabled view models, its class name.
 */
public abstract class LanguageViewModelKeys {
    public static String className = "th.LanguageViewModel";
}
