/*
 * A one-entry styleable attribute array; styleableIndex stays zero unless assigned.
 */
package resources;

public abstract class StyleableIds {
    public static int[] styleableAttrs;
    public static int styleableIndex;

    static {
        StyleableIds.styleableAttrs = new int[]{2130970125};
    }
}
