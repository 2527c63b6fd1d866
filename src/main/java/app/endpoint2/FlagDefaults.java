/*
 * Reports a flag fixed at true; isEnabled takes no input.
 */
package app.endpoint2;

public abstract class FlagDefaults {
public static boolean isEnabled() {
return true;
}
}
