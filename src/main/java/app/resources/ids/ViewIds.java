/*
 * Holds thirty-one named int values in public static fields that are not final, so any code can
 * reassign them and every reader sees the latest value. Every value is distinct, so a value maps
 * back to at most one field, and the values ascend in declaration order.
 */
package app.resources.ids;

public abstract class ViewIds {
    public static int viewIdA = 2131427602;
    public static int viewIdB = 2131427719;
    public static int viewIdC = 2131427720;
    public static int viewIdD = 2131427721;
    public static int viewIdE = 2131428048;
    public static int viewIdF = 2131428049;
    public static int viewIdG = 2131428050;
    public static int viewIdH = 2131428051;
    public static int viewIdI = 2131428052;
    public static int viewIdJ = 2131428053;
    public static int viewIdK = 2131428054;
    public static int viewIdL = 2131428055;
    public static int viewIdM = 2131428056;
    public static int viewIdN = 2131428057;
    public static int viewIdO = 2131428235;
    public static int viewIdP = 2131428236;
    public static int viewIdQ = 2131428237;
    public static int viewIdR = 2131428238;
    public static int viewIdS = 2131428312;
    public static int viewIdT = 2131428572;
    public static int viewIdU = 2131428689;
    public static int viewIdV = 2131429072;
    public static int viewIdW = 2131429211;
    public static int viewIdX = 2131429392;
    public static int viewIdY = 2131429540;
    public static int viewIdZ = 2131429659;
    /**
     * Naming continues past viewIdZ with the Upper prefix. These values keep ascending, and from
     * viewIdUpperB to viewIdUpperE they run consecutively.
     */
    public static int viewIdUpperA = 2131430217;
    public static int viewIdUpperB = 2131430228;
    public static int viewIdUpperC = 2131430229;
    public static int viewIdUpperD = 2131430230;
    public static int viewIdUpperE = 2131430231;
}
