/*
 * Exposes a fully qualified class name through a mutable static field.
 */
package app.constants;

public abstract class ServiceNameF {
    public static String className = "app.constants.EsimViewModel";
}
