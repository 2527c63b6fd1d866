/*
 * Abstract class with an empty body; it adds no state or behavior.
 */
package app.auth4;

public abstract class AppAuthSupport {
    }
