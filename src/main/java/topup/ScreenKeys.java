/*
 * Holds a public, non-final static string naming a qualified class.
 */
package topup;

public abstract class ScreenKeys {
    public static String screenKey = "topup.TopUpViewModel";
}
