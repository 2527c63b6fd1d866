/*
 * Holds four boolean resource ids as literal numbers in reassignable public static fields.
 */
package app.resources;

public abstract class BoolIds {
    public static int boolAdmin = 2131296262;
    public static int boolAdmin_ = 2131296264;
    public static int boolAsAdmin = 2131296265;
    public static int boolAsAdmin_ = 2131296266;
}
