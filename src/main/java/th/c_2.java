package th;

/**
 * Written from the graph: the key of th.a_2 in the view-model provider map, its class name.
 */
public abstract class c_2 {
    public static String a = "th.a_2";
}
