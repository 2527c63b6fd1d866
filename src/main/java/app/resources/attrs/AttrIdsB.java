package app.resources.attrs;

public abstract class AttrIdsB {
    /**
     * Mutable static id, not a compile-time constant.
     */
    public static int attrF = 2130970067;
}
