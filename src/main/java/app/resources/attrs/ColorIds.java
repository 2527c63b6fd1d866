/*
 * Holds ten integer values in public static fields that are not final. Being non-final, they are
 * not constant expressions, so they cannot serve as switch case labels.
 */
package app.resources.attrs;

public abstract class ColorIds {
    public static int colorA = 2131428283;
    public static int colorB = 2131428284;
    public static int colorC = 2131428601;
    public static int colorD = 2131428605;
    public static int colorE = 2131428745;
    public static int colorF = 2131428747;
    public static int colorG = 2131429087;
    public static int colorH = 2131429927;
    public static int colorI = 2131429929;
    public static int colorJ = 2131430149;
}
