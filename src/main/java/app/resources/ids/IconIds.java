/*
 * Holds eight named int values as public static fields; without final, callers read the current
 * value rather than an inlined constant.
 */
package app.resources.ids;

public abstract class IconIds {
    public static int iconIdA = 2131233170;
    public static int iconIdB = 2131233172;
    public static int iconIdC = 2131233173;
    public static int iconIdD = 2131233174;
    public static int iconIdE = 2131233175;
    public static int iconIdF = 2131233176;
    public static int iconIdG = 2131233177;
    public static int iconIdH = 2131233178;
}
