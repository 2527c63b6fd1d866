/*
 * Holds five integer values in public static fields that are not final.
 */
package app.resources.attrs;

public abstract class AttrIdsA {

    public static int attrA = 2130771980;
    public static int attrB = 2130771981;
    public static int attrC = 2130771983;
    public static int attrD = 2130771984;

    public static int attrE = 2130771986;
}
