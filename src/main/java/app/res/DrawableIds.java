package app.res;

public abstract class DrawableIds {
    /**
     * The value is assigned at runtime rather than being a compile-time constant.
     */
    public static int drawableId = 2131232268;
}
