/*
 * Holds a public, non-final static string set to a qualified class name.
 */
package dorrivo;

public abstract class RouteKeys {
    public static String routeKey = "dorrivo.DorriVoViewModel";
}
