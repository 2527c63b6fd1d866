package resources;

/**
 * Generated resource ID; it must match the packaged resources.
 */
public abstract class DrawableIds {
    public static int logoId = 2131232280;
}
