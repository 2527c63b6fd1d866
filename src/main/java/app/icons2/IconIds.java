/*
 * Holds a single icon resource id as a literal, reassignable static int.
 */
package app.icons2;

public abstract class IconIds {
    public static int iconResId = 2131233357;
}
