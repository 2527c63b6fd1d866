/*
 * Holds four named int values in public static, non-final, reassignable fields.
 */
package app.resources.ids;

public abstract class ImageIds {
    public static int imageIdA = 2131166603;
    public static int imageIdB = 2131166604;
    public static int imageIdC = 2131166605;
    public static int imageIdD = 2131166606;
}
