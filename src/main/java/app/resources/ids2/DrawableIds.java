package app.resources.ids2;

/**
 * Drawable ids in mutable static fields, not compile-time constants.
 */
public abstract class DrawableIds {
    public static int drawableA = 2131233146;
    public static int drawableB = 2131233360;
}
