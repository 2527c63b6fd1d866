/*
 * Holds one attribute resource identifier in a public static int.
 */
package app.resources8;

public abstract class AttrIds {
    public static int attr = 2130970036;
}
