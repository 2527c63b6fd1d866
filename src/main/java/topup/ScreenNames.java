/*
 * Holds a public, reassignable static string naming a qualified class.
 */
package topup;

public abstract class ScreenNames {
    public static String screenName = "topup.TopUpViewModel";
}
