/*
 * Holds one public mutable static storage path, with the same text as the cache path.
 */
package app.endpoint2;

public abstract class ResourcePathConstants {
public static String storagePath = "app.endpoint2.EndpointViewModel";
}
