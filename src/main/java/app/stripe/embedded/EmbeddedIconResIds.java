/*
 * Three mutable static int identifiers named as icon resources.
 */
package app.stripe.embedded;

public abstract class EmbeddedIconResIds {
    public static int iconResIdPrimary = 2131233215;
    public static int iconResIdSecondary = 2131233320;
    public static int iconResIdTertiary = 2131233339;
}
