/*
 * Holds eight integer values in non-final public static fields. These are not compile-time
 * constants, so callers read them at runtime.
 */
package app.resources.ids2;

public abstract class StringResIds {
    public static int stringResA = 2131623985;
    public static int stringResB = 2131623986;
    public static int stringResC = 2131623987;
    public static int stringResD = 2131624195;
    public static int stringResE = 2131624217;
    public static int stringResF = 2131624224;
    public static int stringResG = 2131624285;
    public static int stringResH = 2131624289;
}
