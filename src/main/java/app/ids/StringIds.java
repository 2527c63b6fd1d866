/*
 * Holds eleven string resource ids as literal, non-final static ints in ascending order. They do
 * not track a regenerated R class, and any caller may reassign them.
 */
package app.ids;

public abstract class StringIds {
    public static int stringIdA = 2131624077;
    public static int stringIdB = 2131624078;
    public static int stringIdC = 2131624079;
    public static int stringIdD = 2131624080;
    public static int stringIdE = 2131624081;
    public static int stringIdF = 2131624083;
    public static int stringIdG = 2131624084;
    public static int stringIdH = 2131624085;
    public static int stringIdI = 2131624086;
    public static int stringIdJ = 2131624088;
    public static int stringIdK = 2131624655;
}
