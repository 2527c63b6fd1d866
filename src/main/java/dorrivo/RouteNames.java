/*
 * Holds a public, reassignable static string set to a qualified class name.
 */
package dorrivo;

public abstract class RouteNames {
    public static String routeName = "dorrivo.DorriVoViewModel";
}
