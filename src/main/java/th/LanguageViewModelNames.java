package th;

/**
 * Written from the graph: the key of th.LanguageViewModel in the view-model provider map, its class name.
 */
public abstract class LanguageViewModelNames {
    public static String className = "th.LanguageViewModel";
}
