/*
 * Holds named int values in public static fields that are not final, so they are not compile-time
 * constants and any code may reassign them at run time.
 */
package app.resources.ids;

public abstract class ColorIds {
    public static int colorIdA = 2131624610;
    public static int colorIdB = 2131624619;
    public static int colorIdC = 2131624620;
    public static int colorIdD = 2131624621;
    public static int colorIdE = 2131624622;
    public static int colorIdF = 2131624623;
    public static int colorIdG = 2131624624;
    public static int colorIdH = 2131624625;
    public static int colorIdI = 2131624626;
    public static int colorIdJ = 2131624634;
    public static int colorIdK = 2131624639;
}
