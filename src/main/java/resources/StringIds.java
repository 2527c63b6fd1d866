/*
 * Holds Android string resource IDs in mutable static ints; ten are fixed numbers and two are read
 * from the app's R class.
 */
package resources;

public abstract class StringIds {
    public static int stringId1 = 2131623964;
    public static int stringId2 = 2131623988;
    public static int stringId3 = 2131623999;
    public static int stringId4 = 2131624017;
    public static int stringId5 = 2131624055;
    public static int stringId6 = 2131624175;
    public static int stringId7 = 2131624190;
    public static int stringId8 = 2131624218;
    public static int stringId9 = 2131624223;
    public static int stringId10 = 2131624658;
    /**
     * These two take R's values when the class initializes, so they follow R rather than a
     * literal.
     */
    public static int defaultButtonText = com.calvania.calralia.R.string.default_button_text;
    public static int default_web_client_id = com.calvania.calralia.R.string.default_web_client_id;
}
