package th;

/**
 * Written from the graph: the key of th.a_2 in the map of enabled view models, its class name.
 */
public abstract class d_2 {
    public static String a = "th.a_2";
}
