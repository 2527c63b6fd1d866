/*
 * Two mutable static int identifiers with consecutive values.
 */
package app.stripe.embedded;

public abstract class EmbeddedResIds {
    public static int embeddedResIdPrimary = 2130772053;
    public static int embeddedResIdSecondary = 2130772054;
}
