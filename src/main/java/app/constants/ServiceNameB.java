/*
 * Exposes a fully qualified class name through a mutable static field.
 */
package app.constants;

public abstract class ServiceNameB {
    public static String className = "app.constants.EvreRelDetailViewModel";
}
