/*
 * Holds fifty-two integer values in public static fields that are not final, read through the
 * class, which declares nothing else. Because the fields are not final, they are not constant
 * expressions. Their values are read at runtime, any code can reassign them, and they cannot
 * appear as switch case labels.
 */
package app.resources.ids2;

public abstract class LayoutIds {
    /**
     * From layoutA to layoutZ the values rise with no repeats, from 2131429416 up to 2131430183.
     */
    public static int layoutA = 2131429416;
    public static int layoutB = 2131429639;
    public static int layoutC = 2131429640;
    public static int layoutD = 2131429651;
    public static int layoutE = 2131429652;
    public static int layoutF = 2131429731;
    public static int layoutG = 2131429733;
    public static int layoutH = 2131429734;
    public static int layoutI = 2131429807;
    public static int layoutJ = 2131429809;
    public static int layoutK = 2131429811;
    public static int layoutL = 2131429941;
    public static int layoutM = 2131429978;
    public static int layoutN = 2131430006;
    public static int layoutO = 2131430014;
    public static int layoutP = 2131430021;
    public static int layoutQ = 2131430043;
    public static int layoutR = 2131430044;
    public static int layoutS = 2131430045;
    public static int layoutT = 2131430053;
    public static int layoutU = 2131430059;
    public static int layoutV = 2131430060;
    public static int layoutW = 2131430061;
    public static int layoutX = 2131430079;
    public static int layoutY = 2131430182;
    public static int layoutZ = 2131430183;
    /**
     * A second run starts here, below the first. The values for layoutLa to layoutLz rise from
     * 2131427472 to 2131429266, all under layoutA's value.
     */
    public static int layoutLa = 2131427472;
    public static int layoutLb = 2131427515;
    public static int layoutLc = 2131427518;
    public static int layoutLd = 2131427554;
    public static int layoutLe = 2131427569;
    public static int layoutLf = 2131427702;
    public static int layoutLg = 2131427757;
    public static int layoutLh = 2131427849;
    public static int layoutLi = 2131428033;
    public static int layoutLj = 2131428037;
    public static int layoutLk = 2131428044;
    public static int layoutLl = 2131428110;
    public static int layoutLm = 2131428126;
    public static int layoutLn = 2131428139;
    public static int layoutLo = 2131428291;
    public static int layoutLp = 2131428478;
    public static int layoutLq = 2131428479;
    public static int layoutLr = 2131428496;
    public static int layoutLs = 2131428505;
    public static int layoutLt = 2131428506;
    public static int layoutLu = 2131428615;
    public static int layoutLv = 2131428650;
    public static int layoutLw = 2131429017;
    public static int layoutLx = 2131429222;
    public static int layoutLy = 2131429265;
    public static int layoutLz = 2131429266;
}
