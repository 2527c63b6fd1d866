/*
 * Holds one public mutable static string naming a cache path.
 */
package app.endpoint2;

public abstract class CachePathConstants {
public static String cachePath = "app.endpoint2.EndpointViewModel";
}
